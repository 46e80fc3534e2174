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
 * Registers itself as the listener for every clickable text view it creates, so all of them share
 * one onClick.
 */
public class ResultActivity extends Activity implements View.OnClickListener {

    /**
     * Views from activity_result, located in startingValue; changeSize then sets their heights,
     * margins and background colours.
     */
    LinearLayout container, out_1, out_2, out_3, out_4, level_ll_1, level_ll_2, level_ll_3;
    /**
     * title and table come from the layout. additional and singleWorkLevel are replaced each time
     * the parser opens a new container or table row, and later builders add children to whichever
     * one is current.
     */
    LinearLayout title, table, additional, singleWorkLevel;
    ScrollView level_sv_1;
    HorizontalScrollView hsv_2, hsv_3;
    TextView level_tv_1, level_tv_2, level_tv_3;

    Intent intent;
    /**
     * Pixel sizes supplied by the caller; startingValue falls back to the number in each name when
     * an extra is missing.
     */
    int height130, height50, height60, height54, height2, height72, height70;
    int margin5, margin10, margin17, margin18, margin20;
    int width60, width122, width190;
    int textSize18, textSize20, textSize24, textSize36;
    /**
     * Scale applied to widths and margins taken from the file; defaults to 1 when the caller sends
     * none.
     */
    float ratio;
    int height486, height352, height496;
    /**
     * Colours parsed from the saved colour preference, or fixed defaults when that preference
     * cannot be parsed.
     */
    int title_back, level_back_2, table_back, level_back_3;
    int white_press, white_name, red_2, red_3, green_2, green_3, purple_2, purple_3, grey;
    int yellow_active, yellow_passive, blue_line, blue_active, blue_passive, yellow_model;
    /**
     * Running sum of unscaled widths already placed in the current title or table row; it is reset
     * at the start of each such row.
     */
    int widthFull;
    /**
     * When true, builders add views to additional instead of to the row being parsed; entry types
     * 3/5 turn it on and 4/6 turn it off.
     */
    boolean additionalMode;
    /**
     * Fields 3 and 4 of the clicked transfer string, captured before getScrollForTransfer replaces
     * them with scroll offsets; they are returned to the caller as extras.
     */
    String level_2, level_3;
    /**
     * Holds the %-separated parts of one entry, so an entry can have at most eight parts.
     */
    String[] strArrayInternal;
    /**
     * Indexed [line][tag]; filled as linked views are built and read in getScrollForTransfer.
     */
    String[][] links;
    /**
     * Scan cursors shared by every splitting loop; title and table builders also read count after
     * the split that preceded them.
     */
    int count, start, end;

    /**
     * transfer is a caret-separated record with at least 18 fields once padded; directory is only
     * forwarded to ThreadActivity.
     */
    String transfer, directory;
    /**
     * Text colour lists that show white_press while pressed and the base colour otherwise.
     */
    ColorStateList csl_green_2, csl_green_3, csl_grey, csl_yellow, csl_blue;
    SharedPreferences sPref;
    /**
     * Preference keys; the colour key is read from "color_f1", the other keys from "language_f1".
     */
    final String SAVED_COLOR_TEXT = "SAVED_COLOR_TEXT";
    final String SAVED_REFERENCE_TEXT = "SAVED_REFERENCE_TEXT";
    final String SAVED_LANGUAGE_TEXT = "SAVED_LANGUAGE_TEXT";
    final String SAVED_NUMBER_TEXT = "SAVED_NUMBER_TEXT";
    final String SAVED_REFERENCE_INFO_TEXT = "SAVED_REFERENCE_INFO_TEXT";
    final String SAVED_INFO_TEXT = "SAVED_INFO_TEXT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Resets parse state before any file line is read.
        additionalMode = false;
        widthFull = 0;
        level_2 = "0";
        level_3 = "0";
        strArrayInternal = new String[8];

