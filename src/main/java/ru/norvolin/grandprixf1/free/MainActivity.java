/*
 * Runs the app's main menu screen and routes every screen change through a chain of sub-activities
 * started for a result. Each navigation target is a '^'-separated link string held in transfer;
 * clicks and returned results decide the next link, which is first sent to ThreadActivity and
 * then, on success, opened in a screen chosen by its first field. The visited links are kept as a
 * '#'-joined history in linksString, capped at 100 entries, and the newest entry is dropped when a
 * screen returns without RESULT_OK so the previous link is loaded again. Colors and button labels
 * come from SharedPreferences on each return. Pixel sizes scaled from the container are passed to
 * every started activity as intent extras.
 */
package ru.norvolin.grandprixf1.free;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * One instance is the click listener for every main-menu button, and onActivityResult receives the
 * results of all the activities it starts.
 */
public class MainActivity extends Activity implements View.OnClickListener {
  
  /**
   * View references looked up once in startingValue; changeSize later rewrites their layout params
   * and backgrounds.
   */
  LinearLayout container, out_1, out_3, out_4, level_ll_1, level_ll_3, table, tableLeft, tableCenter, tableRight;
  LinearLayout level_left_top, level_right_top, level_left_bottom, level_right_bottom;
  TextView level_tv_2, level_tv_3;
  /**
   * Only the ten centre buttons and btnRightBottom get this activity as a click listener;
   * btnLeftTop, btnRightTop and btnLeftBottom only show text.
   */
  TextView btnSeasons, btnGrandPrix, btnTracks, btnTotal, btnLatestResult, btnStandings, btnRacers, btnCountry;
  TextView btnChassis, btnEngines, btnLeftTop, btnRightTop, btnLeftBottom, btnRightBottom;
  ProgressBar progressBar;
  
  /**
   * Text color lists that show white_press while pressed and the named color otherwise; rebuilt by
   * changeColor each time colors are reloaded.
   */
  ColorStateList csl_green_2, csl_green_3, csl_grey, csl_yellow, csl_blue;
  
  /**
   * Marker value of transfer meaning "show this activity's own menu"; it is never split into
   * fields or sent to openTransfer's switch.
   */
  final String LINK_MAIN_MENU = "main_menu";
  
  /**
   * Container size in pixels measured by changeRatio at the last click; zero until the first
   * click.
   */
  int heightPixelsWindow = 0;
  int widthPixelsWindow = 0;
  
  /**
   * Set to 1 on a click and to 0 after a successful result, so one failure right after a click
   * reaches 2 and shows the server message, while a failure after a success reaches 1 and triggers
   * a single reload of the previous link.
   */
  int checkError = 0; //count of attempt reloading site
  
  /**
   * transfer is the current link whose fields are split on '^'; directory is the app's private
   * files path with a trailing separator, sent to every started activity.
   */
  String transfer = "", directory = "";
  
  Intent intent;
  
  /**
   * Scratch array refilled by each history method from linksString.split("#"); its content is only
   * valid right after that split.
   */
  String[] links;
  
  /**
   * History of visited links, newest last, joined with '#'; each entry has at least 18 '^' fields
   * because addLinks pads it before appending.
   */
  String linksString = "";
  
  /**
   * Values returned by the last successful activity; editTransfer writes them into fields 3 and 4
   * of menu-type links.
   */
  String level_2 = "0";
  String level_3 = "0";
  
  // colors F1
  int level_back_2, level_back_3, title_back, table_back, white_name, white_press, red_2, red_3;
  /**
   * Together with the line above and below these nineteen colors are filled by changeColor in
   * exactly this order, one per six-character slice of the saved color string.
   */
  int green_2, green_3, purple_2, purple_3, grey, yellow_active, yellow_passive, yellow_model;
  int blue_line, blue_active, blue_passive;

  
  
  
  
  // sizes
  int textSize18, textSize20, textSize24, textSize36;
  
  /**
   * Pixel sizes derived in changeRatio from the container width (a few from its height) and handed
   * to other activities by fillIntent under keys equal to the field names.
   */
  int width2, width40, width60, width122, width140, width190, width250;
  
  int width260, width270, width360, width420, width500, width630;
  
  int margin5, margin10, margin17, margin18, margin20;
  
  int height2, height50, height60, height54, height70, height72, height130;
  
  int height352, height486, height496, height558, height605, height620;
  
  /**
   * Container width divided by 1280, forced to 1 when that gives 0; sent as the "ratio" extra.
   */
  float ratio;
  
  
  
  
  
  /**
   * editMode controls whether the next successful result first updates the newest history entry;
   * editModeTransfer controls whether editTransfer rewrites the incoming link. Both are cleared
   * after an error so the reloaded link is stored unchanged, and reset to true after the next
   * success.
   */
  boolean editMode = true, editModeTransfer = true;
  
  /**
   * Looks up views, loads colors and labels, hides the menu, then starts ThreadActivity with the
   * "colt_start" marker; the menu becomes visible only when that activity returns.
   */
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    
    startingValue();
    
    changeColor();
    
    setLanguageF1();
    
    changeVisible(false);
    
    // onActivityResult recognises this value in field 0 of the returned transfer and turns it into
    // the main menu.
    transfer = "colt_start";
    
