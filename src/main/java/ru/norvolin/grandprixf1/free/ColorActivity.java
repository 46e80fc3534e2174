/*
 * Lets the user choose one of 18 colour themes and one of 7 interface languages, with a preview
 * panel that shows the current theme's colours. onCreate fills the links table, looks up the views
 * and reads pixel sizes from the starting intent, then loads the saved palette from the "color_f1"
 * preferences. It sizes and colours the views, adds one clickable row per theme and per language,
 * and labels everything in the language saved in "language_f1". A theme click stores that row's
 * hex string and name, then recolours the preview through readColor. A language click stores that
 * row's strings plus the ENGLISH row's, then relabels through setLanguageF1. Choices persist only
 * in these two preference files; the default button returns the starting intent unchanged with
 * RESULT_CANCELED.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Serves as its own click listener for btnColorDefault and for every generated row, so all clicks
 * meet in onClick and are told apart only by view id. Most fields are set once in startingValue
 * and then read by changeSize, readFile, readColor and setLanguageF1, so those methods depend on
 * the call order in onCreate.
 */
public class ColorActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the intent that started the activity; startingValue reads every size extra from it,
     * and onClick re-fetches it to hand back through setResult.
     */
    Intent intent;

    /**
     * Scale factor from the extra "ratio"; it stays 1.0f when the caller does not send it.
     */
    float ratio;

    /**
     * Text sizes in pixels taken from the extras, each defaulting to the number in its name, e.g.
     * textSize24 is 24 without a "textSize24" extra. They are applied with COMPLEX_UNIT_PX, so the
     * caller has to pass values already scaled for the screen.
     */
    int textSize18, textSize20, textSize24, textSize36;

    /**
     * Widths in pixels from the extras, defaulting to the number in each name; changeSize derives
     * several row widths from width190 and width360 combined with margin10.
     */
    int width2, width60, width122, width190, width250, width270, width360, width500;

    /**
     * Margins in pixels from the extras, defaulting to the number in each name; margin10 is the
     * spacing used most often, and margin20 * 3 spaces the third-level preview buttons.
     */
    int margin5, margin10, margin17, margin18, margin20;

    /**
     * Heights in pixels from the extras, defaulting to the number in each name; height50 is also
     * the height of every generated theme and language row.
     */
    int height2, height50, height54, height60, height70, height72, height130, height352, height486, height496;

    /**
     * Strings from the extras "transfer" and "directory"; getStringExtra leaves them null when the
     * caller does not send them.
     */
    String transfer, directory;

    /**
     * Pressed-state colour lists built from the current palette: each shows white_press while
     * pressed and its base colour otherwise. csl_yellow colours the text of the generated theme
     * and language rows.
     */
    ColorStateList csl_blue, csl_yellow, csl_green_2, csl_green_3, csl_grey;

    /**
     * Reassigned to either the "color_f1" or the "language_f1" file right before each use, so
     * every method opens the file it needs rather than relying on whatever the last caller left
     * here.
     */
    SharedPreferences sPref;

    /**
     * The 19 palette colours in the order listed in colorValue, as opaque ARGB ints: both
     * Color.parseColor with "#RRGGBB" and Color.rgb give full alpha. startingValue and readColor
     * always assign all 19 together, either from the saved string or from fixed fallbacks.
     */
    int title_back, white_name, white_press, level_back_2, level_back_3, red_2, red_3, green_2, green_3, purple_2,
            purple_3, grey, blue_line, blue_active, blue_passive, yellow_active, yellow_passive, yellow_model, table_back;

    /**
     * Layout containers looked up in startingValue; chart_data receives the generated theme rows
     * and language_data the generated language rows, while the others are only sized or coloured.
     */
    LinearLayout container, chart, chart_title_1, chart_title_2, title_1, title_2, chart_horizontal_title,
            chart_horizontal, level_ll_1_1, level_ll_1_2, level_ll_1_3, level_ll_2_1, level_ll_2_2, level_ll_2_3,
            chart_level_ll_3, level_ll_1, level_ll_2, level_ll_3, out_0, out_1, out_2, out_3, out_4,
            title, table, chart_data, language_data, chart_default_save, separator, chart_out_4;

    /**
     * Scroll containers around the row lists and the preview; changeSize gives them fixed widths,
     * heights or vertical margins.
     */
    ScrollView chart_scroll, language_scroll, level_sv_1;

    /**
     * Labels and preview texts; setLanguageF1 sets the texts of 18 of them, chart_btnRed3 shows
     * the saved theme name and chart_btnGreen3 the saved language name.
     */
    TextView chart_title, btnWhiteName, btnMainMenu, btnColorDefault, level_tv_3, chart_level_tv_3, level_tv_1,
            level_tv_2, btnYellowActive, btnYellowPassive, btnYellowModel, chart_btnBlueActive, chart_btnBluePassive,
            btnBlueActive, btnBluePassive, btnRed2, btnGreen2, btnGrey, btnPurple2, btnRed3, btnGreen3, btnPurple3,
            chart_btnRed3, chart_btnGreen3, chart_separator, chart_separator_title;

    /**
     * The row index doubles as the id of that row's generated view, so onClick turns a clicked
     * view straight back into its row; keeping themes in rows 0-17 and languages in 18-24 is what
     * the id < 18 test in onClick and the i < 18 test in readFile rely on.
     */
    String[][] links = new String[25][4];// 25 строк (0-17 цветовые темы + 18-24 языки) 4 - стобца (0 имя; 1 ссылка; 2 номер; 3 инфо языка)

    /**
     * Preference keys: the first two are written to "color_f1", the other six to "language_f1".
     * Every write sets SAVED_REFERENCE_TEXT and SAVED_REFERENCE_INFO_TEXT from the ENGLISH row,
     * whichever language is picked.
     */
    final String
            SAVED_COLOR_TEXT = "SAVED_COLOR_TEXT", SAVED_TEXT = "SAVED_TEXT",
            SAVED_NAME_TEXT = "SAVED_NAME_TEXT", SAVED_REFERENCE_TEXT = "SAVED_REFERENCE_TEXT", SAVED_LANGUAGE_TEXT = "SAVED_LANGUAGE_TEXT", SAVED_NUMBER_TEXT = "SAVED_NUMBER_TEXT",
            SAVED_REFERENCE_INFO_TEXT = "SAVED_REFERENCE_INFO_TEXT", SAVED_INFO_TEXT = "SAVED_INFO_TEXT";

    /**
     * The calls run in a fixed order. colorValue must fill links before startingValue, whose
     * fallback reads links[0][0], and before readFile and setLanguageF1. startingValue must come
     * before changeSize and readFile, because both use the views, sizes, palette and csl_yellow it
     * sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before startingValue, because findViewById only finds views once this layout
        // is the content view; before that each lookup would return null.
        setContentView(R.layout.activity_color);
        colorValue();
        startingValue();
        // Runs before readFile so the static layout is sized and coloured; readFile then adds rows
        // using sizes already read.
        changeSize();
        readFile();
        // Runs last, so the labels and chart_btnGreen3 reflect the saved language; on a first run
        // with nothing saved it also stores ENGLISH as the choice.
        setLanguageF1();
    }

    /**
     * Dispatches on view id. R.id.btnColorDefault is the layout button, checked first; every other
     * view that reaches this method is a generated row whose id is its links row index from 0 to
     * 24.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnColorDefault:
                //возвращаем пришедшее намерение без изменений и завершаем работу
                intent = getIntent();
                // Nothing is passed back in the result: a theme or language picked earlier in this
                // screen has already been persisted to preferences by the branch below.
                setResult(RESULT_CANCELED, intent);
                finish();
                break;

            default:
                // Ids 0-17 are theme rows and 18-24 language rows. Example: tapping ORANGE, id 2,
                // writes links[2][1] and "ORANGE"; tapping ESPAÑOL, id 20, takes the else branch.
                if (v.getId() < 18) {
                    //записываем
                    sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
                    SharedPreferences.Editor ed = sPref.edit();
                    // A theme click stores only columns 1 and 0; the "0" and "" kept in columns 2
                    // and 3 of theme rows are never written anywhere.
                    ed.putString(SAVED_COLOR_TEXT, links[v.getId()][1]);//ссылка
                    ed.putString(SAVED_TEXT, links[v.getId()][0]);//имя
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so readColor, which reopens the same "color_f1" file, already
                    // sees the new hex string and name.
                    ed.apply();
                    //читаем цвета и присваиваем
                    readColor();
                } else {
                    //записываем
                    sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
                    // The editor writes all six language keys at once, so the stored name, labels,
                    // number and info text always describe the same row.
                    SharedPreferences.Editor ed = sPref.edit();
                    ed.putString(SAVED_NAME_TEXT, links[v.getId()][0]);//имя
                    // 19 is the ENGLISH row. Its strings are stored as the reference
                    // language next to the chosen one.
                    ed.putString(SAVED_REFERENCE_TEXT, links[19][1]);//ссылка на базовый язык английский
                    // The picked row's labels go here, while the reference key above always gets
                    // ENGLISH's; for ENGLISH itself, id 19, both keys receive the same string.
                    ed.putString(SAVED_LANGUAGE_TEXT, links[v.getId()][1]);//ссылка
                    // setLanguageF1 parses this number to choose its switch case; rows 18-24 carry
                    // "1" to "7" in order.
                    ed.putString(SAVED_NUMBER_TEXT, links[v.getId()][2]);//номер
                    ed.putString(SAVED_REFERENCE_INFO_TEXT, links[19][3]);//ссылка на базовый язык английский
                    // As with the reference labels, the reference info text always comes from the
                    // ENGLISH row, while SAVED_INFO_TEXT gets the picked row's column 3.
                    ed.putString(SAVED_INFO_TEXT, links[v.getId()][3]);//инфо языка
                    ed.apply();
                    // Reads SAVED_NUMBER_TEXT back from the same in-memory preferences that
                    // apply() has just updated, so the labels switch to the language just stored
                    // without restarting the activity.
                    setLanguageF1();
                }
                break;

        }
    }

    /**
     * Looks up every view, reads the caller's pixel sizes, loads the saved theme into the 19
     * palette fields and builds the five pressed-state colour lists from that palette. It must
     * follow setContentView and colorValue, and it must precede changeSize and readFile, which
     * read what it sets.
     */
    void startingValue() {

        // Each lookup needs the id to exist in activity_color; a missing id leaves the field null
        // and the first use in changeSize throws a NullPointerException.
        container = findViewById(R.id.container);//главный контейнер
        chart = findViewById(R.id.chart);//главный поток
        chart_data = findViewById(R.id.chart_data);//контейнер данных3
        language_data = findViewById(R.id.language_data);//контейнер данных3
        chart_default_save = findViewById(R.id.chart_default_save);//контейнер кнопки по умолчанию
        chart_title = findViewById(R.id.chart_title);//имя
        chart_separator = findViewById(R.id.chart_separator);//разделитель
        chart_separator_title = findViewById(R.id.chart_separator_title);//разделитель
        btnColorDefault = findViewById(R.id.btnColorDefault);//кнопка
        separator = findViewById(R.id.separator);//разделитель
        out_0 = findViewById(R.id.out_0);//фон
        level_ll_1_1 = findViewById(R.id.level_ll_1_1);//контейнер
        level_ll_1_2 = findViewById(R.id.level_ll_1_2);//контейнер
        level_ll_1_3 = findViewById(R.id.level_ll_1_3);//контейнер
        level_ll_2_1 = findViewById(R.id.level_ll_2_1);//контейнер
        level_ll_2_2 = findViewById(R.id.level_ll_2_2);//контейнер
        level_ll_2_3 = findViewById(R.id.level_ll_2_3);//контейнер
        chart_horizontal_title = findViewById(R.id.chart_horizontal_title);//контейнер строки1
        chart_horizontal = findViewById(R.id.chart_horizontal);//контейнер строки2
        chart_title_1 = findViewById(R.id.chart_title_1);//контейнер
        chart_title_2 = findViewById(R.id.chart_title_2);//контейнер
        title_1 = findViewById(R.id.title_1);//контейнер
        title_2 = findViewById(R.id.title_2);//контейнер
        btnWhiteName = findViewById(R.id.btnWhiteName);//имя
        btnRed2 = findViewById(R.id.btnRed2);//кнопка
        btnGreen2 = findViewById(R.id.btnGreen2);//кнопка
        btnMainMenu = findViewById(R.id.btnMainMenu);//кнопка
        btnPurple2 = findViewById(R.id.btnPurple2);//кнопка
        btnGrey = findViewById(R.id.btnGrey);//кнопка
        chart_btnBlueActive = findViewById(R.id.chart_btnBlueActive);//кнопка
        chart_btnBluePassive = findViewById(R.id.chart_btnBluePassive);//кнопка
        btnBlueActive = findViewById(R.id.btnBlueActive);//кнопка
        btnBluePassive = findViewById(R.id.btnBluePassive);//кнопка
        btnYellowActive = findViewById(R.id.btnYellowActive);//кнопка
        btnYellowPassive = findViewById(R.id.btnYellowPassive);//кнопка
        btnYellowModel = findViewById(R.id.btnYellowModel);//кнопка
        btnRed3 = findViewById(R.id.btnRed3);//кнопка
        btnGreen3 = findViewById(R.id.btnGreen3);//кнопка
        btnPurple3 = findViewById(R.id.btnPurple3);//кнопка
        out_1 = findViewById(R.id.out_1);//фон
        out_2 = findViewById(R.id.out_2);//фон
        out_3 = findViewById(R.id.out_3);//фон
        out_4 = findViewById(R.id.out_4);//фон
        chart_out_4 = findViewById(R.id.chart_out_4);//фон
        chart_level_tv_3 = findViewById(R.id.chart_level_tv_3);//цвет
        chart_level_ll_3 = findViewById(R.id.chart_level_ll_3);//контейнер
        chart_btnRed3 = findViewById(R.id.chart_btnRed3);//кнопка
        chart_btnGreen3 = findViewById(R.id.chart_btnGreen3);//кнопка
        level_ll_1 = findViewById(R.id.level_ll_1);//контейнер
        level_ll_2 = findViewById(R.id.level_ll_2);//контейнер
        level_ll_3 = findViewById(R.id.level_ll_3);//контейнер
        title = findViewById(R.id.title);//контейнер
        table = findViewById(R.id.table);//контейнер
        chart_scroll = findViewById(R.id.chart_scroll);//прокручиваемый контейнер
        language_scroll = findViewById(R.id.language_scroll);//прокручиваемый контейнер
        level_sv_1 = findViewById(R.id.level_sv_1);//прокручиваемый контейнер
        level_tv_1 = findViewById(R.id.level_tv_1);//цвет
        level_tv_2 = findViewById(R.id.level_tv_2);//цвет
        level_tv_3 = findViewById(R.id.level_tv_3);//цвет

        // Kept in the field as well, so onClick can reuse the same object.
        intent = getIntent();//получит пришедшее намерение

        ratio = intent.getFloatExtra("ratio", 1.0f);
        // Every size extra falls back to the number in its own name, so the screen still lays out
        // at those pixel sizes when started without extras.
        textSize18 = intent.getIntExtra("textSize18", 18);//размер шрифта
        textSize20 = intent.getIntExtra("textSize20", 20);
        textSize24 = intent.getIntExtra("textSize24", 24);
        textSize36 = intent.getIntExtra("textSize36", 36);

        width2 = intent.getIntExtra("width2", 2);
        width60 = intent.getIntExtra("width60", 60);
        width122 = intent.getIntExtra("width122", 122);//ширина
        width190 = intent.getIntExtra("width190", 190);//ширина
        width250 = intent.getIntExtra("width250", 250);
        width270 = intent.getIntExtra("width270", 270);//ширина
        width360 = intent.getIntExtra("width360", 360);
        width500 = intent.getIntExtra("width500", 500);

        margin5 = intent.getIntExtra("margin5", 5);//отступ
        margin10 = intent.getIntExtra("margin10", 10);//отступ
        margin17 = intent.getIntExtra("margin17", 17);//отступ
        margin18 = intent.getIntExtra("margin18", 18);//отступ
        margin20 = intent.getIntExtra("margin20", 20);//отступ

        height2 = intent.getIntExtra("height2", 2);
        height50 = intent.getIntExtra("height50", 50);
        height60 = intent.getIntExtra("height60", 60);
        height486 = intent.getIntExtra("height486", 486);
        // getStringExtra returns null when the extra is missing, so both strings may be null.
        transfer = intent.getStringExtra("transfer");
        directory = intent.getStringExtra("directory");
        height70 = intent.getIntExtra("height70", 70);
        height352 = intent.getIntExtra("height352", 352);//контейнер
        height54 = intent.getIntExtra("height54", 54);//контейнер
        height72 = intent.getIntExtra("height72", 72);//bottom контейнер
        height130 = intent.getIntExtra("height130", 130);//контейнер
        height496 = intent.getIntExtra("height496", 496);//контейнер

        //программирование цвета
        try {
            // Same parsing as in readColor, but run before any view is coloured, so changeSize
            // starts from the saved palette.
            sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
            // The empty default makes substring(0, 6) throw StringIndexOutOfBoundsException when
            // nothing is saved yet, which sends a first run into the catch block and the built-in
            // palette.
            String saved_color_text = sPref.getString(SAVED_COLOR_TEXT, "");
            String saved_text = sPref.getString(SAVED_TEXT, "DEFAULT");
            // The saved name is shown before parsing; if parsing then fails, the catch block
            // overwrites it with links[0][0], "DEFAULT".
            chart_btnRed3.setText(saved_text);
            //каждые 6 символов ссылки - один цвет
            level_back_2 = Color.parseColor("#" + saved_color_text.substring(0, 6));
            // The k-th colour, counting from 0, is the slice [6k, 6k + 6). With the DEFAULT
            // string, substring(6, 12) is "123442", and "#123442" parses to rgb(18, 52, 66). A
            // string shorter than 114 characters throws at its first incomplete slice.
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
            //отображаем DEFAULT
            chart_btnRed3.setText(links[0][0]);
            //если программирование не удаётся то присваиваем основные цвета DEFAULT
            level_back_2 = Color.rgb(18, 52, 66);
            // Any failure lands here: a short string, or a slice with a non-hex character, which
            // Color.parseColor rejects with IllegalArgumentException. All 19 fields are
            // overwritten, so no half-parsed palette survives. The values equal the DEFAULT row,
            // e.g. E5AE4F is rgb(229, 174, 79) and 79BF1D is rgb(121, 191, 29).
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

        // State sets are matched in order and the first match wins. The empty set matches every
        // state, so it has to stay last, or white_press would never show while the view is
        // pressed.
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
        // csl_yellow must exist before readFile runs, because each generated row takes this object
        // as its text colour: yellow_active normally and white_press while pressed.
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
        // Built the same way from blue_active; readColor rebuilds all five lists whenever a theme
        // is picked.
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
     * Fills all 25 rows of links with built-in data. Rows 0-17 hold a theme name, a 114-character
     * hex palette, "0" and an empty string. Rows 18-24 hold a language name, a '^'-joined label
     * string, a number from "1" to "7" and a '^'-joined info string. Nothing is read from storage,
     * so the table is identical on every start. It must run before startingValue, readFile,
     * onClick and setLanguageF1, which all index into it.
     */
    void colorValue() {
        //имя(0), ссылка(1), номер(2), инфо языка(3)
        //ссылка темы - 19 цветов по 6 символов:
        //1) 123442 фон внутренних 2 уровней
        //2) 123442 фон внутренних 3 уровней
        //3) 123442 фон титульника
        //4) 123442 фон расчета и таблицы
        //5) E5AE4F имена при формировании цвета и информация во внутренних 2 уровнях
        //6) E5AE4F имени при формировании цвета и информация во внутренних 2 уровнях при нажатии
        //7) FF0000 цвет RED красный цвет во внутренних 2 уровнях
        //8) FF0000 цвет RED красный цвет во внутренних 3 уровнях
        //9) 79BF1D цвет GREEN зелёный цвет во внутренних 2 уровнях
        //10) 79BF1D цвет GREEN зелёный цвет во внутренних 3 уровнях
        //11) B43BFF цвет PURPLE фиолетовый цвет во внутренних 2 уровнях
        //12) B43BFF цвет PURPLE фиолетовый цвет во внутренних 3 уровнях
        //13) 8D98A2 цвет GREY серый цвет
        //14) A9BEC6 цвет активной таблицы YELLOW жёлтый цвет
        //15) A9BEC6 цвет пассивной таблицы YELLOW жёлтый цвет
        //16) A9BEC6 цвет цветной таблицы YELLOW жёлтый цвет
        //17) 3792B4 цвет активной линии BLUE синий цвет
        //18) 3792B4 цвет активной кнопки BLUE синий цвет
        //19) 3792B4 цвет пассивной кнопки BLUE синий цвет

        links[0][0] = "DEFAULT";
        // This string must hold at least 114 hex characters in the order listed above. Otherwise
        // the colour readers fall back to their own colours.
        links[0][1] = "123442123442123442123442E5AE4FE5AE4FFF0000FF000079BF1D79BF1DB43BFFB43BFF8D98A2A9BEC6A9BEC6A9BEC63792B43792B43792B4";
        // Theme rows keep "0" and "" only to fill the columns; onClick's theme branch stores
        // columns 0 and 1 alone.
        links[0][2] = "0";//номер
        links[0][3] = "";//инфо языка

        // Each "PLUS" row repeats the row above it except for the 15th and 19th colours,
        // yellow_passive at 84-90 and blue_passive at 108-114; here E2E6AC and 81C2D9 replace
        // A9BEC6 and 3792B4.
        links[1][0] = "DEFAULT PLUS";
        links[1][1] = "123442123442123442123442E5AE4FE5AE4FFF0000FF000079BF1D79BF1DB43BFFB43BFF8D98A2A9BEC6E2E6ACA9BEC63792B43792B481C2D9";
        links[1][2] = "0";//номер
        links[1][3] = "";//инфо языка

        // The name is the text of the generated row, the value stored under SAVED_TEXT, and what
        // chart_btnRed3 shows after a restart or a readColor call.
        links[2][0] = "ORANGE";
        links[2][1] = "030802030802030802030802DEE0E1DEE0E1E11C25E11C2523DF8123DF81E2217CE2217C7DD8EDFF972CFF972CFF972CFF9A47FF9A47FF9A47";
        links[2][2] = "0";//номер
        links[2][3] = "";//инфо языка

        links[3][0] = "ORANGE PLUS";
        links[3][1] = "030802030802030802030802DEE0E1DEE0E1E11C25E11C2523DF8123DF81E2217CE2217C7DD8EDFF972CFFB679FF972CFF9A47FF9A47FFB679";
        links[3][2] = "0";//номер
        links[3][3] = "";//инфо языка

        links[4][0] = "GREEN";
        links[4][1] = "000A02000A02000A02000A02DEE0E1DEE0E1E11C25E11C257DD8ED7DD8EDE2217CE2217CFF9A4745F85E45F85E45F85E7CECA245F85E45F85E";
        links[4][2] = "0";//номер
        links[4][3] = "";//инфо языка

        links[5][0] = "GREEN PLUS";
        links[5][1] = "000A02000A02000A02000A02DEE0E1DEE0E1E11C25E11C257DD8ED7DD8EDE2217CE2217CFF9A4745F85E7CECA245F85E7CECA245F85E7CECA2";
        links[5][2] = "0";//номер
        links[5][3] = "";//инфо языка

        links[6][0] = "NEON";
        links[6][1] = "010101010101010101010101DEE0E1DEE0E1E11C25E11C2523DF8123DF81E2217CE2217CFFAB5805FCF405FCF405FCF40C938D05FCF405FCF4";
        links[6][2] = "0";//номер
        links[6][3] = "";//инфо языка

        links[7][0] = "NEON PLUS";
        links[7][1] = "010101010101010101010101DEE0E1DEE0E1E11C25E11C2523DF8123DF81E2217CE2217CFFAB5805FCF40C938D05FCF40C938D05FCF40C938D";
        links[7][2] = "0";//номер
        links[7][3] = "";//инфо языка

        links[8][0] = "BLUE";
        links[8][1] = "040207040207040207040207DEE0E1DEE0E1DD0D01DD0D0104E58904E589BD54C8BD54C8EA8768557BFA557BFA557BFA094689557BFA557BFA";
        links[8][2] = "0";//номер
        links[8][3] = "";//инфо языка

        links[9][0] = "BLUE PLUS";
        links[9][1] = "040207040207040207040207DEE0E1DEE0E1DD0D01DD0D0104E58904E589BD54C8BD54C8EA8768557BFA094689557BFA094689557BFA094689";
        links[9][2] = "0";//номер
        links[9][3] = "";//инфо языка

        links[10][0] = "RED";
        links[10][1] = "080302080302080302080302DEE0E1DEE0E1E79D00E79D0043509F43509FBC42A5BC42A5199BB9E61E28E61E28E61E289E1219E61E28E61E28";
        links[10][2] = "0";//номер
        links[10][3] = "";//инфо языка

        links[11][0] = "RED PLUS";
        links[11][1] = "080302080302080302080302DEE0E1DEE0E1E79D00E79D0043509F43509FBC42A5BC42A5199BB9E61E289E1219E61E289E1219E61E289E1219";
        links[11][2] = "0";//номер
        links[11][3] = "";//инфо языка

        links[12][0] = "YELLOW";
        links[12][1] = "091521091521091521091521DEE0E1DEE0E1C00100C0010055AC5355AC5392339C92339C8D98A2D2D97FD2D97FD2D97F57BDC457BDC457BDC4";
        links[12][2] = "0";//номер
        links[12][3] = "";//инфо языка

        links[13][0] = "YELLOW PLUS";
        links[13][1] = "091521091521091521091521DEE0E1DEE0E1C00100C0010055AC5355AC5392339C92339C8D98A2D2D97FDEE0E1D2D97F57BDC457BDC4A8DCE0";
        links[13][2] = "0";//номер
        links[13][3] = "";//инфо языка

        links[14][0] = "GREY";
        links[14][1] = "001E49001E49001E49001E49E2003BE2003BE2003BE2003BFFD400FFD400FF00FFFF00FF8D98A291ABB991ABB991ABB97B7E857B7E857B7E85";
        links[14][2] = "0";//номер
        links[14][3] = "";//инфо языка

        links[15][0] = "GREY PLUS";
        links[15][1] = "001E49001E49001E49001E49E2003BE2003BE2003BE2003BFFD400FFD400FF00FFFF00FF8D98A291ABB97B7E8591ABB97B7E857B7E8591ABB9";
        links[15][2] = "0";//номер
        links[15][3] = "";//инфо языка

        links[16][0] = "WHITE";
        links[16][1] = "05264F05264F05264F05264FFFFFFFFFFFFFE4011CE4011C55AC5355AC53FF00FFFF00FF8D98A2FFFFFFFFFFFFFFFFFFF5BF14F5BF14F5BF14";
        links[16][2] = "0";//номер
        links[16][3] = "";//инфо языка

        links[17][0] = "WHITE PLUS";
        links[17][1] = "05264F05264F05264F05264FFFFFFFFFFFFFE4011CE4011C55AC5355AC53FF00FFFF00FF8D98A2FFFFFFD2D97FFFFFFFF5BF14F5BF14D2D97F";
        links[17][2] = "0";//номер
        links[17][3] = "";//инфо языка

        // Language rows start at index 18, and their column 2 is the row index minus 17: "1" here
        // up to "7" for row 24. That number selects the case in setLanguageF1.
        links[18][0] = "DEUTSCH";
        // Column 1 is a single string of upper-case labels joined by '^'. Every entry begins with
        // '%', and some end with '%' or '#'; the trailing comments count the entries up to 81.
        // This class never splits the string. It stores it unchanged under SAVED_LANGUAGE_TEXT, or
        // under SAVED_REFERENCE_TEXT for ENGLISH, so the markers must be kept exactly as typed.
        links[18][1] = "%ERGÄNZUNG%^" +//1INFO
                "%DURCHSCHNITT^" +
                "%BALANCE^" +
                "%GROßE VIEREN%^" +//4INFO
                "%KALENDER%^" +
                "%AUTO^" +
                "%WELTMEISTER%^" +
                "%MEISTERSCHAFT%^" +//8INFO
                "%CHASSIS^" +
                "%STRECKE / FAHRER#^" +
                "%STRECKE#^" +
                "%STRECKE%^" +//12INFO
                "%STRECKEN^" +
                "%KLASSIFIZIERUNG%^" +
                "%KONSTRUKTEUR#^" +
                "%LÄNDER^" +//16INFO
                "%LAND^" +
                "%DISTANZ#^" +
                "%FAHRER#^" +
                "%FAHRER%^" +//20INFO
                "%FAHRER^" +
                "%MOTOR#^" +
                "%MOTOR%^" +
                "%MOTOREN^" +//24INFO
                "%SCHNELLSTEN RUNDEN%^" +
                "%SCHNELLSTE RUNDE^" +
                "%FILTER^" +
                "%VIERTER PLATZ^" +//28INFO
                "%LÜCKE^" +
                "%GP%^" +
                "%GROßER PREIS / FAHRER#^" +
                "%GROßER PREIS#^" +//32INFO
                "%GROßER PREIS%^" +
                "%GROßE PREISE^" +
                "%GROßE PREISE#^" +
                "%QUAL#^" +//36INFO
                "%START%^" +
                "%QUAL^" +
                "%RUNDEN GEFÜHRT^" +
                "%RNDN#^" +//40INFO
                "%FÜHR^" +
                "%LÄNGE#^" +
                "%HAUPTMENÜ%^" +
                "%NAT#^" +//44INFO
                "%NK^" +
                "%WEITER%^" +
                "%NQ^" +
                "%ÜBERSICHT%^" +//48INFO
                "%RES#^" +
                "%PODIEN%^" +
                "%PUNKTE^" +
                "%POLE-POSITION#^" +//52INFO
                "%POLE-POSITIONEN%^" +
                "%POS#^" +
                "%PP, SIEG, SR%^" +
                "%ZURÜCK%^" +//56INFO
                "%RENNENSDATUM^" +
                "%KLAS#^" +
                "%RENNEN%^" +
                "%ERGEBNIS^" +//60INFO
                "%RND#^" +
                "%RUNDEN#^" +
                "%SAISON / FAHRER#^" +
                "%SAISON:^" +//64INFO
                "%SAISON#^" +
                "%SAISON%^" +
                "%SAISONS^" +
                "%ZWEITER PLATZ#^" +//68INFO
                "%STARTAUFSTELLUNG%^" +
                "%STATISTIKEN%^" +
                "%WF#^" +//71INFO
                "%DIE GEWINNER DER WELTMEISTERSCHAFTEN^" +
                "%DIE GEWINNER DER WELT KONSTRUKTEURS-MEISTERSCHAFTEN^" +//73INFO
                "%DRITTER PLATZ^" +
                "%ZEIT^" +//75INFO
                "%INSGESAMT^" +
                "%VIZEMEISTER#^" +//77INFO
                "%SIEGER#^" +//78INFO
                "%SIEGER%^" +//79INFO
                "%SIEGE%^" +//80INFO
                "%WELTMEISTER#";//81INFO
        links[18][2] = "1";//номер
        // Column 3 is a second '^'-joined string, numbered up to 62 by its comments. It runs from
        // '%'-marked words through twelve space-padded month names to ten entries starting with
        // the digits 0 to 9, and ends with " km%". onClick stores it under SAVED_INFO_TEXT when
        // this language is picked.
        links[18][3] = "%Teilnehmer%^" +//1INFO
                "%Pole-Positionen%^" +
                "%Schnellsten Runden%^" +
                "%In Punkten%^" +//4INFO
                "%Podestplätze%^" +
                "%Führung%^" +
                "%Sieger%^" +
                "%Weltmeister%^" +//8INFO
                "%Saisons%^" +
                "%Große Preise%^" +
                "%Strecken%^" +
                "%Weltmeister%^" +//12INFO
                "%Rennen%^" +
                "%Teilnahme%^" +
                "%Siege%^" +
                "%Fahrer%^" +//16INFO
                "%Ländern%^" +
                "%Chassis%^" +
                "%Motoren%^" +
                "%Meisterschaften%^" +//20INFO
                "%Länge der Runde:%^" +
                "%Anzahl der Runden:%^" +
                "%Distanz:%^" +
                "%Rennen:%^" +//24INFO
                "%Runde:%^" +
                "%Rennensdatum:%^" +
                "%Typ:%^" +
                "%Richtung:%^" +//28INFO
                "%Pole-position:%^" +
                "%Kombination%^" +
                "%Ovalbahn%^" +
                "%Rennstrecke%^" +//32INFO
                "%Landstraßen%^" +
                "%Stadtkurs%^" +
                "%Gegen Uhrzeigersinn%^" +
                "%Im Uhrzeigersinn%^" +//36INFO
                "%In Form einer Acht%^" +
                "%Links%^" +
                "%Rechts%^" +
                " Januar ^" +//40INFO
                " Februar ^" +
                " März ^" +
                " April ^" +
                " Mai ^" +//44INFO
                " Juni ^" +
                " Juli ^" +
                " August ^" +
                " September ^" +//48INFO
                " Oktober ^" +
                " November ^" +
                " Dezember ^" +
                "0 von^" +//52INFO
                "1 von^" +
                "2 von^" +
                "3 von^" +
                "4 von^" +//56INFO
                "5 von^" +
                "6 von^" +
                "7 von^" +
                "8 von^" +//60INFO
                "9 von^" +
                " km%";//62INFO

        // Row 19 is referenced by its index in onClick and setLanguageF1. Moving ENGLISH to
        // another row would change what those methods store as the reference strings and as the
        // fallback language.
        links[19][0] = "ENGLISH";
        // All language rows keep the same entry order, as their matching counter comments show:
        // entry 4 is "%BIG FOUR%" here and "%GROßE VIEREN%" in row 18, and entry 81 is the
        // world-champion label in each.
        links[19][1] = "%ADVANCED%^" +//1INFO
                "%AVERAGE^" +
                "%BALANCE^" +
                "%BIG FOUR%^" +//4INFO
                "%CALENDAR%^" +
                "%CAR^" +
                "%CHAMPIONS%^" +
                "%CHAMPIONSHIP%^" +//8INFO
                "%CHASSIS^" +
                "%CIRCUIT / DRIVER#^" +
                "%CIRCUIT#^" +
                "%CIRCUIT%^" +//12INFO
                "%CIRCUITS^" +
                "%CLASSIFICATION%^" +
                "%CONSTRUCTOR#^" +
                "%COUNTRIES^" +//16INFO
                "%COUNTRY^" +
                "%DISTANCE#^" +
                "%DRIVER#^" +
                "%DRIVER%^" +//20INFO
                "%DRIVERS^" +
                "%ENGINE#^" +
                "%ENGINE%^" +
                "%ENGINES^" +//24INFO
                "%FASTEST LAPS%^" +
                "%FASTEST LAP^" +
                "%FILTER^" +
                "%FOURTH PLACE^" +//28INFO
                "%GAP^" +
                "%GP%^" +
                "%GRAND PRIX / DRIVER#^" +
                "%GRAND PRIX#^" +//32INFO
                "%GRAND PRIX%^" +
                "%GRANDS PRIX^" +
                "% GRANDS PRIX#^" +
                "%GRID#^" +//36INFO
                "%GRID%^" +
                "%GRID^" +
                "%LAPS LED^" +
                "%LAPS#^" +//40INFO
                "%LEAD^" +
                "%LENGTH#^" +
                "%MAIN MENU%^" +
                "%NAT#^" +//44INFO
                "%NC^" +
                "%NEXT%^" +
                "%NQ^" +
                "%OVERVIEW%^" +//48INFO
                "%PASS#^" +
                "%PODIUMS%^" +
                "%POINTS^" +
                "%POLE POSITION#^" +//52INFO
                "%POLE POSITIONS%^" +
                "%POS#^" +
                "%PP, WIN, FL%^" +
                "%PREV%^" +//56INFO
                "%RACE DATE^" +
                "%RACE#^" +
                "%RACE%^" +
                "%RESULT^" +//60INFO
                "%RND#^" +
                "%ROUNDS#^" +
                "%SEASON / DRIVER#^" +
                "%SEASON:^" +//64INFO
                "%SEASON#^" +
                "%SEASON%^" +
                "%SEASONS^" +
                "%SECOND PLACE#^" +//68INFO
                "%STARTING GRID%^" +
                "%STATISTICS%^" +
                "%CL#^" +//71INFO
                "%THE WINNERS OF THE WORLD CHAMPIONSHIPS^" +
                "%THE WINNERS OF THE WORLD CONSTRUCTORS' CHAMPIONSHIPS^" +//73INFO
                "%THIRD PLACE^" +
                "%TIME^" +//75INFO
                "%TOTAL^" +
                "%VICE-CHAMPION#^" +//77INFO
                "%WINNER#^" +//78INFO
                "%WINNERS%^" +//79INFO
                "%WINS%^" +//80INFO
                "%WORLD CHAMPION#";//81INFO
        // "2" has no case of its own in setLanguageF1; ENGLISH is handled by that switch's default
        // branch, which also writes this literal.
        links[19][2] = "2";//номер
        // This info string is also written under SAVED_REFERENCE_INFO_TEXT on every language
        // choice and on every English fallback.
        links[19][3] = "%Participants%^" +//1INFO
                "%Pole positions%^" +
                "%Fastest laps%^" +
                "%In points%^" +//4INFO
                "%Podiums%^" +
                "%Lead%^" +
                "%Winners%^" +
                "%Champions%^" +//8INFO
                "%Seasons%^" +
                "%Grands Prix%^" +
                "%Circuits%^" +
                "%Champion%^" +//12INFO
                "%Races%^" +
                "%Participation%^" +
                "%Wins%^" +
                "%Drivers%^" +//16INFO
                "%Countries%^" +
                "%Chassis%^" +
                "%Engines%^" +
                "%Championships%^" +//20INFO
                "%Length of lap:%^" +
                "%Number of laps:%^" +
                "%Race distance:%^" +
                "%Race:%^" +//24INFO
                "%Round:%^" +
                "%Race date:%^" +
                "%Type:%^" +
                "%Direction:%^" +//28INFO
                "%Pole position:%^" +
                "%Combined circuit%^" +
                "%Oval track%^" +
                "%Race circuit%^" +//32INFO
                "%Road circuit%^" +
                "%Street circuit%^" +
                "%Anti-clockwise%^" +
                "%Clockwise%^" +//36INFO
                "%Figure eight%^" +
                "%Left%^" +
                "%Right%^" +
                " January ^" +//40INFO
                " February ^" +
                " March ^" +
                " April ^" +
                " May ^" +//44INFO
                " June ^" +
                " July ^" +
                " August ^" +
                " September ^" +//48INFO
                " October ^" +
                " November ^" +
                " December ^" +
                "0 of^" +//52INFO
                "1 of^" +
                "2 of^" +
                "3 of^" +
                "4 of^" +//56INFO
                "5 of^" +
                "6 of^" +
                "7 of^" +
                "8 of^" +//60INFO
                "9 of^" +
                " km%";//62INFO

        // Row 20; picking it stores number "3", which setLanguageF1 maps to the resources with the
        // es_ prefix.
        links[20][0] = "ESPAÑOL";
        // Spanish fills the short-form positions with its own abbreviations, e.g. entry 36 is
        // "%CLFC#", while the entry count and order match the other rows.
        links[20][1] = "%AVANZADO%^" +//1INFO
                "%MEDIA^" +
                "%EQUILIBRIO^" +
                "%CUATRO GRANDES%^" +//4INFO
                "%CALENDARIO%^" +
                "%COCHE^" +
                "%CAMPEONES%^" +
                "%CAMPEONATO%^" +//8INFO
                "%CHASIS^" +
                "%CIRCUITO / PILOTO#^" +
                "%CIRCUITO#^" +
                "%CIRCUITO%^" +//12INFO
                "%CIRCUITOS^" +
                "%CLASIFICACIÓN%^" +
                "%CONSTRUCTOR#^" +
                "%PAÍSES^" +//16INFO
                "%PAÍS^" +
                "%DISTANCIA#^" +
                "%PILOTO#^" +
                "%PILOTO%^" +//20INFO
                "%PILOTOS^" +
                "%MOTOR#^" +
                "%MOTOR%^" +
                "%MOTORES^" +//24INFO
                "%VUELTAS RÁPIDAS%^" +
                "%VUELTA RÁPIDA^" +
                "%FILTRO^" +
                "%CUARTO LUGAR^" +//28INFO
                "%DIFERENCIA^" +
                "%GP%^" +
                "%GRAN PREMIO / PILOTO#^" +
                "%GRAN PREMIO#^" +//32INFO
                "%GRAN PREMIO%^" +
                "%GRANDES PREMIOS^" +
                "%GP#^" +
                "%CLFC#^" +//36INFO
                "%PARRILLA%^" +
                "%CLFC^" +
                "%VUELTAS EN CABEZA^" +
                "%VLT#^" +//40INFO
                "%LDR^" +
                "%LONGITUD#^" +
                "%MENÚ PRINCIPAL%^" +
                "%NAC#^" +//44INFO
                "%NC^" +
                "%ADELANTE%^" +
                "%NQ^" +
                "%VISIÓN GENERAL%^" +//48INFO
                "%PASA#^" +
                "%PODIOS%^" +
                "%PUNTOS^" +
                "%POLE POSITION#^" +//52INFO
                "%POLE POSITIONS%^" +
                "%POS#^" +
                "%PP, VICTORIA, VR%^" +
                "%VUELTA%^" +//56INFO
                "%FECHA CARRERA^" +
                "%CLAS#^" +
                "%CARRERA%^" +
                "%RESULTADO^" +//60INFO
                "%RND#^" +
                "%RONDAS#^" +
                "%TEMPORADA / PILOTO#^" +
                "%TEMPORADA:^" +//64INFO
                "%AÑO#^" +
                "%AÑO%^" +
                "%TEMPORADAS^" +
                "%SEGUNDO LUGAR#^" +//68INFO
                "%PARRILLA DE SALIDA%^" +
                "%ESTADÍSTICAS%^" +
                "%CL#^" +//71INFO
                "%LOS GANADORES DE LOS CAMPEONATOS DEL MUNDO^" +
                "%LOS GANADORES DE LA COPA DE CONSTRUCTORES^" +//73INFO
                "%TERCER LUGAR^" +
                "%TIEMPO^" +//75INFO
                "%TOTAL^" +
                "%VICE-CAMPEÓN#^" +//77INFO
                "%GANADOR#^" +//78INFO
                "%GANADORES%^" +//79INFO
                "%VICTORIAS%^" +//80INFO
                "%CAMPEÓN DEL MUNDO#";//81INFO
        // Matches case 3 in setLanguageF1.
        links[20][2] = "3";//номер
        links[20][3] = "%Participantes%^" +//1INFO
                "%Pole positions%^" +
                "%Vueltas rápidas%^" +
                "%En puntos%^" +//4INFO
                "%Podios%^" +
                "%En cabeza%^" +
                "%Ganadores%^" +
                "%Campeones%^" +//8INFO
                "%Temporadas%^" +
                "%Grandes Premios%^" +
                "%Circuitos%^" +
                "%Campeón%^" +//12INFO
                "%Carreras%^" +
                "%Participación%^" +
                "%Victorias%^" +
                "%Pilotos%^" +//16INFO
                "%Países%^" +
                "%Chasis%^" +
                "%Motores%^" +
                "%Campeonatos%^" +//20INFO
                "%Longitud:%^" +
                "%Número de vueltas:%^" +
                "%Distancia total:%^" +
                "%Carrera:%^" +//24INFO
                "%Ronda:%^" +
                "%Fecha carrera:%^" +
                "%Tipo:%^" +
                "%Dirección:%^" +//28INFO
                "%Pole position:%^" +
                "%Combinación%^" +
                "%Pista oval%^" +
                "%Circuito de carrera%^" +//32INFO
                "%Carretera circuito%^" +
                "%Calle circuito%^" +
                "%Antihorario%^" +
                "%Horario%^" +//36INFO
                "%Figura de ocho%^" +
                "%A la izquierda%^" +
                "%A la derecha%^" +
                " enero ^" +//40INFO
                " febrero ^" +
                " marzo ^" +
                " abril ^" +
                " mayo ^" +//44INFO
                " junio ^" +
                " julio ^" +
                " agosto ^" +
                " septiembre ^" +//48INFO
                " octubre ^" +
                " noviembre ^" +
                " diciembre ^" +
                "0 de^" +//52INFO
                "1 de^" +
                "2 de^" +
                "3 de^" +
                "4 de^" +//56INFO
                "5 de^" +
                "6 de^" +
                "7 de^" +
                "8 de^" +//60INFO
                "9 de^" +
                " km%";//62INFO

        // Row 21; number "4" selects the fr_ resources.
        links[21][0] = "FRANÇAIS";
        // Entries 16 and 17 are both "%PAYS^" in French. The duplicate is kept as a separate
        // entry, so the list still has 81 entries in the same order as the other rows.
        links[21][1] = "%AVANCÉ%^" +//1INFO
                "%MOYENNE^" +
                "%BILAN^" +
                "%QUATRE GRANDS%^" +//4INFO
                "%AGENDA%^" +
                "%VOITURE^" +
                "%CHAMPIONS%^" +
                "%CHAMPIONNAT%^" +//8INFO
                "%CHÂSSIS^" +
                "%CIRCUIT / PILOTE#^" +
                "%CIRCUIT#^" +
                "%CIRCUIT%^" +//12INFO
                "%CIRCUITS^" +
                "%CLASSEMENT%^" +
                "%CONSTRUCTEUR#^" +
                "%PAYS^" +//16INFO
                "%PAYS^" +
                "%DISTANCE#^" +
                "%PILOTE#^" +
                "%PILOTE%^" +//20INFO
                "%PILOTES^" +
                "%MOTEUR#^" +
                "%MOTEUR%^" +
                "%MOTEURS^" +//24INFO
                "%MEILLEURS TOURS%^" +
                "%MEILLEUR TOUR^" +
                "%FILTRE^" +
                "%QUATRIÈME PLACE^" +//28INFO
                "%ÉCART^" +
                "%GP%^" +
                "%GRAND PRIX / PILOTE#^" +
                "%GRAND PRIX#^" +//32INFO
                "%GRAND PRIX%^" +
                "%GRANDS PRIX^" +
                "%GRANDS PRIX#^" +
                "%QUAL#^" +//36INFO
                "%GRILLE%^" +
                "%QUAL^" +
                "%TOURS EN TÊTE^" +
                "%TRS#^" +//40INFO
                "%LEAD^" +
                "%LONGUEUR#^" +
                "%MENU PRINCIPAL%^" +
                "%NAT#^" +//44INFO
                "%NC^" +
                "%SUIVANT%^" +
                "%NQ^" +
                "%APERÇU%^" +//48INFO
                "%TOUR#^" +
                "%PODIUMS%^" +
                "%POINTS^" +
                "%POLE POSITION#^" +//52INFO
                "%POLE POSITIONS%^" +
                "%POS#^" +
                "%PP, VICTOIRE, MT%^" +
                "%RETOUR%^" +//56INFO
                "%DATE DE COURSE^" +
                "%CLAS#^" +
                "%COURSE%^" +
                "%RÉSULTAT^" +//60INFO
                "%RND#^" +
                "%ROUNDS#^" +
                "%SAISON / PILOTE#^" +
                "%SAISON:^" +//64INFO
                "%SAISON#^" +
                "%SAISON%^" +
                "%SAISONS^" +
                "%DEUXIÈME PLACE#^" +//68INFO
                "%GRILLE DE DÉPART%^" +
                "%STATISTIQUES%^" +
                "%CL#^" +//71INFO
                "%LES VAINQUEURS DES CHAMPIONNATS DU MONDE^" +
                "%LES VAINQUEURS DE LA COUPE DES CONSTRUCTEURS^" +//73INFO
                "%TROISIÈME PLACE^" +
                "%TEMPS^" +//75INFO
                "%TOTAL^" +
                "%VICE-CHAMPION#^" +//77INFO
                "%VAINQUEUR#^" +//78INFO
                "%VAINQUEURS%^" +//79INFO
                "%VICTOIRES%^" +//80INFO
                "%CHAMPION DU MONDE#";//81INFO
        // Matches case 4 in setLanguageF1.
        links[21][2] = "4";//номер
        links[21][3] = "%Participants%^" +//1INFO
                "%Pole positions%^" +
                "%Meilleurs tours%^" +
                "%En points%^" +//4INFO
                "%Podiums%^" +
                "%En tête%^" +
                "%Vainqueurs%^" +
                "%Champions%^" +//8INFO
                "%Saisons%^" +
                "%Grands Prix%^" +
                "%Circuits%^" +
                "%Champion%^" +//12INFO
                "%Courses%^" +
                "%Participation%^" +
                "%Victoires%^" +
                "%Pilotes%^" +//16INFO
                "%Pays%^" +
                "%Châssis%^" +
                "%Moteurs%^" +
                "%Championnats%^" +//20INFO
                "%Longueur:%^" +
                "%Nombre de tours:%^" +
                "%Distance de course:%^" +
                "%Course:%^" +//24INFO
                "%Ronde:%^" +
                "%Date de course:%^" +
                "%Type:%^" +
                "%Direction:%^" +//28INFO
                "%Pole position:%^" +
                "%Combinaison%^" +
                "%Piste ovale%^" +
                "%Circuit de course%^" +//32INFO
                "%Circuit de route%^" +
                "%Circuit de rue%^" +
                "%Anti-horaire%^" +
                "%Horaire%^" +//36INFO
                "%Figure huit%^" +
                "%Gauche%^" +
                "%Droite%^" +
                " janvier ^" +//40INFO
                " février ^" +
                " mars ^" +
                " avril ^" +
                " mai ^" +//44INFO
                " juin ^" +
                " juillet ^" +
                " août ^" +
                " septembre ^" +//48INFO
                " octobre ^" +
                " novembre ^" +
                " décembre ^" +
                "0 de^" +//52INFO
                "1 de^" +
                "2 de^" +
                "3 de^" +
                "4 de^" +//56INFO
                "5 de^" +
                "6 de^" +
                "7 de^" +
                "8 de^" +//60INFO
                "9 de^" +
                " km%";//62INFO

        // Row 22; number "5" selects the it_ resources.
        links[22][0] = "ITALIANO";
        links[22][1] = "%AVANZATE%^" +//1INFO
                "%MEDIA^" +
                "%EQUILIBRIO^" +
                "%QUATTRO GRANDI%^" +//4INFO
                "%CALENDARIO%^" +
                "%VETTURA^" +
                "%CAMPIONI%^" +
                "%CAMPIONATO%^" +//8INFO
                "%TELAIO^" +
                "%CIRCUITO / PILOTA#^" +
                "%CIRCUITO#^" +
                "%CIRCUITO%^" +//12INFO
                "%CIRCUITI^" +
                "%CLASSIFICA%^" +
                "%COSTRUTTORE#^" +
                "%PAESI^" +//16INFO
                "%PAESE^" +
                "%DISTANZA#^" +
                "%PILOTA#^" +
                "%PILOTA%^" +//20INFO
                "%PILOTI^" +
                "%MOTORE#^" +
                "%MOTORE%^" +
                "%MOTORI^" +//24INFO
                "%MIGLIORI GIRI%^" +
                "%MIGLIOR GIRO^" +
                "%FILTRO^" +
                "%QUARTO POSTO^" +//28INFO
                "%GAP^" +
                "%GP%^" +
                "%GRAN PREMIO /PILOTA#^" +
                "%GRAN PREMIO#^" +//32INFO
                "%GRAN PREMIO%^" +
                "%GRAN PREMI^" +
                "%GRAN PREMI#^" +
                "%QUAL#^" +//36INFO
                "%GRIGLIA%^" +
                "%QUAL^" +
                "%GIRI IN TESTA^" +
                "%GIRI#^" +//40INFO
                "%LEAD^" +
                "%LUNGHEZZA#^" +
                "%MENU PRINCIPALE%^" +
                "%NAT#^" +//44INFO
                "%NC^" +
                "%AVANTI%^" +
                "%NQ^" +
                "%PANORAMICA%^" +//48INFO
                "%GIRO#^" +
                "%PODI%^" +
                "%PUNTI^" +
                "%POLE POSITION#^" +//52INFO
                "%POLE POSITIONS%^" +
                "%POS#^" +
                "%PP, VITTORIA, MG%^" +
                "%INDIETRO%^" +//56INFO
                "%DATA GARA^" +
                "%GARA#^" +
                "%GARA%^" +
                "%RISULTATO^" +//60INFO
                "%RND#^" +
                "%ROUND#^" +
                "%STAGIONE / PILOTA#^" +
                "%STAGIONE:^" +//64INFO
                "%STAGIONE#^" +
                "%STAGIONE%^" +
                "%STAGIONI^" +
                "%SECONDO POSTO#^" +//68INFO
                "%GRIGLIA DI PARTENZA%^" +
                "%STATISTICHE%^" +
                "%CL#^" +//71INFO
                "%I VINCITORI DEI CAMPIONATI DEL MONDO^" +
                "%I VINCITORI DI COPPA COSTRUTTORI^" +//73INFO
                "%TERZO POSTO^" +
                "%TEMPO^" +//75INFO
                "%TOTALE^" +
                "%VICE-CAMPIONE#^" +//77INFO
                "%VINCITORE#^" +//78INFO
                "%VINCITORI%^" +//79INFO
                "%VITTORIE%^" +//80INFO
                "%CAMPIONE DEL MONDO#";//81INFO
        // Matches case 5 in setLanguageF1.
        links[22][2] = "5";//номер
        links[22][3] = "%Partecipanti%^" +//1INFO
                "%Pole positions%^" +
                "%Migliori giri%^" +
                "%In punti%^" +//4INFO
                "%Podi%^" +
                "%In testa%^" +
                "%Vincitori%^" +
                "%Campioni%^" +//8INFO
                "%Stagioni%^" +
                "%Gran Premi%^" +
                "%Circuiti%^" +
                "%Campione%^" +//12INFO
                "%Gare%^" +
                "%Partecipazione%^" +
                "%Vittorie%^" +
                "%Piloti%^" +//16INFO
                "%Paesi%^" +
                "%Telaio%^" +
                "%Motori%^" +
                "%Campionati%^" +//20INFO
                "%Lunghezza:%^" +
                "%Numero di giri:%^" +
                "%Distanza:%^" +
                "%Gara:%^" +//24INFO
                "%Round:%^" +
                "%Data gara:%^" +
                "%Tipo:%^" +
                "%Direzione:%^" +//28INFO
                "%Pole position:%^" +
                "%Circuito combinato%^" +
                "%Pista ovale%^" +
                "%Circuito di gara%^" +//32INFO
                "%Corso di strada%^" +
                "%Strada%^" +
                "%Antiorario%^" +
                "%Orario%^" +//36INFO
                "%Figura otto%^" +
                "%A sinistra%^" +
                "%A destra%^" +
                " gennaio ^" +//40INFO
                " febbraio ^" +
                " marzo ^" +
                " aprile ^" +
                " maggio ^" +//44INFO
                " giugno ^" +
                " luglio ^" +
                " agosto ^" +
                " settembre ^" +//48INFO
                " ottobre ^" +
                " novembre ^" +
                " dicembre ^" +
                "0 dei^" +//52INFO
                "1 dei^" +
                "2 dei^" +
                "3 dei^" +
                "4 dei^" +//56INFO
                "5 dei^" +
                "6 dei^" +
                "7 dei^" +
                "8 dei^" +//60INFO
                "9 dei^" +
                " km%";//62INFO

        // Row 23; number "6" selects the resources with the po_ prefix.
        links[23][0] = "PORTUGUÊS";
        links[23][1] = "%AVANÇADO%^" +//1INFO
                "%MÉDIA^" +
                "%EQUILÍBRIO^" +
                "%QUATRO GRANDES%^" +//4INFO
                "%CALENDÁRIO%^" +
                "%CARRO^" +
                "%CAMPEÕES%^" +
                "%CAMPEONATO%^" +//8INFO
                "%CHASSIS^" +
                "%CIRCUITO /PILOTO#^" +
                "%CIRCUITO#^" +
                "%CIRCUITO%^" +//12INFO
                "%CIRCUITOS^" +
                "%CLASSIFICAÇÃO%^" +
                "%CONSTRUTOR#^" +
                "%PAÍSES^" +//16INFO
                "%PAÍS^" +
                "%DISTÂNCIA#^" +
                "%PILOTO#^" +
                "%PILOTO%^" +//20INFO
                "%PILOTOS^" +
                "%MOTOR#^" +
                "%MOTOR%^" +
                "%MOTORES^" +//24INFO
                "%MELHORES VOLTAS%^" +
                "%MELHOR VOLTA^" +
                "%FILTRO^" +
                "%QUARTO LUGAR^" +//28INFO
                "%DESVIO^" +
                "%GP%^" +
                "%GRANDE PRÊMIO / PILOTO#^" +
                "%GRANDE PRÊMIO#^" +//32INFO
                "%GRANDE PRÊMIO%^" +
                "%GRANDES PRÉMIOS^" +
                "%GP#^" +
                "%QUAL#^" +//36INFO
                "%GRELHA%^" +
                "%QUAL^" +
                "%VOLTAS EM CABEÇA^" +
                "%VLT#^" +//40INFO
                "%LDR^" +
                "%COMPRIMENTO#^" +
                "%MENU PRINCIPAL%^" +
                "%NAÇ#^" +//44INFO
                "%NC^" +
                "%A SEGUIR%^" +
                "%NQ^" +
                "%VISÃO GERAL%^" +//48INFO
                "%PASS#^" +
                "%PÓDIOS%^" +
                "%PONTOS^" +
                "%POLE POSITION#^" +//52INFO
                "%POLE POSITIONS%^" +
                "%POS#^" +
                "%PP, VITÓRIA, MV%^" +
                "%VOLTA%^" +//56INFO
                "%DATA CORRIDA^" +
                "%CLAS#^" +
                "%CORRIDA%^" +
                "%RESULTADO^" +//60INFO
                "%RDD#^" +
                "%RODADAS#^" +
                "%TEMPORADA / PILOTO#^" +
                "%TEMPORADA:^" +//64INFO
                "%ANO#^" +
                "%ANO%^" +
                "%TEMPORADAS^" +
                "%SEGUNDO LUGAR#^" +//68INFO
                "%GRELHA DE PARTIDA%^" +
                "%ESTATÍSTICAS%^" +
                "%ML#^" +//71INFO
                "%OS VENCEDORES DOS CAMPEONATOS DO MUNDO^" +
                "%OS VENCEDORES DA TAÇA DE CONSTRUTORES^" +//73INFO
                "%TERCEIRO LUGAR^" +
                "%TEMPO^" +//75INFO
                "%TOTAL^" +
                "%VICE-CAMPEÃO#^" +//77INFO
                "%VENCEDOR#^" +//78INFO
                "%VENCEDORES%^" +//79INFO
                "%VITÓRIAS%^" +//80INFO
                "%CAMPEÃO DO MUNDO#";//81INFO
        // Matches case 6 in setLanguageF1.
        links[23][2] = "6";//номер
        links[23][3] = "%Participantes%^" +//1INFO
                "%Pole positions%^" +
                "%Melhores voltas%^" +
                "%Nos pontos%^" +//4INFO
                "%Pódios%^" +
                "%Em cabeça%^" +
                "%Vencedores%^" +
                "%Campeões%^" +//8INFO
                "%Temporadas%^" +
                "%Grandes Prémios%^" +
                "%Circuitos%^" +
                "%Campeão%^" +//12INFO
                "%Corridas%^" +
                "%Participação%^" +
                "%Vitórias%^" +
                "%Pilotos%^" +//16INFO
                "%Países%^" +
                "%Chassis%^" +
                "%Motores%^" +
                "%Campeonatos%^" +//20INFO
                "%Comprimento:%^" +
                "%Número de voltas:%^" +
                "%Distância total:%^" +
                "%Corrida:%^" +//24INFO
                "%Rodada:%^" +
                "%Data corrida:%^" +
                "%Tipo:%^" +
                "%Direcção:%^" +//28INFO
                "%Pole position:%^" +
                "%Combinação%^" +
                "%Pista oval%^" +
                "%Corrida circuito%^" +//32INFO
                "%Estrada circuito%^" +
                "%Circuito de Rua%^" +
                "%Anti-horário%^" +
                "%Horário%^" +//36INFO
                "%Figura oito%^" +
                "%Esquerda%^" +
                "%Direito%^" +
                " janeiro ^" +//40INFO
                " fevereiro ^" +
                " março ^" +
                " abril ^" +
                " maio ^" +//44INFO
                " junho ^" +
                " julho ^" +
                " agosto ^" +
                " setembro ^" +//48INFO
                " outubro ^" +
                " novembro ^" +
                " dezembro ^" +
                "0 de^" +//52INFO
                "1 de^" +
                "2 de^" +
                "3 de^" +
                "4 de^" +//56INFO
                "5 de^" +
                "6 de^" +
                "7 de^" +
                "8 de^" +//60INFO
                "9 de^" +//61INFO
                " km%";//62INFO

        // Row 24, the last row links can hold with 25 rows. A further language would need a larger
        // array, a new number and a new case in setLanguageF1; readFile would treat its index as a
        // language row because it is above 17.
        links[24][0] = "РУССКИЙ";
        // The Cyrillic and accented literals in these rows depend on the source being compiled as
        // UTF-8; another source encoding would corrupt the stored labels.
        links[24][1] = "%ДОПОЛНЕНИЕ%^" +//1INFO
                "%СР. СКОРОСТЬ^" +
                "%БАЛАНС^" +
                "%БОЛЬШИЕ ЧЕТВЕРКИ%^" +//4INFO
                "%КАЛЕНДАРЬ%^" +
                "%МАШИНА^" +
                "%ЧЕМПИОНЫ%^" +
                "%ЧЕМПИОНАТ%^" +//8INFO
                "%ШАССИ^" +
                "%ТРАССА / ГОНЩИК#^" +
                "%ТРАССА#^" +
                "%ТРАССА%^" +//12INFO
                "%ТРАССЫ^" +
                "%КЛАССИФИКАЦИЯ%^" +
                "%КОНСТРУКТОР#^" +
                "%СТРАНЫ^" +//16INFO
                "%СТРАНА^" +
                "%ДИСТАНЦИЯ#^" +
                "%ГОНЩИК#^" +
                "%ГОНЩИК%^" +//20INFO
                "%ГОНЩИКИ^" +
                "%ДВИГАТЕЛЬ#^" +
                "%ДВИГАТЕЛЬ%^" +
                "%ДВИГАТЕЛИ^" +//24INFO
                "%БЫСТРЕЙШИЕ КРУГИ%^" +
                "%БЫСТРЕЙШИЙ КРУГ^" +
                "%ФИЛЬТР^" +
                "%ЧЕТВЕРТОЕ МЕСТО^" +//28INFO
                "%ДЕЛЬТА^" +
                "%ГП%^" +
                "%ГРАН-ПРИ / ГОНЩИК#^" +
                "%ГРАН-ПРИ#^" +//32INFO
                "%ГРАН-ПРИ%^" +
                "%ГРАН-ПРИ^" +
                "%ГРАН-ПРИ#^" +
                "%КВ#^" +//36INFO
                "%СЕТКА%^" +
                "%КВ^" +
                "%КРУГИ ЛИДИРОВАНИЯ^" +
                "%КР#^" +//40INFO
                "%ЛД^" +
                "%ДЛИНА#^" +
                "%ГЛАВНОЕ МЕНЮ%^" +
                "%СТР#^" +//44INFO
                "%НКЛ^" +
                "%ДАЛЕЕ%^" +
                "%НКВ^" +
                "%ОБЗОР%^" +//48INFO
                "%ПР#^" +
                "%ПОДИУМЫ%^" +
                "%ОЧКИ^" +
                "%ПОУЛ-ПОЗИЦИЯ#^" +//52INFO
                "%ПОУЛ-ПОЗИЦИИ%^" +
                "%ПОЗ#^" +
                "%ПОУЛ, ПОБЕДА, БЫСТР. КРУГ%^" +
                "%НАЗАД%^" +//56INFO
                "%ДАТА ГОНКИ^" +
                "%КЛ#^" +
                "%ГОНКА%^" +
                "%РЕЗУЛЬТАТ^" +//60INFO
                "%РНД#^" +
                "%РАУНДЫ#^" +
                "%СЕЗОН / ГОНЩИК#^" +
                "%СЕЗОН:^" +//64INFO
                "%СЕЗОН#^" +
                "%СЕЗОН%^" +
                "%СЕЗОНЫ^" +
                "%ВТОРОЕ МЕСТО#^" +//68INFO
                "%СТАРТОВАЯ РЕШЕТКА%^" +
                "%СТАТИСТИКА%^" +
                "%СЛ#^" +//71INFO
                "%ПОБЕДИТЕЛИ ЧЕМПИОНАТОВ МИРА^" +
                "%ПОБЕДИТЕЛИ КУБКА КОНСТРУКТОРОВ^" +//73INFO
                "%ТРЕТЬЕ МЕСТО^" +
                "%ВРЕМЯ^" +//75INFO
                "%ИТОГИ^" +
                "%ВИЦЕ-ЧЕМПИОН#^" +//77INFO
                "%ПОБЕДИТЕЛЬ#^" +//78INFO
                "%ПОБЕДИТЕЛИ%^" +//79INFO
                "%ПОБЕДЫ%^" +//80INFO
                "%ЧЕМПИОН МИРА#";//81INFO
        // "7" is the highest number with a case in setLanguageF1.
        links[24][2] = "7";//номер
        links[24][3] = "%Участники%^" +//1INFO
                "%Поул-позиции%^" +
                "%Быстрейшие круги%^" +
                "%В очках%^" +//4INFO
                "%Подиумы%^" +
                "%Лидирование%^" +
                "%Победители%^" +
                "%Чемпионы%^" +//8INFO
                "%Сезоны%^" +
                "%Гран-при%^" +
                "%Трассы%^" +
                "%Чемпион%^" +//12INFO
                "%Гонки%^" +
                "%Участие%^" +
                "%Победы%^" +
                "%Гонщики%^" +//16INFO
                "%Страны%^" +
                "%Шасси%^" +
                "%Двигатели%^" +
                "%Чемпионаты%^" +//20INFO
                "%Длина круга:%^" +
                "%Всего кругов:%^" +
                "%Дистанция гонки:%^" +
                "%Гонка:%^" +//24INFO
                "%Раунд:%^" +
                "%Дата гонки:%^" +
                "%Тип:%^" +
                "%Направление:%^" +//28INFO
                "%Поул-позиция:%^" +
                "%Комбинация%^" +
                "%Овальный трек%^" +
                "%Гоночная трасса%^" +//32INFO
                "%Дорожная трасса%^" +
                "%Уличная трасса%^" +
                "%Против часовой%^" +
                "%По часовой%^" +//36INFO
                "%Восьмерка%^" +
                "%Слева%^" +
                "%Справа%^" +
                " января ^" +//40INFO
                " февраля ^" +
                " марта ^" +
                " апреля ^" +
                " мая ^" +//44INFO
                " июня ^" +
                " июля ^" +
                " августа ^" +
                " сентября ^" +//48INFO
                " октября ^" +
                " ноября ^" +
                " декабря ^" +
                "0 из^" +//52INFO
                "1 из^" +
                "2 из^" +
                "3 из^" +
                "4 из^" +//56INFO
                "5 из^" +
                "6 из^" +
                "7 из^" +
                "8 из^" +//60INFO
                "9 из^" +
                " км%";//62INFO
    }

    /**
     * Applies the caller's pixel sizes and the palette to the layout's views and registers this
     * activity as btnColorDefault's click listener. Most views are cast to
     * LinearLayout.LayoutParams, so each must sit directly inside a LinearLayout; table is cast to
     * FrameLayout.LayoutParams instead. Every colour used here must already be set by
     * startingValue.
     */
    void changeSize() {

        // The outer background uses level_back_3, the second colour of the palette string.
        container.setBackgroundColor(level_back_3);//цвет фона

        // Params are edited in place and then passed back to setLayoutParams, which requests a new
        // layout so the changed size takes effect.
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) chart.getLayoutParams();//получаем параметры линия LinearLayout
        lpView.width = width500;//ширина
        chart.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) chart_title.getLayoutParams();//получаем параметры
        lpView.height = height60;
        lpView.topMargin = margin10;//отступ top
        lpView.leftMargin = margin10;//отступ left
        chart_title.setLayoutParams(lpView);//устанавливаем параметры
        chart_title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);//начертание
        // COMPLEX_UNIT_PX applies the number unscaled: a textSize36 of 36 draws 36-pixel text at
        // any screen density.
        chart_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);//размер шрифта
        chart_title.setTextColor(white_name);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) chart_default_save.getLayoutParams();//получаем параметры
        lpView.height = height50;
        lpView.bottomMargin = margin10;//отступ bottom
        chart_default_save.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) btnColorDefault.getLayoutParams();//получаем параметры
        lpView.leftMargin = margin10;//отступ
        btnColorDefault.setLayoutParams(lpView);//устанавливаем параметры
        btnColorDefault.setTypeface(Typeface.DEFAULT, Typeface.BOLD);//начертание
        btnColorDefault.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);//выравнивание текста
        btnColorDefault.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);//размер шрифта
        // btnColorDefault takes green_2 here; readColor does not recolour it, so it keeps the
        // palette that was active when the screen was built.
        btnColorDefault.setTextColor(green_2);//цвет шрифта
        // With this activity as listener, a tap reaches onClick's R.id.btnColorDefault case.
        btnColorDefault.setClickable(true);//нажатие
        btnColorDefault.setOnClickListener(this);//слушатель нажатия

        lpView = (LinearLayout.LayoutParams) chart_separator.getLayoutParams();//получаем параметры
        lpView.height = height2;
        chart_separator.setLayoutParams(lpView);//устанавливаем параметры
        chart_separator.setBackgroundColor(blue_line);//цвет

        lpView = (LinearLayout.LayoutParams) chart_horizontal_title.getLayoutParams();//получаем параметры
        lpView.height = height50;
        chart_horizontal_title.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) chart_title_1.getLayoutParams();//получаем параметры
        lpView.width = width270;
        chart_title_1.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) chart_btnBlueActive.getLayoutParams();//получаем параметры
        lpView.leftMargin = margin10;//отступ
        chart_btnBlueActive.setLayoutParams(lpView);//устанавливаем параметры
        chart_btnBlueActive.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        chart_btnBlueActive.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        chart_btnBlueActive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        chart_btnBlueActive.setTextColor(blue_passive);

        lpView = (LinearLayout.LayoutParams) chart_btnBluePassive.getLayoutParams();//получаем параметры
        lpView.rightMargin = margin10;//отступ
        chart_btnBluePassive.setLayoutParams(lpView);//устанавливаем параметры
        chart_btnBluePassive.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        chart_btnBluePassive.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        chart_btnBluePassive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        chart_btnBluePassive.setTextColor(blue_passive);

        lpView = (LinearLayout.LayoutParams) chart_separator_title.getLayoutParams();//получаем параметры
        lpView.height = height2;
        chart_separator_title.setLayoutParams(lpView);//устанавливаем параметры
        chart_separator_title.setBackgroundColor(blue_line);//цвет

        lpView = (LinearLayout.LayoutParams) chart_horizontal.getLayoutParams();//получаем параметры
        // chart_horizontal and out_3 both get height496, so the row lists and the preview table
        // are the same height.
        lpView.height = height496;
        chart_horizontal.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) chart_scroll.getLayoutParams();//получаем параметры
        // chart_scroll shares width270 with chart_title_1 above, so the theme list lines up under
        // its heading.
        lpView.width = width270;//ширина
        lpView.topMargin = margin5;
        lpView.bottomMargin = margin5;
        chart_scroll.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) language_scroll.getLayoutParams();//получаем параметры
        lpView.topMargin = margin5;
        lpView.bottomMargin = margin5;
        language_scroll.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) separator.getLayoutParams();//получаем параметры
        lpView.width = width2;//ширина
        separator.setLayoutParams(lpView);//устанавливаем параметры

        out_0.setBackgroundColor(level_back_3);//цвет фона

        lpView = (LinearLayout.LayoutParams) out_1.getLayoutParams();//получаем параметры
        lpView.height = height130;
        out_1.setLayoutParams(lpView);//устанавливаем параметры
        out_1.setBackgroundColor(level_back_2);//цвет

        lpView = (LinearLayout.LayoutParams) level_ll_1.getLayoutParams();//получаем параметры
        lpView.height = height60;
        lpView.topMargin = margin10;
        level_ll_1.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) level_ll_1_1.getLayoutParams();//получаем параметры
        // With default sizes this is 360 - 10 * 11 = 250 px, and level_ll_1_2 gets 190 + 10 * 8 =
        // 270 px. The first row therefore totals 520 px, the same as the second row's 300 + 220.
        lpView.width = width360 - margin10 * 11;//ширина
        level_ll_1_1.setLayoutParams(lpView);//устанавливаем параметры
        lpView = (LinearLayout.LayoutParams) btnWhiteName.getLayoutParams();//получаем параметры
        lpView.leftMargin = margin10;//отступ
        btnWhiteName.setLayoutParams(lpView);//устанавливаем параметры
        btnWhiteName.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        btnWhiteName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
        btnWhiteName.setTextColor(white_name);

        lpView = (LinearLayout.LayoutParams) level_ll_1_2.getLayoutParams();//получаем параметры
        lpView.width = width190 + margin10 * 8;//ширина
        level_ll_1_2.setLayoutParams(lpView);//устанавливаем параметры
        // btnGreen2 keeps the margins from the layout file; only its text style and colour are set
        // here.
        btnGreen2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);//начертание
        btnGreen2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);//выравнивание текста
        btnGreen2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);//размер шрифта
        btnGreen2.setTextColor(green_2);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) btnRed2.getLayoutParams();//получаем параметры
        lpView.rightMargin = margin10;//отступ
        btnRed2.setLayoutParams(lpView);//устанавливаем параметры
        btnRed2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);//начертание
        btnRed2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);//выравнивание текста
        btnRed2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);//размер шрифта
        btnRed2.setTextColor(red_2);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) level_ll_2.getLayoutParams();//получаем параметры
        lpView.height = height50;
        lpView.bottomMargin = margin10;
        level_ll_2.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) level_ll_2_1.getLayoutParams();//получаем параметры
        // 360 - 10 * 6 = 300 px with default sizes, paired with 190 + 10 * 3 = 220 px for
        // level_ll_2_2 below.
        lpView.width = width360 - margin10 * 6;//ширина
        level_ll_2_1.setLayoutParams(lpView);//устанавливаем параметры
        lpView = (LinearLayout.LayoutParams) btnMainMenu.getLayoutParams();//получаем параметры
        lpView.leftMargin = margin10;//отступ
        btnMainMenu.setLayoutParams(lpView);//устанавливаем параметры
        btnMainMenu.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        btnMainMenu.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        btnMainMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        btnMainMenu.setTextColor(green_2);

        lpView = (LinearLayout.LayoutParams) level_ll_2_2.getLayoutParams();//получаем параметры
        lpView.width = width190 + margin10 * 3;//ширина
        level_ll_2_2.setLayoutParams(lpView);//устанавливаем параметры
        btnGrey.setTypeface(Typeface.DEFAULT, Typeface.BOLD);//начертание
        btnGrey.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);//выравнивание текста
        btnGrey.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);//размер шрифта
        btnGrey.setTextColor(grey);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) btnPurple2.getLayoutParams();//получаем параметры
        lpView.rightMargin = margin10;//отступ
        btnPurple2.setLayoutParams(lpView);//устанавливаем параметры
        btnPurple2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);//начертание
        btnPurple2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);//выравнивание текста
        btnPurple2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);//размер шрифта
        btnPurple2.setTextColor(purple_2);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) out_2.getLayoutParams();//получаем параметры
        lpView.height = height54;
        out_2.setLayoutParams(lpView);//устанавливаем параметры
        out_2.setBackgroundColor(title_back);//цвет

        lpView = (LinearLayout.LayoutParams) level_tv_1.getLayoutParams();//получаем параметры
        lpView.height = height2;
        level_tv_1.setLayoutParams(lpView);//устанавливаем параметры
        level_tv_1.setBackgroundColor(blue_line);//цвет

        lpView = (LinearLayout.LayoutParams) title.getLayoutParams();//получаем параметры
        lpView.height = height50;
        title.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) title_1.getLayoutParams();//получаем параметры
        lpView.width = width360;//ширина
        title_1.setLayoutParams(lpView);//устанавливаем параметры
        lpView = (LinearLayout.LayoutParams) btnBlueActive.getLayoutParams();//получаем параметры
        lpView.leftMargin = margin10;//отступ
        btnBlueActive.setLayoutParams(lpView);//устанавливаем параметры
        btnBlueActive.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        btnBlueActive.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        btnBlueActive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        btnBlueActive.setTextColor(blue_active);

        lpView = (LinearLayout.LayoutParams) btnBluePassive.getLayoutParams();//получаем параметры
        lpView.rightMargin = margin10;//отступ
        btnBluePassive.setLayoutParams(lpView);//устанавливаем параметры
        btnBluePassive.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        btnBluePassive.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        btnBluePassive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        btnBluePassive.setTextColor(blue_passive);

        lpView = (LinearLayout.LayoutParams) level_tv_2.getLayoutParams();//получаем параметры
        lpView.height = height2;
        level_tv_2.setLayoutParams(lpView);//устанавливаем параметры
        level_tv_2.setBackgroundColor(blue_line);//цвет

        lpView = (LinearLayout.LayoutParams) out_3.getLayoutParams();//получаем параметры
        // out_3 takes table_back, the fourth colour; readColor later updates this background when
        // a theme is picked.
        lpView.height = height496;
        out_3.setLayoutParams(lpView);//устанавливаем параметры
        out_3.setBackgroundColor(table_back);//цвет

        lpView = (LinearLayout.LayoutParams) chart_out_4.getLayoutParams();//получаем параметры
        lpView.height = height72;
        chart_out_4.setLayoutParams(lpView);//устанавливаем параметры
        // chart_out_4 and out_4 share height72 and level_back_3, so the bottom strips of the list
        // panel and the preview panel match.
        chart_out_4.setBackgroundColor(level_back_3);//цвет фона

        lpView = (LinearLayout.LayoutParams) chart_level_tv_3.getLayoutParams();//получаем параметры
        lpView.height = height2;
        chart_level_tv_3.setLayoutParams(lpView);//устанавливаем параметры
        chart_level_tv_3.setBackgroundColor(blue_line);//цвет

        lpView = (LinearLayout.LayoutParams) chart_level_ll_3.getLayoutParams();//получаем параметры
        lpView.height = height50;
        lpView.topMargin = margin10;//отступ
        lpView.bottomMargin = margin10;//отступ
        chart_level_ll_3.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) chart_btnRed3.getLayoutParams();//получаем параметры
        lpView.width = width250;//ширина
        lpView.leftMargin = margin10;//отступ
        chart_btnRed3.setLayoutParams(lpView);//устанавливаем параметры
        chart_btnRed3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);//начертание
        chart_btnRed3.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);//выравнивание текста
        chart_btnRed3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);//размер шрифта
        // The theme name in chart_btnRed3 and the language name in chart_btnGreen3 both take
        // purple_3.
        chart_btnRed3.setTextColor(purple_3);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) chart_btnGreen3.getLayoutParams();//получаем параметры
        lpView.leftMargin = margin10;//отступ
        chart_btnGreen3.setLayoutParams(lpView);//устанавливаем параметры
        chart_btnGreen3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        chart_btnGreen3.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        chart_btnGreen3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        chart_btnGreen3.setTextColor(purple_3);

        lpView = (LinearLayout.LayoutParams) level_sv_1.getLayoutParams();//получаем параметры
        lpView.height = height486;
        lpView.topMargin = margin5;//отступ
        lpView.bottomMargin = margin5;//отступ
        level_sv_1.setLayoutParams(lpView);//устанавливаем параметры

        // The cast requires table's parent to be a FrameLayout. The params go back unchanged, so
        // the call only requests a new layout.
        FrameLayout.LayoutParams fpView = (FrameLayout.LayoutParams) table.getLayoutParams();//получаем параметры
        table.setLayoutParams(fpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) btnYellowActive.getLayoutParams();//получаем параметры
        lpView.height = height50;
        lpView.topMargin = margin10;
        lpView.leftMargin = margin10;//отступ
        btnYellowActive.setLayoutParams(lpView);//устанавливаем параметры
        btnYellowActive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);//размер шрифта
        btnYellowActive.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);//начертание
        btnYellowActive.setTextColor(yellow_active);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) btnYellowPassive.getLayoutParams();//получаем параметры
        lpView.height = height50;
        lpView.leftMargin = margin10;//отступ
        btnYellowPassive.setLayoutParams(lpView);//устанавливаем параметры
        btnYellowPassive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);//размер шрифта
        btnYellowPassive.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);//начертание
        btnYellowPassive.setTextColor(yellow_passive);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) btnYellowModel.getLayoutParams();//получаем параметры
        lpView.height = height50;
        lpView.leftMargin = margin10;//отступ
        btnYellowModel.setLayoutParams(lpView);//устанавливаем параметры
        btnYellowModel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);//размер шрифта
        btnYellowModel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);//начертание
        btnYellowModel.setTextColor(yellow_model);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) out_4.getLayoutParams();//получаем параметры
        lpView.height = height72;
        out_4.setLayoutParams(lpView);//устанавливаем параметры
        out_4.setBackgroundColor(level_back_3);//цвет фона

        lpView = (LinearLayout.LayoutParams) level_tv_3.getLayoutParams();//получаем параметры
        lpView.height = height2;
        level_tv_3.setLayoutParams(lpView);//устанавливаем параметры
        level_tv_3.setBackgroundColor(blue_line);//цвет

        lpView = (LinearLayout.LayoutParams) level_ll_3.getLayoutParams();//получаем параметры
        lpView.height = height50;
        lpView.topMargin = margin10;//отступ
        lpView.bottomMargin = margin10;//отступ
        level_ll_3.setLayoutParams(lpView);//устанавливаем параметры

        lpView = (LinearLayout.LayoutParams) btnRed3.getLayoutParams();//получаем параметры
        lpView.leftMargin = margin10;//отступ
        btnRed3.setLayoutParams(lpView);//устанавливаем параметры
        btnRed3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);//начертание
        btnRed3.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);//выравнивание текста
        btnRed3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);//размер шрифта
        btnRed3.setTextColor(red_3);//цвет шрифта

        lpView = (LinearLayout.LayoutParams) btnGreen3.getLayoutParams();//получаем параметры
        // margin20 * 3 is 60 px with default sizes, the gap before btnGreen3 and again before
        // btnPurple3.
        lpView.leftMargin = margin20 * 3;//отступ
        btnGreen3.setLayoutParams(lpView);//устанавливаем параметры
        btnGreen3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        btnGreen3.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        btnGreen3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        btnGreen3.setTextColor(green_3);

        lpView = (LinearLayout.LayoutParams) btnPurple3.getLayoutParams();//получаем параметры
        lpView.leftMargin = margin20 * 3;//отступ
        btnPurple3.setLayoutParams(lpView);//устанавливаем параметры
        btnPurple3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        btnPurple3.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        btnPurple3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
        btnPurple3.setTextColor(purple_3);
    }

    /**
     * Builds one clickable row per links entry in index order, so the view for row i gets id i.
     * Indices 0-17 become theme rows in chart_data and 18-24 language rows in language_data. Only
     * column 0 is read. It must run after startingValue, which provides csl_yellow and the sizes
     * the row builders use. A second call would append a second set of rows with the same ids.
     */
    void readFile() {
        for (int i = 0; i < links.length; i++) {
            // This boundary has to match the id < 18 test in onClick; changing one without the
            // other would send clicks to the wrong branch.
            if (i < 18) {
                singleTextViewWithLinksTableColor(links[i][0], i); //кнопка цветовой темы
            } else {
                singleTextViewWithLinksTableLanguage(links[i][0], i); //кнопка языка
            }
        }

    }

    /**
     * Re-reads the palette stored under "color_f1", rebuilds the five colour lists and recolours
     * the preview views. onClick calls it right after storing a theme, so the parse uses the
     * string just saved. A string that cannot be parsed lands on fixed fallback colours.
     */
    void readColor() {
        //программирование цвета
        try {
            sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
            // Empty when nothing is saved, which makes the first substring throw and selects the
            // fallback palette below.
            String saved_color_text = sPref.getString(SAVED_COLOR_TEXT, "");
            String saved_text = sPref.getString(SAVED_TEXT, "DEFAULT");
            // Shows the stored theme name first; if parsing fails, the catch block replaces it
            // with "DEFAULT".
            chart_btnRed3.setText(saved_text);
            //каждые 6 символов ссылки - один цвет
            level_back_2 = Color.parseColor("#" + saved_color_text.substring(0, 6));
            // The same six-character slices as in startingValue, e.g. with the ORANGE string
            // substring(6, 12) is "030802", so level_back_3 becomes rgb(3, 8, 2).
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
            //отображаем DEFAULT
            chart_btnRed3.setText(links[0][0]);
            //если программирование не удаётся то присваиваем запасные цвета
            level_back_2 = Color.rgb(9, 21, 33);
            // Every field is overwritten here as well, so a string that fails partway leaves no
            // mixed palette. These fallback colours equal the YELLOW row, 12: 091521 is rgb(9, 21,
            // 33) and C00100 is rgb(192, 1, 0).
            level_back_3 = Color.rgb(9, 21, 33);
            title_back = Color.rgb(9, 21, 33);
            table_back = Color.rgb(9, 21, 33);
            white_name = Color.rgb(222, 224, 225);
            white_press = Color.rgb(222, 224, 225);
            red_2 = Color.rgb(192, 1, 0);
            red_3 = Color.rgb(192, 1, 0);
            green_2 = Color.rgb(85, 172, 83);
            green_3 = Color.rgb(85, 172, 83);
            purple_2 = Color.rgb(146, 51, 156);
            purple_3 = Color.rgb(146, 51, 156);
            grey = Color.rgb(141, 152, 162);
            yellow_active = Color.rgb(210, 217, 127);
            yellow_passive = Color.rgb(210, 217, 127);
            yellow_model = Color.rgb(210, 217, 127);
            blue_line = Color.rgb(87, 189, 196);
            blue_active = Color.rgb(87, 189, 196);
            blue_passive = Color.rgb(87, 189, 196);
        }

        // New list objects are built from the new palette, but a view given a list earlier keeps
        // the instance it received; the generated rows hold the csl_yellow created in
        // startingValue.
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
        // Only the views set below are recoloured. container, chart_title, btnColorDefault, the
        // separators and the chart_* views keep the colours changeSize gave them, and the views'
        // sizes are left untouched.
        out_0.setBackgroundColor(level_back_3);//цвет фона
        out_1.setBackgroundColor(level_back_2);//цвет
        btnWhiteName.setTextColor(white_name);//цвет шрифта
        btnGreen2.setTextColor(green_2);//цвет шрифта
        btnRed2.setTextColor(red_2);//цвет шрифта
        btnMainMenu.setTextColor(green_2);//цвет шрифта
        btnGrey.setTextColor(grey);//цвет шрифта
        btnPurple2.setTextColor(purple_2);//цвет шрифта
        out_2.setBackgroundColor(title_back);//цвет
        level_tv_1.setBackgroundColor(blue_line);//цвет
        btnBlueActive.setTextColor(blue_active);//цвет шрифта
        btnBluePassive.setTextColor(blue_passive);//цвет шрифта
        level_tv_2.setBackgroundColor(blue_line);//цвет
        out_3.setBackgroundColor(table_back);//цвет
        btnYellowActive.setTextColor(yellow_active);//цвет шрифта
        btnYellowPassive.setTextColor(yellow_passive);//цвет шрифта
        btnYellowModel.setTextColor(yellow_model);//цвет шрифта
        out_4.setBackgroundColor(level_back_3);//цвет фона
        level_tv_3.setBackgroundColor(blue_line);//цвет
        btnRed3.setTextColor(red_3);//цвет шрифта
        btnGreen3.setTextColor(green_3);//цвет шрифта
        btnPurple3.setTextColor(purple_3);//цвет шрифта
    }

    /**
     * Labels 18 views in the language whose number is stored under SAVED_NUMBER_TEXT and shows the
     * stored language name in chart_btnGreen3. Numbers 1 and 3-7 select a language's string
     * resources. "2", any number without a case, and a missing entry end in the English resources,
     * with ENGLISH written back as the stored choice. A value that does not parse reaches the same
     * result through the catch block.
     */
    void setLanguageF1() {
        try {

            sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
            // Defaults to "ENGLISH" when nothing has been saved; the catch block sets the same
            // name again if anything below throws.
            String saved_name_text = sPref.getString(SAVED_NAME_TEXT, "ENGLISH");
            chart_btnGreen3.setText(saved_name_text);
            // The default "2" gives English on a first run. Integer.parseInt throws
            // NumberFormatException for a non-numeric value, e.g. an empty string, which jumps
            // straight to the catch block.
            int savedNumberLanguage = Integer.parseInt(sPref.getString(SAVED_NUMBER_TEXT, "2"));

            // Each case sets the same 18 views. A label added to the screen needs a line in every
            // case, in the default branch and in the catch block, or it keeps its previous text
            // after a language change.
            switch (savedNumberLanguage) {
                // Resource names carry a language prefix, de, es, fr, it, po or ru, while English
                // uses the unprefixed names in the default branch and the catch block.
                case 1: //DEUTSCH
                    chart_title.setText(R.string.de_color_title);
                    btnColorDefault.setText(R.string.de_color_default);
                    chart_btnBlueActive.setText(R.string.de_chart_color_blue_active);
                    chart_btnBluePassive.setText(R.string.de_chart_color_blue_passive);
                    btnWhiteName.setText(R.string.de_color_white_name);
                    btnGreen2.setText(R.string.de_color_green_2);
                    btnRed2.setText(R.string.de_color_red_2);
                    btnMainMenu.setText(R.string.de_color_main_menu);
                    btnGrey.setText(R.string.de_color_grey);
                    btnPurple2.setText(R.string.de_color_purple_2);
                    btnBlueActive.setText(R.string.de_color_blue_active);
                    btnBluePassive.setText(R.string.de_color_blue_passive);
                    btnYellowActive.setText(R.string.de_color_yellow_active);
                    btnYellowPassive.setText(R.string.de_color_yellow_passive);
                    btnYellowModel.setText(R.string.de_color_yellow_model);
                    btnRed3.setText(R.string.de_color_red_3);
                    btnGreen3.setText(R.string.de_color_green_3);
                    btnPurple3.setText(R.string.de_color_purple_3);
                    break;
                case 3: //ESPAÑOL

                    chart_title.setText(R.string.es_color_title);
                    btnColorDefault.setText(R.string.es_color_default);
                    chart_btnBlueActive.setText(R.string.es_chart_color_blue_active);
                    chart_btnBluePassive.setText(R.string.es_chart_color_blue_passive);
                    btnWhiteName.setText(R.string.es_color_white_name);
                    btnGreen2.setText(R.string.es_color_green_2);
                    btnRed2.setText(R.string.es_color_red_2);
                    btnMainMenu.setText(R.string.es_color_main_menu);
                    btnGrey.setText(R.string.es_color_grey);
                    btnPurple2.setText(R.string.es_color_purple_2);
                    btnBlueActive.setText(R.string.es_color_blue_active);
                    btnBluePassive.setText(R.string.es_color_blue_passive);
                    btnYellowActive.setText(R.string.es_color_yellow_active);
                    btnYellowPassive.setText(R.string.es_color_yellow_passive);
                    btnYellowModel.setText(R.string.es_color_yellow_model);
                    btnRed3.setText(R.string.es_color_red_3);
                    btnGreen3.setText(R.string.es_color_green_3);
                    btnPurple3.setText(R.string.es_color_purple_3);
                    break;

                case 4: //FRANÇAIS

                    chart_title.setText(R.string.fr_color_title);
                    btnColorDefault.setText(R.string.fr_color_default);
                    chart_btnBlueActive.setText(R.string.fr_chart_color_blue_active);
                    chart_btnBluePassive.setText(R.string.fr_chart_color_blue_passive);
                    btnWhiteName.setText(R.string.fr_color_white_name);
                    btnGreen2.setText(R.string.fr_color_green_2);
                    btnRed2.setText(R.string.fr_color_red_2);
                    btnMainMenu.setText(R.string.fr_color_main_menu);
                    btnGrey.setText(R.string.fr_color_grey);
                    btnPurple2.setText(R.string.fr_color_purple_2);
                    btnBlueActive.setText(R.string.fr_color_blue_active);
                    btnBluePassive.setText(R.string.fr_color_blue_passive);
                    btnYellowActive.setText(R.string.fr_color_yellow_active);
                    btnYellowPassive.setText(R.string.fr_color_yellow_passive);
                    btnYellowModel.setText(R.string.fr_color_yellow_model);
                    btnRed3.setText(R.string.fr_color_red_3);
                    btnGreen3.setText(R.string.fr_color_green_3);
                    btnPurple3.setText(R.string.fr_color_purple_3);

                    break;
                case 5: //ITALIANO

                    chart_title.setText(R.string.it_color_title);
                    btnColorDefault.setText(R.string.it_color_default);
                    chart_btnBlueActive.setText(R.string.it_chart_color_blue_active);
                    chart_btnBluePassive.setText(R.string.it_chart_color_blue_passive);
                    btnWhiteName.setText(R.string.it_color_white_name);
                    btnGreen2.setText(R.string.it_color_green_2);
                    btnRed2.setText(R.string.it_color_red_2);
                    btnMainMenu.setText(R.string.it_color_main_menu);
                    btnGrey.setText(R.string.it_color_grey);
                    btnPurple2.setText(R.string.it_color_purple_2);
                    btnBlueActive.setText(R.string.it_color_blue_active);
                    btnBluePassive.setText(R.string.it_color_blue_passive);
                    btnYellowActive.setText(R.string.it_color_yellow_active);
                    btnYellowPassive.setText(R.string.it_color_yellow_passive);
                    btnYellowModel.setText(R.string.it_color_yellow_model);
                    btnRed3.setText(R.string.it_color_red_3);
                    btnGreen3.setText(R.string.it_color_green_3);
                    btnPurple3.setText(R.string.it_color_purple_3);

                    break;
                case 6: //PORTUGUÊS

                    chart_title.setText(R.string.po_color_title);
                    btnColorDefault.setText(R.string.po_color_default);
                    chart_btnBlueActive.setText(R.string.po_chart_color_blue_active);
                    chart_btnBluePassive.setText(R.string.po_chart_color_blue_passive);
                    btnWhiteName.setText(R.string.po_color_white_name);
                    btnGreen2.setText(R.string.po_color_green_2);
                    btnRed2.setText(R.string.po_color_red_2);
                    btnMainMenu.setText(R.string.po_color_main_menu);
                    btnGrey.setText(R.string.po_color_grey);
                    btnPurple2.setText(R.string.po_color_purple_2);
                    btnBlueActive.setText(R.string.po_color_blue_active);
                    btnBluePassive.setText(R.string.po_color_blue_passive);
                    btnYellowActive.setText(R.string.po_color_yellow_active);
                    btnYellowPassive.setText(R.string.po_color_yellow_passive);
                    btnYellowModel.setText(R.string.po_color_yellow_model);
                    btnRed3.setText(R.string.po_color_red_3);
                    btnGreen3.setText(R.string.po_color_green_3);
                    btnPurple3.setText(R.string.po_color_purple_3);

                    break;
                case 7: //РУССКИЙ

                    chart_title.setText(R.string.ru_color_title);
                    btnColorDefault.setText(R.string.ru_color_default);
                    chart_btnBlueActive.setText(R.string.ru_chart_color_blue_active);
                    chart_btnBluePassive.setText(R.string.ru_chart_color_blue_passive);
                    btnWhiteName.setText(R.string.ru_color_white_name);
                    btnGreen2.setText(R.string.ru_color_green_2);
                    btnRed2.setText(R.string.ru_color_red_2);
                    btnMainMenu.setText(R.string.ru_color_main_menu);
                    btnGrey.setText(R.string.ru_color_grey);
                    btnPurple2.setText(R.string.ru_color_purple_2);
                    btnBlueActive.setText(R.string.ru_color_blue_active);
                    btnBluePassive.setText(R.string.ru_color_blue_passive);
                    btnYellowActive.setText(R.string.ru_color_yellow_active);
                    btnYellowPassive.setText(R.string.ru_color_yellow_passive);
                    btnYellowModel.setText(R.string.ru_color_yellow_model);
                    btnRed3.setText(R.string.ru_color_red_3);
                    btnGreen3.setText(R.string.ru_color_green_3);
                    btnPurple3.setText(R.string.ru_color_purple_3);

                    break;
                // Reached for "2" (ENGLISH) and for any number without a case, e.g. 9. Writing the
                // ENGLISH row back turns an unknown number into "2" for later reads, and this
                // write repeats on every start while English is selected.
                default:
                    //английский язык, записываем его как выбранный
                    sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
                    SharedPreferences.Editor ed = sPref.edit();
                    ed.putString(SAVED_NAME_TEXT, links[19][0]);//имя
                    ed.putString(SAVED_REFERENCE_TEXT, links[19][1]);//ссылка на базовый язык английский
                    ed.putString(SAVED_LANGUAGE_TEXT, links[19][1]);//ссылка
                    // The literal equals links[19][2], so the number stored here matches the one
                    // onClick stores when ENGLISH is tapped.
                    ed.putString(SAVED_NUMBER_TEXT, "2");//номер
                    ed.putString(SAVED_REFERENCE_INFO_TEXT, links[19][3]);//ссылка на базовый язык английский
                    ed.putString(SAVED_INFO_TEXT, links[19][3]);//инфо языка
                    // apply() updates memory immediately and writes to disk in the background;
                    // nothing in this method reads the values back.
                    ed.apply();

                    // The unprefixed resources hold the English texts, shared by this branch and
                    // the catch block.
                    chart_title.setText(R.string.color_title);
                    btnColorDefault.setText(R.string.color_default);
                    chart_btnBlueActive.setText(R.string.chart_color_blue_active);
                    chart_btnBluePassive.setText(R.string.chart_color_blue_passive);
                    btnWhiteName.setText(R.string.color_white_name);
                    btnGreen2.setText(R.string.color_green_2);
                    btnRed2.setText(R.string.color_red_2);
                    btnMainMenu.setText(R.string.color_main_menu);
                    btnGrey.setText(R.string.color_grey);
                    btnPurple2.setText(R.string.color_purple_2);
                    btnBlueActive.setText(R.string.color_blue_active);
                    btnBluePassive.setText(R.string.color_blue_passive);
                    btnYellowActive.setText(R.string.color_yellow_active);
                    btnYellowPassive.setText(R.string.color_yellow_passive);
                    btnYellowModel.setText(R.string.color_yellow_model);
                    btnRed3.setText(R.string.color_red_3);
                    btnGreen3.setText(R.string.color_green_3);
                    btnPurple3.setText(R.string.color_purple_3);
                    break;
            }

        } catch (Exception e) {
            // Handles a non-numeric stored number and any exception thrown while setting the
            // labels. SharedPreferences.getString also throws ClassCastException if the key holds
            // a non-string value. ENGLISH is stored the same way as in the default branch, so the
            // next call parses "2" without error.
            chart_btnGreen3.setText(links[19][0]);
            //записываем
            sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(SAVED_NAME_TEXT, links[19][0]);//имя
            ed.putString(SAVED_REFERENCE_TEXT, links[19][1]);//ссылка на базовый язык английский
            ed.putString(SAVED_LANGUAGE_TEXT, links[19][1]);//ссылка
            ed.putString(SAVED_NUMBER_TEXT, "2");//номер
            ed.putString(SAVED_REFERENCE_INFO_TEXT, links[19][3]);//ссылка на базовый язык английский
            ed.putString(SAVED_INFO_TEXT, links[19][3]);//инфо языка
            // After this write the stored number is "2", which the default branch handles on later
            // calls.
            ed.apply();
            // The labels are reset in full here, because an exception may have left some views in
            // one language and the rest in another.
            chart_title.setText(R.string.color_title);
            btnColorDefault.setText(R.string.color_default);
            chart_btnBlueActive.setText(R.string.chart_color_blue_active);
            chart_btnBluePassive.setText(R.string.chart_color_blue_passive);
            btnWhiteName.setText(R.string.color_white_name);
            btnGreen2.setText(R.string.color_green_2);
            btnRed2.setText(R.string.color_red_2);
            btnMainMenu.setText(R.string.color_main_menu);
            btnGrey.setText(R.string.color_grey);
            btnPurple2.setText(R.string.color_purple_2);
            btnBlueActive.setText(R.string.color_blue_active);
            btnBluePassive.setText(R.string.color_blue_passive);
            btnYellowActive.setText(R.string.color_yellow_active);
            btnYellowPassive.setText(R.string.color_yellow_passive);
            btnYellowModel.setText(R.string.color_yellow_model);
            btnRed3.setText(R.string.color_red_3);
            btnGreen3.setText(R.string.color_green_3);
            btnPurple3.setText(R.string.color_purple_3);
        }
    }

    /**
     * Creates one theme row labelled with text, gives it the view id id and adds it to chart_data.
     * onClick uses that id as the links row index to find the palette string and name. The row is
     * height50 tall, spans the parent's width, has a left margin of margin10, shows one line of
     * textSize24 text and uses csl_yellow for its text colour.
     */
    void singleTextViewWithLinksTableColor(String text, int id) {
        TextView tv = new TextView(this);
        // Adding the view first gives it layout params: before addView getLayoutParams returns
        // null. LinearLayout supplies LinearLayout.LayoutParams, which makes the cast below valid.
        chart_data.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();//получаем параметры
        lpView.height = height50;
        // MATCH_PARENT makes the whole width of chart_data tappable, not only the text.
        lpView.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lpView.leftMargin = margin10;//отступ
        tv.setLayoutParams(lpView);//устанавливаем параметры

        // The id is the only link between the row and its data; onClick reads v.getId() as the
        // links index, e.g. the NEON row gets id 6.
        tv.setId(id);//id - номер строки в links
        tv.setClickable(true);//кликабельно
        tv.setOnClickListener(this);//слушатель
        // A single line keeps every row at its fixed height50, even for long names.
        tv.setMaxLines(1);//строка
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);//выравнивание текста
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);//размер шрифта
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);//начертание
        // csl_yellow must already be built when this runs. The object is taken once here, so lists
        // rebuilt later by readColor do not reach this row.
        tv.setTextColor(csl_yellow);//цвет шрифта
        tv.setText(text); //имя текстовой кнопки
    }

    /**
     * Works like the theme row builder, but adds the row to language_data and uses a right margin
     * instead of a left one. The ids it receives, 18 to 24, send its clicks to onClick's language
     * branch.
     */
    void singleTextViewWithLinksTableLanguage(String text, int id) {
        TextView tv = new TextView(this);
        language_data.addView(tv);
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();//получаем параметры
        lpView.height = height50;
        lpView.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // A right margin here mirrors the left margin of the theme rows.
        lpView.rightMargin = margin10;//отступ
        tv.setLayoutParams(lpView);//устанавливаем параметры

        // For example ESPAÑOL, row 20, gets id 20, and onClick then stores number "3" from
        // links[20][2].
        tv.setId(id);//id - номер строки в links
        tv.setClickable(true);//кликабельно
        tv.setOnClickListener(this);//слушатель
        tv.setMaxLines(1);//строка
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);//выравнивание текста
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);//размер шрифта
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);//начертание
        tv.setTextColor(csl_yellow);//цвет шрифта
        tv.setText(text); //имя текстовой кнопки
    }
}
