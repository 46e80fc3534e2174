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
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CalendarActivity extends Activity implements View.OnClickListener {

	/**
	 * Pixel sizes from the launching intent; the number in each name is only the default used when
	 * the extra is absent. Text sizes are applied with COMPLEX_UNIT_PX, so all of these are
	 * pixels.
	 */
	int textSize18;
	int textSize20;
	int textSize24;
	int textSize36;
	int width60;
	int width122;
	int width190;
	int margin5;
	int margin10;
	int margin17;
	int margin18;
	int margin20;
	int height2;
	int height50;
	int height60;
	int height70;
	int height54;
	int height72;
	int height130;
	int height352;
	int height486;
	int height496;

	/**
	 * Nineteen colours loaded in startingValue, either from the stored preference string or from
	 * the fallback palette.
	 */
	int level_back_2;
	int level_back_3;
	int title_back;
	int table_back;
	int white_name;
	int white_press;
	int red_2;
	int red_3;
	int green_2;
	int green_3;
	int purple_2;
	int purple_3;
	int grey;
	int yellow_active;
	int yellow_passive;
	int yellow_model;
	int blue_line;
	int blue_active;
	int blue_passive;

	/**
	 * Text colours that switch to white_press while the view is pressed and use the named colour
	 * otherwise.
	 */
	ColorStateList csl_green_2;
	ColorStateList csl_green_3;
	ColorStateList csl_grey;
	ColorStateList csl_yellow;
    ColorStateList csl_blue;
	
    /**
     * Transfer strings indexed by file line (the view id) and by the entry's tag; sized from the
     * header line.
     */
    String[][] links;
    
    /**
     * Multiplier from file units to pixels for the widths and margins given in the file.
     */
    float ratio;
    /**
     * When true, level and table entries go into additional instead of the row itself.
     */
    boolean additionalMode = false;
    /**
     * Running sum, in file units, of the cell widths already placed in the current title or table
     * row.
     */
    int widthFull = 0;

    LinearLayout container;
    
    LinearLayout out_1;
    LinearLayout level_ll_1;
    LinearLayout level_ll_2;
    LinearLayout out_2;
    LinearLayout title;
    LinearLayout out_3;
    LinearLayout table;
    LinearLayout out_4;
    LinearLayout level_ll_3;
    
    TextView level_tv_1;
    TextView level_tv_2;
    TextView level_tv_3;
    
    ScrollView level_sv_1;
    
    HorizontalScrollView hsv_2;
    HorizontalScrollView hsv_3;
    
    /**
     * Fields 3 and 4 of the tapped link, taken before they are overwritten with scroll offsets,
     * and returned to the caller.
     */
    String level_2 = "0";
    String level_3 = "0";

    /**
     * Row layout of the table line now being parsed.
     */
    LinearLayout singleWorkLevel;
    /**
     * Current nested container; it is replaced each time an entry opens a new one.
     */
    LinearLayout additional;
    
    Intent intent;
	/**
	 * '^'-separated state string: it arrives with the intent, is replaced by the tapped link, and
	 * is passed on.
	 */
	String transfer;

	/**
	 * Parser state shared by readFile and the processing methods. After a split, count is the
	 * index of the last field, and some builders read it to know how many fields the entry has.
	 */
	int count;
	int start;
	int end;
	/**
	 * Fields of one '%'-separated entry. The array is reused for every entry, so values from a
	 * longer earlier entry stay beyond count.
	 */
	String[] strArrayInternal = new String[8];
    String directory;

    SharedPreferences sPref;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        
        // The order matters: sizes and colours must be loaded before views are sized, reading
        // the file creates the scroll views, and restoring the scroll position needs those
        // views.
        startingValue();
        changeSize();            
        readFile();
        
        // The incoming transfer must already hold at least 18 '^' fields, with integers at 3, 4,
        // 14 and 17, because they are parsed here outside any catch.
        setScrollForTransfer();
    }

    @Override
    public void onClick(View v) {

    	// Replaces transfer with the tapped view's link, padded and carrying the current scroll
    	// offsets.
    	getScrollForTransfer(v);
    	
    	// A link whose first field is main_menu ends this screen and hands the state back; any
    	// other link opens ThreadActivity with it.
    	if(transfer.split("\\^")[0].equals("main_menu")){
    	
	        // Reuses the launching intent as the result, so its other extras go back as well, with
	        // these three overwritten.
	        intent = getIntent();
	        intent.putExtra("transfer", transfer);
	        intent.putExtra("level_2", level_2);    
	        intent.putExtra("level_3", level_3);  
	        setResult(RESULT_OK, intent);
	        finish();
	        
    	} else {

    		// Only two of the sizes are forwarded, together with the directory extra.
    		intent = new Intent(this, ThreadActivity.class);
    		
    		intent.putExtra("height70", height70);
    		intent.putExtra("height352", height352);
    		intent.putExtra("transfer", transfer);
    		intent.putExtra("directory", directory);
    		  		
    		// Request code 111 is not checked in onActivityResult; only the result code
    		// matters.
    		startActivityForResult(intent, 111);
    		
    	}
    }
    
    /**
     * A successful child ends this screen too, returning the transfer that opened the child. Any
     * other result, including a cancel from the back key, only shows a message and leaves the
     * screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	if(resultCode == RESULT_OK){
    		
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
    
    /**
     * Binds the layout views, then reads sizes from the intent, then builds the palette and the
     * pressed-state colour lists from it.
     */
    void startingValue(){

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
        
	    try {
             
	    	final String SAVED_COLOR_TEXT = "SAVED_COLOR_TEXT";
	    	// The stored string must hold nineteen 6-hex-digit colours back to back, 114
	    	// characters in all, in the order the fields are read below.
	    	sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
	    	String savedText = sPref.getString(SAVED_COLOR_TEXT, "");
	    	level_back_2 = Color.parseColor("#" + savedText.substring(0,6));
	    	level_back_3 = Color.parseColor("#" + savedText.substring(6,12));
	    	title_back = Color.parseColor("#" + savedText.substring(12,18));
	    	table_back = Color.parseColor("#" + savedText.substring(18,24));
	    	white_name = Color.parseColor("#" + savedText.substring(24,30));
	    	white_press = Color.parseColor("#" + savedText.substring(30,36));
	    	red_2 = Color.parseColor("#" + savedText.substring(36,42));
	    	red_3 = Color.parseColor("#" + savedText.substring(42,48));
	    	green_2 = Color.parseColor("#" + savedText.substring(48,54));
	    	green_3 = Color.parseColor("#" + savedText.substring(54,60));
	    	purple_2 = Color.parseColor("#" + savedText.substring(60,66));
	    	purple_3 = Color.parseColor("#" + savedText.substring(66,72));
	    	grey = Color.parseColor("#" + savedText.substring(72,78));
	    	yellow_active = Color.parseColor("#" + savedText.substring(78,84));
	    	yellow_passive = Color.parseColor("#" + savedText.substring(84,90));
	    	yellow_model = Color.parseColor("#" + savedText.substring(90,96));
	    	blue_line = Color.parseColor("#" + savedText.substring(96,102));
	    	blue_active = Color.parseColor("#" + savedText.substring(102,108));
	    	blue_passive = Color.parseColor("#" + savedText.substring(108,114));	    	
	    	
        } catch (Exception e){
            
        	// Reached when the stored string is too short or any slice fails to parse. Every
        	// colour is reset, including those parsed before the failure, so the palette is never
        	// mixed.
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
        
        // The pressed spec comes first because a ColorStateList uses the first matching spec, and
        // the empty spec matches any state; in the reverse order the pressed colour would never
        // show.
        csl_green_2 = new ColorStateList(
        		new int[][]{
        				new int[]{android.R.attr.state_pressed}, 
        				new int[]{}
        		},
        		new int[]{ white_press, green_2}
        );
        
        csl_green_3 = new ColorStateList(
        		new int[][]{
        				new int[]{android.R.attr.state_pressed}, 
        				new int[]{}
        		},
        		new int[]{ white_press, green_3}
        );
        
        csl_grey = new ColorStateList(
        		new int[][]{
        				new int[]{android.R.attr.state_pressed}, 
        				new int[]{}
        		},
        		new int[]{ white_press, grey}
        );
        
        csl_yellow = new ColorStateList(
        		new int[][]{
        				new int[]{android.R.attr.state_pressed}, 
        				new int[]{}
        		},
        		new int[]{ white_press, yellow_active}
        );
        
        csl_blue = new ColorStateList(
        		new int[][]{
        				new int[]{android.R.attr.state_pressed}, 
        				new int[]{}
        		},
        		new int[]{ white_press, blue_active}
        );
    }
    
    /**
     * Applies the intent sizes to the fixed bands: the upper band holding level rows 1 and 2, the
     * title band between two line views, the table band with its scroll view, and the lower band
     * holding level row 3. The casts need LinearLayout params on each of these views, except
     * table, whose params are FrameLayout ones.
     */
    void changeSize(){
    	
    	container.setBackgroundColor(level_back_3);
    	
    	LinearLayout.LayoutParams lpView = 
    			(LinearLayout.LayoutParams) out_1.getLayoutParams();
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
    	
    	lpView = 
    			(LinearLayout.LayoutParams) out_2.getLayoutParams();
    	lpView.height = height54;   
    	out_2.setBackgroundColor(title_back);
    	out_2.setLayoutParams(lpView);
    	    	
    	lpView = (LinearLayout.LayoutParams) level_tv_1.getLayoutParams();
    	lpView.height = height2;    
    	level_tv_1.setBackgroundColor(blue_line);
    	level_tv_1.setLayoutParams(lpView);
    	
    	lpView = 
    			(LinearLayout.LayoutParams) title.getLayoutParams();
    	lpView.height = height50;  
    	lpView.leftMargin = margin10; 
    	lpView.rightMargin = margin10;
    	title.setLayoutParams(lpView);
    	
    	lpView = (LinearLayout.LayoutParams) level_tv_2.getLayoutParams();
    	lpView.height = height2;  
    	level_tv_2.setBackgroundColor(blue_line);
    	level_tv_2.setLayoutParams(lpView);
    	
    	lpView = 
				(LinearLayout.LayoutParams) out_3.getLayoutParams();
		lpView.height = height496;  
		out_3.setBackgroundColor(table_back);
		out_3.setLayoutParams(lpView);
		
		// The scroll view fills the band minus its two margins: with the defaults, 486 + 5 + 5 =
		// 496.
		lpView = (LinearLayout.LayoutParams) level_sv_1.getLayoutParams();
		lpView.height = height486;
		lpView.topMargin = margin5;
		lpView.bottomMargin = margin5;
		level_sv_1.setLayoutParams(lpView);
		
		FrameLayout.LayoutParams fpView = 
    			(FrameLayout.LayoutParams) table.getLayoutParams();
		fpView.leftMargin = margin10;
		fpView.rightMargin = margin10;
		table.setLayoutParams(fpView);
		
		lpView = 
				(LinearLayout.LayoutParams) out_4.getLayoutParams();
		lpView.height = height72;  
		out_4.setBackgroundColor(level_back_3);
		out_4.setLayoutParams(lpView);
		
		lpView = 
				(LinearLayout.LayoutParams) level_tv_3.getLayoutParams();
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
    
    /**
     * Parses f1.txt line by line. Each line is split on '#' into entries and handed to a builder
     * chosen by its line index. Any exception, such as a missing file or a field that is not a
     * number, finishes the activity.
     */
    void readFile(){
    	try {
            
    		BufferedReader br = new BufferedReader(
    				new InputStreamReader(openFileInput("f1.txt")));
            
            // i is the line index; it also becomes the view id and the links row of every view
            // built from that line.
            int i = 0;
            String strLine;
            // A line may hold at most 34 '#' entries.
            String[] strLineExternal = new String[34];
            while((strLine = br.readLine()) != null){
            	
            	// strip a leading byte order mark
            	if(strLine.charAt(0) == '\uFEFF')
            		strLine = strLine.substring(1);
            	// Only the header, level and title lines go through language substitution; table
            	// lines are shown as stored.
            	if(i < 5) 
            		strLine = translation(strLine);
            	
            	// After this loop count is the index of the last entry. For example, 'a#b#c' gives
            	// entries a, b and c with count 2, and the builders use it as an inclusive bound.
            	count = 0;
        		start = 0;
        		while((end = strLine.indexOf("#", start)) != -1){		
        			strLineExternal[count] = strLine.substring(start, end);
        			start = end + 1; 
        			count++;
        		}
        		strLineExternal[count] = strLine.substring(start);
        		
        		if(i == 0) {

        			links = new String[Integer.parseInt(strLineExternal[0]) + 5]
        					[Integer.parseInt(strLineExternal[1])];
        			
        		} else {
        			switch(i){
	        			case 1: processingLevel(level_ll_1, strLineExternal, i, count);
	        				break;
	        			case 2:	processingLevel(level_ll_2, strLineExternal, i, count);
	        				break;
	        			case 3:	processingLevel(level_ll_3, strLineExternal, i, count);
	        				break;
	        			case 4:	processingTitle(strLineExternal, i, count);
	        				break;	 	
	        			default: processingTable(strLineExternal, i, count);	        		
        			}
        		}
        		i++;
            }
            br.close();
    	} catch (Exception e){ finish(); } 	
    }
    
    /**
     * Looks up the tapped view's link, using its id as the row and its tag as the column, then
     * rewrites the link with this screen's scroll state.
     */
    void getScrollForTransfer(View v){
    	
    	transfer = links[v.getId()][Integer.parseInt(v.getTag().toString())];
    	
    	final int CONST_TRANSFER = 18;
 
		String[] strTransfer = transfer.split("\\^");
		
		// Pads to 18 fields so that fields 3, 4, 14 and 17 exist. For example, a link of 5 fields
		// gets 13 '^0' appended; a link of 18 or more is left as it is.
		int i = strTransfer.length;		
        for (; i < CONST_TRANSFER; i++)
        	transfer += "^0";
        strTransfer = transfer.split("\\^");
        
        // The link's own fields 3 and 4 are kept for the caller before being replaced by scroll
        // offsets below.
        level_2 = strTransfer[3];
        level_3 = strTransfer[4];
        
        // Without a scroll view for that level, its offset is stored as 0.
        if(hsv_2 == null)
        	strTransfer[3] =  "0";
        else
        	strTransfer[3] =  Integer.toString(hsv_2.getScrollX());
        
        if(hsv_3 == null)
        	strTransfer[4] =  "0";
        else
        	strTransfer[4] =  Integer.toString(hsv_3.getScrollX());
        
        strTransfer[14] =  Integer.toString(level_sv_1.getScrollY());
        // A 1 in field 17 tells setScrollForTransfer that fields 3 and 4 hold raw pixel
        // offsets rather than item indexes.
        strTransfer[17] = "1";
        
        // Rejoins every field with '^', including any past the eighteenth.
        for (i = 0; i < strTransfer.length; i++){
        	if(i == 0) 
        		transfer = strTransfer[i];
        	else
        		transfer = transfer + "^" + strTransfer[i];        	
        }  
    }
    
    /**
     * Restores the scroll of the two level scroll views and the table scroll view from fields 3, 4
     * and 14 of transfer.
     */
    void setScrollForTransfer(){
     	    	
    	String[] strTransfer = transfer.split("\\^");    	
    	// Declared final so the posted Runnables can read them.
    	final int strTransfer3 = Integer.parseInt(strTransfer[3]);
    	final int strTransfer4 = Integer.parseInt(strTransfer[4]);
    	final int strTransfer14 = Integer.parseInt(strTransfer[14]);
       
        // 0: stored values are item indexes, otherwise raw scroll offsets
        if(Integer.parseInt(strTransfer[17]) == 0){
	    	// Posting defers each scroll until after the pending layout pass. During onCreate the
	    	// content has no width yet, so an immediate scrollTo would be clamped to 0.
	    	if(hsv_2 != null)
	        	hsv_2.post(new Runnable() {
	        	    @Override
	        	    public void run() {
	        	    	// The index is multiplied by width60 + margin18; with the defaults, index
	        	    	// 3 scrolls to 3 × 78 = 234.
	        	    	hsv_2.scrollTo(strTransfer3 * (width60 + margin18), 0);
	        	    }
	        	});
	    	
	    	if(hsv_3 != null)
	        	hsv_3.post(new Runnable() {
	        	    @Override
	        	    public void run() {
	        	    	// The index is multiplied by width190 + margin20; with the defaults, index
	        	    	// 2 gives 2 × 210 = 420.
	        	    	hsv_3.scrollTo(strTransfer4 * (width190 + margin20), 0);
	        	    }
	        	});
        } else {
        	if(hsv_2 != null)
	        	hsv_2.post(new Runnable() {
	        	    @Override
	        	    public void run() {
	        	    	hsv_2.scrollTo(strTransfer3, 0);
	        	    }
	        	});
	    	
	    	if(hsv_3 != null)
	        	hsv_3.post(new Runnable() {
	        	    @Override
	        	    public void run() {
	        	    	hsv_3.scrollTo(strTransfer4, 0);
	        	    }
	        	});
        }
        
        // The table's vertical offset is always a raw pixel value, whatever field 17 says.
        level_sv_1.post(new Runnable() {
        	    @Override
        	    public void run() {
        	    	level_sv_1.scrollTo(0, strTransfer14);
        	    }
        });
    }
    
    /**
     * Maps the file's gravity code: 1 left, 2 centre, 3 right, each vertically centred. Any other
     * number gives vertical centring only, and a non-numeric code throws.
     */
    void setGravityForTextView(TextView tv, String gravityCode){
		switch(Integer.parseInt(gravityCode)){
			case 1:	tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				break;
			case 2: tv.setGravity(Gravity.CENTER);
				break;
			case 3:	tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				break;
			default: tv.setGravity(Gravity.CENTER_VERTICAL);
		}
    }
    
    /**
     * Same codes for a container, without vertical centring; any unknown number falls back to
     * left.
     */
    void setGravityForLinearLayout(LinearLayout ll, String gravityCode){
		switch(Integer.parseInt(gravityCode)){
			case 1:	ll.setGravity(Gravity.LEFT);
				break;
			case 2: ll.setGravity(Gravity.CENTER);
				break;
			case 3:	ll.setGravity(Gravity.RIGHT);
				break;
			default: ll.setGravity(Gravity.LEFT);
		}
    }
    
    /**
     * Replaces words in a file line using two '^' lists stored in preferences: each reference
     * entry found in the line is replaced by the language entry at the same position. A stored
     * number of 2, which is also the default, returns the line unchanged.
     */
    String translation(String inString){
    	
    	String outString = inString;
    	final String SAVED_NUMBER_TEXT = "SAVED_NUMBER_TEXT";
    	final String SAVED_REFERENCE_TEXT = "SAVED_REFERENCE_TEXT";
    	final String SAVED_LANGUAGE_TEXT = "SAVED_LANGUAGE_TEXT"; 
        
        sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
        int savedNumberLanguage = Integer.parseInt(sPref.getString(SAVED_NUMBER_TEXT, "2"));
		String referenceText = sPref.getString(SAVED_REFERENCE_TEXT, "");
		String languageText = sPref.getString(SAVED_LANGUAGE_TEXT, "");
		String[] referenceArray = referenceText.split("\\^");
		String[] languageArray = languageText.split("\\^");
		
		switch(savedNumberLanguage){
			case 2: break;
			default: 
				try{
					for(int i = 0; i < referenceArray.length; i++)  {
						// replaceAll reads the reference entry as a regular expression, and later
						// entries can match text produced by earlier ones. For example, reference
						// 'A^B' with language 'X^Y' turns 'A#B' into 'X#Y'. If the language list
						// is shorter, or a pattern is invalid, the exception drops every
						// replacement and the original line is returned.
						if(outString.contains(referenceArray[i]))
							outString = outString.replaceAll(referenceArray[i], languageArray[i]);
					}
				} catch (Exception e){
					outString = inString;
				}
				break;
		}
    	
		return outString;
    }
    
    /**
     * Builds one level row from its entries in order. Type 1 adds plain text, 9 linked text, 3 a
     * nested container, and 5 a horizontal scroll view holding a container. After a 3 or a 5,
     * later entries go into that container until a 4 or a 6 sends them back to the row. Nesting is
     * one level deep: closing returns to the row, not to an outer container. Unknown types are
     * skipped, but field 0 must still be a number.
     */
    void processingLevel(LinearLayout workLevel,  
    		String[] strArrayExternal, int i, int countExternal){
    	 		
	 	// Reset for each line, so a container left open on the previous line does not take in this
	 	// one.
	 	additionalMode = false;
	 	
		// Each '#' entry is split on '%'. Field 0 is the entry type, and an entry may hold no more
		// than 8 fields.
		for(int k = 0; k <= countExternal; k++){
			
			count = 0;
			start = 0;
			while((end = strArrayExternal[k].indexOf("%", start)) != -1){		
				strArrayInternal[count] = strArrayExternal[k].substring(start, end);
				start = end + 1; 
				count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			
			switch(Integer.parseInt(strArrayInternal[0])){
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
				default: break;	
			}	
		}
    }
    
    /**
     * Type 1 entry: field 1 is the text, drawn at textSize36 in white_name and never clickable.
     */
    void singleTextViewWithoutLinks(LinearLayout workLevel, 
    		String[] strArrayInternal){
    	
    	TextView tv = new TextView(this);
		// The view is added before getLayoutParams because the parent assigns default LinearLayout
		// params on addView; before that, the call returns null.
		if(additionalMode) additional.addView(tv);
		else workLevel.addView(tv);
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		lpView.width = LayoutParams.WRAP_CONTENT;
		tv.setLayoutParams(lpView);
		
		tv.setTextColor(white_name);
		tv.setMaxLines(1);
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize36);
		tv.setText(strArrayInternal[1]);
    }
    
    /**
     * Type 3 entry in a level row. Field 1 is the width code: 1 wraps content, 2 matches the
     * parent, and any other value is file units times ratio (300 at ratio 1.5 gives 450 px). Field
     * 2 is the gravity code for its children, and the new container becomes additional.
     */
    void singleLinearLayout(LinearLayout workLevel, 
    		String[] strArrayInternal){
    	
    	additional =  new LinearLayout(this);
		workLevel.addView(additional);
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) additional.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		
		switch(Integer.parseInt(strArrayInternal[1])){
			case 1: lpView.width = LayoutParams.WRAP_CONTENT;
				break;
			case 2: lpView.width = LayoutParams.MATCH_PARENT;
				break;
			default: 
				lpView.width = (int)(Integer.parseInt(strArrayInternal[1]) * ratio);
		}
		
		additional.setLayoutParams(lpView);
		additional.setOrientation(LinearLayout.HORIZONTAL);
		
		setGravityForLinearLayout(additional, strArrayInternal[2]);
    }
    
    /**
     * Type 5 entry: wraps a new horizontal container in a scroll view without a scroll bar, placed
     * in the open container or in the row. The number decides where the scroll view is kept: 2 and
     * 3 store it in hsv_2 and hsv_3 for scroll save and restore, other numbers keep no reference.
     * The inner container becomes additional for the entries that follow.
     */
    void singleHorizontalScrollViewLinearLayout(LinearLayout workLevel, int hsv_number){
    	
    	switch(hsv_number){
            case 2: hsv_2 = new HorizontalScrollView(this);
            		hsv_2.setLayoutParams(new LinearLayout.LayoutParams(
                              LayoutParams.WRAP_CONTENT, 
                              LayoutParams.MATCH_PARENT));
            		hsv_2.setHorizontalScrollBarEnabled(false);
            		if(additionalMode) additional.addView(hsv_2);
            		else workLevel.addView(hsv_2);
            		
					// A container opened earlier by type 3 stays in the view tree, but additional
					// now points inside the scroll view.
					additional =  new LinearLayout(this);
					additional.setLayoutParams(new LinearLayout.LayoutParams(
                              LayoutParams.WRAP_CONTENT, 
                              LayoutParams.MATCH_PARENT));
					additional.setOrientation(LinearLayout.HORIZONTAL);
					
					hsv_2.addView(additional);
					break;
            case 3: hsv_3 = new HorizontalScrollView(this);
            		hsv_3.setLayoutParams(new LinearLayout.LayoutParams(
                              LayoutParams.WRAP_CONTENT, 
                              LayoutParams.MATCH_PARENT));
            		hsv_3.setHorizontalScrollBarEnabled(false);
            		if(additionalMode) additional.addView(hsv_3);
            		else workLevel.addView(hsv_3);
					
					additional =  new LinearLayout(this);
					additional.setLayoutParams(new LinearLayout.LayoutParams(
                              LayoutParams.WRAP_CONTENT, 
                              LayoutParams.MATCH_PARENT));
					additional.setOrientation(LinearLayout.HORIZONTAL);
					
					hsv_3.addView(additional);
					break;	
			default: 
					HorizontalScrollView hsv = new HorizontalScrollView(this);
					hsv.setLayoutParams(new LinearLayout.LayoutParams(
                              LayoutParams.WRAP_CONTENT, 
                              LayoutParams.MATCH_PARENT));
					hsv.setHorizontalScrollBarEnabled(false);
					if(additionalMode) additional.addView(hsv);
					else workLevel.addView(hsv);
					
					additional =  new LinearLayout(this);
					additional.setLayoutParams(new LinearLayout.LayoutParams(
                              LayoutParams.WRAP_CONTENT, 
                              LayoutParams.MATCH_PARENT));
					additional.setOrientation(LinearLayout.HORIZONTAL);
					
					hsv.addView(additional);	
    	}
    }
    
    /**
     * Type 9 entry. Fields: 1 width code (1 wraps content, else file units times ratio), 2 text, 3
     * left margin in file units, 4 link, 5 tag used as the links column, 6 state, 7 gravity code.
     * The line index becomes the view id, so onClick finds the link at links[line][tag].
     */
    void singleTextViewWithLinks(LinearLayout workLevel, 
    		String[] strArrayInternal, int i){
    		
    	int widthLocal = Integer.parseInt(strArrayInternal[1]);
		int marginLocal = (int)(Integer.parseInt(strArrayInternal[3]) * ratio);  

		TextView tv = new TextView(this);
		if(additionalMode) additional.addView(tv);
		else workLevel.addView(tv);
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		
		switch(widthLocal){
			case 1: lpView.width = LayoutParams.WRAP_CONTENT;
				break;
			default: lpView.width = (int)(widthLocal * ratio);
		}
		
		lpView.leftMargin = marginLocal; 
		tv.setLayoutParams(lpView);
		
		int tvTag = Integer.parseInt(strArrayInternal[5]);
		tv.setTag(tvTag);
		tv.setId(i);
		
		switch(Integer.parseInt(strArrayInternal[6])){
			case 1: tv.setClickable(true);
					tv.setOnClickListener(this); 
					if(i == 3)
						tv.setTextColor(csl_green_3);
					else
						tv.setTextColor(csl_green_2);
				break;
			case 2: tv.setClickable(false);
					if(i == 3)
						tv.setTextColor(red_3);
					else
						tv.setTextColor(red_2);
				break;
			case 3: tv.setClickable(true);
					tv.setOnClickListener(this); 
					tv.setTextColor(csl_grey);
				break;
			default: tv.setClickable(false); 
					if(i == 3)
						tv.setTextColor(purple_3);
					else
						tv.setTextColor(purple_2);
		}
		
		tv.setMaxLines(1);
		
		setGravityForTextView(tv, strArrayInternal[7]);
		
		tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);	
		tv.setText(strArrayInternal[2]);
		
		// The link is stored even for views that cannot be clicked. A tag at or beyond the
		// header's column count throws, which ends the activity through readFile's catch.
		links[i][tvTag] = strArrayInternal[4];
    }
    
    /**
     * Builds the title row from type 1 (linked) and type 2 (plain) entries, placing their widths
     * from widthFull, which restarts at zero here.
     */
    void processingTitle(String[] strArrayExternal, int i, int countExternal){
    	 	
    	widthFull = 0;
	 	additionalMode = false;
	 	
		for(int k = 0; k <= countExternal; k++){	
			count = 0;
			start = 0;
			while((end = strArrayExternal[k].indexOf("%", start)) != -1){		
				strArrayInternal[count] = strArrayExternal[k].substring(start, end);
				start = end + 1; 
				count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			
			switch(Integer.parseInt(strArrayInternal[0])){
				case 1: singleTextViewWithLinksTitle(strArrayInternal, i);
					break;
				case 2: singleTextViewWithoutLinksTitle(strArrayInternal); 
					break;	
				default: break;	
			}	
		}
    }
    
    /**
     * Type 1 title entry. Fields: 1 width in file units, 2 gravity code, 3 text, 4 link, 5 tag. It
     * is always clickable, drawn in csl_blue at textSize18.
     */
    void singleTextViewWithLinksTitle(String[] strArrayInternal, int i){
    	
    	// Each width is the difference of the scaled running total, so rounding never builds up.
    	// At ratio 1.5, two cells of 101 get 151, then 303 − 151 = 152, ending at 303 like the row
    	// total; scaling each width alone would give 302.
    	int widthBack = (int)(widthFull * ratio);
    	int widthLocal = Integer.parseInt(strArrayInternal[1]);
    	widthFull = widthFull + widthLocal;
		int widthNext = (int)(widthFull * ratio);

		TextView tv = new TextView(this);
		title.addView(tv);
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;		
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
    
    /**
     * Type 2 title entry. Fields: 1 width, 2 gravity code, optional 3 text. It is drawn in
     * blue_passive and is not clickable.
     */
    void singleTextViewWithoutLinksTitle(String[] strArrayInternal){
    	
    	int widthBack = (int)(widthFull * ratio); 
    	int widthLocal = Integer.parseInt(strArrayInternal[1]);
    	widthFull = widthFull + widthLocal;
		int widthNext = (int)(widthFull * ratio);

		TextView tv = new TextView(this);
		title.addView(tv);
		
		
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;		
		lpView.width = widthNext - widthBack; 
		tv.setLayoutParams(lpView);
                
		tv.setTextColor(blue_passive);
		tv.setMaxLines(1);		
		
		setGravityForTextView(tv, strArrayInternal[2]);
		
		tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize18);
		
		// count is still the last field index from processingTitle's split of this entry, so it
		// shows whether field 3 was given; without the check, a stale value from an earlier entry
		// would appear.
		if(count >= 3)
			tv.setText(strArrayInternal[3]);
		else
			tv.setText("");
    }
    
    /**
     * Turns one file line into one table row of height50. Types: 1 linked cell, 2 plain cell, 3 a
     * container cell, 4 closes it, 5 and 6 linked and plain items that go into the last container
     * whatever additionalMode says. Widths restart at zero on each row, so rows with equal widths
     * line up in columns.
     */
    void processingTable(String[] strArrayExternal, int i, int countExternal){
    	
    	widthFull = 0;
	 	additionalMode = false;		
	 	
		addSingleWorkLevelLinearLayoutTable();
		
		for(int k = 0; k <= countExternal; k++){	
			count = 0;
			start = 0;
			while((end = strArrayExternal[k].indexOf("%", start)) != -1){		
				strArrayInternal[count] = strArrayExternal[k].substring(start, end);
				start = end + 1; 
				count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			
			switch(Integer.parseInt(strArrayInternal[0])){
				case 1: singleTextViewWithLinksTable(strArrayInternal, i);
					break;
				case 2: singleTextViewWithoutLinksTable(strArrayInternal); 
					break;
				case 3:	singleLinearLayoutTable(strArrayInternal);
					additionalMode = true;
					break;
				case 4: additionalMode = false;
					break;
				case 5:	singleTextViewWithLinksAdditionalTable(strArrayInternal, i);
					break;
				case 6:	singleTextViewWithoutLinksAdditionalTable(strArrayInternal);
					break;
				default: break;	
			}	
		}
    }
    
    /**
     * Adds a new row to table and makes it the target for this line's cells.
     */
    void addSingleWorkLevelLinearLayoutTable(){
    	
    	singleWorkLevel = new LinearLayout(this);
    	table.addView(singleWorkLevel);
    	
    	LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) singleWorkLevel.getLayoutParams();
    	lpView.height = height50;		
    	lpView.width = LayoutParams.MATCH_PARENT; 
    	singleWorkLevel.setLayoutParams(lpView);
		singleWorkLevel.setOrientation(LinearLayout.HORIZONTAL);
    }
    
    /**
     * Type 1 table cell. Fields: 1 width, 2 gravity code, 3 text, 4 link, 5 tag, 6 a number that
     * must parse but selects nothing, since the switch has only a default branch.
     */
    void singleTextViewWithLinksTable(String[] strArrayInternal, int i){
    
    	int widthBack = (int)(widthFull * ratio);  
    	int widthLocal = Integer.parseInt(strArrayInternal[1]);
    	widthFull = widthFull + widthLocal;
		int widthNext = (int)(widthFull * ratio);

    	TextView tv = new TextView(this);
		singleWorkLevel.addView(tv);
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) tv.getLayoutParams();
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
		
		switch(mSwitch){
			default: tv.setTextColor(csl_yellow); 
					tv.setText(strArrayInternal[3]);
					links[i][tvTag] = strArrayInternal[4];	
		}
    }
    
    /**
     * Type 2 table cell. Fields: 1 width, 2 gravity code, 3 text, 4 a number that must parse. It
     * is drawn in yellow_passive and is not clickable.
     */
    void singleTextViewWithoutLinksTable(String[] strArrayInternal){
    	
    	int widthBack = (int)(widthFull * ratio);
    	int widthLocal = Integer.parseInt(strArrayInternal[1]);
    	widthFull = widthFull + widthLocal;
		int widthNext = (int)(widthFull * ratio);

		TextView tv = new TextView(this);
		singleWorkLevel.addView(tv);
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;		
		lpView.width = widthNext - widthBack; 
		tv.setLayoutParams(lpView);
		
		setGravityForTextView(tv, strArrayInternal[2]);
		
		tv.setMaxLines(1);
		
		int mSwitch = Integer.parseInt(strArrayInternal[4]);
		
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
		tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);	
		
		switch(mSwitch){
			default: tv.setTextColor(yellow_passive); 
					tv.setText(strArrayInternal[3]);	
		}
    }
    
    /**
     * Type 3 table entry: a horizontal container whose field 1 width is computed like a cell's; it
     * holds the type 5 and 6 items that follow.
     */
    void singleLinearLayoutTable(String[] strArrayInternal){
    	
    	int widthBack = (int)(widthFull * ratio);		
    	int widthLocal = Integer.parseInt(strArrayInternal[1]);
    	widthFull = widthFull + widthLocal;
		int widthNext = (int)(widthFull * ratio);
		
		additional = new LinearLayout(this);
		singleWorkLevel.addView(additional);
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) additional.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;	
		lpView.width = widthNext - widthBack; 
		additional.setLayoutParams(lpView);
		additional.setOrientation(LinearLayout.HORIZONTAL);		 		
    }
    
    /**
     * Type 5 item. Fields: 1 text, 2 link, 3 tag. It wraps its text and is clickable in
     * csl_yellow.
     */
    void singleTextViewWithLinksAdditionalTable(String[] strArrayInternal, int i){
    	
    	TextView tv = new TextView(this);
		additional.addView(tv);
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) tv.getLayoutParams();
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
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
		tv.setText(strArrayInternal[1]);
		
		links[i][tvTag] = strArrayInternal[2];	
    }
    
    /**
     * Type 6 item: optional field 1 text in yellow_model, not clickable.
     */
    void singleTextViewWithoutLinksAdditionalTable(String[] strArrayInternal){
    	
    	TextView tv = new TextView(this);
		additional.addView(tv);
		
		LinearLayout.LayoutParams lpView = 
				(LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;	
		lpView.width = LayoutParams.WRAP_CONTENT;
		tv.setLayoutParams(lpView);
		
        tv.setTextColor(yellow_model);
		tv.setMaxLines(1);
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
		
		// count is this entry's last field index, so 0 means only the type was given and the text
		// is left empty.
		if(count >= 1)
			tv.setText(strArrayInternal[1]);	
		else
			tv.setText("");
    }
}
