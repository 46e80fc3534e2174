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
 * The activity is its own View.OnClickListener, so every clickable TextView built from the file
 * shares onClick(). onClick() tells the views apart only by view id, which is the file line, and
 * by tag, which is the column in links.
 */
public class AdvActivity extends Activity implements View.OnClickListener {
	
	/**
	 * lpView is reused and overwritten by every view builder, so it holds no lasting state between
	 * calls. The others size the fixed layout once in changeSize().
	 */
	LinearLayout.LayoutParams lpView, lpView1, lpView2, lpView3, lpView4, lpView5, lpView6, lpView7, lpView8, lpView9, lpView10, lpView11;
	/**
	 * The table view's parent gives it FrameLayout.LayoutParams, so its margins go through this
	 * type rather than the LinearLayout kind used for the other blocks.
	 */
	FrameLayout.LayoutParams fpView;
	
	/**
	 * additionalMode is reset at the start of every level, title and table row. In the level rows
	 * it decides whether new views go into additional or straight into the row.
	 */
	boolean additionalMode = false; // дополнительный (вспомогательный) режим прорисовки уровней
	/**
	 * Stays true until the first table row passes the filter. processingTable() then builds the
	 * filter controls from that row and clears the flag. If the flag is still true after the whole
	 * file, GridRaceDefault() builds default controls instead, so either path runs at most once
	 * per screen.
	 */
	boolean noAssTitle = true;      // отсутствие ассоциативного заголовка
	
	// массив переходных ссылок: [номер строки файла][тег TextView]
	String[][] links;
	
	/**
	 * Fields [0] and [5] to [13] select the rows in analysisSwitch(). Fields [3], [4], [14] and
	 * [17] carry scroll state between activities.
	 */
	String transfer;    // строка параметров перехода, поля разделены символом '^'
	/**
	 * Read from the launching intent and only forwarded, unchanged, in the ThreadActivity intent.
	 */
	String directory;   // передается в ThreadActivity
	/**
	 * Reused for getIntent() and for the ThreadActivity intent. In both result paths it holds the
	 * launching intent itself, with new extras added before it is handed to setResult().
	 */
	Intent intent;      // общий объект, для приема и передачи данных между активностями
	SharedPreferences sPref;
	/**
	 * Holds the '%' parts of one field. It has eight slots, so a field with more than seven '%'
	 * throws ArrayIndexOutOfBoundsException, and readFile() then finishes the activity.
	 */
	String[] strArrayInternal = new String[8];    // массив для внутренней обработки строк файла
	/**
	 * Shared scan state for every split loop: end is the next separator, start is the index after
	 * the last one, and count is the number of separators seen. readFile() passes its own '#'
	 * count on as an argument, because the builders reuse the count field for their '%' split.
	 */
	int end, start, count;
	/**
	 * Sum of the unscaled file widths already placed in the current title or table row.
	 * processingTitle() and processingTable() set it back to 0 at the start of each row, so every
	 * row starts at the left edge.
	 */
	int widthFull = 0;                            // накопленная ширина элементов строки (без масштабирования)
	/**
	 * getScrollForTransfer() sets these to the link's own fields [3] and [4] before those fields
	 * are overwritten with scroll offsets, and both result paths return them as extras. They stay
	 * "0" until a link is tapped.
	 */
	String level_2 = "0";
	String level_3 = "0";
	
	/**
	 * Keys inside the color_f1 and language_f1 SharedPreferences files. The values are read in
	 * startingValue() and translation().
	 */
	final String SAVED_COLOR_TEXT = "SAVED_COLOR_TEXT";
	final String SAVED_REFERENCE_TEXT = "SAVED_REFERENCE_TEXT";
	final String SAVED_LANGUAGE_TEXT = "SAVED_LANGUAGE_TEXT";
	final String SAVED_NUMBER_TEXT = "SAVED_NUMBER_TEXT";
	
	/**
	 * Pixel sizes from the launching intent, each defaulting to the number in its name when the
	 * extra is missing. They go straight into LayoutParams, so no density conversion happens here.
	 * height352 and height70 are only forwarded to ThreadActivity and size nothing on this screen.
	 */
	int height486, height496,
	    height130, height60, height50,
	    height54, height2, height352,
	    height70, height72;
	int width40, width60, width140, width190, width260,
	    margin5, margin10, margin18, margin20;
	/**
	 * Used with setTextSize(COMPLEX_UNIT_PX, ...), so each value is a pixel size, not scaled
	 * points. Level and filter texts use textSize20, title cells textSize18, table cells
	 * textSize24, and plain level text textSize36.
	 */
	int textSize18, textSize20, textSize24, textSize36;
	int level_back_2, level_back_3, title_back, table_back,
	    white_name, white_press, green_2, green_3, red_2, red_3,
	    purple_2, purple_3, grey, yellow_active, yellow_passive,
	    yellow_model, blue_line, blue_active, blue_passive;
	/**
	 * Text colours for clickable TextViews: while pressed the text turns white_press, otherwise it
	 * shows the named colour. They are built once in startingValue(), after the plain colours are
	 * known.
	 */
	ColorStateList csl_green_2, csl_green_3, csl_grey, csl_yellow, csl_blue;
	/**
	 * Filter texts for the first and second level rows, set by the fill methods from the first
	 * matching table row. They stay null when the transfer code picks no season, GP, track,
	 * chassis or engine filter.
	 */
	String textButton1, textButton2;                // текст в кнопках-фильтрах второго ассоциативного уровня
	/**
	 * The GRID and RACE labels are fixed. The values start as ALL and are replaced by fillGrid()
	 * and fillRace(), or by GridRaceDefault() when no row matched.
	 */
	String textButtonGridDefault = "GRID:", textButtonGrid = "ALL";   // текст в кнопках, отвечающий за выбор положения на старте
	String textButtonRaceDefault = "RACE:", textButtonRace = "ALL";   // текст в кнопках, отвечающий за выбор положения на финише
	/**
	 * Only the fill methods set these to true. When false, the filter text is still added but made
	 * INVISIBLE, so it keeps its width and the GRID and RACE views stay in the same place.
	 */
	boolean visibleButton1 = false, visibleButton2 = false;     // видимость кнопок первого и второго ассоциативного уровня
	/**
	 * Scales only the widths and left margins taken from the file; for example, 200 with ratio
	 * 0.75 gives 150 pixels. Heights and text sizes come from the intent already in pixels and are
	 * not multiplied.
	 */
	float ratio;                                // коэффициент при масштабировании ширины
	