    intent = new Intent(this, ThreadActivity.class);
    fillIntent(intent);
    // changeRatio has not run yet, so every size extra and ratio sent with this first launch are
    // still 0.
    startActivityForResult(intent, 111);
  }
  
  /**
   * Builds a fixed link for the clicked button and starts either ColorActivity (request 100) or
   * ThreadActivity (request 111) with it.
   */
  public void onClick(View v) {
    // Sizes must be measured before fillIntent copies them into the intent; by the time of a click
    // the container is laid out, so the ratio is based on its real width.
    changeRatio();
    
    switch (v.getId()) {
      case R.id.btnSeasons: // 1
        // Each button link has 18 '^'-separated fields: field 0 selects the screen in
        // openTransfer, field 1 is a path, field 2 selects the edit in editTransfer, and fields 3
        // to 17 start as 0 except where set below.
        transfer = "1^menu/season/1^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnGrandPrix: // 1
        transfer = "1^menu/gp/1^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnTracks: // 1
        transfer = "1^menu/track/1^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnTotal: // 4
        transfer = "4^total/info/1^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnLatestResult: // 2
        transfer = "2^total/info/5^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnStandings: // 43
        // The only button link with non-zero fields 2 and 4, so editTransfer treats it in its own
        // way.
        transfer = "43^total/info/6^2^0^1^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnRacers: // 1
        transfer = "1^menu/driver/a/1^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnCountry: // 1
        transfer = "1^menu/land/1^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnChassis: // 1
        transfer = "1^menu/chassis/1^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnEngines: // 1
        transfer = "1^menu/engine/1^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0";
        break;
      case R.id.btnRightBottom: // color
        transfer = "color_menu";
        break;
    }
    
    // Makes a failed result after this click count as the second failure, so the user gets the
    // server message at once instead of a reload of older history.
    checkError = 1;
    
    // Only btnRightBottom sets this marker; every other button link goes through ThreadActivity.
    if (transfer.equals("color_menu")) {
      intent = new Intent(this, ColorActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 100);
    } else {
      intent = new Intent(this, ThreadActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 111);
    }
  }
  
  /**
   * Handles returns from every activity this class starts: request 100 only redraws the menu,
   * while every other request code is treated as navigation and split by resultCode into the
   * success path and the error path.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The menu is hidden and colors and labels are reloaded on every return, because ColorActivity
    // or other screens may have changed the saved preferences.
    changeVisible(false);
    
    changeColor();
    
    setLanguageF1();
    
    // A return from ColorActivity ignores resultCode and data and just shows the menu again with
    // the new colors.
    if (requestCode == 100) {
      changeSize();
      changeVisible(true);
    } else {    
      if (resultCode == RESULT_OK) {
        checkError = 0;
        
        // The success path assumes the returning activity put "transfer", "level_2" and "level_3"
        // extras; a missing transfer extra would make the split below throw.
        transfer = data.getStringExtra("transfer");
        level_2 = data.getStringExtra("level_2");
        level_3 = data.getStringExtra("level_3");
        
        // Only field 0 is inspected here, so a returned link like "main_menu^..." is normalised to
        // the bare marker that the switch below compares against.
        String[] strTransfer = transfer.split("\\^");
        
        // если переходим на главное меню из меню
        if (strTransfer[0].equals(LINK_MAIN_MENU)) {
          transfer = LINK_MAIN_MENU;
        }
        
        // если переходим на главное меню потому что первый вход в приложение
        if (strTransfer[0].equals("colt_start")) {
          transfer = LINK_MAIN_MENU;
          changeSize();
          changeVisible(true);
        }
        
        // A main-menu result drops the newest history entry, and editMode is cleared so the next
        // result does not overwrite an entry with menu state.
        switch (transfer) {
          // если переходим в главное меню
          case LINK_MAIN_MENU:
            delLastLinks();
            editMode = false;
            changeSize();
            changeVisible(true);
            break;
          // Order matters: editLastMarker must run before addLinks so it updates the previous
          // page's entry rather than the new one, editTransfer must run before addLinks so the
          // stored entry is the edited link, delLinks101 trims the history after appending, and
          // openTransfer starts the screen for the final transfer.
          default:
            // если переходим в меню
            if (editMode) editLastMarker();
            editMode = true;
            if (editModeTransfer) editTransfer();
            editModeTransfer = true;
            addLinks();
            delLinks101();
            openTransfer();
            break;
        }
      } else {
        // Error path: both flags are cleared so the reloaded link is neither edited nor allowed to
        // overwrite the previous entry when it comes back successfully.
        editMode = false;
        editModeTransfer = false;
        
        // проверяем разрыв соединения
        checkError++;
        // A second consecutive failure gives up and shows the main menu; checkError is set to 1 so
        // yet another failure also goes straight here, and linksString is left as it is.
        if (checkError > 1) {
          Toast.makeText(this, "the server is unavailable", Toast.LENGTH_LONG).show();
          transfer = LINK_MAIN_MENU;
          changeSize();
          changeVisible(true);
          checkError = 1;
        } else {
          // Back step: the first delLastLinks removes the entry of the screen that failed or was
          // left, and openLastLinks loads the previous entry into transfer, or the main-menu
          // marker when history is now empty. Example: history "A#B#C" becomes "A#B" and transfer
          // becomes B.
          delLastLinks();
          openLastLinks();
          
          switch (transfer) {
            case LINK_MAIN_MENU:
              changeSize();
              changeVisible(true);
              break;
            default:
              // The entry being reloaded is removed as well, because addLinks will append it again
              // when ThreadActivity returns successfully; continuing the example, history becomes
              // "A" while B is reloaded.
              delLastLinks();
              intent = new Intent(this, ThreadActivity.class);
              fillIntent(intent);
              startActivityForResult(intent, 111);
              break;
          }
        }
      }
    }
  }
  
  
  // ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ----
  // activity methods 
  // ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ----
  
  void startingValue() { 
    // Binds all views by id, registers the click listener and stores the files directory; must run
    // before changeColor, setLanguageF1 and changeSize, which use these fields.
    container = (LinearLayout) findViewById(R.id.container);
    
    out_1 = (LinearLayout) findViewById(R.id.out_1);
    out_3 = (LinearLayout) findViewById(R.id.out_3);
    out_4 = (LinearLayout) findViewById(R.id.out_4);
    
    level_ll_1 = (LinearLayout) findViewById(R.id.level_ll_1);
    level_ll_3 = (LinearLayout) findViewById(R.id.level_ll_3);
    
    table = (LinearLayout) findViewById(R.id.table);
    tableLeft = (LinearLayout) findViewById(R.id.tableLeft);
    tableCenter = (LinearLayout) findViewById(R.id.tableCenter);
    tableRight = (LinearLayout) findViewById(R.id.tableRight);
    
    level_tv_2 = (TextView) findViewById(R.id.level_tv_2);
    level_tv_3 = (TextView) findViewById(R.id.level_tv_3);
    
    level_left_top = (LinearLayout) findViewById(R.id.level_left_top);
    level_right_top = (LinearLayout) findViewById(R.id.level_right_top);
    level_left_bottom = (LinearLayout) findViewById(R.id.level_left_bottom);
    level_right_bottom = (LinearLayout) findViewById(R.id.level_right_bottom);
    
    
    
    btnSeasons = (TextView) findViewById(R.id.btnSeasons);
    btnGrandPrix = (TextView) findViewById(R.id.btnGrandPrix);
    btnTracks = (TextView) findViewById(R.id.btnTracks);
    btnTotal = (TextView) findViewById(R.id.btnTotal);
    btnLatestResult = (TextView) findViewById(R.id.btnLatestResult);
    btnStandings = (TextView) findViewById(R.id.btnStandings);
    btnRacers = (TextView) findViewById(R.id.btnRacers);
    btnCountry = (TextView) findViewById(R.id.btnCountry);
    btnChassis = (TextView) findViewById(R.id.btnChassis);
    btnEngines = (TextView) findViewById(R.id.btnEngines);
    
    
    btnLeftTop = (TextView) findViewById(R.id.btnLeftTop);
    btnRightTop = (TextView) findViewById(R.id.btnRightTop);
    btnLeftBottom = (TextView) findViewById(R.id.btnLeftBottom);
    btnRightBottom = (TextView) findViewById(R.id.btnRightBottom);
    
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    
    
    
    
    btnSeasons.setOnClickListener(this);
    btnGrandPrix.setOnClickListener(this);
    btnTracks.setOnClickListener(this);
    btnTotal.setOnClickListener(this);
    btnLatestResult.setOnClickListener(this);
    btnStandings.setOnClickListener(this);
    btnRacers.setOnClickListener(this);
    btnCountry.setOnClickListener(this);
    btnChassis.setOnClickListener(this);
    btnEngines.setOnClickListener(this);
    btnRightBottom.setOnClickListener(this);
    
    
    // The path ends with a separator, so receiving activities can append a file name directly.
    ContextWrapper ctx = new ContextWrapper(getApplicationContext());
    directory = ctx.getFilesDir().toString() + File.separator;
  }
  
  
  // ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ----
  // view methods
  // ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ----
  
  final String SAVED_COLOR_TEXT = "SAVED_COLOR_TEXT";
  /**
   * Keys inside the "color_f1" and "language_f1" preference files; setLanguageF1 rewrites the four
   * language keys whenever it falls back to English.
   */
  final String SAVED_NAME_TEXT = "SAVED_NAME_TEXT";
  final String SAVED_REFERENCE_TEXT = "SAVED_REFERENCE_TEXT";
  final String SAVED_LANGUAGE_TEXT = "SAVED_LANGUAGE_TEXT";
  final String SAVED_NUMBER_TEXT = "SAVED_NUMBER_TEXT";
  /**
   * Reused for both preference files; each method reassigns it before reading.
   */
  SharedPreferences sPref;
  
  // change color
  void changeColor() {
    // Reads one hex string and cuts it into consecutive six-character RGB slices prefixed with
    // '#': slice 0 to 6 is level_back_2, 6 to 12 is level_back_3, and so on up to blue_passive at
    // 108 to 114. A missing or short string makes substring throw, and a non-hex slice makes
    // parseColor throw; in either case the catch replaces all nineteen colors, including any
    // already assigned, with built-in defaults.
    int start = 0, end = 6;
    String colorText = "";
    try {
      sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
      colorText = sPref.getString(SAVED_COLOR_TEXT, "");
      
      // start and end always advance by 6 together, so the string needs at least 114 characters;
      // any characters beyond that are ignored.
      level_back_2 = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      level_back_3 = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      title_back = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      table_back = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      white_name = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      white_press = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      red_2 = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      red_3 = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      green_2 = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      green_3 = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      purple_2 = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      purple_3 = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      grey = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      yellow_active = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      yellow_passive = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      yellow_model = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      blue_line = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      blue_active = Color.parseColor("#" + colorText.substring(start, end)); start = end; end = end + 6;
      blue_passive = Color.parseColor("#" + colorText.substring(start, end));
    } catch (Exception e) {      
      // Fallback palette used when no valid saved color string exists, for example on the first
      // run before ColorActivity has saved anything.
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
    
    // ColorStateList takes the first state set that matches, so the pressed entry must come before
    // the empty set, which matches every state.
    csl_green_2 = new ColorStateList(
      new int[][] 
        { new int[] {android.R.attr.state_pressed}, // pressed
          new int[] {}
        },
        new int[] 
            {        
             white_press,
             green_2
            }
        );
    csl_green_3 = new ColorStateList(
        new int[][] 
          { new int[] {android.R.attr.state_pressed}, // pressed
            new int[] {}
          },
          new int[] 
              {        
               white_press,
               green_3
              }
          );
    csl_grey = new ColorStateList(
        new int[][] 
          { new int[] {android.R.attr.state_pressed}, // pressed
            new int[] {}
          },
          new int[] 
              {        
               white_press,
               grey
              }
          );
    csl_yellow = new ColorStateList(
        new int[][] 
          { new int[] {android.R.attr.state_pressed}, // pressed
            new int[] {}
          },
          new int[] 
              {        
               white_press,
               yellow_active
              }
          );
    csl_blue = new ColorStateList(
        new int[][] 
          { new int[] {android.R.attr.state_pressed}, // pressed
            new int[] {}
          },
          new int[] 
              {        
               white_press,
               blue_active
              }
          );
  }
  
  // set language
  void setLanguageF1() {
    // Picks the label set for all fourteen main-menu buttons from the saved language number;
    // numbers 1 and 3 to 7 select a localized set, and any other number, including the default
    // "2", selects English.
    int numberLanguage;    
    try {
      sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
      // A missing key defaults to "2", and a value that is not an integer throws
      // NumberFormatException, which the catch handles like the default case.
      numberLanguage = Integer.parseInt(sPref.getString(SAVED_NUMBER_TEXT, "2"));
      switch (numberLanguage) {
      case 1: //де
        btnSeasons.setText(R.string.de_main_menu_seasons);
        btnGrandPrix.setText(R.string.de_main_menu_grand_prix);
        btnTracks.setText(R.string.de_main_menu_tracks);
        btnTotal.setText(R.string.de_main_menu_total);
        btnLatestResult.setText(R.string.de_main_menu_latest_result);
        btnStandings.setText(R.string.de_main_menu_standings);
        btnRacers.setText(R.string.de_main_menu_racers);
        btnCountry.setText(R.string.de_main_menu_country);
        btnChassis.setText(R.string.de_main_menu_chassis);
        btnEngines.setText(R.string.de_main_menu_engines);
        btnLeftTop.setText(R.string.de_main_menu_left_top);
        btnRightTop.setText(R.string.de_main_menu_right_top);
        btnLeftBottom.setText(R.string.de_main_menu_left_bottom);
        btnRightBottom.setText(R.string.de_main_menu_right_bottom);
        break;
      case 3: //ес
        btnSeasons.setText(R.string.es_main_menu_seasons);
        btnGrandPrix.setText(R.string.es_main_menu_grand_prix);
        btnTracks.setText(R.string.es_main_menu_tracks);
        btnTotal.setText(R.string.es_main_menu_total);
        btnLatestResult.setText(R.string.es_main_menu_latest_result);
        btnStandings.setText(R.string.es_main_menu_standings);
        btnRacers.setText(R.string.es_main_menu_racers);
        btnCountry.setText(R.string.es_main_menu_country);
        btnChassis.setText(R.string.es_main_menu_chassis);
        btnEngines.setText(R.string.es_main_menu_engines);
        btnLeftTop.setText(R.string.es_main_menu_left_top);
        btnRightTop.setText(R.string.es_main_menu_right_top);
        btnLeftBottom.setText(R.string.es_main_menu_left_bottom);
        btnRightBottom.setText(R.string.es_main_menu_right_bottom);
        break;
      case 4: //фр
        btnSeasons.setText(R.string.fr_main_menu_seasons);
        btnGrandPrix.setText(R.string.fr_main_menu_grand_prix);
        btnTracks.setText(R.string.fr_main_menu_tracks);
        btnTotal.setText(R.string.fr_main_menu_total);
        btnLatestResult.setText(R.string.fr_main_menu_latest_result);
        btnStandings.setText(R.string.fr_main_menu_standings);
        btnRacers.setText(R.string.fr_main_menu_racers);
        btnCountry.setText(R.string.fr_main_menu_country);
        btnChassis.setText(R.string.fr_main_menu_chassis);
        btnEngines.setText(R.string.fr_main_menu_engines);
        btnLeftTop.setText(R.string.fr_main_menu_left_top);
        btnRightTop.setText(R.string.fr_main_menu_right_top);
        btnLeftBottom.setText(R.string.fr_main_menu_left_bottom);
        btnRightBottom.setText(R.string.fr_main_menu_right_bottom);
        break;
      case 5: //ит
        btnSeasons.setText(R.string.it_main_menu_seasons);
        btnGrandPrix.setText(R.string.it_main_menu_grand_prix);
        btnTracks.setText(R.string.it_main_menu_tracks);
        btnTotal.setText(R.string.it_main_menu_total);
        btnLatestResult.setText(R.string.it_main_menu_latest_result);
        btnStandings.setText(R.string.it_main_menu_standings);
        btnRacers.setText(R.string.it_main_menu_racers);
        btnCountry.setText(R.string.it_main_menu_country);
        btnChassis.setText(R.string.it_main_menu_chassis);
        btnEngines.setText(R.string.it_main_menu_engines);
        btnLeftTop.setText(R.string.it_main_menu_left_top);
        btnRightTop.setText(R.string.it_main_menu_right_top);
        btnLeftBottom.setText(R.string.it_main_menu_left_bottom);
        btnRightBottom.setText(R.string.it_main_menu_right_bottom);
        break;
      case 6: //по (portugal)
        btnSeasons.setText(R.string.po_main_menu_seasons);
        btnGrandPrix.setText(R.string.po_main_menu_grand_prix);
        btnTracks.setText(R.string.po_main_menu_tracks);
        btnTotal.setText(R.string.po_main_menu_total);
        btnLatestResult.setText(R.string.po_main_menu_latest_result);
        btnStandings.setText(R.string.po_main_menu_standings);
        btnRacers.setText(R.string.po_main_menu_racers);
        btnCountry.setText(R.string.po_main_menu_country);
        btnChassis.setText(R.string.po_main_menu_chassis);
        btnEngines.setText(R.string.po_main_menu_engines);
        btnLeftTop.setText(R.string.po_main_menu_left_top);
        btnRightTop.setText(R.string.po_main_menu_right_top);
        btnLeftBottom.setText(R.string.po_main_menu_left_bottom);
        btnRightBottom.setText(R.string.po_main_menu_right_bottom);
        break;
      case 7: //ру
        btnSeasons.setText(R.string.ru_main_menu_seasons);
        btnGrandPrix.setText(R.string.ru_main_menu_grand_prix);
        btnTracks.setText(R.string.ru_main_menu_tracks);
        btnTotal.setText(R.string.ru_main_menu_total);
        btnLatestResult.setText(R.string.ru_main_menu_latest_result);
        btnStandings.setText(R.string.ru_main_menu_standings);
        btnRacers.setText(R.string.ru_main_menu_racers);
        btnCountry.setText(R.string.ru_main_menu_country);
        btnChassis.setText(R.string.ru_main_menu_chassis);
        btnEngines.setText(R.string.ru_main_menu_engines);
        btnLeftTop.setText(R.string.ru_main_menu_left_top);
        btnRightTop.setText(R.string.ru_main_menu_right_top);
        btnLeftBottom.setText(R.string.ru_main_menu_left_bottom);
        btnRightBottom.setText(R.string.ru_main_menu_right_bottom);
        break;
      default: //ен
        // Rewrites the language preferences to the English entry, so an unknown number is replaced
        // by "2" for later reads.
        sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_NAME_TEXT, "ENGLISH");
        ed.putString(SAVED_REFERENCE_TEXT, "");
        ed.putString(SAVED_LANGUAGE_TEXT, "");
        ed.putString(SAVED_NUMBER_TEXT, "2");
        ed.apply();
        btnSeasons.setText(R.string.main_menu_seasons);
        btnGrandPrix.setText(R.string.main_menu_grand_prix);
        btnTracks.setText(R.string.main_menu_tracks);
        btnTotal.setText(R.string.main_menu_total);
        btnLatestResult.setText(R.string.main_menu_latest_result);
        btnStandings.setText(R.string.main_menu_standings);
        btnRacers.setText(R.string.main_menu_racers);
        btnCountry.setText(R.string.main_menu_country);
        btnChassis.setText(R.string.main_menu_chassis);
        btnEngines.setText(R.string.main_menu_engines);
        btnLeftTop.setText(R.string.main_menu_left_top);
        btnRightTop.setText(R.string.main_menu_right_top);
        btnLeftBottom.setText(R.string.main_menu_left_bottom);
        btnRightBottom.setText(R.string.main_menu_right_bottom);
        break;
      }
    } catch (Exception e) {
      // Same reset and English labels as the default case, reached when the saved number cannot be
      // parsed.
      sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
      SharedPreferences.Editor ed = sPref.edit();
      ed.putString(SAVED_NAME_TEXT, "ENGLISH");
      ed.putString(SAVED_REFERENCE_TEXT, "");
      ed.putString(SAVED_LANGUAGE_TEXT, "");
      ed.putString(SAVED_NUMBER_TEXT, "2");
      ed.apply();
      btnSeasons.setText(R.string.main_menu_seasons);
      btnGrandPrix.setText(R.string.main_menu_grand_prix);
      btnTracks.setText(R.string.main_menu_tracks);
      btnTotal.setText(R.string.main_menu_total);
      btnLatestResult.setText(R.string.main_menu_latest_result);
      btnStandings.setText(R.string.main_menu_standings);
      btnRacers.setText(R.string.main_menu_racers);
      btnCountry.setText(R.string.main_menu_country);
      btnChassis.setText(R.string.main_menu_chassis);
      btnEngines.setText(R.string.main_menu_engines);
      btnLeftTop.setText(R.string.main_menu_left_top);
      btnRightTop.setText(R.string.main_menu_right_top);
      btnLeftBottom.setText(R.string.main_menu_left_bottom);
      btnRightBottom.setText(R.string.main_menu_right_bottom);
    } 
  }
  
  // change size
  void changeSize() {    
    float ratioWidthPixels = (container.getRight() - container.getLeft()) / 1280f;
    float ratioHeightPixels = (container.getBottom() - container.getTop()) / 752f;
    // Before layout the container reports zero size, so the ratio falls back to 1 and the design
    // sizes are used unscaled.
    if (ratioWidthPixels == 0f) ratioWidthPixels = 1f;
    if (ratioHeightPixels == 0f) ratioHeightPixels = 1f;
    
    int heightPixels120 = (int) (120 * ratioHeightPixels);
    int heightPixels100 = (int) (100 * ratioHeightPixels);
    int heightPixels70 = (int) (70 * ratioHeightPixels);
    int heightPixels50 = (int) (50 * ratioHeightPixels);
    int heightPixels2 = (int) (2 * ratioHeightPixels);
    // Divider lines stay at least 1 px tall even on containers shorter than 376 px, where the
    // scaled value would truncate to 0.
    if (heightPixels2 < 1) heightPixels2 = 1;
    
    LinearLayout.LayoutParams lpView;
    
    // The middle area takes whatever height is left after the two bars and two dividers, so
    // rounding losses go here; with the 1128 px example it is 1128 - (300 + 6) = 822 px.
    int heightPixels548 = (container.getBottom() - container.getTop()) - (heightPixels100 * 2 + heightPixels2 * 2);
    
    // Two 630-wide corner blocks plus two 10 margins and three 420-wide columns plus two 10
    // margins both add up to the 1280 reference width.
    int widthPixels630 = (int) (630 * ratioWidthPixels);
    int widthPixels420 = (int) (420 * ratioWidthPixels);
    int widthPixels10 = (int) (10 * ratioWidthPixels);
    
    
    // These overwrite the width-based textSize24 and textSize36 from changeRatio, so the values
    // sent by fillIntent depend on which method ran last.
    textSize36 = (int) (36 * ratioHeightPixels);
    textSize24 = (int) (24 * ratioHeightPixels);
    
    // Sizes are given in raw pixels (COMPLEX_UNIT_PX) below, so they scale only through these
    // ratios and not with the system font scale.
    container.setBackgroundColor(level_back_3);
    
    lpView = (LinearLayout.LayoutParams) out_1.getLayoutParams();
    lpView.height = heightPixels100;
    out_1.setBackgroundColor(level_back_2);
    out_1.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) level_ll_1.getLayoutParams();
    lpView.leftMargin = widthPixels10;
    lpView.rightMargin = widthPixels10;
    level_ll_1.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) level_tv_2.getLayoutParams();
    lpView.height = heightPixels2;
    level_tv_2.setLayoutParams(lpView);
    level_tv_2.setBackgroundColor(blue_line);
    
    lpView = (LinearLayout.LayoutParams) out_3.getLayoutParams();
    lpView.height = heightPixels548;
    out_3.setBackgroundColor(table_back);
    out_3.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) table.getLayoutParams();
    lpView.leftMargin = widthPixels10;
    lpView.rightMargin = widthPixels10;
    table.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) tableLeft.getLayoutParams();
    lpView.width = widthPixels420;
    tableLeft.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) tableCenter.getLayoutParams();
    lpView.width = widthPixels420;
    tableCenter.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) tableRight.getLayoutParams();
    lpView.width = widthPixels420;
    tableRight.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) level_tv_3.getLayoutParams();
    lpView.height = heightPixels2;
    level_tv_3.setLayoutParams(lpView);
    level_tv_3.setBackgroundColor(blue_line);
    
    lpView = (LinearLayout.LayoutParams) out_4.getLayoutParams();
    lpView.height = heightPixels100;
    out_4.setBackgroundColor(level_back_3);
    out_4.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) level_ll_3.getLayoutParams();
    lpView.leftMargin = widthPixels10;
    lpView.rightMargin = widthPixels10;
    level_ll_3.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) level_left_top.getLayoutParams();
    lpView.width = widthPixels630;
    level_left_top.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) level_right_top.getLayoutParams();
    lpView.width = widthPixels630;
    level_right_top.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) level_left_bottom.getLayoutParams();
    lpView.width = widthPixels630;
    level_left_bottom.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) level_right_bottom.getLayoutParams();
    lpView.width = widthPixels630;
    level_right_bottom.setLayoutParams(lpView);
    
    
    // кнопки верхнего и нижнего уровней
    btnLeftTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnLeftTop.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    btnLeftTop.setTextColor(white_name);
    
    btnRightTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnRightTop.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    btnRightTop.setTextColor(purple_3);
    
    btnLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnLeftBottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    btnLeftBottom.setTextColor(purple_2);
    
    btnRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnRightBottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    btnRightBottom.setTextColor(csl_yellow);
    
    
    // кнопки центрального уровня
    lpView = (LinearLayout.LayoutParams) btnSeasons.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels120;
    lpView.topMargin = heightPixels70;
    btnSeasons.setLayoutParams(lpView);
    btnSeasons.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnSeasons.setGravity(Gravity.LEFT);
    btnSeasons.setTextColor(csl_yellow);
    
    lpView = (LinearLayout.LayoutParams) btnGrandPrix.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels120;
    btnGrandPrix.setLayoutParams(lpView);
    btnGrandPrix.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnGrandPrix.setGravity(Gravity.LEFT);
    btnGrandPrix.setTextColor(csl_yellow);
    
    lpView = (LinearLayout.LayoutParams) btnTracks.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels120;
    btnTracks.setLayoutParams(lpView);
    btnTracks.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnTracks.setGravity(Gravity.LEFT);
    btnTracks.setTextColor(csl_yellow);
    
    lpView = (LinearLayout.LayoutParams) btnTotal.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels120;
    btnTotal.setLayoutParams(lpView);
    btnTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnTotal.setGravity(Gravity.LEFT);
    btnTotal.setTextColor(csl_yellow);
    
    lpView = (LinearLayout.LayoutParams) btnLatestResult.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels50;
    lpView.topMargin = (int) (190 * ratioHeightPixels);
    btnLatestResult.setLayoutParams(lpView);
    btnLatestResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnLatestResult.setGravity(Gravity.CENTER_HORIZONTAL);
    btnLatestResult.setTextColor(csl_yellow);
    
    lpView = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
    lpView.height = heightPixels70;
    progressBar.setLayoutParams(lpView);
    
    lpView = (LinearLayout.LayoutParams) btnStandings.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels120;
    btnStandings.setLayoutParams(lpView);
    btnStandings.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnStandings.setGravity(Gravity.CENTER_HORIZONTAL);
    btnStandings.setTextColor(csl_yellow);
    
    lpView = (LinearLayout.LayoutParams) btnRacers.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels120;
    lpView.topMargin = heightPixels70;
    btnRacers.setLayoutParams(lpView);
    btnRacers.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnRacers.setGravity(Gravity.RIGHT);
    btnRacers.setTextColor(csl_yellow);
    
    lpView = (LinearLayout.LayoutParams) btnCountry.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels120;
    btnCountry.setLayoutParams(lpView);
    btnCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnCountry.setGravity(Gravity.RIGHT);
    btnCountry.setTextColor(csl_yellow);
    
    lpView = (LinearLayout.LayoutParams) btnChassis.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels120;
    btnChassis.setLayoutParams(lpView);
    btnChassis.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnChassis.setGravity(Gravity.RIGHT);
    btnChassis.setTextColor(csl_yellow);
    
    lpView = (LinearLayout.LayoutParams) btnEngines.getLayoutParams();
    lpView.width = widthPixels420;
    lpView.height = heightPixels120;
    btnEngines.setLayoutParams(lpView);
    btnEngines.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
    btnEngines.setGravity(Gravity.RIGHT);
    btnEngines.setTextColor(csl_yellow);
  }
  
  /**
   * Computes the sizes sent to other activities: most scale with the container width over 1280,
   * while height70 and height352 scale with its height over 752. Only the width ratio has a zero
   * guard, so ratioHPW can be 0 on an unmeasured container.
   */
  void changeRatio() {
    heightPixelsWindow = container.getBottom() - container.getTop();
    widthPixelsWindow = container.getRight() - container.getLeft();
    
    // Example: a 1920 px wide container gives ratio 1.5, so width420 is 630, margin10 is 15 and
    // textSize36 is 54.
    ratio = widthPixelsWindow / 1280f;
    float ratioHPW = heightPixelsWindow / 752f;
    if (ratio == 0f) ratio = 1f;
    
    textSize18 = (int) (18 * ratio);
    textSize20 = (int) (20 * ratio);
    textSize24 = (int) (24 * ratio);
    textSize36 = (int) (36 * ratio);
    
    width2 = (int) (2 * ratio);
    width40 = (int) (40 * ratio);
    width60 = (int) (60 * ratio);
    
    width122 = (int) (122 * ratio);
    width140 = (int) (140 * ratio);
    width190 = (int) (190 * ratio);
    width250 = (int) (250 * ratio);
    
    width260 = (int) (260 * ratio);
    width270 = (int) (270 * ratio);
    width360 = (int) (360 * ratio);
    width420 = (int) (420 * ratio);
    width500 = (int) (500 * ratio);
    width630 = (int) (630 * ratio);
    
    margin5 = (int) (5 * ratio);
    margin10 = (int) (10 * ratio);
    margin17 = (int) (17 * ratio);
    margin18 = (int) (18 * ratio);
    margin20 = (int) (20 * ratio);
    
    height2 = (int) (2 * ratio);
    height50 = (int) (50 * ratio);
    height60 = (int) (60 * ratio);
    // This one and height352 follow the container height, so they keep their share of the screen
    // when its aspect differs from 1280 by 752.
    height70 = (int) (70 * ratioHPW);


    height352 = (int) (352 * ratioHPW);
    // слой 2 (3 строки)
    height486 = (int) (486 * ratio);
    // слой 1 (2 строки)
    height558 = (int) (558 * ratio);
    // слой 3
    height605 = (int) (605 * ratio);
    
    // The 1 px floor keeps lines, borders and small margins from vanishing on narrow screens. The
    // three scaled values just above are then replaced by the container height minus the fixed
    // parts of each screen type; at exactly 1280 by 752 this gives 752 - 40 - 10 - 6 - 60 - 150 =
    // 486, 752 - 20 - 10 - 4 - 60 - 100 = 558 and 752 - 30 - 5 - 2 - 60 - 50 = 605, matching their
    // names.
    if (height2 < 1) height2 = 1;
    if (width2 < 1) width2 = 1;
    if (margin5 < 1) margin5 = 1;
    
    
    
    
    // слой 2 (3 строки)
    height486 = heightPixelsWindow - margin10 * 4 - margin5 * 2 - height2 * 3 - height60 - height50 * 3;
    // слой 1 (2 строки)
    height558 = heightPixelsWindow - margin10 * 2 - margin5 * 2 - height2 * 2 - height60 - height50 * 2;
    // слой 3
    height605 = heightPixelsWindow - margin10 * 3 - margin5 - height2 - height60 - height50;
    
    // Derived heights: at the 1280 reference width height54 is 50 + 4 = 54, height72 is 50 + 20 +
    // 2 = 72 and height130 is 60 + 20 + 50 = 130.
    height54 = height50 + height2 * 2;
    //высота для progressBar
    height72 = height50 + margin10 * 2 + height2;
    height130 = height60 + margin10 * 2 + height50;
    // важно height486 должна быть пересчитана выше
    height496 = height486 + margin5 * 2;
    // height620 builds on the recomputed height605, and height496 on height486, so these two lines
    // must stay after the recomputation.
    height620 = height605 + margin5 + margin10;
  }
  
  // изменение видимости объектов
  void changeVisible(boolean paramVisible) {
    // Shows or hides the two divider lines and all fourteen main-menu buttons together; the menu
    // is hidden while another activity is in front and shown only after changeSize has laid it
    // out.
    if (paramVisible) {
      level_tv_2.setVisibility(View.VISIBLE);
      level_tv_3.setVisibility(View.VISIBLE);
      
      btnSeasons.setVisibility(View.VISIBLE);
      btnGrandPrix.setVisibility(View.VISIBLE);
      btnTracks.setVisibility(View.VISIBLE);
      btnTotal.setVisibility(View.VISIBLE);
      btnLatestResult.setVisibility(View.VISIBLE);
      btnStandings.setVisibility(View.VISIBLE);
      btnRacers.setVisibility(View.VISIBLE);
      btnCountry.setVisibility(View.VISIBLE);
      btnChassis.setVisibility(View.VISIBLE);
      btnEngines.setVisibility(View.VISIBLE);
      
      btnLeftTop.setVisibility(View.VISIBLE);
      btnRightTop.setVisibility(View.VISIBLE);
      btnLeftBottom.setVisibility(View.VISIBLE);
      btnRightBottom.setVisibility(View.VISIBLE);
      
      // The progress bar is invisible in both branches, so this method never shows it.
      progressBar.setVisibility(View.INVISIBLE);
    } else {
      level_tv_2.setVisibility(View.INVISIBLE);
      level_tv_3.setVisibility(View.INVISIBLE);
      
      btnSeasons.setVisibility(View.INVISIBLE);
      btnGrandPrix.setVisibility(View.INVISIBLE);
      btnTracks.setVisibility(View.INVISIBLE);
      btnTotal.setVisibility(View.INVISIBLE);
      btnLatestResult.setVisibility(View.INVISIBLE);
      btnStandings.setVisibility(View.INVISIBLE);
      btnRacers.setVisibility(View.INVISIBLE);
      btnCountry.setVisibility(View.INVISIBLE);
      btnChassis.setVisibility(View.INVISIBLE);
      btnEngines.setVisibility(View.INVISIBLE);
      
      btnLeftTop.setVisibility(View.INVISIBLE);
      btnRightTop.setVisibility(View.INVISIBLE);
      btnLeftBottom.setVisibility(View.INVISIBLE);
      btnRightBottom.setVisibility(View.INVISIBLE);
      
      progressBar.setVisibility(View.INVISIBLE);
    }
  }
  
  // ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ----
  // programm methods
  // ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ---- ----
  
  // передаём текущую ссылку и размеры в следующую активность
  void fillIntent(Intent intent) {
    // Copies the current link, the files directory, the ratio and every size field into the
    // intent; the receiving activities read them by these keys, so renaming a key here breaks
    // them.
    intent.putExtra("transfer", transfer);
    intent.putExtra("directory", directory);
    
    // Whatever changeRatio last computed is sent, so links opened from onActivityResult reuse the
    // sizes measured at the last click.
    intent.putExtra("ratio", ratio);
    
    intent.putExtra("textSize18", textSize18);
    intent.putExtra("textSize20", textSize20);
    intent.putExtra("textSize24", textSize24);
    intent.putExtra("textSize36", textSize36);
    
    intent.putExtra("width2", width2);
    intent.putExtra("width40", width40);
    intent.putExtra("width60", width60);
    
    intent.putExtra("width122", width122);
    intent.putExtra("width140", width140);
    intent.putExtra("width190", width190);
    intent.putExtra("width250", width250);
    
    intent.putExtra("width260", width260);
    intent.putExtra("width270", width270);
    intent.putExtra("width360", width360);
    intent.putExtra("width420", width420);
    intent.putExtra("width500", width500);
    intent.putExtra("width630", width630);
    
    intent.putExtra("margin5", margin5);
    intent.putExtra("margin10", margin10);
    intent.putExtra("margin17", margin17);
    intent.putExtra("margin18", margin18);
    intent.putExtra("margin20", margin20);
    
    intent.putExtra("height2", height2);
    intent.putExtra("height50", height50);
    intent.putExtra("height54", height54);
    intent.putExtra("height60", height60);
    
    intent.putExtra("height70", height70);
    intent.putExtra("height72", height72);
    intent.putExtra("height130", height130);

    intent.putExtra("height352", height352);
    
    intent.putExtra("height486", height486);
    intent.putExtra("height496", height496);
    intent.putExtra("height558", height558);
    
    intent.putExtra("height605", height605);
    intent.putExtra("height620", height620);
  }
  
  
  
  // редактируем строку transfer
  void editTransfer() {
    // Adjusts an incoming link according to its field 2 before it is stored: 1 writes level_2 and
    // level_3 into fields 3 and 4 and zeroes fields 14 to 17; 2 zeroes fields 14 to 16; 3 writes
    // fields 3 and 4 and zeroes field 17; any other value leaves the fields alone. Field 2 is then
    // set to 4, so calling this again on the result changes nothing further.
    String[] strTransfer = transfer.split("\\^");
    String transferNew = "";
    
    // Field 2 must be an integer, and the link needs 18 fields for cases 1 and 2 and 3, otherwise
    // this throws; button links and padded history entries have 18.
    switch (Integer.parseInt(strTransfer[2])) {
      case 1: // меню
        strTransfer[3] = level_2;
        strTransfer[4] = level_3;
        // восстанавливаем таблицу
        strTransfer[14] = "0";
        strTransfer[15] = "0";
        strTransfer[16] = "0";
        strTransfer[17] = "0";
        break;
      case 2: // сайт где не нужно восстанавливать таблицу
        strTransfer[14] = "0";
        strTransfer[15] = "0";
        strTransfer[16] = "0";
        break;
      case 3: // меню стуктуры таблицы
        strTransfer[3] = level_2;
        strTransfer[4] = level_3;
        // восстанавливаем таблицу
        strTransfer[17] = "0";
        break;
      default:
        break;
    }
    
    
    // Example: the Standings link has field 2 = "2", so fields 14 to 16 become "0" and field 2
    // becomes "4"; the other button links have "0" there and only get this change.
    strTransfer[2] = "4";
    
    
    // собираем строку обратно
    for (int i = 0; i < strTransfer.length; i++) {
      // Rejoins the fields with '^' in their original order; a split that dropped trailing empty
      // fields does not bring them back.
      if (i == 0) transferNew = strTransfer[i];
      else transferNew += "^" + strTransfer[i];
    }
    
    transfer = transferNew;
  }
  
  
  
  // добавляем ссылку в строку линка, дополняя transfer до 18 параметров
  void addLinks() {
    // Pads transfer itself, not only the stored copy, to at least 18 '^' fields and appends it as
    // the newest history entry. Example: "1^menu/land/1" has 2 fields, so 16 "^0" are added; a
    // link that already has 18 or more fields is left unchanged.
    String[] strTransfer = transfer.split("\\^");
    
    // The padding guarantees that later reads of fields up to index 17 in editLastMarker and
    // editTransfer find a value.
    for (int i = strTransfer.length; i < 18; i++) transfer += "^0";
    
    // The '#' separator is added only between entries, so a single entry carries no leading '#'.
    if (linksString.length() > 0) linksString += "#" + transfer;
    else linksString = transfer;
  }
  
  // проверяем строку в массиве линков
  // очищаем если привышает 100 значений
  void delLinks101() {
    // Keeps only the newest 100 history entries. Example: with 103 entries j is 3, so entries 3 to
    // 102 are kept and the three oldest are dropped; with 100 or fewer the string is rebuilt
    // unchanged.
    if (linksString.length() > 0) {
      links = linksString.split("#");
      int j = 0;
      // j is the index of the oldest entry to keep, so the loop below always keeps the last 100.
      if (links.length > 100) j = links.length - 100;
      
      for (int i = j; i < links.length; i++) {
        if (i == j) linksString = links[i];
        else linksString += "#" + links[i];
      }
    }
  }
  
  // при доступе в меню сохраняем результат в предыдущем линке
  void editLastMarker() {
    // Copies fields 3, 4 and 14 to 17 of the incoming transfer into the newest history entry and
    // rewrites it in place, so returning to that entry later restores the values the screen
    // reported. Does nothing when history is empty; both links need at least 18 fields.
    if (linksString.length() > 0) {
      String editTransfer = "";
      links = linksString.split("#");
      String[] strLastLinks = links[links.length - 1].split("\\^");
      String[] strTransfer = transfer.split("\\^");
      
      // Only these six fields are taken from the incoming link; the entry's route in field 0 and
      // its path in field 1 stay as they were.
      strLastLinks[3] = strTransfer[3];
      strLastLinks[4] = strTransfer[4];
      strLastLinks[14] = strTransfer[14];
      strLastLinks[15] = strTransfer[15];
      strLastLinks[16] = strTransfer[16];
      strLastLinks[17] = strTransfer[17];
      
      for (int i = 0; i < strLastLinks.length; i++) {
        if (i == 0) editTransfer = strLastLinks[i];
        else editTransfer += "^" + strLastLinks[i];
      }
      
      // Rebuilds history from all entries except the last, then appends the edited entry, so the
      // entry count stays the same.
      linksString = "";
      
      for (int i = 0; i < links.length - 1; i++) {
        if (i == 0) linksString = links[i];
        else linksString += "#" + links[i];
      }
      
      if (linksString.length() > 0) linksString += "#" + editTransfer;
      else linksString = editTransfer;
    }
  }
  
  // удаляем последнюю ячейку в строке линков
  void delLastLinks() {
    // Removes the newest history entry. Example: "A#B#C" becomes "A#B", and a single entry "A"
    // becomes the empty string; an empty history stays empty.
    if (linksString.length() > 0) {
      links = linksString.split("#");
      linksString = "";
      
      for (int i = 0; i < links.length - 1; i++) {
        if (i == 0) linksString = links[i];
        else linksString += "#" + links[i];
      }
    }
  }
  
  // чтение последней строки в массиве линков
  void openLastLinks() {
    // Sets transfer to the newest history entry without removing it, or to the main-menu marker
    // when there is none.
    if (linksString.length() > 0) {
      links = linksString.split("#");
      if (links.length > 0) transfer = links[links.length - 1];
      else transfer = LINK_MAIN_MENU;
    } else transfer = LINK_MAIN_MENU;
  }
  
  // переходим в menu/adv/table/gallery/results
  void openTransfer() {
    String[] strTransfer;
    
    // The two marker values are not numeric links, so they return before the Integer.parseInt of
    // field 0 below.
    if (transfer.equals(LINK_MAIN_MENU) || transfer.equals("colt_start")) {
        return;
    } else {
    strTransfer = transfer.split("\\^");
    }
    
    // Field 0 picks the screen: 1 MenuActivity, 2 WorkActivity, 3, 43, 44 and 45 ChampActivity, 4,
    // 5 and 6 ResultActivity, 46 CalendarActivity. The request code equals field 0, and
    // onActivityResult handles all of them the same way since it only tests for 100; a non-numeric
    // field 0 throws.
    switch (Integer.parseInt(strTransfer[0])) {
      case 1:
        intent = new Intent(this, MenuActivity.class);
        fillIntent(intent);
        startActivityForResult(intent, 1);
        break;
      case 2:
        intent = new Intent(this, WorkActivity.class);
        fillIntent(intent);
        startActivityForResult(intent, 2);
      break;
    case 3:
      intent = new Intent(this, ChampActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 3);
      break;
    case 4:
      intent = new Intent(this, ResultActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 4);
      break;
    case 5:
      intent = new Intent(this, ResultActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 5);
      break;
    case 6:
      intent = new Intent(this, ResultActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 6);
      break;
    case 43:
      intent = new Intent(this, ChampActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 43);
      break;
    case 44:
      intent = new Intent(this, ChampActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 44);
      break;
    case 45:
      intent = new Intent(this, ChampActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 45);
      break;
    case 46:
      intent = new Intent(this, CalendarActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 46);
      break;
    // Any other number opens AdvActivity with request code 7, whatever the field's value.
    default:
      intent = new Intent(this, AdvActivity.class);
      fillIntent(intent);
      startActivityForResult(intent, 7);
      break;
    }
  }
}