        startingValue();
        changeSize();
        readFile();
        setScrollForTransfer();
    }

    @Override
    public void onClick(View v) {
        // Rebuilds transfer from the clicked view's link and the current scroll state before
        // either branch uses it.
        getScrollForTransfer(v);
        // A first caret field of main_menu sends transfer, together with the level_2/level_3
        // values from before the click, back through the Intent that started this activity.
        if(transfer.split("\\^")[0].equals("main_menu")) {
            intent = getIntent();
            intent.putExtra("transfer", transfer);
            intent.putExtra("level_2", level_2);
            intent.putExtra("level_3", level_3);
            setResult(RESULT_OK, intent);
            finish();
        }
        else {
            // Any other target opens ThreadActivity with two heights, the rebuilt transfer and
            // directory.
            intent = new Intent(this, ThreadActivity.class);
            intent.putExtra("height352", height352);
            intent.putExtra("height70", height70);
            intent.putExtra("transfer", transfer);
            intent.putExtra("directory", directory);

            startActivityForResult(intent, 111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and returned data are not examined. Any RESULT_OK reply finishes this
        // activity with the same extras as the main_menu path, and any other result only shows a
        // toast while this screen stays open.
        if(resultCode == RESULT_OK) {
            intent = getIntent();
            intent.putExtra("transfer", transfer);
            intent.putExtra("level_2", level_2);
            intent.putExtra("level_3", level_3);
            setResult(RESULT_OK, intent);
            finish();
        }
        else {
            Toast.makeText(this, "the server is unavailable", Toast.LENGTH_LONG).show();
        }
    }

    void startingValue() {
        container = (LinearLayout) findViewById(R.id.container);

        out_1 = (LinearLayout) findViewById(R.id.out_1);
        out_2 = (LinearLayout) findViewById(R.id.out_2);
        out_3 = (LinearLayout) findViewById(R.id.out_3);
        out_4 = (LinearLayout) findViewById(R.id.out_4);

        level_ll_1 = (LinearLayout) findViewById(R.id.level_ll_1);
        level_ll_2 = (LinearLayout) findViewById(R.id.level_ll_2);
        level_ll_3 = (LinearLayout) findViewById(R.id.level_ll_3);

        title = (LinearLayout) findViewById(R.id.title);
        table = (LinearLayout) findViewById(R.id.table);

        level_sv_1 = (ScrollView) findViewById(R.id.level_sv_1);

        level_tv_1 = (TextView) findViewById(R.id.level_tv_1);
        level_tv_2 = (TextView) findViewById(R.id.level_tv_2);
        level_tv_3 = (TextView) findViewById(R.id.level_tv_3);

        // Each getIntExtra default equals the number in the field's name, so a missing extra
        // yields the unscaled size.
        intent = getIntent();
        ratio = intent.getFloatExtra("ratio", 1f);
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

        // transfer must be supplied by the caller, because setScrollForTransfer splits it right
        // after parsing.
        transfer = intent.getStringExtra("transfer");
        directory = intent.getStringExtra("directory");

        height70 = intent.getIntExtra("height70", 70);
        height352 = intent.getIntExtra("height352", 352);

        height54 = intent.getIntExtra("height54", 54);
        height72 = intent.getIntExtra("height72", 72);
        height130 = intent.getIntExtra("height130", 130);
        height496 = intent.getIntExtra("height496", 496);

        // The saved string is read as 19 consecutive six-hex-digit RGB values, 114 characters in
        // all. If it is shorter, including the empty default, or any chunk is not valid hex,
        // substring or parseColor throws and the catch takes over.
        try {
            sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
            String saved_color_text = sPref.getString(SAVED_COLOR_TEXT, "");
            level_back_2 = Color.parseColor("#" + saved_color_text.substring(0, 6));
            level_back_3 = Color.parseColor("#" + saved_color_text.substring(6, 12));
            title_back = Color.parseColor("#" + saved_color_text.substring(12, 18));
            table_back = Color.parseColor("#" + saved_color_text.substring(18, 24));
            white_name = Color.parseColor("#" + saved_color_text.substring(24, 30));
            white_press = Color.parseColor("#" + saved_color_text.substring(30, 36));
            red_2 = Color.parseColor("#" + saved_color_text.substring(36, 42));
            red_3 = Color.parseColor("#" + saved_color_text.substring(42, 48));
            green_2 = Color.parseColor("#" + saved_color_text.substring(48, 54));
            green_3 = Color.parseColor("#" + saved_color_text.substring(54, 60));
            purple_2 = Color.parseColor("#" + saved_color_text.substring(60, 66));
            purple_3 = Color.parseColor("#" + saved_color_text.substring(66, 72));
            grey = Color.parseColor("#" + saved_color_text.substring(72, 78));
            yellow_active = Color.parseColor("#" + saved_color_text.substring(78, 84));
            yellow_passive = Color.parseColor("#" + saved_color_text.substring(84, 90));
            yellow_model = Color.parseColor("#" + saved_color_text.substring(90, 96));
            blue_line = Color.parseColor("#" + saved_color_text.substring(96, 102));
            blue_active = Color.parseColor("#" + saved_color_text.substring(102, 108));
            blue_passive = Color.parseColor("#" + saved_color_text.substring(108, 114));
        } catch (Exception e) {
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

        // The pressed state set comes before the empty set, because ColorStateList uses the first
        // entry that matches and the empty set matches every state.
        csl_green_2 = new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
                new int[] {white_press, green_2});
        csl_green_3 = new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
                new int[] {white_press, green_3});
        csl_grey = new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
                new int[] {white_press, grey});
        csl_yellow = new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
                new int[] {white_press, yellow_active});
        csl_blue = new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
                new int[] {white_press, blue_active});
    }

    void changeSize() {
        LinearLayout.LayoutParams lpView;
        FrameLayout.LayoutParams fpView;

        // Applies caller sizes and colours to the inflated layout before any dynamic views are
        // added.
        container.setBackgroundColor(level_back_3);

        // Each cast assumes the view's parent type in activity_result: table sits in a FrameLayout
        // and the others sit in LinearLayouts. A different parent would throw ClassCastException.
        lpView = (LinearLayout.LayoutParams) out_1.getLayoutParams();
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

        lpView = (LinearLayout.LayoutParams) out_3.getLayoutParams();
        lpView.height = height496;
        out_3.setBackgroundColor(table_back);
        out_3.setLayoutParams(lpView);

        // With the defaults, the scroll view's 486 plus the 5 top and 5 bottom margins equals
        // out_3's height of 496.
        lpView = (LinearLayout.LayoutParams) level_sv_1.getLayoutParams();
        lpView.height = height486;
        lpView.topMargin = margin5;
        lpView.bottomMargin = margin5;
        level_sv_1.setLayoutParams(lpView);

        fpView = (FrameLayout.LayoutParams) table.getLayoutParams();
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
        BufferedReader br;
        String strLine;
        // Holds the #-separated fields of one line, so a line can have at most 23 fields.
        String strLineExternal[] = new String[23];
        int i = 0;

        try {
            // Any failure while reading or building (missing file, bad number, index out of range)
            // lands in the catch, which finishes the activity.
            br = new BufferedReader(new InputStreamReader(openFileInput("f1.txt")));
            while ((strLine = br.readLine())!= null) {
                // Removes a leading byte-order mark. An empty line makes charAt(0) throw, which
                // ends parsing through the catch.
                if(strLine.charAt(0) == '\uFEFF'){
                    strLine = strLine.substring(1);
                }
                if (i < 5) {
                    strLine = translation(strLine);
                }
                else {
                    strLine = translationInfo(strLine);
                }
                // Splits on '#'. For "a#b#c" the fields are a, b and c, and count ends at 2, so
                // count is the index of the last field rather than the number of fields.
                count = 0;
                start = 0;
                while ((end = strLine.indexOf("#", start)) != -1) {
                    strLineExternal[count] = strLine.substring(start, end);
                    start = end + 1;
                    count++;
                }
                strLineExternal[count] = strLine.substring(start);

                if(i == 0) {
                    links = new String[Integer.parseInt(strLineExternal[0]) + 5]
                            [Integer.parseInt(strLineExternal[1])];
                    i++;
                    continue;
                }

                switch(i) {
                    case 1: processingLevel(level_ll_1, strLineExternal, i, count); break;
                    case 2: processingLevel(level_ll_2, strLineExternal, i, count); break;
                    case 3: processingLevel(level_ll_3, strLineExternal, i, count); break;
                    case 4: processingTitle(strLineExternal, i, count); break;
                    default: processingTable(strLineExternal, i, count); break;
                }

                i++;
            }
            // The reader is closed only when the whole file parses without an exception.
            br.close();
        } catch (Exception e) {
            finish();
        }
    }

    void getScrollForTransfer(View v) {
        // The view id is the file line it came from and the tag is its column, matching the pair
        // written in links when the view was built.
        transfer = links[v.getId()][Integer.parseInt(v.getTag().toString())];
        String[] strTransfer = transfer.split("\\^");
        // Pads the record to 18 fields with "^0". A 5-field link, for example, gains 13 zeros, so
        // indexes 14 and 17 exist.
        for(int i = strTransfer.length; i < 18; i++) {
            transfer = transfer + "^0";
        }
        strTransfer = transfer.split("\\^");

        // Keeps the link's own fields 3 and 4 before they are overwritten with pixel offsets;
        // these are what go back to the caller.
        level_2 = strTransfer[3];
        level_3 = strTransfer[4];

        // Replaces fields 3 and 4 with the current horizontal offsets of rows 2 and 3, or 0 when a
        // row has no scroll view.
        if(hsv_2 == null) {
            strTransfer[3] = "0";
        }
        else {
            strTransfer[3] = Integer.toString(hsv_2.getScrollX());
        }
        if(hsv_3 == null) {
            strTransfer[4] = "0";
        }
        else {
            strTransfer[4] = Integer.toString(hsv_3.getScrollX());
        }
        // Field 14 carries the vertical offset of the table scroll view.
        strTransfer[14] = Integer.toString(level_sv_1.getScrollY());
        // Marks fields 3 and 4 as raw pixel offsets. setScrollForTransfer reads this flag to
        // skip the item-to-pixel conversion.
        strTransfer[17] = "1";
        // Rejoins the fields with carets; every field, including padding, is kept.
        for(int i = 0; i < strTransfer.length; i++) {
            if(i == 0) {
                transfer = strTransfer[i];
            }
            else {
                transfer = transfer + "^" + strTransfer[i];
            }
        }
    }

    void setScrollForTransfer() {
        // Requires at least 18 caret fields and numbers in fields 3, 4, 14 and 17; otherwise
        // parseInt or the index throws from onCreate.
        final String[] strTransfer = transfer.split("\\^");
        final int strTransfer3 = Integer.parseInt(strTransfer[3]);
        final int strTransfer4 = Integer.parseInt(strTransfer[4]);
        final int strTransfer14 = Integer.parseInt(strTransfer[14]);
        // A flag of 0 means fields 3 and 4 are item counts. Field 3 = 2 with width60 = 60 and
        // margin18 = 18 scrolls 2 × 78 = 156 px. Row 3 steps by width190 + margin20 instead.
        if(Integer.parseInt(strTransfer[17]) == 0) {
            if(hsv_2 != null) {
                // Posting defers the scroll until the views have been laid out. Before layout the
                // content has no width, and HorizontalScrollView clamps scrollTo to its content.
                hsv_2.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv_2.scrollTo(strTransfer3 * (width60 + margin18), 0);
                    }
                });
            }
            if(hsv_3 != null) {
                hsv_3.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv_3.scrollTo(strTransfer4 * (width190 + margin20), 0);
                    }
                });
            }
        }
        else {
            if(hsv_2 != null) {
                hsv_2.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv_2.scrollTo(strTransfer3, 0);
                    }
                });
            }
            if(hsv_3 != null) {
                hsv_3.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv_3.scrollTo(strTransfer4, 0);
                    }
                });
            }
        }
        // The vertical offset is always restored as pixels from field 14, whatever the flag says.
        level_sv_1.post(new Runnable() {
            @Override
            public void run() {
                level_sv_1.scrollTo(0, strTransfer14);
            }
        });
    }

    void setGravityForTextView(TextView tv, String gravityCode) {
        // Code 1 is left, 2 is centre and 3 is right. Any other number centres only vertically,
        // and a non-numeric code throws NumberFormatException.
        switch (Integer.parseInt(gravityCode)) {
            case 1: tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 2: tv.setGravity(Gravity.CENTER);
                break;
            case 3: tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            default: tv.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    void setGravityForLinearLayout(LinearLayout ll, String gravityCode) {
        // Unlike the text view variant, unknown codes fall back to left, the same as code 1.
        switch (Integer.parseInt(gravityCode)) {
            case 1: ll.setGravity(Gravity.LEFT);
                break;
            case 2: ll.setGravity(Gravity.CENTER);
                break;
            case 3: ll.setGravity(Gravity.RIGHT);
                break;
            default: ll.setGravity(Gravity.LEFT);
        }
    }

    String translation(String inString) {
        int savedNumberLanguage;
        String referenceText, languageText;
        String[] referenceArray, languageArray;
        String result = inString;

        // Preferences are read again on every call, which means once per file line.
        sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
        // A missing number defaults to "2", and 2 skips replacement, so text stays as written in
        // the file. A non-numeric saved value throws out of this method rather than into the inner
        // catch.
        savedNumberLanguage = Integer.parseInt(sPref.getString(SAVED_NUMBER_TEXT, "2"));
        referenceText = sPref.getString(SAVED_REFERENCE_TEXT, "");
        languageText = sPref.getString(SAVED_LANGUAGE_TEXT, "");
        // The two arrays are paired by index: the i-th reference text is replaced by the i-th
        // language text.
        referenceArray = referenceText.split("\\^");
        languageArray = languageText.split("\\^");

        switch (savedNumberLanguage) {
            case 2: break;
            default: try {
                // contains checks literally, but replaceAll treats each reference as a regular
                // expression and each replacement as a pattern with $ groups. Any exception here,
                // including a shorter languageArray, returns the whole line untranslated.
                for(int i = 0; i < referenceArray.length; i++) {
                    if(result.contains(referenceArray[i])) {
                        result = result.replaceAll(referenceArray[i], languageArray[i]);
                    }
                }
            }
            catch(Exception e) {
                result = inString;
            }

        }
        return result;
    }

    String translationInfo(String inString) {
        int savedNumberLanguage;
        String referenceText, languageText;
        String[] referenceArray, languageArray;
        String result = inString;

        // Same pass as translation, but uses the info key pair; readFile applies it to table
        // lines.
        sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
        savedNumberLanguage = Integer.parseInt(sPref.getString(SAVED_NUMBER_TEXT, "2"));
        referenceText = sPref.getString(SAVED_REFERENCE_INFO_TEXT, "");
        languageText = sPref.getString(SAVED_INFO_TEXT, "");
        referenceArray = referenceText.split("\\^");
        languageArray = languageText.split("\\^");

        switch (savedNumberLanguage) {
            case 2: break;
            default: try {
                for(int i = 0; i < referenceArray.length; i++) {
                    if(result.contains(referenceArray[i])) {
                        result = result.replaceAll(referenceArray[i], languageArray[i]);
                    }
                }
            }
            catch(Exception e) {
                result = inString;
            }

        }
        return result;
    }

    void processingLevel(LinearLayout workLevel, String[] strArrayExternal, int i, int countExternal) {
        // Each header line starts outside any container.
        additionalMode = false;
        for(int k = 0; k <= countExternal; k++) {
            count = 0;
            start = 0;
            // Splits the entry on '%' into strArrayInternal. Slots past count keep parts from
            // earlier entries.
            while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
                strArrayInternal[count] = strArrayExternal[k].substring(start, end);
                start = end + 1;
                count++;
            }
            strArrayInternal[count] = strArrayExternal[k].substring(start);

            // Entry types: 1 is plain text, 3 opens a container, 5 opens a horizontal scroll row,
            // 4 and 6 return to the line's own layout, and 9 is linked text. Other types are
            // ignored.
            switch(Integer.parseInt(strArrayInternal[0])) {
                case 1: singleTextViewWithoutLinks(workLevel, strArrayInternal);
                    break;
                case 3: singleLinearLayout(workLevel, strArrayInternal);
                    additionalMode = true;
                    break;
                case 4: additionalMode = false;
                    break;
                case 5: singleHorizontalScrollViewLinearLayout(workLevel, i);
                    additionalMode = true;
                    break;
                case 6: additionalMode = false;
                    break;
                case 9: singleTextViewWithLinks(workLevel, strArrayInternal, i);
                    break;
                default:
            }
        }
    }

    void singleTextViewWithoutLinks(LinearLayout workLevel, String[] strArrayInternal) {
        TextView tv = new TextView(this);
        // Goes into the open container when one is active, otherwise directly into the header
        // line.
        if(additionalMode) {
            additional.addView(tv);
        }
        else {
            workLevel.addView(tv);
        }
        // getLayoutParams is non-null only after addView, because the parent supplies default
        // LinearLayout params, so addView must come first.
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lpView);

        tv.setTextColor(white_name);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // Text sizes are already pixels from the caller, hence the pixel unit.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
        tv.setText(strArrayInternal[1]);
    }

    void singleLinearLayout(LinearLayout workLevel, String[] strArrayInternal) {
        additional = new LinearLayout(this);
        // The container is always added to the line itself, even when one is already open, so
        // containers never nest here.
        workLevel.addView(additional);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) additional.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;

        // Width code 1 wraps the content and 2 matches the parent. Any other value is unscaled
        // pixels: 150 with a ratio of 1.5 gives 225.
        switch(Integer.parseInt(strArrayInternal[1])) {
            case 1: lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                break;
            case 2: lpView.width = LinearLayout.LayoutParams.MATCH_PARENT;
                break;
            default: lpView.width = (int) (Integer.parseInt(strArrayInternal[1]) * ratio);
        }

        additional.setLayoutParams(lpView);
        additional.setOrientation(LinearLayout.HORIZONTAL);
        setGravityForLinearLayout(additional, strArrayInternal[2]);
    }

    void singleHorizontalScrollViewLinearLayout(LinearLayout workLevel, int hsv_number) {
        switch(hsv_number) {
            case 2: hsv_2 = new HorizontalScrollView(this);
                hsv_2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                hsv_2.setHorizontalScrollBarEnabled(false);
                // The scroll view joins the open container when there is one. additional is then
                // replaced by the inner row, so later entries go inside the scroll row.
                if(additionalMode) {
                    additional.addView(hsv_2);
                }
                else {
                    workLevel.addView(hsv_2);
                }

                additional = new LinearLayout(this);
                additional.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                additional.setOrientation(LinearLayout.HORIZONTAL);
                hsv_2.addView(additional);
                break;
            case 3: hsv_3 = new HorizontalScrollView(this);
                hsv_3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                hsv_3.setHorizontalScrollBarEnabled(false);
                if(additionalMode) {
                    additional.addView(hsv_3);
                }
                else {
                    workLevel.addView(hsv_3);
                }

                additional = new LinearLayout(this);
                additional.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                additional.setOrientation(LinearLayout.HORIZONTAL);
                hsv_3.addView(additional);
                break;
            default: HorizontalScrollView hsv = new HorizontalScrollView(this);
                hsv.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                hsv.setHorizontalScrollBarEnabled(false);
                if(additionalMode) {
                    additional.addView(hsv);
                }
                else {
                    workLevel.addView(hsv);
                }

                additional = new LinearLayout(this);
                additional.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                additional.setOrientation(LinearLayout.HORIZONTAL);
                hsv.addView(additional);
        }
    }

    void singleTextViewWithLinks(LinearLayout workLevel, String[] strArrayInternal, int i) {
        // Parts: 1 is width, 2 text, 3 left margin, 4 link, 5 tag, 6 state and 7 gravity, so the
        // entry needs at least eight parts.
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        int marginLocal = (int) (Integer.parseInt(strArrayInternal[3]) * ratio);
        TextView tv = new TextView(this);
        if(additionalMode) {
            additional.addView(tv);
        }
        else {
            workLevel.addView(tv);
        }
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;

        // Width 1 wraps the content; any other value is scaled by ratio. There is no match-parent
        // code here, unlike containers.
        switch(widthLocal) {
            case 1: lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                break;
            default: lpView.width = (int) (widthLocal * ratio);
        }

        lpView.leftMargin = marginLocal;
        tv.setLayoutParams(lpView);

        int tvTag = Integer.parseInt(strArrayInternal[5]);
        tv.setTag(tvTag);
        tv.setId(i);

        switch(Integer.parseInt(strArrayInternal[6])) {
            case 1: tv.setClickable(true);
                tv.setOnClickListener(this);
                if(i == 3) {
                    tv.setTextColor(csl_green_3);
                }
                else {
                    tv.setTextColor(csl_green_2);
                }
                break;
            case 2: tv.setClickable(false);
                if(i == 3) {
                    tv.setTextColor(red_3);
                }
                else {
                    tv.setTextColor(red_2);
                }
                break;
            case 3: tv.setClickable(true);
                tv.setOnClickListener(this);
                tv.setTextColor(csl_grey);
                break;
            default: tv.setClickable(false);
                if(i == 3) {
                    tv.setTextColor(purple_3);
                }
                else {
                    tv.setTextColor(purple_2);
                }
        }

        tv.setMaxLines(1);
        setGravityForTextView(tv, strArrayInternal[7]);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        tv.setText(strArrayInternal[2]);
        links[i][tvTag] = strArrayInternal[4];
    }

    void processingTitle(String[] strArrayExternal, int i, int countExternal) {
        // Title cells are sized by cumulative width, so the sum restarts for this row.
        widthFull = 0;
        additionalMode = false;
        for(int k = 0; k <= countExternal; k++) {
            count = 0;
            start = 0;
            while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
                strArrayInternal[count] = strArrayExternal[k].substring(start, end);
                start = end + 1;
                count++;
            }
            strArrayInternal[count] = strArrayExternal[k].substring(start);

            // Type 1 is a linked cell, type 2 a plain cell; other types are ignored.
            switch(Integer.parseInt(strArrayInternal[0])) {
                case 1: singleTextViewWithLinksTitle(strArrayInternal, i);
                    break;
                case 2: singleTextViewWithoutLinksTitle(strArrayInternal);
                    break;
                default:
            }
        }
    }

    void singleTextViewWithLinksTitle(String[] strArrayInternal, int i) {
        // Each cell's width is the difference of scaled running totals. With ratio 1.5 and two
        // widths of 33, the cells get 49 then 50, summing to (int)(66 × 1.5) = 99 with no build-up
        // of truncation.
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int) (widthFull * ratio);

        TextView tv = new TextView(this);
        title.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        tv.setLayoutParams(lpView);

        // Parts: 1 is width, 2 gravity, 3 text, 4 link and 5 tag. Clicks look up links[4][tag].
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
        // Uses the same cumulative width scheme as linked cells, so plain and linked cells line up
        // across rows.
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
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
        // Slots past count still hold an earlier field's parts, so count tells whether this field
        // has a text part.
        if(count >= 3) {
            tv.setText(strArrayInternal[3]);
        }
        else {
            tv.setText("");
        }
    }

    void processingTable(String[] strArrayExternal, int i, int countExternal) {
        // Each table line starts a new row with its own running width and no open container.
        widthFull = 0;
        additionalMode = false;
        // The row must exist before any builder runs, because every table cell is added to
        // singleWorkLevel.
        addSingleWorkLevelLinearLayoutTable();
        for(int k = 0; k <= countExternal; k++) {
            count = 0;
            start = 0;
            while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
                strArrayInternal[count] = strArrayExternal[k].substring(start, end);
                start = end + 1;
                count++;
            }
            strArrayInternal[count] = strArrayExternal[k].substring(start);

            // Types 1 and 2 are full-width cells and 3 is a sized container. Types 5 and 6 add
            // wrap-content text into that container, 4 closes it, and other types are ignored.
            switch(Integer.parseInt(strArrayInternal[0])) {
                case 1: singleTextViewWithLinksTable(strArrayInternal, i);
                    break;
                case 2: singleTextViewWithoutLinksTable(strArrayInternal);
                    break;
                case 3: singleLinearLayoutTable(strArrayInternal);
                    additionalMode = true;
                    break;
                case 4: additionalMode = false;
                    break;
                case 5: singleTextViewWithLinksAdditionalTable(strArrayInternal, i);
                    break;
                case 6: singleTextViewWithoutLinksAdditionalTable(strArrayInternal);
                    break;
                default:
            }
        }
    }

    void addSingleWorkLevelLinearLayoutTable() {
        singleWorkLevel = new LinearLayout(this);
        table.addView(singleWorkLevel);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) singleWorkLevel.getLayoutParams();
        // Every table row has the fixed height height50 and spans the table's width.
        lpView.height = height50;
        lpView.width = LinearLayout.LayoutParams.MATCH_PARENT;
        singleWorkLevel.setLayoutParams(lpView);

        singleWorkLevel.setOrientation(LinearLayout.HORIZONTAL);
    }

    void singleTextViewWithLinksTable(String[] strArrayInternal, int i) {
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int) (widthFull * ratio);

        TextView tv = new TextView(this);
        singleWorkLevel.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        tv.setLayoutParams(lpView);

        // Parts: 1 is width, 2 gravity, 3 text, 4 link, 5 tag and 6 a style code.
        int tvTag = Integer.parseInt(strArrayInternal[5]);
        tv.setTag(tvTag);
        tv.setId(i);
        tv.setClickable(true);
        tv.setOnClickListener(this);
        tv.setMaxLines(1);
        setGravityForTextView(tv, strArrayInternal[2]);

        // The style code must be numeric, but every value selects csl_yellow.
        int mSwitch = Integer.parseInt(strArrayInternal[6]);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        switch (mSwitch) {
            default: tv.setTextColor(csl_yellow);
        }
        tv.setText(strArrayInternal[3]);
        links[i][tvTag] = strArrayInternal[4];
    }

    void singleTextViewWithoutLinksTable(String[] strArrayInternal) {
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int) (widthFull * ratio);

        TextView tv = new TextView(this);
        singleWorkLevel.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        tv.setLayoutParams(lpView);

        setGravityForTextView(tv, strArrayInternal[2]);
        tv.setMaxLines(1);

        // Part 4 must be numeric, but every value selects yellow_passive.
        int mSwitch = Integer.parseInt(strArrayInternal[4]);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        switch (mSwitch) {
            default: tv.setTextColor(yellow_passive);
        }
        tv.setText(strArrayInternal[3]);
    }

    void singleLinearLayoutTable(String[] strArrayInternal) {
        // The container takes its share of the row through the running width. Its children add
        // nothing to widthFull, so cells after it keep their alignment.
        int widthBack = (int) (widthFull * ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int) (widthFull * ratio);

        additional = new LinearLayout(this);
        singleWorkLevel.addView(additional);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) additional.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = widthNext - widthBack;
        additional.setLayoutParams(lpView);

        additional.setOrientation(LinearLayout.HORIZONTAL);
    }

    void singleTextViewWithLinksAdditionalTable(String[] strArrayInternal, int i) {
        TextView tv = new TextView(this);
        // Always added to additional, whatever additionalMode is, so a type 3 entry earlier in the
        // same line must have set the container.
        additional.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lpView);

        // Parts: 1 is text, 2 link and 3 tag; the id and tag lead clicks to links[i][tag].
        int tvTag = Integer.parseInt(strArrayInternal[3]);
        tv.setTag(tvTag);
        tv.setId(i);
        tv.setClickable(true);
        tv.setOnClickListener(this);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        tv.setTextColor(csl_yellow);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setText(strArrayInternal[1]);
        links[i][tvTag] = strArrayInternal[2];
    }

    void singleTextViewWithoutLinksAdditionalTable(String[] strArrayInternal) {
        TextView tv = new TextView(this);
        // Also added straight to additional, the container opened by an earlier type 3 entry.
        additional.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lpView);

        tv.setTextColor(yellow_model);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        // The text part is optional. When the split found no '%', slot 1 still holds an older
        // entry's part, so count decides whether it is used.
        if(count >= 1) {
            tv.setText(strArrayInternal[1]);
        }
        else {
            tv.setText("");
        }
    }
}