	HorizontalScrollView hsv_2, hsv_3;                // горизонтальные скроллы второго и третьего уровня
	/**
	 * additional always points at the container most recently created by a builder, and
	 * singleWorkLevel at the table row being filled. Both are overwritten as the file is read, so
	 * neither keeps a reference per row.
	 */
	LinearLayout container, out_1, out_2, out_3, out_4,     // контейнер для всей разметки и его блоки
	             level_ll_1, level_ll_2, level_ll_3, title, table,
	             additional, singleWorkLevel;   // additional - вспомогательный контейнер, singleWorkLevel - отдельная строка таблицы
	ScrollView level_sv_1;                      // таблица с вертикальной прокруткой
	TextView level_tv_1, level_tv_2, level_tv_3;        // разделительные полосы
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adv);
		// The order matters: changeSize() needs the colours and sizes, readFile() needs transfer
		// and the sized containers, and setScrollForTransfer() needs the hsv_2 and hsv_3 that
		// readFile() may create.
		startingValue();
		changeSize();
		readFile();
		// This runs even when readFile() has called finish(), because finish() does not stop
		// onCreate(). It splits transfer outside any try block, so the incoming transfer must
		// carry numeric fields up to index [17].
		setScrollForTransfer();
        }
		
	/**
	 * getScrollForTransfer() must run first. It replaces transfer with the tapped link plus the
	 * current scroll fields, and both branches below send that new string.
	 */
	public void onClick (View v){
		getScrollForTransfer(v);
		// если ссылка ведет в главное меню, возвращаем результат вызвавшей активности,
		// в противном случае переходим на ThreadActivity
		if (transfer.split("\\^")[0].equals("main_menu")) {
			                // The caller receives the link, whose field [0] is main_menu, on its
			                // own launching intent, together with the link's previous fields [3]
			                // and [4] in level_2 and level_3.
			                intent = getIntent();
			                intent.putExtra("transfer", transfer);
			                intent.putExtra("level_2", level_2);
			                intent.putExtra("level_3", level_3);
		                        setResult(RESULT_OK, intent);
			                finish();
		} else {
			      // ThreadActivity receives only height352, height70, transfer and directory; the
			      // other sizes read in startingValue() are not passed on.
			      intent = new Intent(this, ThreadActivity.class);
			      intent.putExtra("height352", height352);
			      intent.putExtra("height70", height70);
			      intent.putExtra("transfer", transfer);
			      intent.putExtra("directory", directory);
			      // When ThreadActivity returns RESULT_OK, onActivityResult() finishes this
			      // activity with the same transfer.
			      startActivityForResult(intent, 111);
		}
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every request code is handled the same way. RESULT_OK passes the transfer saved at the
		// last tap back to this screen's caller and closes this screen too. Any other result,
		// including the cancelled result that a plain back press gives, keeps this screen open and
		// shows the toast.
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
		// Needs setContentView() to have run first, since every lookup is by id within
		// activity_adv.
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
		
		intent = getIntent();
		ratio = intent.getFloatExtra("ratio", 1f);                                             // коэффициент при масштабировании ширины
		textSize18 = intent.getIntExtra("textSize18", 18);
		textSize20 = intent.getIntExtra("textSize20", 20);
		textSize24 = intent.getIntExtra("textSize24", 24);
		textSize36 = intent.getIntExtra("textSize36", 36);
		    
		width40 = intent.getIntExtra("width40", 40);
		width60 = intent.getIntExtra("width60", 60);
		width140 = intent.getIntExtra("width140", 140);
		width190 = intent.getIntExtra("width190", 190);
		width260 = intent.getIntExtra("width260", 260);
		
		margin5 = intent.getIntExtra("margin5", 5);
		margin10 = intent.getIntExtra("margin10", 10);
		margin18 = intent.getIntExtra("margin18", 18);
		margin20 = intent.getIntExtra("margin20", 20);
		
		height2 = intent.getIntExtra("height2", 2);
		height50 = intent.getIntExtra("height50", 50);
		height60 = intent.getIntExtra("height60", 60);
		height486 = intent.getIntExtra("height486", 486);
		
		// transfer has no default value. If the extra is missing it is null, and the first split
		// in readFile() or setScrollForTransfer() throws.
		transfer = intent.getStringExtra("transfer");
		directory = intent.getStringExtra("directory");
		
		height70 = intent.getIntExtra("height70", 70);
		height352 = intent.getIntExtra("height352", 352);
		height54 = intent.getIntExtra("height54", 54);
		height72 = intent.getIntExtra("height72", 72);
		height130 = intent.getIntExtra("height130", 130);
		height496 = intent.getIntExtra("height496", 496);
		// определяем цвета по значениям в SharedPreferences, при ошибке - цвета по умолчанию
		try {
			sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
			String savedText = sPref.getString(SAVED_COLOR_TEXT, "");
		        // Each colour is six hex digits read at a fixed offset, so the saved string needs
		        // at least 114 characters. A missing value is the empty default and fails on the
		        // first substring. Any failure part way through sends control to the catch, which
		        // resets all nineteen colours, so saved and default colours never mix.
		        level_back_2 = Color.parseColor("#" + savedText.substring(0, 6));                // уровень 2
		        level_back_3 = Color.parseColor("#" + savedText.substring(6, 12));               // уровень 3
		        title_back = Color.parseColor("#" + savedText.substring(12, 18));                // цвет заголовка
		        table_back = Color.parseColor("#" + savedText.substring(18, 24));                // цвет таблицы
		        white_name = Color.parseColor("#" + savedText.substring(24, 30));                // цвет имени участника (либо не спортивной записи)
		        white_press = Color.parseColor("#" + savedText.substring(30, 36));               // цвет, если кнопка нажата
		        red_2 = Color.parseColor("#" + savedText.substring(36, 42));                     // красный цвета уровня 2
		        red_3 = Color.parseColor("#" + savedText.substring(42, 48));                     // красный цвета уровня 3
		        green_2 = Color.parseColor("#" + savedText.substring(48, 54));                   // зеленый цвета уровня 2
		        green_3 = Color.parseColor("#" + savedText.substring(54, 60));                   // зеленый цвета уровня 3
		        purple_2 = Color.parseColor("#" + savedText.substring(60, 66));                  // фиолетовый цвета уровня 2
		        purple_3 = Color.parseColor("#" + savedText.substring(66, 72));                  // фиолетовый цвета уровня 3
		        grey = Color.parseColor("#" + savedText.substring(72, 78));                      // серый цвет
		        yellow_active = Color.parseColor("#" + savedText.substring(78, 84));             // желтый цвет - активный
		        yellow_passive = Color.parseColor("#" + savedText.substring(84, 90));            // желтый цвет - пассивный
		        yellow_model = Color.parseColor("#" + savedText.substring(90, 96));              // желтый цвет для моделей
		        blue_line = Color.parseColor("#" + savedText.substring(96, 102));                // синий цвет для линии разделения
		        blue_active = Color.parseColor("#" + savedText.substring(102, 108));              // синий цвет для ссылок
		        blue_passive = Color.parseColor("#" + savedText.substring(108, 114));            // синий цвет для заголовка
		} catch (Exception e) {
			level_back_2 = Color.rgb(18, 52, 66);
			level_back_3 = Color.rgb(18, 52, 66);
			title_back = Color.rgb(18, 52, 66);
			table_back = Color.rgb(18, 52, 66);
			white_name = Color.rgb(229, 174, 79);
			white_press = Color.rgb(229, 174, 79);
			red_2 = Color.rgb(255, 0, 0);
			red_3 =Color.rgb(255, 0, 0);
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
		// цвета текста кнопок-ссылок: при нажатии - white_press
		csl_green_2 = new ColorStateList(
			new int[][]{new int[]{android.R.attr.state_pressed},
		        new int[0]},
			new int[]{white_press, green_2});
		// As above, the pressed state comes first because a ColorStateList uses the first state
		// set that matches. The empty set matches any state, so it must come last and acts as the
		// normal colour.
		csl_green_3 = new ColorStateList(
			new int[][]{new int[]{android.R.attr.state_pressed},
		        new int[0]},
			new int[]{white_press, green_3});
		csl_grey = new ColorStateList(
			new int[][]{new int[]{android.R.attr.state_pressed},
		        new int[0]},
			new int[]{white_press, grey});
		csl_yellow = new ColorStateList(
			new int[][]{new int[]{android.R.attr.state_pressed},
		        new int[0]},
			new int[]{white_press, yellow_active});
		csl_blue = new ColorStateList(
			new int[][]{new int[]{android.R.attr.state_pressed},
		        new int[0]},
			new int[]{white_press, blue_active});
 	}
	
	// изменение размеров элементов экрана в зависимости от разрешения
	void changeSize() {
		// Each block reads the LayoutParams inflated from activity_adv, overrides the height and
		// margins with the intent sizes, and sets them back so the view lays out again with the
		// new values. Block backgrounds use the colours loaded in startingValue(), which is why
		// this must run after it.
		container.setBackgroundColor(level_back_3);
		
		lpView = (LinearLayout.LayoutParams) out_1.getLayoutParams();
		lpView.height = height130;                    // верхний блок
		out_1.setBackgroundColor(level_back_2);
		out_1.setLayoutParams(lpView);
		
		lpView1 = (LinearLayout.LayoutParams) level_ll_1.getLayoutParams();
		lpView1.height = height60;                   // первая строка
		lpView1.leftMargin = margin10;
		lpView1.rightMargin = margin10;
		lpView1.topMargin = margin10;
		level_ll_1.setLayoutParams(lpView1);
		
		lpView2 = (LinearLayout.LayoutParams) level_ll_2.getLayoutParams();
		lpView2.height = height50;                   // вторая строка
		lpView2.leftMargin = margin10;
		lpView2.rightMargin = margin10;
		lpView2.bottomMargin = margin10;
		level_ll_2.setLayoutParams(lpView2);
		
		lpView3 = (LinearLayout.LayoutParams) out_2.getLayoutParams();
		lpView3.height = height54;                                                                    // заголовок таблицы
		out_2.setBackgroundColor(title_back);
		out_2.setLayoutParams(lpView3);
		
		lpView4 = (LinearLayout.LayoutParams) level_tv_1.getLayoutParams();
		lpView4.height = height2;                        // разделительная полоска
		level_tv_1.setBackgroundColor(blue_line); 
		level_tv_1.setLayoutParams(lpView4);
		
		lpView5 = (LinearLayout.LayoutParams) title.getLayoutParams();
		lpView5.height = height50;
		lpView5.leftMargin = margin10;
		lpView5.rightMargin = margin10;
		title.setLayoutParams(lpView5);
		
		lpView6 = (LinearLayout.LayoutParams) level_tv_2.getLayoutParams();
		lpView6.height = height2;                        // разделительная полоска
		level_tv_2.setBackgroundColor(blue_line); 
		level_tv_2.setLayoutParams(lpView6);
		
		lpView7 = (LinearLayout.LayoutParams) out_3.getLayoutParams();
		lpView7.height = height496;
		out_3.setBackgroundColor(table_back);                         // цвет таблицы
		out_3.setLayoutParams(lpView7);
		
		// With the default sizes, 486 plus the two margins of 5 gives 496, which exactly fills
		// out_3 above it.
		lpView8 = (LinearLayout.LayoutParams) level_sv_1.getLayoutParams();
		lpView8.height = height486;
		lpView8.topMargin = margin5;
		lpView8.bottomMargin = margin5; 
		level_sv_1.setLayoutParams(lpView8);
		
		// Only the side margins are set here; the table's height is left as inflated, and rows are
		// added to it later by readFile().
		fpView = (FrameLayout.LayoutParams) table.getLayoutParams();
		fpView.leftMargin = margin10;
		fpView.rightMargin = margin10; 
		table.setLayoutParams(fpView);
		
		lpView9 = (LinearLayout.LayoutParams) out_4.getLayoutParams();
		lpView9.height = height72;
		out_4.setBackgroundColor(level_back_3);
		out_4.setLayoutParams(lpView9);
		
		lpView10 = (LinearLayout.LayoutParams) level_tv_3.getLayoutParams();
		lpView10.height = height2;                        // разделительная полоска
		level_tv_3.setBackgroundColor(blue_line); 
		level_tv_3.setLayoutParams(lpView10);
		
		lpView11 = (LinearLayout.LayoutParams) level_ll_3.getLayoutParams();
		lpView11.height = height50;                   // нижняя строка
		lpView11.leftMargin = margin10;
		lpView11.rightMargin = margin10;
		lpView11.topMargin = margin10;
		lpView11.bottomMargin = margin10;
		level_ll_3.setLayoutParams(lpView11);
		}
	// выборка и анализ строк файла
	void readFile() {
		// Any exception while reading or building ends in the catch below and finishes the
		// activity. Examples are a missing file, a non-numeric field, or more separators than the
		// fixed arrays hold.
		try {
			// openFileInput() reads f1.txt from this app's private files directory and throws
			// FileNotFoundException when the file is absent.
			BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput("f1.txt")));
			String str = "";
			// Both arrays are reused for every line without being cleared, so slots above the
			// current line's count may still hold parts of an earlier line. Their 19 and 23 slots
			// cap a line at 18 '$' and 22 '#' separators.
			String[] strArrayExternalAdditional = new String[19];  // части строки, разделенные символом '$'
			String[] strArrayExternal = new String[23];            // части первой из них, разделенные символом '#'
			int lineNumber = 0;
			while ((str = br.readLine()) != null) {
				// удаляем BOM в начале строки
				if (str.charAt(0) == '\uFEFF') {
					str = str.substring(1);
				}
				// переводятся только первые пять строк
				if (lineNumber<5) {
					str = translation(str);
				}
				count = 0;
				start = 0;
				// For example, with "a#b$c$d" the loop stores "a#b" and "c" and leaves count at 2.
				// The tail "d" then goes into slot 2.
				while ((end = str.indexOf("$", start)) != -1) {
					strArrayExternalAdditional[count] = str.substring(start, end);
					start = end + 1;
					count++;
				}
				strArrayExternalAdditional[count] = str.substring(start);
				count = 0;
				start = 0;
				// Only the first '$' part is split on '#'. The '$' parts after it are filter
				// values for analysisSwitch() and fillAll(). count ends as the index of the last
				// '#' part, and the builders receive it as countExternal and walk up to it
				// inclusively.
				while ((end = strArrayExternalAdditional[0].indexOf("#", start)) != -1) {
					strArrayExternal[count] = strArrayExternalAdditional[0].substring(start, end);
					start = end + 1;
					count++;
				}
				strArrayExternal[count] = strArrayExternalAdditional[0].substring(start);
				switch (lineNumber) {
					case 0:    links = new String[Integer.parseInt(strArrayExternal[0]) + 5][Integer.parseInt(strArrayExternal[1])];
					                 break;                                                                              // первая строка - создание массива links для ссылок
					case 1:    processingLevel(level_ll_1, strArrayExternal, lineNumber, count);              break;         // первая строка на экране
					case 2:    processingLevel(level_ll_2, strArrayExternal, lineNumber, count);              break;         // вторая строка на экране
					case 3:    processingLevel(level_ll_3, strArrayExternal, lineNumber, count);              break;         // нижняя строка на экране
					case 4:    processingTitle(strArrayExternal, lineNumber, count);                          break;         // заголовок таблицы
					// Every line after the title advances lineNumber, including lines whose filter
					// fails. View ids and links rows therefore follow file lines, not the rows
					// actually shown.
					default:   analysisSwitch(lineNumber, strArrayExternal, strArrayExternalAdditional, count);  break;   // главная таблица
				}
				lineNumber++;
			}
			br.close();
			// Called only after every line has been read, because only then does noAssTitle show
			// whether any table row matched.
			GridRaceDefault();
		} catch (Exception e) {
			// finish() does not return from onCreate(), so setScrollForTransfer() still runs
			// afterwards. Views built before the failure stay in place.
			finish();
		}
	}
	// получаем переходную ссылку по id (номеру строки файла) и тегу нажатого TextView,
	// дополняем ее до 18 полей и сохраняем в ней положения скроллов
	void getScrollForTransfer(View v) {
		// v.getId() is the file line and the tag is the column set by the builder, so this fetches
		// exactly the link stored when the view was made.
		transfer = links[v.getId()][Integer.parseInt(v.getTag().toString())];                 // переходная ссылка
		String[] strTransfer = transfer.split("\\^");
		// Pads the link to 18 fields so that [14] and [17] exist. For a link "0^1^2" with 3
		// fields, 15 "^0" are appended. A link with 18 or more fields is left as it is.
		for (int i = strTransfer.length; i < 18; i++) {
			transfer += "^0";
		}
		strTransfer = transfer.split("\\^");
		level_2 = strTransfer[3];                             // прежнее значение поля [3] ссылки
		level_3 = strTransfer[4];                             // прежнее значение поля [4] ссылки
		if (hsv_2 == null) {
			strTransfer[3] = "0";
		} else {
			strTransfer[3] = Integer.toString(hsv_2.getScrollX());                       // смещение горизонтального скролла второго уровня
		}
		if (hsv_3 == null) {
			strTransfer[4] = "0";
		} else {
			strTransfer[4] = Integer.toString(hsv_3.getScrollX());                       // смещение горизонтального скролла третьего уровня
		}
		strTransfer[14] = Integer.toString(level_sv_1.getScrollY());              // скроллинг по вертикали
		strTransfer[17] = "1";                                  // признак того, что в полях [3] и [4] сохранены смещения в пикселях
		// Rejoins the fields in order with '^', so every field that was not overwritten above
		// travels unchanged.
		for (int i = 0; i < strTransfer.length; i++) {
			if (i == 0) {
				transfer = strTransfer[i];
			} else {
				transfer = transfer + "^" + strTransfer[i];                        // заполняет строку transfer
			}
		}
	}
	// установка позиции скролов
	void setScrollForTransfer() {
		// Reads the incoming transfer, which must have numeric values at [3], [4], [14] and [17].
		// It runs outside readFile()'s try, so a bad value here throws out of onCreate().
		String[] strTransfer = transfer.split("\\^");
		final int strTransfer3 = Integer.parseInt(strTransfer[3]);
		final int strTransfer4 = Integer.parseInt(strTransfer[4]);
		final int strTransfer14 = Integer.parseInt(strTransfer[14]);
		
		// при [17] == 0 поля [3] и [4] содержат номер элемента, иначе - смещение в пикселях
		if (Integer.parseInt(strTransfer[17]) == 0) {
			if (hsv_2 != null) {
			// post() delays the scroll until the pending layout pass has run. HorizontalScrollView
			// clamps scrollTo() to its content width, which is still zero before the children are
			// measured.
			hsv_2.post(new Runnable() {
					   public void run() {                                                
					   // Mode 0 treats the field as an item index with a fixed pitch. Index 3 with
					   // width60 = 60 and margin18 = 18 scrolls to 3 * 78 = 234 pixels.
					   hsv_2.scrollTo((strTransfer3 * (width60 + margin18)), 0);
				   }
				});
			}
			if (hsv_3 != null) {
			hsv_3.post(new Runnable() {
					   public void run() {                                                
					   hsv_3.scrollTo((strTransfer4 * (width190 + margin20)), 0);
				   }
				});
			}
		} else {
			// Mode 1, which getScrollForTransfer() always writes, restores the exact pixel offsets
			// saved at the last tap.
			if (hsv_2 != null) {
			hsv_2.post(new Runnable() {
					   public void run() {                                                
					   hsv_2.scrollTo(strTransfer3, 0);
				   }
				});
			}
			if (hsv_3 != null) {
			hsv_3.post(new Runnable() {
					   public void run() {                                                
					   hsv_3.scrollTo(strTransfer4, 0);
				   }
				});
			}
		}
		// The vertical position is always in pixels, saved from getScrollY(), and is restored in
		// both modes.
		level_sv_1.post(new Runnable() {
				   public void run() {
					   level_sv_1.scrollTo(0, strTransfer14);
				   }
				});
	}
	// настройка гравитации у TextView
	void setGravityForTextView(TextView tv, String gravityCode) {
		// The codes come from the file: 1 is left, 2 is centred and 3 is right, each vertically
		// centred. Any other number gives vertical centring only. A non-numeric code throws
		// NumberFormatException.
		switch (Integer.parseInt(gravityCode)) {
			case 1:   tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL); break;
			case 2:   tv.setGravity(Gravity.CENTER); break;
			case 3:   tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL); break;
			default:  tv.setGravity(Gravity.CENTER_VERTICAL); break;
		}
	}
	// настройка гравитации у LinearLayout
	void setGravityForLinearLayout(LinearLayout ll, String gravityCode) {
		// Same codes as for a TextView but without vertical centring. Any other number falls back
		// to LEFT, like code 1.
		switch (Integer.parseInt(gravityCode)) {
			case 1:   ll.setGravity(Gravity.LEFT); break;
			case 2:   ll.setGravity(Gravity.CENTER); break;
			case 3:   ll.setGravity(Gravity.RIGHT); break;
			default:  ll.setGravity(Gravity.LEFT); break;
		}
	}
	// перевод строки: параметры перевода берутся из SharedPreferences "language_f1"
	String translation(String inString) {
        // Reads language_f1 again on every call; readFile() calls it once for each of the five
        // header lines.
        String result = inString;
		sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
		// A missing language number defaults to "2", which leaves the string untouched. A
		// non-numeric value throws outside the try below, and readFile() then finishes the
		// activity.
		int savedNumberLanguage = Integer.parseInt(sPref.getString(SAVED_NUMBER_TEXT, "2"));
		String referenceText = sPref.getString(SAVED_REFERENCE_TEXT, "");
		String languageText = sPref.getString(SAVED_LANGUAGE_TEXT, "");
		// The two lists pair up by index: the i-th '^' part of the reference text is replaced by
		// the i-th part of the language text.
		String[] referenceArray = referenceText.split("\\^");
		String[] languageArray = languageText.split("\\^");
	        switch (savedNumberLanguage) {
		        case 2:           // перевод не выполняется
				             break;
		        default:          // любой другой выбранный язык
			        try {
				    for (int i = 0; i<referenceArray.length; i++) {
				            if (result.contains(referenceArray[i])) {
				            // replaceAll() treats each reference as a regular expression and gives
				            // '$' and backslash special meaning in the replacement. Replacements
				            // run in list order, so a later reference can match text that an
				            // earlier replacement produced.
				            result = result.replaceAll(referenceArray[i], languageArray[i]);
				            }
			        }
			        } catch (Exception e) {
				        // If the language list is shorter than the reference list, or a pattern is
				        // invalid, every replacement made so far is dropped and the line stays as
				        // read.
				        result = inString;
			        }
		}
		return result;
	}
	// обработки любого уровня
	void processingLevel ( LinearLayout workLevel, String[] strArrayExternal, int i, int countExternal) {
		additionalMode = false;
		// k runs up to countExternal inclusive, because countExternal is the index of the last '#'
		// part, not the number of parts.
		for (int k=0; k<=countExternal; k++) {
			count = 0;
			start = 0;
			while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
		        strArrayInternal[count] = strArrayExternal[k].substring(start,end);
			    start = end + 1;
			    count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			// Type codes: 1 and 9 add a TextView; 3 and 5 open a container that takes the
			// following elements; 4 and 6 close it so that elements go to the row again. Other
			// codes are skipped, but their first part must still be numeric.
			switch (Integer.parseInt(strArrayInternal[0])) {
				case 1: singleTextViewWithoutLinks(workLevel, strArrayInternal);                     break;  // 1. один единственный TextView без ссылки
				// Opening a container while another is open replaces additional. After the inner
				// one closes, later elements go to the row, not back into the outer container.
				case 3: singleLinearLayout(workLevel, strArrayInternal); additionalMode = true;      break;  // 3. контейнер
				case 4: additionalMode = false;                                                      break;  // 4. закрытие сегмента контейнера
				case 5: singleHorizontalScrollViewLinearLayout(workLevel, i); additionalMode = true; break;  // 5. горизонтальный скролл с контейнером
				case 6: additionalMode = false;                                                      break;  // 6. закрытие сегмента горизонтального скролла
				case 9: singleTextViewWithLinks(workLevel, strArrayInternal, i);                     break;  // 9. один единственный TextView со ссылкой
			}
	    }
	}
	
	 
	// 1. создаем один единственный TextView без ссылки
    // свойства: [1] текст
	void singleTextViewWithoutLinks (LinearLayout workLevel, String[] strArrayInternal) {
		TextView tv = new TextView(this);
		if (additionalMode) {
			additional.addView(tv);
		} else {
			workLevel.addView(tv);
		}
		// getLayoutParams() is read after addView(), because addView() gives the view default
		// LinearLayout params from its parent; before that call it returns null. The cast holds
		// because both possible parents are LinearLayouts.
		lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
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
	
	// 3. формируем контейнер
	// свойства: (первый аргумент) ширина контейнера, (второй аргумент) гравитация
	void singleLinearLayout ( LinearLayout workLevel, String[] strArrayInternal) {
		additional = new LinearLayout(this);
		// The container is always added to the row itself, even if another container is open, and
		// then becomes the target for the elements that follow.
		workLevel.addView(additional);
		lpView = (LinearLayout.LayoutParams) additional.getLayoutParams();
		lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		// Width code: 1 wraps the content, 2 takes the remaining space, and any other value is the
		// file width times ratio. A literal width of 1 or 2 pixels therefore cannot be written.
		// Field [2] is the gravity code.
		switch (Integer.parseInt(strArrayInternal[1])) {
		    case 1:   lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;        break;     // гарантированное место
	        case 2:   lpView.width = LinearLayout.LayoutParams.MATCH_PARENT;        break;     // оставшееся место
			default:  lpView.width = (int)(Integer.parseInt(strArrayInternal[1])*ratio); break; // ширина, которая прописана в файле
		}
        additional.setLayoutParams(lpView);
        additional.setOrientation(LinearLayout.HORIZONTAL);
        setGravityForLinearLayout(additional, strArrayInternal[2]);
	}
	
	// 5. формируем горизонтальный скролл с контейнером внутри
	// для второго и третьего уровня скролл запоминается в hsv_2 и hsv_3
	void singleHorizontalScrollViewLinearLayout ( LinearLayout workLevel, int hsv_number) {
		switch (hsv_number) {
		case 2:  hsv_2 = new HorizontalScrollView(this);
				 hsv_2.setLayoutParams(new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.WRAP_CONTENT, 
					 LinearLayout.LayoutParams.MATCH_PARENT));
				 hsv_2.setHorizontalScrollBarEnabled(false);
				 if (additionalMode) {
					additional.addView(hsv_2);
			     } else {
					workLevel.addView(hsv_2);
				 }
				 // The inner container wraps its content, so its width grows with each item added
				 // and the scroll can move across all of them.
				 additional = new LinearLayout(this);
				 additional.setLayoutParams(new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT, 
			         LinearLayout.LayoutParams.MATCH_PARENT));
                 additional.setOrientation(LinearLayout.HORIZONTAL);
                 hsv_2.addView(additional);
	        	 break;
		case 3:  hsv_3 = new HorizontalScrollView(this);
				 hsv_3.setLayoutParams(new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.WRAP_CONTENT, 
					 LinearLayout.LayoutParams.MATCH_PARENT));
				 hsv_3.setHorizontalScrollBarEnabled(false);
				 if (additionalMode) {
					additional.addView(hsv_3);
			     } else {
					workLevel.addView(hsv_3);
				 }
				 additional = new LinearLayout(this);
				 additional.setLayoutParams(new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT, 
			         LinearLayout.LayoutParams.MATCH_PARENT));
                 additional.setOrientation(LinearLayout.HORIZONTAL);
                 hsv_3.addView(additional); 
	        	 break;
		default: HorizontalScrollView hsv = new HorizontalScrollView(this);
				 hsv.setLayoutParams(new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.WRAP_CONTENT, 
					 LinearLayout.LayoutParams.MATCH_PARENT));
				 hsv.setHorizontalScrollBarEnabled(false);
				 if (additionalMode) {
					additional.addView(hsv);
			     } else {
					workLevel.addView(hsv);
				 }
				 additional = new LinearLayout(this);
				 additional.setLayoutParams(new LinearLayout.LayoutParams(
                     LinearLayout.LayoutParams.WRAP_CONTENT, 
			         LinearLayout.LayoutParams.MATCH_PARENT));
                 additional.setOrientation(LinearLayout.HORIZONTAL);
                 hsv.addView(additional);
	        	 break;
		}
	}
	
	// 9. формируем один TextView со ссылкой и запоминаем ссылку в массиве links[строка][тег]
	// свойства: [1] ширина, [2] текст, [3] левый отступ, [4] ссылка, [5] тег, [6] тип цвета, [7] гравитация
	void singleTextViewWithLinks (LinearLayout workLevel, String[] strArrayInternal, int i) {
		// Field [1] set to 1 means wrap content; any other value is scaled by ratio. Field [3] is
		// a left margin, also scaled: 10 with ratio 1.5 gives 15 pixels.
		int widthLocal = Integer.parseInt(strArrayInternal[1]);
        int marginLocal = (int)(Integer.parseInt(strArrayInternal[3])*ratio);
	    
		TextView tv = new TextView(this);
		if (additionalMode) {
			additional.addView(tv);
		} else {
			workLevel.addView(tv);
		}
		lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		switch (widthLocal) {
		   case 1:   lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;               break;  // гарантированное место
		   default:  lpView.width = (int)(widthLocal*ratio);                              break;  // ширина, которая прописана в файле
		}
		lpView.leftMargin = marginLocal;
		tv.setLayoutParams(lpView);
		
		int tvTag = Integer.parseInt(strArrayInternal[5]);
		tv.setTag(tvTag);
		// The id is the file line and the tag is the column in links. onClick() uses both to find
		// the link, so tags must differ within one line.
		tv.setId(i);
		// цвет и кликабельность кнопки зависят от типа и уровня
		switch (Integer.parseInt(strArrayInternal[6])) {
		    case 1:   tv.setClickable(true);
		    	      tv.setOnClickListener(this);
		    	      if (i == 3) tv.setTextColor(csl_green_3);
		    	      else        tv.setTextColor(csl_green_2);
		    	      break;   // при нажатии происходит переход
		    case 2:   tv.setClickable(false);
		    	      if (i == 3) tv.setTextColor(red_3);
		    	      else        tv.setTextColor(red_2);
		    	      break;
		    case 3:   tv.setClickable(true);
	    	          tv.setOnClickListener(this);
		    	      tv.setTextColor(csl_grey);
		    	      break;   // при нажатии происходит переход
		    default:  tv.setClickable(false);
	    	          if (i == 3) tv.setTextColor(purple_3);
	    	          else        tv.setTextColor(purple_2);
	    	          break;   // по умолчанию фиолетовый
		}
		tv.setMaxLines(1);
		setGravityForTextView(tv, strArrayInternal[7]);
		tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
		tv.setText(strArrayInternal[2]);
		// The link is stored even for non-clickable types, so their tags still need a valid column
		// in links.
		links[i][tvTag] = strArrayInternal[4];
	}                    
	
	
	void addDataForLevel_1_and_2 ( String[] strArrayExternalAdditional) {
		// Clearing noAssTitle first makes later matching rows skip this method, so the controls
		// show the values of the first matching row.
		noAssTitle = false;
		fillAll(strArrayExternalAdditional);
		// инициализация двух горизонтальных контейнеров для кнопок-фильтров
		LinearLayout additional_1 = new LinearLayout(this);
        LinearLayout additional_2 = new LinearLayout(this);
        level_ll_1.addView(additional_1);
        level_ll_2.addView(additional_2);
        additional_1.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
		        LinearLayout.LayoutParams.MATCH_PARENT));
        additional_1.setOrientation(LinearLayout.HORIZONTAL);
        additional_1.setGravity(Gravity.RIGHT);
        additional_2.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
		        LinearLayout.LayoutParams.MATCH_PARENT));
        additional_2.setOrientation(LinearLayout.HORIZONTAL);
        additional_2.setGravity(Gravity.RIGHT);
        // 1-я строчка
        if (visibleButton1) singleButtonFilter(additional_1, textButton1, width260, 0, View.VISIBLE, 1);
        else singleButtonFilter(additional_1, textButton1, width260, 0, View.INVISIBLE, 1);
        singleButtonFilter(additional_1, textButtonGrid, width40, margin20, View.VISIBLE, 2);
        // 2-я строчка
        if (visibleButton2) singleButtonFilter(additional_2, textButton2, width260, 0, View.VISIBLE, 1);
        else singleButtonFilter(additional_2, textButton2, width260, 0, View.INVISIBLE, 1);
        singleButtonFilter(additional_2, textButtonRace, width40, margin20, View.VISIBLE, 3);
	}
	
	// добавление двух кнопок с информацией о старте и финише
	void addDataForLevel_1_and_2ForDefault () {
		// Used when no row passed the filter. Only GRID and RACE are shown, with the values
		// GridRaceDefault() derived from transfer, and no filter text is added.
		noAssTitle = false;
	    // инициализация двух горизонтальных контейнеров для кнопок-фильтров
		LinearLayout additional_1 = new LinearLayout(this);
        LinearLayout additional_2 = new LinearLayout(this);
        level_ll_1.addView(additional_1);
        level_ll_2.addView(additional_2);
        additional_1.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
		        LinearLayout.LayoutParams.MATCH_PARENT));
        additional_1.setOrientation(LinearLayout.HORIZONTAL);
        additional_1.setGravity(Gravity.RIGHT);
        additional_2.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, 
		        LinearLayout.LayoutParams.MATCH_PARENT));
        additional_2.setOrientation(LinearLayout.HORIZONTAL);
        additional_2.setGravity(Gravity.RIGHT);
        // 1-я строчка
        singleButtonFilter(additional_1, textButtonGrid, width40, margin20, View.VISIBLE, 2);
        // 2-я строчка
        singleButtonFilter(additional_2, textButtonRace, width40, margin20, View.VISIBLE, 3);
	}
	
	void singleButtonFilter(LinearLayout workLevel, String strButton, int widthButton, int widthLeftMargin, int visibilityButton, int textPosition) {
		// textPosition picks the element: 1 adds a single right-aligned text of widthButton with
		// left margin widthLeftMargin, and 2 and 3 each add a fixed label plus a value in width40.
		// Any other value adds nothing.
		switch (textPosition) {
			case 1:                 // текст кнопки-фильтра (может быть скрыт)
			{TextView tv = new TextView(this);
			workLevel.addView(tv);
			lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		    lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		    lpView.width = widthButton;
		    lpView.leftMargin = widthLeftMargin;
		    tv.setTextColor(purple_2);
		    tv.setMaxLines(1);
		    setGravityForTextView(tv, "3");
		    tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
		    tv.setClickable(false);
		    tv.setVisibility(visibilityButton);
		    tv.setText(strButton);
		    tv.setLayoutParams(lpView);
			} break;
			case 2:                  // кнопка с текстом grid (выбор положения на старте)
			{TextView gridLabel = new TextView(this);
			workLevel.addView(gridLabel);
			lpView = (LinearLayout.LayoutParams) gridLabel.getLayoutParams();
		    lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		    lpView.width = width60;
		    // The label's left margin equals its own width, width60, so it starts one label width
		    // after the element before it.
		    lpView.leftMargin = width60;
		    gridLabel.setTextColor(purple_2);
		    gridLabel.setMaxLines(1);
		    setGravityForTextView(gridLabel, "1");
		    gridLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		    gridLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
		    gridLabel.setClickable(false);
		    gridLabel.setVisibility(visibilityButton);
		    gridLabel.setText(textButtonGridDefault);
		    gridLabel.setLayoutParams(lpView);
		    
            TextView gridValue = new TextView(this);
			workLevel.addView(gridValue);
			lpView = (LinearLayout.LayoutParams) gridValue.getLayoutParams();
		    lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		    // The value is right-aligned within width40, so values of different lengths end at the
		    // same edge.
		    lpView.width = width40;
		    lpView.leftMargin = 0;
		    gridValue.setTextColor(purple_2);
		    gridValue.setMaxLines(1);
		    setGravityForTextView(gridValue, "3");
		    gridValue.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		    gridValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
		    gridValue.setClickable(false);
		    gridValue.setVisibility(visibilityButton);
		    gridValue.setText(strButton);
		    gridValue.setLayoutParams(lpView);
			} break;
			case 3:                // кнопка с текстом race (выбор положения на финише)
		    {TextView raceLabel = new TextView(this);
			workLevel.addView(raceLabel);
			lpView = (LinearLayout.LayoutParams) raceLabel.getLayoutParams();
		    lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		    lpView.width = width60;
		    lpView.leftMargin = width60;
		    raceLabel.setTextColor(purple_2);
		    raceLabel.setMaxLines(1);
		    setGravityForTextView(raceLabel, "1");
		    raceLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		    raceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
		    raceLabel.setClickable(false);
		    raceLabel.setVisibility(visibilityButton);
		    raceLabel.setText(textButtonRaceDefault);
		    raceLabel.setLayoutParams(lpView);
		    
            TextView raceValue = new TextView(this);
			workLevel.addView(raceValue);
			lpView = (LinearLayout.LayoutParams) raceValue.getLayoutParams();
		    lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		    lpView.width = width40;
		    lpView.leftMargin = 0;
		    raceValue.setTextColor(purple_2);
		    raceValue.setMaxLines(1);
		    setGravityForTextView(raceValue, "3");
		    raceValue.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		    raceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
		    raceValue.setClickable(false);
		    raceValue.setVisibility(visibilityButton);
		    raceValue.setText(strButton);
		    raceValue.setLayoutParams(lpView);
			} break;
		}
	}
	
