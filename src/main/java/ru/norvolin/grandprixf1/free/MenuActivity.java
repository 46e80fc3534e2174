/*
 * Builds a menu screen at runtime from the local file f1.txt and either returns the chosen link to
 * the caller or passes it on to ThreadActivity. onCreate runs four steps in order: startingValue
 * reads views, pixel sizes from the launching intent and colors from preferences; changeSize
 * applies those sizes; readFile turns the file into two header levels and table rows, filling
 * links; and setScrollForTransfer restores scroll positions from the incoming transfer string.
 * Each clickable TextView carries its file row as id and a column as tag, so onClick can find its
 * link in links and rebuild transfer with the current scroll positions. The parsing methods share
 * the fields start, end, count, additional and additionalMode, so the order of items inside a file
 * line decides where each view is placed.
 */
package ru.norvolin.grandprixf1.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class MenuActivity extends Activity implements View.OnClickListener {

    /**
     * Views from activity_menu, looked up once in startingValue before any other method touches
     * them.
     */
    LinearLayout container;
    LinearLayout out_1;
    LinearLayout out_3;
    LinearLayout level_ll_1;
    LinearLayout level_ll_2;
    LinearLayout table;
    ScrollView level_sv_1;
    TextView level_tv_1;

    Intent intent;
    /**
     * Scale factor for the unscaled widths and margins written in the file; defaults to 1.0 when
     * the intent has none.
     */
    float ratio;

    SharedPreferences sPref;
    final String SAVED_COLOR_TEXT = "SAVED_COLOR_TEXT";
    final String SAVED_REFERENCE_TEXT = "SAVED_REFERENCE_TEXT";
    final String SAVED_LANGUAGE_TEXT = "SAVED_LANGUAGE_TEXT";
    final String SAVED_NUMBER_TEXT = "SAVED_NUMBER_TEXT";

    /**
     * Pixel sizes passed in by the launching activity; each one defaults to the number in its
     * name.
     */
    int textSize18;
    int textSize20;
    int textSize24;
    int textSize36;
    int width60;
    int width190;
    int margin5;
    int margin10;
    int margin18;
    int margin20;
    int height2;
    int height50;
    int height60;
    int height70;
    int height130;
    int height352;
    int height605;
    int height620;

    /**
     * Colors filled by startingValue, from preferences or from fixed fallbacks.
     */
    int level_back_2;
    int table_back;
    int white_name;
    int white_press;
    int red_2;
    int green_2;
    int purple_2;
    int grey;
    int yellow_active;
    int yellow_passive;
    int yellow_model;
    int blue_line;
    int blue_active;
    int blue_passive;

    /**
     * Text colors that switch to white_press while pressed.
     */
    ColorStateList csl_green_2;
    ColorStateList csl_grey;
    ColorStateList csl_yellow;
    ColorStateList csl_blue;

    /**
     * Scanning cursors shared by every parser method; count is left holding the last part index of
     * the most recent item.
     */
    int start;
    int end;
    int count;
    /**
     * Caret-separated state string: field 3 is the horizontal scroll, 14 the vertical scroll, 17
     * tells whether field 3 is already in pixels.
     */
    String transfer;
    String directory;
    /**
     * Link strings indexed by [file line][tag], sized from the header line in readFile.
     */
    String[][] links;
    /**
     * Fields 3 and 4 of the clicked link, captured before field 3 is overwritten with a scroll
     * offset.
     */
    String level_2 = "0";
    String level_3 = "0";

    /**
     * While true, new level views go into additional rather than into the level itself.
     */
    boolean additionalMode = false;
    LinearLayout additional;
    HorizontalScrollView hsv_2;

    /**
     * Running total of unscaled widths in the current table row, reset at the start of each row.
     */
    int widthFull = 0;

    LinearLayout singleWorkLevel;

    /**
     * Parts of the current item, split on '%'; every item must have at most 8 parts, and slots
     * beyond count still hold older data.
     */
    String[] strArrayInternal = new String[8];

    /**
     * The order matters: changeSize needs the sizes and colors, and setScrollForTransfer needs
     * hsv_2 and level_sv_1, which readFile sets up.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        startingValue();
        changeSize();
        readFile();
        setScrollForTransfer();
    }

    /**
     * Clicks come only from TextViews made in readFile, so id and tag always point into links.
     */
    public void onClick(View v) {
        getScrollForTransfer(v);
        // A link whose first field is main_menu ends this screen with a result, and any other link
        // opens ThreadActivity.
        if (transfer.split("\\^")[0].equals("main_menu")) {
            intent = getIntent();
            intent.putExtra("transfer", transfer);
            intent.putExtra("level_2", level_2);
            intent.putExtra("level_3", level_3);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            intent = new Intent(this, ThreadActivity.class);
            intent.putExtra("height352", height352);
            intent.putExtra("height70", height70);
            intent.putExtra("transfer", transfer);
            intent.putExtra("directory", directory);
            // Request code 111 is the only one this activity starts with, and onActivityResult
            // does not check it.
            startActivityForResult(intent, 111);
        }
    }

    /**
     * An OK result finishes this screen with the transfer captured at click time; any other result
     * leaves the menu open and shows a toast.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            intent = getIntent();
            intent.putExtra("transfer", transfer);
            intent.putExtra("level_2", level_2);
            intent.putExtra("level_3", level_3);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "the server is unavailable", Toast.LENGTH_LONG).show();
        }
    }

    void startingValue() {
        container = (LinearLayout) findViewById(R.id.container);
        out_1 = (LinearLayout) findViewById(R.id.out_1);
        out_3 = (LinearLayout) findViewById(R.id.out_3);
        level_ll_1 = (LinearLayout) findViewById(R.id.level_ll_1);
        level_ll_2 = (LinearLayout) findViewById(R.id.level_ll_2);
        table = (LinearLayout) findViewById(R.id.table);
        level_sv_1 = (ScrollView) findViewById(R.id.level_sv_1);
        level_tv_1 = (TextView) findViewById(R.id.level_tv_1);

        // Sizes and transfer come from the intent that started this activity, so the caller must
        // supply transfer and directory.
        intent = getIntent();
        ratio = intent.getFloatExtra("ratio", 1.0f);
        textSize18 = intent.getIntExtra("textSize18", 18);
        textSize20 = intent.getIntExtra("textSize20", 20);
        textSize24 = intent.getIntExtra("textSize24", 24);
        textSize36 = intent.getIntExtra("textSize36", 36);
        width60 = intent.getIntExtra("width60", 60);
        width190 = intent.getIntExtra("width190", 190);
        margin5 = intent.getIntExtra("margin5", 5);
        margin10 = intent.getIntExtra("margin10", 10);
        margin18 = intent.getIntExtra("margin18", 18);
        margin20 = intent.getIntExtra("margin20", 20);
        height2 = intent.getIntExtra("height2", 2);
        height50 = intent.getIntExtra("height50", 50);
        height60 = intent.getIntExtra("height60", 60);
        height605 = intent.getIntExtra("height605", 605);
        transfer = intent.getStringExtra("transfer");
        directory = intent.getStringExtra("directory");
        height70 = intent.getIntExtra("height70", 70);
        height352 = intent.getIntExtra("height352", 352);
        height130 = intent.getIntExtra("height130", 130);
        height620 = intent.getIntExtra("height620", 620);

        try {
            sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
            // The color string is a run of six-digit hex groups read at fixed offsets; the groups
            // at 6-18, 42-48, 54-60 and 66-72 are skipped here.
            String str_sPref = sPref.getString(SAVED_COLOR_TEXT, "");

            level_back_2 = Color.parseColor("#" + str_sPref.substring(0, 6));
            table_back = Color.parseColor("#" + str_sPref.substring(18, 24));
            white_name = Color.parseColor("#" + str_sPref.substring(24, 30));
            white_press = Color.parseColor("#" + str_sPref.substring(30, 36));
            red_2 = Color.parseColor("#" + str_sPref.substring(36, 42));
            green_2 = Color.parseColor("#" + str_sPref.substring(48, 54));
            purple_2 = Color.parseColor("#" + str_sPref.substring(60, 66));
            grey = Color.parseColor("#" + str_sPref.substring(72, 78));
            yellow_active = Color.parseColor("#" + str_sPref.substring(78, 84));
            yellow_passive = Color.parseColor("#" + str_sPref.substring(84, 90));
            yellow_model = Color.parseColor("#" + str_sPref.substring(90, 96));
            blue_line = Color.parseColor("#" + str_sPref.substring(96, 102));
            blue_active = Color.parseColor("#" + str_sPref.substring(102, 108));
            blue_passive = Color.parseColor("#" + str_sPref.substring(108, 114));
        } catch (Exception e) {
            level_back_2 = Color.rgb(18, 52, 66);
            table_back = Color.rgb(18, 52, 66);
            white_name = Color.rgb(229, 174, 79);
            white_press = Color.rgb(229, 174, 79);
            red_2 = Color.rgb(255, 0, 0);
            green_2 = Color.rgb(121, 191, 29);
            purple_2 = Color.rgb(180, 59, 255);
            grey = Color.rgb(141, 152, 162);
            yellow_active = Color.rgb(169, 190, 198);
            yellow_passive = Color.rgb(169, 190, 198);
            yellow_model = Color.rgb(169, 190, 198);
            blue_line = Color.rgb(55, 146, 180);
            blue_active = Color.rgb(55, 146, 180);
            blue_passive = Color.rgb(55, 146, 180);
        }

        // The pressed state must come first: a ColorStateList uses the first matching entry, and
        // the empty state set matches every state.
        csl_green_2 = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, // pressed
                new int[0] // default
                }, new int[]{white_press, green_2});
        csl_grey = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, // pressed
                new int[0] // default
                }, new int[]{white_press, grey});
        csl_yellow = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, // pressed
                new int[0] // default
                }, new int[]{white_press, yellow_active});
        csl_blue = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, // pressed
                new int[0] // default
                }, new int[]{white_press, blue_active});
    }

    /**
     * Each view's params are cast to the type that matches its parent, and they are set again so
     * the view lays out with the new values.
     */
    void changeSize() {
        // основной фон:
        container.setBackgroundColor(table_back);

        // out_1:
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) out_1.getLayoutParams();
        lpView.height = height130;
        out_1.setBackgroundColor(level_back_2);
        out_1.setLayoutParams(lpView);

        // level_ll_1:
        lpView = (LinearLayout.LayoutParams) level_ll_1.getLayoutParams();
        lpView.height = height60;
        lpView.leftMargin = margin10;
        lpView.rightMargin = margin10;
        lpView.topMargin = margin10;
        level_ll_1.setLayoutParams(lpView);

        // level_ll_2:
        lpView = (LinearLayout.LayoutParams) level_ll_2.getLayoutParams();
        lpView.height = height50;
        lpView.leftMargin = margin10;
        lpView.rightMargin = margin10;
        lpView.bottomMargin = margin10;
        level_ll_2.setLayoutParams(lpView);

        // level_tv_1:
        lpView = (LinearLayout.LayoutParams) level_tv_1.getLayoutParams();
        lpView.height = height2;
        level_tv_1.setBackgroundColor(blue_line);
        level_tv_1.setLayoutParams(lpView);

        // out_3:
        lpView = (LinearLayout.LayoutParams) out_3.getLayoutParams();
        lpView.height = height620;
        out_3.setBackgroundColor(table_back);
        out_3.setLayoutParams(lpView);

        // level_sv_1:
        lpView = (LinearLayout.LayoutParams) level_sv_1.getLayoutParams();
        lpView.height = height605;
        lpView.topMargin = margin5;
        lpView.bottomMargin = margin5;
        level_sv_1.setLayoutParams(lpView);

        // table:
        FrameLayout.LayoutParams fpView = (FrameLayout.LayoutParams) table.getLayoutParams();
        fpView.leftMargin = margin10;
        fpView.rightMargin = margin10;
        table.setLayoutParams(fpView);
    }

    void readFile() {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput("f1.txt")));
            String strLine;
            String[] strLineExternal = new String[34];
            int i = 0;
            while ((strLine = br.readLine()) != null) {
                // Removes a leading byte order mark; an empty line makes charAt throw, which ends
                // the activity through the catch.
                if (strLine.charAt(0) == '\ufeff') {
                    strLine = strLine.substring(1);
                }
                // Only the header and the two level lines are translated; table rows are used as
                // written.
                if (i < 3) {
                    strLine = translation(strLine);
                }
                start = 0;
                count = 0;
                // Splits the line on '#', leaving count as the index of the last field; for
                // example, "a#b#c" gives count 2 and three fields, with at most 34 allowed.
                while ((end = strLine.indexOf("#", start)) != -1) {
                    strLineExternal[count] = strLine.substring(start, end);
                    start = end + 1;
                    count++;
                }
                strLineExternal[count] = strLine.substring(start);
                if (i == 0) {
                    links = new String[Integer.parseInt(strLineExternal[0]) + 3]
                            [Integer.parseInt(strLineExternal[1])];
                } else {
                    switch (i) {
                        case 1:
                            processingLevel(level_ll_1, strLineExternal, i, count);
                            break;
                        case 2:
                            processingLevel(level_ll_2, strLineExternal, i, count);
                            break;
                        default: // case > 2
                            processingTable(strLineExternal, i, count);
                    }
                }
                i++;
            }
            br.close();
        } catch (Exception e) {
            // Any parse or read failure closes the screen and drops the views built so far.
            finish();
        }
    }

    /**
     * The view id is the file line and the tag is the column, which together select the link
     * string.
     */
    void getScrollForTransfer(View v) {
        transfer = links[v.getId()][Integer.parseInt(v.getTag().toString())];
        String[] strTransfer = transfer.split("\\^");

        int i;
        // Pads the link to 18 fields with "^0" so fields 14 and 17 exist; for example, a 3-field
        // link gets 15 zeros, and links longer than 18 fields keep their extra fields.
        for (i = strTransfer.length; i < 18; i++) {
            transfer += "^0";
        }
        strTransfer = transfer.split("\\^");

        level_2 = strTransfer[3];
        level_3 = strTransfer[4];
        if (hsv_2 == null) {
            strTransfer[3] = "0";
        } else {
            // Field 3 becomes the current horizontal scroll in pixels, or 0 when no second-level
            // scroller was built.
            strTransfer[3] = Integer.toString(hsv_2.getScrollX());
        }
        strTransfer[14] = Integer.toString(level_sv_1.getScrollY());
        // A 1 here tells setScrollForTransfer that field 3 is in pixels, not an item index.
        strTransfer[17] = "1";

        // Joins the fields again with carets, ignoring any earlier value of transfer.
        for (i = 0; i < strTransfer.length; i++) {
            if (i == 0) {
                transfer = strTransfer[i];
            } else {
                transfer += "^" + strTransfer[i];
            }
        }
    }

    /**
     * The incoming transfer needs integers in fields 3, 14 and 17; otherwise parseInt or the array
     * index throws inside onCreate, where nothing catches it.
     */
    void setScrollForTransfer() {
        String[] strTransfer = transfer.split("\\^");
        final int strTransfer3 = Integer.parseInt(strTransfer[3]);
        final int strTransfer14 = Integer.parseInt(strTransfer[14]);
        // A 0 in field 17 means field 3 counts items of width60 + margin18; for example, 4 with 60
        // and 18 scrolls to 312 pixels.
        if (Integer.parseInt(strTransfer[17]) == 0) {
            if (hsv_2 != null) {
                // Posting delays the scroll until the views have been laid out, since a scroll
                // before layout has no content size to move within.
                hsv_2.post(new Runnable() {
                    public void run() {
                        hsv_2.scrollTo(strTransfer3 * (width60 + margin18), 0);
                    }
                });
            }
        } else if (hsv_2 != null) {
            hsv_2.post(new Runnable() {
                public void run() {
                    hsv_2.scrollTo(strTransfer3, 0);
                }
            });
        }
        level_sv_1.post(new Runnable() {
            public void run() {
                level_sv_1.scrollTo(0, strTransfer14);
            }
        });
    }

    /**
     * Codes 1, 2 and 3 mean left, center and right; any other number centers vertically only, and
     * a code that is not a number throws.
     */
    void setGravityForTextView(TextView tv, String gravityCode) {
        switch (Integer.parseInt(gravityCode)) {
            case 1:
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case 2:
                tv.setGravity(Gravity.CENTER);
                break;
            case 3:
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
            default:
                tv.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Any code other than 2 or 3 aligns left, just as code 1 does.
     */
    void setGravityForLinearLayout(LinearLayout ll, String gravityCode) {
        switch (Integer.parseInt(gravityCode)) {
            case 1:
                ll.setGravity(Gravity.LEFT);
                break;
            case 2:
                ll.setGravity(Gravity.CENTER);
                break;
            case 3:
                ll.setGravity(Gravity.RIGHT);
                break;
            default:
                ll.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Swaps each reference phrase for the phrase at the same index in the language list, one after
     * another, so a later phrase can match text produced by an earlier swap.
     */
    String translation(String inString) {
        String result = inString;
        sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
        // "2", which is also the default, means no translation, so the text comes back
        // unchanged.
        int savedNumberLanguage = Integer.parseInt(sPref.getString(SAVED_NUMBER_TEXT, "2"));
        // sPref is the shared field and now points at the language preferences instead of the
        // color ones.
        String referenceText = sPref.getString(SAVED_REFERENCE_TEXT, "");
        String languageText = sPref.getString(SAVED_LANGUAGE_TEXT, "");
        String[] referenceArray = referenceText.split("\\^");
        String[] languageArray = languageText.split("\\^");

        switch (savedNumberLanguage) {
            case 2:
                return result; // без перевода
        }

        try {
            for (int i = 0; i < referenceArray.length; i++) {
                if (result.contains(referenceArray[i])) {
                    // replaceAll treats the reference as a regular expression and the replacement
                    // as a pattern in which $ and backslash have meaning.
                    result = result.replaceAll(referenceArray[i], languageArray[i]);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a language list shorter than the reference list, drops every
            // swap and returns the input as it was.
            result = inString;
        }
        return result;
    }

    /**
     * Each '#' field is one item, split on '%', and its first part is the type code; codes not
     * listed are skipped, and codes 4 and 6 both close the open container.
     */
    void processingLevel(LinearLayout workLevel, String[] strArrayExternal, int i, int countExternal) {
        additionalMode = false;
        for (int k = 0; k <= countExternal; k++) {
            start = 0;
            count = 0;
            while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
                strArrayInternal[count] = strArrayExternal[k].substring(start, end);
                start = end + 1;
                count++;
            }
            strArrayInternal[count] = strArrayExternal[k].substring(start);
            // The type code must be numeric, otherwise the exception reaches readFile and closes
            // the screen.
            switch (Integer.parseInt(strArrayInternal[0])) {
                case 1: // tv без действий
                    singleTextViewWithoutLinks(workLevel, strArrayInternal);
                    break;
                case 3: // ll
                    singleLinearLayout(workLevel, strArrayInternal);
                    additionalMode = true;
                    break;
                case 4: // ll (конец)
                    additionalMode = false;
                    break;
                case 5: // hsv + ll
                    singleHorizontalScrollViewLinearLayout(workLevel, i);
                    additionalMode = true;
                    break;
                case 6: // ll (конец)
                    additionalMode = false;
                    break;
                case 9: // tv с действиями
                    singleTextViewWithLinks(workLevel, strArrayInternal, i);
                    break;
            }
        }
    }

    /**
     * Part 1 is the text; the view goes into the open container when there is one.
     */
    void singleTextViewWithoutLinks(LinearLayout workLevel, String[] strArrayInternal) {
        TextView tv = new TextView(this);
        // The view is added before its params are read, because addView gives it default
        // LinearLayout params and getLayoutParams would return null without them.
        if (additionalMode) {
            additional.addView(tv);
        } else {
            workLevel.addView(tv);
        }
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LayoutParams.MATCH_PARENT;
        lpView.width = LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lpView);
        tv.setTextColor(white_name);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
        tv.setText(strArrayInternal[1]);
    }

    /**
     * Always adds the new container straight to the level, even when another is open, and makes it
     * the target for the following items.
     */
    void singleLinearLayout(LinearLayout workLevel, String[] strArrayInternal) {
        additional = new LinearLayout(this);
        workLevel.addView(additional);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) additional.getLayoutParams();
        lpView.height = LayoutParams.MATCH_PARENT;
        // Part 1 gives the width: 1 wraps, 2 fills, and any other value is scaled, so 100 with
        // ratio 1.5 becomes 150 pixels; part 2 is the gravity code.
        switch (Integer.parseInt(strArrayInternal[1])) {
            case 1:
                lpView.width = LayoutParams.WRAP_CONTENT;
                break;
            case 2:
                lpView.width = LayoutParams.MATCH_PARENT;
                break;
            default:
                lpView.width = (int) (Integer.parseInt(strArrayInternal[1]) * ratio);
        }
        additional.setLayoutParams(lpView);
        additional.setOrientation(LinearLayout.HORIZONTAL);
        setGravityForLinearLayout(additional, strArrayInternal[2]);
    }

    void singleHorizontalScrollViewLinearLayout(LinearLayout workLevel, int hsv_number) {
        HorizontalScrollView hsv;
        switch (hsv_number) {
            case 2: // hsv:
                hsv_2 = new HorizontalScrollView(this);
                hsv_2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                hsv_2.setHorizontalScrollBarEnabled(false);
                if (additionalMode) {
                    additional.addView(hsv_2);
                } else {
                    workLevel.addView(hsv_2);
                }
                // ll:
                additional = new LinearLayout(this);
                additional.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                additional.setOrientation(LinearLayout.HORIZONTAL);
                hsv_2.addView(additional);
                break;
            default: // hsv:
                hsv = new HorizontalScrollView(this);
                hsv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                hsv.setHorizontalScrollBarEnabled(false);
                if (additionalMode) {
                    additional.addView(hsv);
                } else {
                    workLevel.addView(hsv);
                }
                // ll:
                additional = new LinearLayout(this);
                additional.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                additional.setOrientation(LinearLayout.HORIZONTAL);
                hsv.addView(additional);
        }
    }

    /**
     * Parts: 1 width (1 wraps, else scaled), 2 text, 3 left margin, 4 link, 5 tag, 6 style, 7
     * gravity; the tag must be below the column count of links.
     */
    void singleTextViewWithLinks(LinearLayout workLevel, String[] strArrayInternal, int i) {
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        int marginLocal = (int) (Integer.parseInt(strArrayInternal[3]) * ratio);
        TextView tv = new TextView(this);
        if (additionalMode) {
            additional.addView(tv);
        } else {
            workLevel.addView(tv);
        }
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LayoutParams.MATCH_PARENT;
        switch (widthLocal) {
            case 1:
                lpView.width = LayoutParams.WRAP_CONTENT;
                break;
            default:
                lpView.width = (int) (widthLocal * ratio);
        }
        lpView.leftMargin = marginLocal;
        tv.setLayoutParams(lpView);
        int tvTag = Integer.parseInt(strArrayInternal[5]);
        tv.setTag(tvTag);
        // Many views share this id; it marks the file line, and the tag tells them apart.
        tv.setId(i);
        // Styles 1 and 3 are clickable in green or grey; style 2 is red and any other value
        // purple, and neither of those reacts to taps.
        switch (Integer.parseInt(strArrayInternal[6])) {
            case 1:
                tv.setClickable(true);
                tv.setOnClickListener(this);
                tv.setTextColor(csl_green_2);
                break;
            case 2:
                tv.setClickable(false);
                tv.setTextColor(red_2);
                break;
            case 3:
                tv.setClickable(true);
                tv.setOnClickListener(this);
                tv.setTextColor(csl_grey);
                break;
            default:
                tv.setClickable(false);
                tv.setTextColor(purple_2);
        }
        tv.setMaxLines(1);
        setGravityForTextView(tv, strArrayInternal[7]);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        tv.setText(strArrayInternal[2]);
        // The link is stored even for views that cannot be clicked.
        links[i][tvTag] = strArrayInternal[4];
    }

    /**
     * Each table line becomes one row; codes 1 to 3 always place into the row, while 5 and 6
     * always place into the last opened container.
     */
    void processingTable(String[] strArrayExternal, int i, int countExternal) {
        widthFull = 0;
        additionalMode = false;
        addSingleWorkLevelLinearLayoutTable();
        for (int k = 0; k <= countExternal; k++) {
            start = 0;
            count = 0;
            while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
                strArrayInternal[count] = strArrayExternal[k].substring(start, end);
                start = end + 1;
                count++;
            }
            strArrayInternal[count] = strArrayExternal[k].substring(start);
            switch (Integer.parseInt(strArrayInternal[0])) {
                case 1: // tv с действиями
                    singleTextViewWithLinksTable(strArrayInternal, i);
                    break;
                case 2: // tv без действий
                    singleTextViewWithoutLinksTable(strArrayInternal);
                    break;
                case 3: // ll
                    singleLinearLayoutTable(strArrayInternal);
                    additionalMode = true;
                    break;
                case 4: // ll (конец)
                    additionalMode = false;
                    break;
                case 5: // tv с действиями (дополнительно)
                    singleTextViewWithLinksAdditionalTable(strArrayInternal, i);
                    break;
                case 6: // tv без действий (дополнительно)
                    singleTextViewWithoutLinksAdditionalTable(strArrayInternal);
                    break;
            }
        }
    }

    /**
     * The row is added before its params are read so that they exist; it takes height50 and the
     * full width.
     */
    void addSingleWorkLevelLinearLayoutTable() {
        singleWorkLevel = new LinearLayout(this);
        table.addView(singleWorkLevel);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) singleWorkLevel.getLayoutParams();
        lpView.height = height50;
        lpView.width = LayoutParams.MATCH_PARENT;
        singleWorkLevel.setLayoutParams(lpView);
        singleWorkLevel.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Parts: 1 width, 2 gravity, 3 text, 4 link, 5 tag, 6 style.
     */
    void singleTextViewWithLinksTable(String[] strArrayInternal, int i) {
        // Width comes from the difference of scaled running totals, so rounding never builds up;
        // with ratio 1.5 and two widths of 33, the cells get 49 and 50, totalling 99, which equals
        // 66 × 1.5.
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int) (widthFull * ratio);
        TextView tv = new TextView(this);
        singleWorkLevel.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        tv.setLayoutParams(lpView);
        int tvTag = Integer.parseInt(strArrayInternal[5]);
        tv.setTag(tvTag);
        tv.setId(i);
        tv.setClickable(true);
        tv.setOnClickListener(this);
        tv.setMaxLines(1);
        setGravityForTextView(tv, strArrayInternal[2]);
        int mSwitch = Integer.parseInt(strArrayInternal[6]);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // Every style value takes this one branch, but it must still be an integer for the parse
        // above.
        switch (mSwitch) {
            default: // желтый шрифт
                tv.setTextColor(csl_yellow);
                tv.setText(strArrayInternal[3]);
                links[i][tvTag] = strArrayInternal[4];
        }
    }

    /**
     * Parts: 1 width, 2 gravity, 3 text, 4 style; it is sized the same way as a clickable cell but
     * has no link or tag.
     */
    void singleTextViewWithoutLinksTable(String[] strArrayInternal) {
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int) (widthFull * ratio);
        TextView tv = new TextView(this);
        singleWorkLevel.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        tv.setLayoutParams(lpView);
        setGravityForTextView(tv, strArrayInternal[2]);
        tv.setMaxLines(1);
        int mSwitch = Integer.parseInt(strArrayInternal[4]);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        switch (mSwitch) {
            default: // желтый шрифт
                tv.setTextColor(yellow_passive);
                tv.setText(strArrayInternal[3]);
        }
    }

    /**
     * Takes its width from the running total, like a cell, and then holds the additional items
     * that follow until code 4.
     */
    void singleLinearLayoutTable(String[] strArrayInternal) {
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int) (widthFull * ratio);
        additional = new LinearLayout(this);
        singleWorkLevel.addView(additional);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) additional.getLayoutParams();
        lpView.height = LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        additional.setLayoutParams(lpView);
        additional.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Parts: 1 text, 2 link, 3 tag; it relies on an earlier code 3 having set additional.
     */
    void singleTextViewWithLinksAdditionalTable(String[] strArrayInternal, int i) {
        TextView tv = new TextView(this);
        additional.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LayoutParams.MATCH_PARENT;
        lpView.width = LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lpView);
        int tvTag = Integer.parseInt(strArrayInternal[3]);
        tv.setTag(tvTag);
        tv.setId(i);
        tv.setClickable(true);
        tv.setOnClickListener(this);
        tv.setTextColor(csl_yellow);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setText(strArrayInternal[1]);
        links[i][tvTag] = strArrayInternal[2];
    }

    /**
     * Part 1 is the text, shown in yellow_model inside the open container.
     */
    void singleTextViewWithoutLinksAdditionalTable(String[] strArrayInternal) {
        TextView tv = new TextView(this);
        additional.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LayoutParams.MATCH_PARENT;
        lpView.width = LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lpView);
        tv.setTextColor(yellow_model);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        // Slots past count still hold an earlier item's parts, so count tells whether this item
        // has a text in slot 1.
        if (count >= 1) {
            tv.setText(strArrayInternal[1]);
        } else {
            tv.setText("");
        }
    }

}
