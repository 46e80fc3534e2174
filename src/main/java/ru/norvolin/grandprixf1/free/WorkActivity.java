/*
 * Builds a secondary screen at run time from a text file in the app's private storage, then turns
 * taps on its cells into a '^'-separated transfer string. onCreate runs four steps in a fixed
 * order: startingValue reads sizes from the launching intent and a palette from preferences,
 * changeSize applies them to the XML views, and readFile parses the file into three level rows, a
 * title row and table rows. That parse also fills links and may create hsv_2 and hsv_3, which
 * setScrollForTransfer then scrolls to the saved positions. On a tap, onClick looks up the link by
 * view id and tag and adds the current scroll offsets to it. It then either returns the link to
 * the caller as the result or opens ThreadActivity and passes the result back when that succeeds.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Класс-активность для вспомогательных окон
 */
public class WorkActivity extends Activity implements View.OnClickListener {
    // активити
    Intent intent;
    /**
     * Reused for two stores: the palette in "color_f1" and the language tables in "language_f1".
     */
    SharedPreferences sPref;

    // цвета для вспомогательных окон
    int level_back_2, level_back_3, title_back, table_back, white_name, white_press, red_2, red_3, green_2,
            green_3, purple_2, purple_3, grey, yellow_active, yellow_passive, yellow_model,
            blue_line, blue_active, blue_passive;
    /**
     * Each list shows white_press while the view is pressed and the named colour otherwise;
     * startingValue builds them after the palette is final.
     */
    ColorStateList csl_green_2, csl_green_3, csl_grey, csl_yellow, csl_blue;

    // переменные для настройки размера
    float ratio;
    /**
     * Pixel sizes from the caller's extras; when an extra is absent the default equals the number
     * in the name, so unscaled values are used with ratio 1.
     */
    int textSize18, textSize20, textSize24, textSize36;
    int margin5, margin10, margin17, margin18, margin20;
    int width60, width122, width190;
    int height2, height50, height60, height70, height72, height54, height130, height352, height486, height496;

    // лэйауты
    LinearLayout container, additional;
    /**
     * singleWorkLevel is the table row being filled; addSingleWorkLevelLinearLayoutTable replaces
     * it for each table line of the file.
     */
    LinearLayout out_1, level_ll_1, level_ll_2, out_2, title, table, singleWorkLevel;
    LinearLayout out_3, out_4, level_ll_3;
    ScrollView level_sv_1;
    /**
     * changeSize gives these views height2 and blue_line, so each draws a thin separator line.
     */
    TextView level_tv_1, level_tv_2, level_tv_3;
    HorizontalScrollView hsv_2, hsv_3;

    // переменные для определения вспомогательного окна
    String[][] links;
    /**
     * Scratch buffer for one element's '%' fields, reused and never cleared, so slots past the
     * current element's fields keep values from earlier elements; an element with more than 8
     * fields throws.
     */
    String[] strArrayInternal = new String[8];
    /**
     * transfer is a '^'-separated record; this class reads or writes fields 0, 3, 4, 14 and 17.
     */
    String transfer, directory;
    /**
     * While true, new level views go into the container in additional instead of straight into the
     * level row.
     */
    boolean additionalMode = false;
    /**
     * Shared parse cursor. After a split, count is the index of the last field, and the title and
     * table text methods use it to tell whether an optional field exists.
     */
    int count, start, end;
    /**
     * Running sum, in unscaled units, of the widths placed so far in the current title or table
     * row.
     */
    int widthFull = 0;

    // переменные для скрола вспомогательных окон
    String level_2 = "0", level_3 = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The calls below depend on each other: changeSize needs the values from startingValue,
        // and setScrollForTransfer needs the views that readFile creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);

        // установка стартовых значений
        startingValue();

        // установка размеров
        changeSize();

        // чтение из файла
        readFile();