// заполнение текста кнопок-фильтров первого и второго ассоциативного уровня
    void fillAll ( String[] strArrayExternalAdditional )  {
    	// поля строки:
    	//  [0] type_page ^ [1] color_level_2 ^ [2] color_level_3 ^ [3] color_caption ^ [4] color_table ^ [5] season_code ^ [6] gp_code ^ [7] trace_code ^ [8] chassis_code ^ [9] engine_code ^
    	//  [10] season ^ [11] event ^ [12] track_name ^ [13] chassis ^ [14] engine_name ^ [15] grid ^ [16] start ^ [17] race ^ [18] finish
    	String[] strTransfer = transfer.split("\\^");
    	// Same code scheme as analysisSwitch(). In each group of three, the first code fills GRID,
    	// the second RACE, and the third both. Codes 10 to 18 add season, GP or track; 19 to 30
    	// add chassis, alone or with one of those; 31 to 42 do the same with engine. Codes outside
    	// 7 to 42 fill nothing.
    	int mSwitch = Integer.parseInt(strTransfer[0]);
    	// Fields [6] and [8] decide which row fields feed the GRID and RACE texts in fillGrid()
    	// and fillRace().
    	int mGridMaster = Integer.parseInt(strTransfer[6]);
    	int mRaceMaster = Integer.parseInt(strTransfer[8]);
        switch (mSwitch) {
    	    case 7:  fillGrid(mGridMaster, strArrayExternalAdditional); break;
    	    case 8:  fillRace(mRaceMaster, strArrayExternalAdditional); break;
    	    case 9:  fillGrid(mGridMaster, strArrayExternalAdditional); 
    		         fillRace(mRaceMaster, strArrayExternalAdditional);
    		         break;
    	    case 10: fillSeason(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 11: fillSeason(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 12: fillSeason(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
    	    case 13: fillGP(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 14: fillGP(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 15: fillGP(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
    	    case 16: fillTrack(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 17: fillTrack(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 18: fillTrack(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
    	    case 19: fillChassis(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 20: fillChassis(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 21: fillChassis(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
    	    case 22: fillChassis(strArrayExternalAdditional);
                     fillSeason(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 23: fillChassis(strArrayExternalAdditional);
                     fillSeason(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 24: fillChassis(strArrayExternalAdditional);
                     fillSeason(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
    	    case 25: fillChassis(strArrayExternalAdditional);
                     fillGP(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 26: fillChassis(strArrayExternalAdditional);
                     fillGP(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 27: fillChassis(strArrayExternalAdditional);
                     fillGP(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
    	    case 28: fillChassis(strArrayExternalAdditional);
                     fillTrack(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 29: fillChassis(strArrayExternalAdditional);
                     fillTrack(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 30: fillChassis(strArrayExternalAdditional);
                     fillTrack(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
		    case 31: fillEngine(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 32: fillEngine(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 33: fillEngine(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
		    case 34: fillEngine(strArrayExternalAdditional);
                     fillSeason(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 35: fillEngine(strArrayExternalAdditional);
                     fillSeason(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 36: fillEngine(strArrayExternalAdditional);
                     fillSeason(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
    	    case 37: fillEngine(strArrayExternalAdditional);
                     fillGP(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 38: fillEngine(strArrayExternalAdditional);
                     fillGP(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 39: fillEngine(strArrayExternalAdditional);
                     fillGP(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
    	    case 40: fillEngine(strArrayExternalAdditional);
                     fillTrack(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional);
                     break;
    	    case 41: fillEngine(strArrayExternalAdditional);
                     fillTrack(strArrayExternalAdditional);
                     fillRace(mRaceMaster, strArrayExternalAdditional);
                     break;
    	    case 42: fillEngine(strArrayExternalAdditional);
                     fillTrack(strArrayExternalAdditional);
                     fillGrid(mGridMaster, strArrayExternalAdditional); 
		             fillRace(mRaceMaster, strArrayExternalAdditional);
		             break;
        }
    }
    
    // установка поля фильтрации GRID
    void fillGrid (int mGridMaster, String[] strArrayExternalAdditional) {
    	// A master value of 1 takes the row's field 15; any other value takes field 16.
    	if (mGridMaster == 1) {
        	textButtonGrid = strArrayExternalAdditional[15];
        } else {
        	textButtonGrid = strArrayExternalAdditional[16];
        }
    }
    
    // установка поля фильтрации RACE
    void fillRace (int mRaceMaster, String[] strArrayExternalAdditional) {
    	// A master value of 3 takes the row's field 17; any other value takes field 18.
    	if (mRaceMaster == 3) {
        	textButtonRace = strArrayExternalAdditional[17];
        } else {
        	textButtonRace = strArrayExternalAdditional[18];
        }
    }
    
    // установка поля фильтрации season
    void fillSeason (String[] strArrayExternalAdditional) {
    	// Season, GP and track share textButton1 and the first row. Each code in fillAll() calls
    	// at most one of them, so none overwrites another.
    	textButton1 = strArrayExternalAdditional[10];
     	visibleButton1 = true;
    }
    
    // установка поля фильтрации GP
    void fillGP (String[] strArrayExternalAdditional) {
    	textButton1 = strArrayExternalAdditional[11];
     	visibleButton1 = true;
    }
    
    // установка поля фильтрации track
    void fillTrack (String[] strArrayExternalAdditional) {
    	textButton1 = strArrayExternalAdditional[12];
     	visibleButton1 = true;
    }
    
    // установка поля фильтрации chassis
    void fillChassis (String[] strArrayExternalAdditional) {
    	// Chassis and engine share textButton2 and the second row. No code in fillAll() calls
    	// both.
    	textButton2 = strArrayExternalAdditional[13];
     	visibleButton2 = true;
    }
    
    // установка поля фильтрации engine
    void fillEngine (String[] strArrayExternalAdditional) {
    	textButton2 = strArrayExternalAdditional[14];
     	visibleButton2 = true;
    }
    
    // установка поля фильтрации GRID и RACE по умолчанию
    void GridRaceDefault () {
    	// Runs only when no table row matched, so the displayed values come from transfer itself:
    	// field [5] for GRID and field [7] for RACE.
    	if (noAssTitle) {
    		// Field [1] must be non-empty. Otherwise the charAt call below throws, and readFile()
    		// finishes the activity.
    		String[] strTransfer = transfer.split("\\^");
    	    // код последнего символа поля [1]; 50 - символ '2'
    	    int mSwitch = strTransfer[1].charAt(strTransfer[1].length()-1);
    	    int mGrid = Integer.parseInt(strTransfer[5]);
        	int mRace = Integer.parseInt(strTransfer[7]);
        	// 0 shows ALL, 22 shows NQ, and 21 shows >20 when field [1] ends in '2' and >15
        	// otherwise. Any other number is shown as written; for example, [5] = "21" with [1]
        	// ending in "2" gives ">20".
        	switch (mGrid) {
        	    case 0:   textButtonGrid = "ALL";
        	              break;
        	    case 21:  if (mSwitch == 50 ) {
        	    	          textButtonGrid = ">20";
        	    	      } else {
        	    	          textButtonGrid = ">15";
        	    	      } break;
        	    case 22:  textButtonGrid = "NQ";
        	              break;
        	    default:  textButtonGrid = strTransfer[5];
        	              break;
        	}
        	// RACE follows the same codes, except that 22 shows NC.
        	switch (mRace) {
        	    case 0:   textButtonRace = "ALL";
    		              break;
    		    case 21:  if (mSwitch == 50 ) {
    		                  textButtonRace = ">20";
    		              } else {
    		                  textButtonRace = ">15";
    		              } break;
    		    case 22:  textButtonRace = "NC";
    		              break;
    		    default:  textButtonRace = strTransfer[7];
    		              break;
        	}
        	// Builds the GRID and RACE controls and clears noAssTitle.
        	addDataForLevel_1_and_2ForDefault();
    	}
    }
	
    void processingTitle ( String[] strArrayExternal, int i, int countExternal )  {
		// Title cells accumulate widthFull just as table cells do, so each table column lines up
		// with the title cell of the same file width.
		widthFull = 0;
		additionalMode = false;
		for (int k=0; k<=countExternal; k++) {
			count = 0;
			start = 0;
			while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
		        strArrayInternal[count] = strArrayExternal[k].substring(start,end);
			    start = end + 1;
			    count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			// Type 1 is a tappable heading and type 2 a static one. Any other code is skipped.
			switch (Integer.parseInt(strArrayInternal[0])) {
				case 1: singleTextViewWithLinksTitle(strArrayInternal, i);      break;  // 1. один единственный TextView - в виде ссылки
				case 2: singleTextViewWithoutLinksTitle(strArrayInternal);      break;  // 2. один единственный TextView - статично
			}
	    }
	    
	}
	
	// 1. создаем один единственный TextView в виде ссылки для заголовка таблицы
    // свойства: [1] ширина, [2] гравитация, [3] текст, [4] ссылка, [5] тег
	void singleTextViewWithLinksTitle (String[] strArrayInternal, int i) {
        // Scales the running total rather than each width, so rounding errors do not add up. With
        // ratio 1.5 and two cells of 25, the first gets 37 - 0 = 37 and the second 75 - 37 = 38.
        // The total is 75 = 50 * 1.5, where scaling each cell alone would give 74.
        int widthBack = (int)(widthFull*ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int)(widthFull*ratio);
	    
        TextView tv = new TextView(this);
        title.addView(tv);
        lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		lpView.width = widthNext - widthBack;
		tv.setLayoutParams(lpView);
        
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
	
	// 2. создаем один единственный TextView статично
    // свойства: [1] ширина, [2] гравитация, [3] текст (может отсутствовать)
	void singleTextViewWithoutLinksTitle (String[] strArrayInternal) {
		// Uses the same cumulative width as the linked title cell, so a static cell keeps the
		// following columns aligned.
		int widthBack = (int)(widthFull*ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int)(widthFull*ratio);
        
		TextView tv = new TextView(this);
        title.addView(tv);
        lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		lpView.width = widthNext - widthBack;
		tv.setLayoutParams(lpView);
        
        tv.setTextColor(blue_passive);
        tv.setMaxLines(1);
        setGravityForTextView(tv, strArrayInternal[2]);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize18);
        // Slots past count still hold an earlier field's parts, so count tells whether the file
        // gave slot 3 a text.
        if (count >= 3) {
            tv.setText(strArrayInternal[3]);
        } else {
        	tv.setText("");
        }
	}
	
	// команды анализа по выбранному типу страницы, месту положения на старте, месту положения на финише, сезону, GP, трассе, шасси и мотору
	void analysisSwitch ( int i, String[] strArrayExternal, String[] strArrayExternalAdditional, int countExternal) {
		// transfer is split and parsed again for every table line. All ten fields [0] and [5] to
		// [13] must be numeric, even when the chosen code does not use them.
		String[] strTransfer = transfer.split("\\^");
		int mSwitch = Integer.parseInt(strTransfer[0]);
		int mGrid = Integer.parseInt(strTransfer[5]);
    	int mGridMaster = Integer.parseInt(strTransfer[6]);
    	int mRace = Integer.parseInt(strTransfer[7]);
    	int mRaceMaster = Integer.parseInt(strTransfer[8]);
    	int mSeason = Integer.parseInt(strTransfer[9]);
    	int mGP = Integer.parseInt(strTransfer[10]);
    	int mTrack = Integer.parseInt(strTransfer[11]);
    	int mChassis = Integer.parseInt(strTransfer[12]);
    	int mEngine = Integer.parseInt(strTransfer[13]);
    	
    	// список условий 
        switch (mSwitch) {
    	    case 7:  // выбран GRID-фильтр
    	    	// mGridMaster is used directly as an index into the row's '$' parts, so it must
    	    	// point at a numeric part. A slot this line does not set is compared as it stands
    	    	// from an earlier line.
    	    	if (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 8:  // выбран RACE-фильтр
    	    	if (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 9:  // выбраны GRID-фильтр и RACE-фильтр
    	    	// && stops at the first mismatch, so later parts are parsed only for rows that
    	    	// passed the earlier tests.
    	    	if ((Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 10: // выбраны season-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[5]) == mSeason)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 11: // выбраны season-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[5]) == mSeason)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 12: // выбраны season-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[5]) == mSeason)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 13: // выбраны GP-фильтр и GRID-фильтр
    	    	// Example: with [10] = 5, [6] = 15 and [5] = 3, a row whose part 6 is 5 and part
    	    	// 15 is 3 is built.
    	    	if ((Integer.parseInt(strArrayExternalAdditional[6]) == mGP)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 14: // выбраны GP-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[6]) == mGP)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 15: // выбраны GP-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[6]) == mGP)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 16: // выбраны track-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[7]) == mTrack)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 17: // выбраны track-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[7]) == mTrack)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 18: // выбраны track-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[7]) == mTrack)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 19: // выбраны chassis-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 20: // выбраны chassis-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 21: // выбраны chassis-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 22: // выбраны chassis-фильтр, season-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[5]) == mSeason)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 23: // выбраны chassis-фильтр, season-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[5]) == mSeason)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 24: // выбраны chassis-фильтр, season-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[5]) == mSeason)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 25: // выбраны chassis-фильтр, GP-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[6]) == mGP)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 26: // выбраны chassis-фильтр, GP-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[6]) == mGP)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 27: // выбраны chassis-фильтр, GP-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[6]) == mGP)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 28: // выбраны chassis-фильтр, track-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[7]) == mTrack)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 29: // выбраны chassis-фильтр, track-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[7]) == mTrack)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 30: // выбраны chassis-фильтр, track-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[8]) == mChassis)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[7]) == mTrack)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 31: // выбраны engine-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 32: // выбраны engine-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 33: // выбраны engine-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 34: // выбраны engine-фильтр, season-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[5]) == mSeason)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 35: // выбраны engine-фильтр, season-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[5]) == mSeason)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 36: // выбраны engine-фильтр, season-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[5]) == mSeason)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 37: // выбраны engine-фильтр, GP-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[6]) == mGP)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 38: // выбраны engine-фильтр, GP-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[6]) == mGP)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 39: // выбраны engine-фильтр, GP-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[6]) == mGP)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 40: // выбраны engine-фильтр, track-фильтр и GRID-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[7]) == mTrack)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 41: // выбраны engine-фильтр, track-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[7]) == mTrack)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
    	    case 42: // выбраны engine-фильтр, track-фильтр, GRID-фильтр и RACE-фильтр
    	    	if ((Integer.parseInt(strArrayExternalAdditional[9]) == mEngine)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[7]) == mTrack)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mGridMaster]) == mGrid)
    	    	&&  (Integer.parseInt(strArrayExternalAdditional[mRaceMaster]) == mRace)) {
                    processingTable(strArrayExternal, i, strArrayExternalAdditional, countExternal);
                }
    	    	break;
        }
    }

	
    // главная таблица: формируем одну строку таблицы
	void processingTable ( String[] strArrayExternal, int i, String[] strArrayExternalAdditional, int countExternal)  {
		// The first matching row builds the filter controls from its own parts before it is drawn.
		if (noAssTitle) {
    		addDataForLevel_1_and_2(strArrayExternalAdditional);
    	}
		widthFull = 0;
		additionalMode = false;
		// Each matching row gets a fresh row in table. widthFull starts at 0, so the row's cells
		// line up with the title.
		addSingleWorkLevelLinearLayoutTable();
		for (int k=0; k<=countExternal; k++) {
			count = 0;
			start = 0;
			while ((end = strArrayExternal[k].indexOf("%", start)) != -1) {
		        strArrayInternal[count] = strArrayExternal[k].substring(start,end);
			    start = end + 1;
			    count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			// Types 1 and 2 add cells sized by the shared cumulative width, and type 3 opens a
			// sized container. Types 5 and 6 add wrap-content items to the most recently created
			// container, so they belong after a type 3 in the same row. Other codes are skipped.
			switch (Integer.parseInt(strArrayInternal[0])) {
				case 1: singleTextViewWithLinksTable(strArrayInternal, i);                  break;  // 1. создаем один единственный TextView - в виде ссылки для таблицы
			    case 2: singleTextViewWithoutLinksTable(strArrayInternal);                  break;  // 2. создаем один единственный TextView для таблицы - статично
			    case 3: singleLinearLayoutTable(strArrayInternal); additionalMode = true;   break;  // 3. создаем контейнер для таблицы
			    case 4: additionalMode = false;                                             break;  // 4. закрываем контейнер для таблицы
			    case 5: singleTextViewWithLinksAdditionalTable(strArrayInternal, i);        break;  // 5. создаем один единственный TextView в виде ссылки для вспомогательного небольшого контейнера
			    case 6: singleTextViewWithoutLinksAdditionalTable(strArrayInternal);        break;  // 6. создаем один единственный TextView - статично для вспомогательного контейнера
			}
	    }
	}
	
	
	// создаем отдельную строку таблицы
	void addSingleWorkLevelLinearLayoutTable () {
		// Replaces singleWorkLevel, so every cell builder after this adds to the new row, height50
		// high and full width.
		singleWorkLevel = new LinearLayout(this);
		table.addView(singleWorkLevel);
		lpView = (LinearLayout.LayoutParams) singleWorkLevel.getLayoutParams();
		lpView.height = height50;
		lpView.width = LinearLayout.LayoutParams.MATCH_PARENT;
		singleWorkLevel.setLayoutParams(lpView);
        singleWorkLevel.setOrientation(LinearLayout.HORIZONTAL);
	}
	
	// создаем один единственный TextView - в виде ссылки для таблицы
    // свойства: [1] ширина, [2] гравитация, [3] текст, [4] ссылка, [5] тег, [6] тип цвета
	void singleTextViewWithLinksTable (String[] strArrayInternal, int i) {
		// The width is the difference of scaled running totals, as in the title cells.
		int widthBack = (int)(widthFull*ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int)(widthFull*ratio);
	    
        TextView tv = new TextView(this);
        singleWorkLevel.addView(tv);
        lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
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
	    // Field [6] must be numeric, yet every value gives csl_yellow, since the switch holds only
	    // a default branch. The text and link are set inside that branch, which always runs.
	    int mSwitch = Integer.parseInt(strArrayInternal[6]);
	    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
	    tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
	    switch (mSwitch) {                                         // пока для всех типов один цвет
	    default:  tv.setTextColor(csl_yellow);
	    tv.setText(strArrayInternal[3]);
		links[i][tvTag] = strArrayInternal[4];
        } 
	}
	
	// создаем один единственный TextView для таблицы - статично
    // свойства: [1] ширина, [2] гравитация, [3] текст, [4] тип цвета
	void singleTextViewWithoutLinksTable (String[] strArrayInternal) {
		int widthBack = (int)(widthFull*ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int)(widthFull*ratio);
        
		TextView tv = new TextView(this);
        singleWorkLevel.addView(tv);
        lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		lpView.width = widthNext - widthBack;
		tv.setLayoutParams(lpView);
        
        setGravityForTextView(tv, strArrayInternal[2]);
        tv.setMaxLines(1);
        // Field [4] must parse as a number, but the colour is yellow_passive for every value.
        int mSwitch = Integer.parseInt(strArrayInternal[4]);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        switch (mSwitch) {                              // пока для всех типов один цвет
        default:  tv.setTextColor(yellow_passive);
        tv.setText(strArrayInternal[3]);
        }
	}
	
	// формируем контейнер в строке таблицы
    // свойства: [1] ширина
	void singleLinearLayoutTable ( String[] strArrayInternal) {
		// The container takes the next column width like a cell. Items placed inside it share that
		// width instead of adding to widthFull.
		int widthBack = (int)(widthFull*ratio);
        int widthLocal = Integer.parseInt(strArrayInternal[1]);
        widthFull += widthLocal;
        int widthNext = (int)(widthFull*ratio);
		additional = new LinearLayout(this);
		singleWorkLevel.addView(additional);
		lpView = (LinearLayout.LayoutParams) additional.getLayoutParams();
		lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		lpView.width = widthNext - widthBack;
        additional.setLayoutParams(lpView);
        additional.setOrientation(LinearLayout.HORIZONTAL);
	}
	
	// создаем один единственный TextView в виде ссылки для вспомогательного небольшого контейнера
    // свойства: [1] текст, [2] ссылка, [3] тег
	void singleTextViewWithLinksAdditionalTable (String[] strArrayInternal, int i) {
		// Added to additional, the container from the last type 3. It wraps its text and takes no
		// part in the column widths.
		TextView tv = new TextView(this);
		additional.addView(tv);
		lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		tv.setLayoutParams(lpView);
        
		// The tag comes from field [3] and the id from the file line, as in the other linked
		// cells, so onClick() finds links[i][tag].
		int tvTag = Integer.parseInt(strArrayInternal[3]);
		tv.setTag(tvTag);
		tv.setId(i);
        tv.setClickable(true);
        tv.setOnClickListener(this);
        
        tv.setTextColor(csl_yellow);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        tv.setText(strArrayInternal[1]);
		links[i][tvTag] = strArrayInternal[2];
	}
	
	// создаем один единственный TextView - статично для вспомогательного контейнера
    // свойства: [1] текст (может отсутствовать)
	void singleTextViewWithoutLinksAdditionalTable (String[]strArrayInternal) {
		// Static text inside the container, coloured yellow_model, wrapping its content like the
		// linked items beside it.
		TextView tv = new TextView(this);
		additional.addView(tv);
		lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LinearLayout.LayoutParams.MATCH_PARENT;
		lpView.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		tv.setLayoutParams(lpView);
        
        tv.setTextColor(yellow_model);
        tv.setMaxLines(1);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
        // As in the title, count tells whether the file gave slot 1 a text.
        if (count >= 1) {
            tv.setText(strArrayInternal[1]);
        } else {
        	tv.setText("");
        }
	}
	
}