        // установка скрола для основного окна при переходе
        setScrollForTransfer();
    }

    @Override
    public void onClick(View v) {
        // Must run first: it replaces transfer with the tapped cell's link, and both branches
        // below send that new value.
        getScrollForTransfer(v);

        // A first '^' field of "main_menu" returns to the caller; any other link opens
        // ThreadActivity.
        if (transfer.split("\\^")[0].equals("main_menu")) {
            // The launching intent is reused as the result data, so the caller gets back its own
            // extras plus these three.
            intent = getIntent();
            intent.putExtra("transfer", transfer);
            intent.putExtra("level_2", level_2);
            intent.putExtra("level_3", level_3);

            setResult(RESULT_OK, intent);
            finish();
        } else {
            // ThreadActivity receives the two heights it needs, the rewritten transfer and the
            // directory passed to this screen.
            intent = new Intent(this, ThreadActivity.class);
            intent.putExtra("height70", height70);
            intent.putExtra("height352", height352);
            intent.putExtra("transfer", transfer);
            intent.putExtra("directory", directory);
            // The request code is not checked in onActivityResult, so any returning activity is
            // handled the same way.
            startActivityForResult(intent, 111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The data from ThreadActivity is not read; the result carries the transfer built when the
        // cell was tapped.
        if (resultCode == RESULT_OK) {
            intent = getIntent();
            intent.putExtra("transfer", transfer);
            intent.putExtra("level_2", level_2);
            intent.putExtra("level_3", level_3);

            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Any other result code, including the cancel from pressing back, keeps this screen
            // open and shows the message.
            Toast.makeText(this, "the server is unavailable", Toast.LENGTH_LONG).show();
        }
    }

    void startingValue() {
        container = findViewById(R.id.container);
        out_1 = findViewById(R.id.out_1);
        out_2 = findViewById(R.id.out_2);
        out_3 = findViewById(R.id.out_3);
        out_4 = findViewById(R.id.out_4);
        level_ll_1 = findViewById(R.id.level_ll_1);
        level_ll_2 = findViewById(R.id.level_ll_2);
        level_ll_3 = findViewById(R.id.level_ll_3);
        title = findViewById(R.id.title);
        table = findViewById(R.id.table);
        level_sv_1 = findViewById(R.id.level_sv_1);
        level_tv_1 = findViewById(R.id.level_tv_1);
        level_tv_2 = findViewById(R.id.level_tv_2);
        level_tv_3 = findViewById(R.id.level_tv_3);
        // ratio scales the unscaled widths and margins given in the file, for example 300 * 1.5 =
        // 450 px.
        intent = getIntent();
        ratio = intent.getFloatExtra("ratio", 1);

        textSize18 = intent.getIntExtra("textSize18", 18);
        textSize20 = intent.getIntExtra("textSize20", 20);
        textSize24 = intent.getIntExtra("textSize24", 24);
        textSize36 = intent.getIntExtra("textSize36", 36);

        width60 = intent.getIntExtra("width60", 60);
        width122 = intent.getIntExtra("width122", 122);
        width190 = intent.getIntExtra("width190", 190);

        margin5 = intent.getIntExtra("margin5", 5);
        margin10 = intent.getIntExtra("margin10", 10);
        margin17 = intent.getIntExtra("margin17", 17);
        margin18 = intent.getIntExtra("margin18", 18);
        margin20 = intent.getIntExtra("margin20", 20);

        height2 = intent.getIntExtra("height2", 2);
        height50 = intent.getIntExtra("height50", 50);
        height60 = intent.getIntExtra("height60", 60);
        height486 = intent.getIntExtra("height486", 486);
        transfer = intent.getStringExtra("transfer");
        directory = intent.getStringExtra("directory");

        height70 = intent.getIntExtra("height70", 70);
        height352 = intent.getIntExtra("height352", 352);
        height54 = intent.getIntExtra("height54", 54);
        height72 = intent.getIntExtra("height72", 72);
        height130 = intent.getIntExtra("height130", 130);
        height496 = intent.getIntExtra("height496", 496);

        // The stored palette is read as 19 consecutive 6-digit hex RGB groups (114 characters),
        // group n at characters [6n, 6n + 6); for example title_back is group 2, characters 12 to
        // 17.
        try{
            sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
            // With no saved palette the empty default makes the first substring throw, so the
            // fallback palette below is used.
            String sPrefColorList = sPref.getString(SAVED_COLOR_TEXT, "");
            level_back_2 = Color.parseColor("#" + sPrefColorList.substring(0, 6));
            level_back_3 = Color.parseColor("#" + sPrefColorList.substring(6, 12));
            title_back = Color.parseColor("#" + sPrefColorList.substring(12, 18));
            table_back = Color.parseColor("#" + sPrefColorList.substring(18, 24));
            white_name = Color.parseColor("#" + sPrefColorList.substring(24, 30));
            white_press = Color.parseColor("#" + sPrefColorList.substring(30, 36));
            red_2 = Color.parseColor("#" + sPrefColorList.substring(36, 42));
            red_3 = Color.parseColor("#" + sPrefColorList.substring(42, 48));
            green_2 = Color.parseColor("#" + sPrefColorList.substring(48, 54));
            green_3 = Color.parseColor("#" + sPrefColorList.substring(54, 60));
            purple_2 = Color.parseColor("#" + sPrefColorList.substring(60, 66));
            purple_3 = Color.parseColor("#" + sPrefColorList.substring(66, 72));
            grey = Color.parseColor("#" + sPrefColorList.substring(72, 78));
            yellow_active = Color.parseColor("#" + sPrefColorList.substring(78, 84));
            yellow_passive = Color.parseColor("#" + sPrefColorList.substring(84, 90));
            yellow_model = Color.parseColor("#" + sPrefColorList.substring(90, 96));
            blue_line = Color.parseColor("#" + sPrefColorList.substring(96, 102));
            blue_active = Color.parseColor("#" + sPrefColorList.substring(102, 108));
            blue_passive = Color.parseColor("#" + sPrefColorList.substring(108, 114));
        }catch (Exception ex){
            // Any failure, such as a short string or a bad hex digit, resets all 19 colours,
            // including ones already parsed from the string.
            level_back_2 = Color.rgb(18, 52, 66);
            level_back_3 = Color.rgb(18, 52, 66);
            title_back = Color.rgb(18, 52, 66);
            table_back = Color.rgb(18, 52, 66);
            white_name = Color.rgb(229, 174, 79);
            white_press = Color.rgb(229, 174, 79);
            red_2 = Color.rgb(255, 0, 0);
            red_3 = Color.rgb(255, 0, 0);
            green_2 = Color.rgb(121, 191, 29);
            green_3 = Color.rgb(121, 191, 29);
            purple_2 = Color.rgb(180, 59, 255);
            purple_3 = Color.rgb(180, 59, 255);
            grey = Color.rgb(141, 152, 162);
            yellow_active = Color.rgb(169, 190, 198);
            yellow_passive = Color.rgb(169, 190, 198);
            yellow_model = Color.rgb(169, 190, 198);
            blue_line = Color.rgb(55, 146, 180);
            blue_active = Color.rgb(55, 146, 180);
            blue_passive = Color.rgb(55, 146, 180);
        }

        // The pressed state is listed first because a ColorStateList uses the first matching spec,
        // and the empty spec matches every state.
        csl_green_2 = new ColorStateList(
            new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
            },
            new int[]{
                white_press,
                green_2
            }
        );

        csl_green_3 = new ColorStateList(
            new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
            },
            new int[]{
                white_press,
                green_3
            }
        );

        csl_grey = new ColorStateList(
            new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
            },
            new int[]{
                white_press,
                grey
            }
        );

        csl_yellow = new ColorStateList(
            new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
            },
            new int[]{
                white_press,
                yellow_active
            }
        );

        csl_blue = new ColorStateList(
            new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
            },
            new int[]{
                white_press,
                blue_active
            }
        );
    }

    /**
     * The casts assume each view's parent is a LinearLayout, except table, whose parent gives
     * FrameLayout params.
     */
    void changeSize() {

        container.setBackgroundColor(level_back_3);

        // Reading the existing params and writing them back keeps the other attributes from the
        // XML layout.
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) out_1.getLayoutParams();
        lpView.height = height130;
        out_1.setBackgroundColor(level_back_2);
        out_1.setLayoutParams(lpView);

        lpView = (LinearLayout.LayoutParams) level_ll_1.getLayoutParams();
        lpView.height = height60;
        lpView.leftMargin = margin10;
        lpView.rightMargin = margin10;
        lpView.topMargin = margin10;
        level_ll_1.setLayoutParams(lpView);

        lpView = (LinearLayout.LayoutParams) level_ll_2.getLayoutParams();
        lpView.height = height50;
        lpView.leftMargin = margin10;
        lpView.rightMargin = margin10;
        lpView.bottomMargin = margin10;
        level_ll_2.setLayoutParams(lpView);

        lpView = (LinearLayout.LayoutParams) out_2.getLayoutParams();
        lpView.height = height54;
        out_2.setBackgroundColor(title_back);
        out_2.setLayoutParams(lpView);

        lpView = (LinearLayout.LayoutParams) level_tv_1.getLayoutParams();
        lpView.height = height2;
        level_tv_1.setBackgroundColor(blue_line);
        level_tv_1.setLayoutParams(lpView);

        lpView = (LinearLayout.LayoutParams) title.getLayoutParams();
        lpView.height = height50;
        lpView.leftMargin = margin10;
        lpView.rightMargin = margin10;
        title.setLayoutParams(lpView);

        lpView = (LinearLayout.LayoutParams) level_tv_2.getLayoutParams();
        lpView.height = height2;
        level_tv_2.setBackgroundColor(blue_line);
        level_tv_2.setLayoutParams(lpView);

        // With the default extras, out_3's 496 px holds the 486 px scroll view plus its 5 px top
        // and bottom margins.
        lpView = (LinearLayout.LayoutParams) out_3.getLayoutParams();
        lpView.height = height496;
        out_3.setBackgroundColor(table_back);
        out_3.setLayoutParams(lpView);

        lpView = (LinearLayout.LayoutParams) level_sv_1.getLayoutParams();
        lpView.height = height486;
        lpView.topMargin = margin5;
        lpView.bottomMargin = margin5;
        level_sv_1.setLayoutParams(lpView);

        FrameLayout.LayoutParams fpView = (FrameLayout.LayoutParams) table.getLayoutParams();
        fpView.leftMargin = margin10;
        fpView.rightMargin = margin10;
        table.setLayoutParams(fpView);

        lpView = (LinearLayout.LayoutParams) out_4.getLayoutParams();
        lpView.height = height72;
        out_4.setBackgroundColor(level_back_3);
        out_4.setLayoutParams(lpView);

        lpView = (LinearLayout.LayoutParams) level_tv_3.getLayoutParams();
        lpView.height = height2;
        level_tv_3.setBackgroundColor(blue_line);
        level_tv_3.setLayoutParams(lpView);

        lpView = (LinearLayout.LayoutParams) level_ll_3.getLayoutParams();
        lpView.height = height50;
        lpView.leftMargin = margin10;
        lpView.rightMargin = margin10;
        lpView.topMargin = margin10;
        lpView.bottomMargin = margin10;
        level_ll_3.setLayoutParams(lpView);
    }

    void readFile() {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput("f1.txt")));
            String strLine;
            // One slot per '#' field; a line with more than 34 fields throws, and the catch below
            // closes the screen.
            String[] strLineExternal = new String[34];

            int i = 0;
            while ((strLine = br.readLine()) != null) {
                // Strips a leading byte order mark. An empty line makes charAt throw, which also
                // ends in the catch.
                if (strLine.charAt(0) == '\uFEFF')
                    strLine = strLine.substring(1);

                // обработка слов характерных для определенной сборки
                if (i < 5)
                    strLine = translation(strLine);

                // A manual split on '#': for "a#b#c" it stores a, b and c and leaves count at 2,
                // the index of the last field. A trailing '#' gives an empty last field.
                count = 0;
                start = 0;
                while ((end = strLine.indexOf("#", start)) != -1) {
                    strLineExternal[count] = strLine.substring(start, end);
                    start = end + 1;
                    count++;
                }
                strLineExternal[count] = strLine.substring(start);

                if (i == 0) {
                    links = new String[Integer.parseInt(strLineExternal[0]) + 5][Integer.parseInt(strLineExternal[1])];
                } else {
                    // The line index picks the handler, and the handlers store it as the view id
                    // that onClick later uses as the row of links.
                    switch (i) {
                        case 1:
                            processingLevel(level_ll_1, strLineExternal, i, count);
                            break;
                        case 2:
                            processingLevel(level_ll_2, strLineExternal, i, count);
                            break;
                        case 3:
                            processingLevel(level_ll_3, strLineExternal, i, count);
                            break;
                        case 4:
                            processingTitle(strLineExternal, i, count);
                            break;
                        default:
                            processingTable(strLineExternal, i, count);
                            break;
                    }
                }
                i++;
            }
            br.close();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Функция для получения скролла на переходе
     */
    void getScrollForTransfer(View v) {
        // The view id is the file line and the tag is the column, both set when the cell was
        // built.
        transfer = links[v.getId()][Integer.parseInt(v.getTag().toString())];
        String[] strTransfer = transfer.split("\\^");
        // Pads to 18 fields with "0". For example, a link with 5 fields gets 13 "^0" appended, so
        // indexes 3 to 17 below are always present.
        for (int i = strTransfer.length; i < 18; i++) {
            transfer += "^0";
        }
        strTransfer = transfer.split("\\^");
        // The link's own fields 3 and 4 are saved before they are replaced with live scroll
        // offsets.
        level_2 = strTransfer[3];
        level_3 = strTransfer[4];

        if (hsv_2 == null) {
            strTransfer[3] = "0";
        } else {
            strTransfer[3] = Integer.toString(hsv_2.getScrollX());
        }

        if (hsv_3 == null) {
            strTransfer[4] = "0";
        } else {
            strTransfer[4] = Integer.toString(hsv_3.getScrollX());
        }

        // Field 14 carries the table's vertical scroll offset in pixels.
        strTransfer[14] = Integer.toString(level_sv_1.getScrollY());

        // Marks fields 3 and 4 as pixel offsets rather than item indexes, which
        // setScrollForTransfer reads back.
        strTransfer[17] = "1";

        // Joins the fields again with '^', giving the same result as String.join.
        for (int i = 0; i < strTransfer.length; i++) {
            if (i == 0) {
                transfer = strTransfer[i];
            } else {
                transfer += "^" + strTransfer[i];
            }
        }
    }

    /**
     * Функция для установки скрола окна по данным перехода
     */
    void setScrollForTransfer() {
        // Expects a transfer with at least 18 numeric '^' fields from the launching intent; a
        // shorter or non-numeric one throws in onCreate.
        String[] strTransfer = transfer.split("\\^");
        final int strTransfer3 = Integer.parseInt(strTransfer[3]);
        final int strTransfer4 = Integer.parseInt(strTransfer[4]);
        final int strTransfer14 = Integer.parseInt(strTransfer[14]);

        // When field 17 is 0, fields 3 and 4 are item indexes turned into pixels by the item
        // pitch. For example, index 2 on level 2 with the default sizes scrolls to 2 * (60 + 18) =
        // 156 px.
        if (Integer.parseInt(strTransfer[17]) == 0) {
            if (hsv_2 != null) {
                // Posting puts the scroll in the view's message queue, behind the first layout
                // pass, so the scroll views have content to scroll.
                hsv_2.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv_2.scrollTo((strTransfer3) * (width60 + margin18), 0);
                    }
                });
            }

            if (hsv_3 != null) {
                hsv_3.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv_3.scrollTo((strTransfer4) * (width190 + margin20), 0);
                    }
                });
            }
        } else {
            // Here fields 3 and 4 are raw pixel offsets, as getScrollForTransfer writes them.
            if (hsv_2 != null) {
                hsv_2.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv_2.scrollTo((strTransfer3), 0);
                    }
                });
            }

            if (hsv_3 != null) {
                hsv_3.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv_3.scrollTo((strTransfer4), 0);
                    }
                });
            }
        }

        // The table's vertical offset in field 14 is always pixels, whatever field 17 holds.
        level_sv_1.post(new Runnable() {
            @Override
            public void run() {
                level_sv_1.scrollTo(0, strTransfer14);
            }
        });
    }

    /**
     * Codes 1 to 3 give left, centre and right alignment, each centred vertically; any other
     * number centres vertically only. A non-numeric code throws.
     */
    void setGravityForTextView(TextView tv, String gravityCode) {
        switch (Integer.parseInt(gravityCode)) {
            case 1:
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 2:
                tv.setGravity(Gravity.CENTER);
                break;
            case 3:
                tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            default:
                tv.setGravity(Gravity.CENTER_VERTICAL);
                break;
        }
    }

    /**
     * Code 2 centres and 3 aligns right; 1 and any other number align left. No vertical gravity is
     * set.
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
                break;
        }
    }

    /**
     * Replaces words in a line using two parallel '^'-separated lists from "language_f1": each
     * entry of the reference list is replaced by the entry at the same index in the language list.
     */
    String translation(String inString) {
        String result = inString;

        sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
        // A saved number of 2, which is also the default, leaves the line unchanged.
        int savedNumberLanguage = Integer.parseInt( sPref.getString( SAVED_NUMBER_TEXT, "2" ) );
        String referenceText = sPref.getString( SAVED_REFERENCE_TEXT, "" );
        String languageText = sPref.getString( SAVED_LANGUAGE_TEXT, "" );

        String[] referenceArray = referenceText.split("\\^");
        String[] languageArray = languageText.split("\\^");

        switch (savedNumberLanguage) {
            case 2: // без перевода
                break;
            default: // остальные
                try {
                    for (int i = 0; i < referenceArray.length; i++) {
                        if (result.contains(referenceArray[i])) {
                            // replaceAll treats the reference word as a regular expression and '$'
                            // or '\' in the replacement as special characters.
                            result = result.replaceAll(referenceArray[i], languageArray[i]);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a language list shorter than the reference list,
                    // returns the original line and drops replacements already made.
                    result = inString;
                }
                break;
        }

        return result;
    }

    /**
     * Builds one level row. Each '#' field is an element split on '%', with field 0 as the type: 1
     * plain text, 3 opens a container, 5 opens a horizontal scroll strip, 9 linked text, and 4 or
     * 6 close the container. Other types are ignored.
     */
    void processingLevel(LinearLayout workLevel, String[] strArrayExternal, int i, int countExternal) {
        additionalMode = false;

        // Runs to countExternal inclusive, because readFile leaves count at the index of the last
        // field, not the number of fields.
        for (int k = 0; k <= countExternal; k++) {
            count = 0;
            start = 0;
            while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
                strArrayInternal[count] = strArrayExternal[k].substring(start, end);
                start = end + 1;
                count++;
            }
            strArrayInternal[count] = strArrayExternal[k].substring(start);

            switch (Integer.parseInt(strArrayInternal[0])) {
                case 1: {
                    singleTextViewWithoutLinks(workLevel, strArrayInternal);
                    break;
                }

                case 3: {
                    singleLinearLayout(workLevel, strArrayInternal);
                    // Later text elements go into the new container until a type 4 or 6 element
                    // arrives.
                    additionalMode = true;
                    break;
                }

                case 4: {
                    additionalMode = false;
                    break;
                }

                case 5: {
                    singleHorizontalScrollViewLinearLayout(workLevel, i);
                    // Closing an element returns later elements to the level row itself, not to
                    // any outer container.
                    additionalMode = true;
                    break;
                }

                case 6: {
                    additionalMode = false;
                    break;
                }

                case 9: {
                    singleTextViewWithLinks(workLevel, strArrayInternal, i);
                    break;
                }

            }
        }
    }

    /**
     * Plain text with one field: field 1 is the text.
     */
    void singleTextViewWithoutLinks(LinearLayout workLevel, String[] strArrayInternal) {
        TextView tv = new TextView(this);
        if (additionalMode)
            additional.addView(tv);
        else
            workLevel.addView(tv);
        // Reading the params only works after addView, which gives the view its parent's default
        // LinearLayout params.
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lpView);
        tv.setTextColor(white_name);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
        tv.setText(strArrayInternal[1]);
    }

    /**
     * Field 1 sets the width: 1 wraps the content, 2 fills the parent, and any other value is an
     * unscaled width times ratio. Field 2 is the gravity code.
     */
    void singleLinearLayout(LinearLayout workLevel, String[] strArrayInternal) {
        additional = new LinearLayout(this);
        workLevel.addView(additional);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams)
                additional.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        switch (Integer.parseInt(strArrayInternal[1])) {
            case 1:
                lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                break;
            case 2:
                lpView.width = LinearLayout.LayoutParams.MATCH_PARENT;
                break;
            default:
                lpView.width = (int) (Integer.parseInt(strArrayInternal[1]) * ratio);
                break;
        }
        additional.setLayoutParams(lpView);
        additional.setOrientation(LinearLayout.HORIZONTAL);
        setGravityForLinearLayout(additional, strArrayInternal[2]);
    }

    void singleHorizontalScrollViewLinearLayout(LinearLayout workLevel, int hsv_number) {
        switch (hsv_number) {
            case 2: {
                hsv_2 = new HorizontalScrollView(this);
                hsv_2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                hsv_2.setHorizontalScrollBarEnabled(false);
                if (additionalMode)
                    additional.addView(hsv_2);
                else
                    workLevel.addView(hsv_2);

                // The strip's inner row becomes additional, so the caller's additionalMode = true
                // sends later elements into the scrolling row.
                additional = new LinearLayout(this);
                additional.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                additional.setOrientation(LinearLayout.HORIZONTAL);
                hsv_2.addView(additional);

                break;
            }

            case 3: {
                hsv_3 = new HorizontalScrollView(this);
                hsv_3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                hsv_3.setHorizontalScrollBarEnabled(false);
                if (additionalMode)
                    additional.addView(hsv_3);
                else
                    workLevel.addView(hsv_3);

                additional = new LinearLayout(this);
                additional.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                additional.setOrientation(LinearLayout.HORIZONTAL);
                hsv_3.addView(additional);

                break;
            }

            default: {
                HorizontalScrollView hsv = new HorizontalScrollView(this);
                hsv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                hsv.setHorizontalScrollBarEnabled(false);
                if (additionalMode)
                    additional.addView(hsv);
                else
                    workLevel.addView(hsv);

                additional = new LinearLayout(this);
                additional.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                additional.setOrientation(LinearLayout.HORIZONTAL);
                hsv.addView(additional);

                break;
            }
        }
    }

    /**
     * Fields: 1 width (1 wraps, otherwise times ratio), 2 text, 3 left margin times ratio, 4 link,
     * 5 tag, 6 state, 7 gravity code.
     */
    void singleTextViewWithLinks(LinearLayout workLevel, String[] strArrayInternal, int i) {
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        int marginLocal = (int) (Integer.parseInt(strArrayInternal[3]) * ratio);

        TextView tv = new TextView(this);
        if (additionalMode)
            additional.addView(tv);
        else
            workLevel.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        switch (widthLocal) {
            case 1:
                lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                break;
            default:
                lpView.width = (int) (widthLocal * ratio);
                break;
        }
        lpView.leftMargin = marginLocal;
        tv.setLayoutParams(lpView);
        int tvTag = Integer.parseInt(strArrayInternal[5]);
        tv.setTag(tvTag);
        // The id stores the file line, so onClick can find this view's row in links.
        tv.setId(i);
        switch (Integer.parseInt(strArrayInternal[6])) {
            case 1: {
                tv.setClickable(true);
                tv.setOnClickListener(this);
                if (i == 3)
                    tv.setTextColor(csl_green_3);
                else
                    tv.setTextColor(csl_green_2);
                break;
            }
            case 2: {
                tv.setClickable(false);
                if (i == 3)
                    tv.setTextColor(red_3);
                else
                    tv.setTextColor(red_2);
                break;
            }
            case 3: {
                tv.setClickable(true);
                tv.setOnClickListener(this);
                tv.setTextColor(csl_grey);
                break;
            }
            default: {
                tv.setClickable(false);
                if (i == 3)
                    tv.setTextColor(purple_3);
                else
                    tv.setTextColor(purple_2);
                break;
            }
        }
        tv.setMaxLines(1);
        setGravityForTextView(tv, strArrayInternal[7]);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        tv.setText(strArrayInternal[2]);
        // The tag must be lower than links' column count. A repeated tag on the same line
        // overwrites the earlier link, so both views then send the later one.
        links[i][tvTag] = strArrayInternal[4];
    }

    /**
     * The title has two element types, 1 linked and 2 plain; others are ignored. widthFull starts
     * at 0 so columns are measured from the row start.
     */
    void processingTitle(String[] strArrayExternal, int i, int countExternal) {
        widthFull = 0;
        additionalMode = false;

        for (int k = 0; k <= countExternal; k++) {
            count = 0;
            start = 0;
            while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
                strArrayInternal[count] = strArrayExternal[k].substring(start, end);
                start = end + 1;
                count++;
            }
            strArrayInternal[count] = strArrayExternal[k].substring(start);

            switch (Integer.parseInt(strArrayInternal[0])) {
                case 1: {
                    singleTextViewWithLinksTitle(strArrayInternal, i);
                    break;
                }

                case 2: {
                    singleTextViewWithoutLinksTitle(strArrayInternal);
                    break;
                }
            }
        }
    }

    void singleTextViewWithLinksTitle(String[] strArrayInternal, int i) {
        // Each width is the difference of scaled running sums, so rounding never builds up. With
        // ratio 1.5 and two widths of 101, the first gets (int)151.5 = 151 and the second (int)303
        // - 151 = 152, which together match the scaled total of 303.
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull = widthFull + widthLocal;
        int widthNext = (int) (widthFull * ratio);

        TextView tv = new TextView(this);
        title.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        tv.setLayoutParams(lpView);
        // Fields: 1 width, 2 gravity code, 3 text, 4 link, 5 tag.
        int tvTag = Integer.parseInt(strArrayInternal[5]);
        tv.setTag(tvTag);
        tv.setId(i);
        tv.setClickable(true);
        tv.setOnClickListener(this);
        tv.setTextColor(csl_blue);
        tv.setMaxLines(1);
        setGravityForTextView(tv, strArrayInternal[2]);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize18);
        tv.setText(strArrayInternal[3]);
        links[i][tvTag] = strArrayInternal[4];
    }

    void singleTextViewWithoutLinksTitle(String[] strArrayInternal) {
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull = widthFull + widthLocal;
        int widthNext = (int) (widthFull * ratio);

        TextView tv = new TextView(this);
        title.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        tv.setLayoutParams(lpView);
        tv.setTextColor(blue_passive);
        tv.setMaxLines(1);
        setGravityForTextView(tv, strArrayInternal[2]);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize18);
        // Field 3 is shown only when this element has it (count at least 3); otherwise the slot
        // could hold text from an earlier element, so an empty string is used.
        if (count >= 3)
            tv.setText(strArrayInternal[3]);
        else
            tv.setText("");
    }

    /**
     * Each table line starts a new row of height50. Types 1 and 2 are linked and plain cells, 3
     * opens a fixed-width container, 4 closes it, and 5 and 6 add text of content width to the
     * container that was opened last.
     */
    void processingTable(String[] strArrayExternal, int i, int countExternal) {
        widthFull = 0;
        additionalMode = false;
        addSingleWorkLevelLinearLayoutTable();

        for (int k = 0; k <= countExternal; k++) {
            count = 0;
            start = 0;
            while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
                strArrayInternal[count] = strArrayExternal[k].substring(start, end);
                start = end + 1;
                count++;
            }
            strArrayInternal[count] = strArrayExternal[k].substring(start);

            switch (Integer.parseInt(strArrayInternal[0])) {
                case 1: {
                    singleTextViewWithLinksTable(strArrayInternal, i);
                    break;
                }

                case 2: {
                    singleTextViewWithoutLinksTable(strArrayInternal);
                    break;
                }

                case 3: {
                    singleLinearLayoutTable(strArrayInternal);
                    additionalMode = true;
                    break;
                }

                case 4: {
                    additionalMode = false;
                    break;
                }

                case 5: {
                    singleTextViewWithLinksAdditionalTable(strArrayInternal, i);
                    break;
                }

                case 6: {
                    singleTextViewWithoutLinksAdditionalTable(strArrayInternal);
                    break;
                }
            }
        }
    }

    /**
     * The row is added before its params are read, for the same reason as in the level rows.
     */
    void addSingleWorkLevelLinearLayoutTable() {
        singleWorkLevel = new LinearLayout(this);
        table.addView(singleWorkLevel);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams)
                singleWorkLevel.getLayoutParams();
        lpView.height = height50;
        lpView.width = LinearLayout.LayoutParams.MATCH_PARENT;
        singleWorkLevel.setLayoutParams(lpView);
        singleWorkLevel.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Uses the same running-width method as the title. Fields: 1 width, 2 gravity code, 3 text, 4
     * link, 5 tag, 6 style code.
     */
    void singleTextViewWithLinksTable(String[] strArrayInternal, int i) {
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull = widthFull + widthLocal;
        int widthNext = (int) (widthFull * ratio);

        TextView tv = new TextView(this);
        singleWorkLevel.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        tv.setLayoutParams(lpView);
        int tvTag = Integer.parseInt(strArrayInternal[5]);
        tv.setTag(tvTag);
        tv.setId(i);
        tv.setClickable(true);
        tv.setOnClickListener(this);
        tv.setMaxLines(1);
        setGravityForTextView(tv, strArrayInternal[2]);
        // Field 6 must be a number, but every value currently gives csl_yellow.
        switch (Integer.parseInt(strArrayInternal[6])) {
            default: {
                tv.setTextColor(csl_yellow);
                break;
            }
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setText(strArrayInternal[3]);
        links[i][tvTag] = strArrayInternal[4];
    }

    void singleTextViewWithoutLinksTable(String[] strArrayInternal) {
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull = widthFull + widthLocal;
        int widthNext = (int) (widthFull * ratio);

        TextView tv = new TextView(this);
        singleWorkLevel.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        tv.setLayoutParams(lpView);
        setGravityForTextView(tv, strArrayInternal[2]);
        tv.setMaxLines(1);
        // Field 4 must be a number, but every value gives yellow_passive.
        switch (Integer.parseInt(strArrayInternal[4])) {
            default: {
                tv.setTextColor(yellow_passive);
                break;
            }
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setText(strArrayInternal[3]);
    }

    /**
     * The container takes its width from the running sum, so cells placed after it on the row
     * start from the same running total.
     */
    void singleLinearLayoutTable(String[] strArrayInternal) {
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull = widthFull + widthLocal;
        int widthNext = (int) (widthFull * ratio);

        additional = new LinearLayout(this);
        singleWorkLevel.addView(additional);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams)
                additional.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        additional.setLayoutParams(lpView);
        additional.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Fields: 1 text, 2 link, 3 tag. Added to additional whatever the value of additionalMode.
     */
    void singleTextViewWithLinksAdditionalTable(String[] strArrayInternal, int i) {
        TextView tv = new TextView(this);
        additional.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lpView);
        int tvTag = Integer.parseInt(strArrayInternal[3]);
        tv.setTag(tvTag);
        tv.setId(i);
        tv.setClickable(true);
        tv.setOnClickListener(this);
        tv.setTextColor(csl_yellow);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setText(strArrayInternal[1]);
        links[i][tvTag] = strArrayInternal[2];
    }

    void singleTextViewWithoutLinksAdditionalTable(String[] strArrayInternal) {
        TextView tv = new TextView(this);
        additional.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lpView);
        tv.setTextColor(yellow_model);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // Field 1 is shown only when this element has it; otherwise the slot could hold a value
        // from an earlier element.
        if (count >= 1)
            tv.setText(strArrayInternal[1]);
        else
            tv.setText("");
    }

    /**
     * Keys used inside the "color_f1" preferences by startingValue and inside the "language_f1"
     * preferences by translation.
     */
    final String SAVED_COLOR_TEXT = "SAVED_COLOR_TEXT";
    final String SAVED_REFERENCE_TEXT = "SAVED_REFERENCE_TEXT";
    final String SAVED_LANGUAGE_TEXT = "SAVED_LANGUAGE_TEXT";
    final String SAVED_NUMBER_TEXT = "SAVED_NUMBER_TEXT";
}
