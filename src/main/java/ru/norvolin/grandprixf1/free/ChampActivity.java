/*
 * Builds a screen at run time from the delimited text file "f1.txt" in app storage, using pixel
 * sizes passed in by the launching intent and a colour palette kept in shared preferences.
 * onCreate runs four steps in order: startingValue finds the views and reads sizes and colours,
 * changeSize applies them, readFile parses each line into header rows, a title row and table rows,
 * and setScrollForTransfer restores scroll positions. A tap on a linked view finds its
 * '^'-separated transfer string in links, writes the current scroll positions into it, and then
 * either returns it to the caller or opens ThreadActivity. The fields count, start, end,
 * additional, additionalMode and widthFull carry parse state between methods, so the call order
 * matters.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Serves as the click listener for every generated clickable view; onClick depends on each such
 * view's id being its file line index and its tag being its column in links.
 */
public class ChampActivity extends Activity
implements OnClickListener{
	
	/**
	 * additional is the container that nested items are added to while additionalMode is true, and
	 * singleWorkLevel is the table row currently being filled.
	 */
	LinearLayout container, out_1, out_2, out_3, out_4,
	level_ll_1, level_ll_2, level_ll_3, title, table, champ, cup, singleWorkLevel, additional;
	ScrollView level_sv_1, level_sv_2;
	TextView level_tv_1, level_tv_2, level_tv_3;
	
	HorizontalScrollView hsv_2, hsv_3;
	
	Intent intent;
	
	/**
	 * When true, level items are added to additional instead of directly to the row passed in.
	 */
	boolean additionalMode = false;
	
	/**
	 * Pixel sizes taken from the intent; each default is the number in the field's name.
	 */
	int height2,
	height50, height54, height60, height72, height70, height486, height352, height130, height496,
	width60, width122, width190, width630;
	int margin5, margin10, margin17, margin18, margin20;
	int textSize18, textSize20, textSize24, textSize36;
	/**
	 * Scale factor applied to every width and margin that comes from the file.
	 */
	float ratio;
	
	/**
	 * start, end and count are scan state shared by every splitting loop; widthFull is the running
	 * sum of unscaled widths already placed in the current row.
	 */
	int start, end, count, widthFull=0;
	
	int red_2, blue_active, blue_passive, blue_line, title_back, table_back,
	green_2, green_3, purple_2, purple_3,
	level_back_2, level_back_3, yellow_active, yellow_passive, yellow_model, grey,
	white_name, white_press, red_3;
	ColorStateList csl_green_2, csl_green_3, csl_grey, csl_yellow, csl_blue;
	
	/**
	 * transfer is the '^'-separated state string; level_2 and level_3 keep fields 3 and 4 of a
	 * clicked link before those fields are overwritten with scroll offsets.
	 */
	String level_2="0", level_3="0", transfer, directory;
	/**
	 * Reused for every '%' item, so slots past the current count still hold values from earlier
	 * items. An item with more than eight fields overflows it, and readFile's catch then closes
	 * the screen.
	 */
	String[] strArrayInternal = new String[8];
	/**
	 * Row index is the file line number and column index is the view tag; each cell holds the
	 * transfer string to send when that view is tapped.
	 */
	String[][] links;
	
	final String SAVED_COLOR_TEXT = "SAVED_COLOR_TEXT";
	final String SAVED_REFERENCE_TEXT = "SAVED_REFERENCE_TEXT";
	final String SAVED_LANGUAGE_TEXT = "SAVED_LANGUAGE_TEXT";
	final String SAVED_NUMBER_TEXT = "SAVED_NUMBER_TEXT";
	
	/**
	 * Reassigned between the "color_f1" and "language_f1" preference files, so it refers to
	 * whichever was opened last.
	 */
	SharedPreferences sPref;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_champ);
		
		// Views, colours and ratio must be ready before changeSize and readFile use them, and
		// readFile must create hsv_2 and hsv_3 before their scroll positions can be restored.
		startingValue();
		changeSize();
		readFile();
		setScrollForTransfer();
	}
	
	@Override
	public void onClick(View v)
	{
		// Replaces transfer, level_2 and level_3 using the clicked view's id and tag.
		getScrollForTransfer(v);
		// A first field of "main_menu" sends the result straight back to the caller; any other
		// link opens ThreadActivity with request code 111.
		if(transfer.split("\\^")[0].equals("main_menu"))
		{
			// The starting intent is reused as the result, so it keeps its original extras and
			// gains these three.
			intent = getIntent();
			intent.putExtra("transfer", transfer);
			intent.putExtra("level_2", level_2);
			intent.putExtra("level_3", level_3);
			setResult(RESULT_OK, intent);
			finish();
		}
		else
		{
			intent = new Intent(this, ThreadActivity.class);
			intent.putExtra("height352", height352);
			intent.putExtra("height70", height70);
			intent.putExtra("transfer", transfer);
			intent.putExtra("directory", directory);
			startActivityForResult(intent, 111);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The request code is not checked, so any OK result closes this screen with the transfer
		// built on the last click; every other result leaves the screen open and shows a toast.
		if(resultCode==RESULT_OK)
		{
			intent = getIntent();
			intent.putExtra("transfer", transfer);
			intent.putExtra("level_2", level_2);
			intent.putExtra("level_3", level_3);
			setResult(RESULT_OK, intent);
			finish();
		}
		else
		{
			Toast.makeText(this, "the server is unavailable", Toast.LENGTH_LONG).show();
		}
	}
	
	void startingValue()
	{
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
		champ = (LinearLayout) findViewById(R.id.champ);
		cup = (LinearLayout) findViewById(R.id.cup);
		level_sv_1 = (ScrollView) findViewById(R.id.level_sv_1);
		level_sv_2 = (ScrollView) findViewById(R.id.level_sv_2);
		level_tv_1 = (TextView) findViewById(R.id.level_tv_1);
		level_tv_2 = (TextView) findViewById(R.id.level_tv_2);
		level_tv_3 = (TextView) findViewById(R.id.level_tv_3);
		
		intent = getIntent();
		
		// A missing ratio leaves file widths unscaled.
		ratio = intent.getFloatExtra("ratio", 1);
		
		textSize18 = intent.getIntExtra("textSize18", 18);
		textSize20 = intent.getIntExtra("textSize20", 20);
		textSize24 = intent.getIntExtra("textSize24", 24);
		textSize36 = intent.getIntExtra("textSize36", 36);
		
		width60 = intent.getIntExtra("width60", 60);
		width122 = intent.getIntExtra("width122", 122);
		width190 = intent.getIntExtra("width190", 190);
		width630 = intent.getIntExtra("width630", 630);
		
		margin5 = intent.getIntExtra("margin5", 5);
		margin10 = intent.getIntExtra("margin10", 10);
		margin17 = intent.getIntExtra("margin17", 17);
		margin18 = intent.getIntExtra("margin18", 18);
		margin20 = intent.getIntExtra("margin20", 20);
		
		height2 = intent.getIntExtra("height2", 2);
		height50 = intent.getIntExtra("height50", 50);
		height60 = intent.getIntExtra("height60", 60);
		height486 = intent.getIntExtra("height486", 486);
		
		// setScrollForTransfer reads fields 3, 4, 15, 16 and 17 of this string, so the incoming
		// value needs at least 18 '^' fields with numbers in those places.
		transfer = intent.getStringExtra("transfer");
		directory = intent.getStringExtra("directory");
		height70 = intent.getIntExtra("height70", 70);
		height352 = intent.getIntExtra("height352", 352);
		height54 = intent.getIntExtra("height54", 54);
		height72 = intent.getIntExtra("height72", 72);
		height130 = intent.getIntExtra("height130", 130);
		height496 = intent.getIntExtra("height496", 496);
		
		// saved palette: 19 consecutive 6-digit hex colors, defaults if missing or malformed
		try
		{
			// The string must hold 19 six-character hex chunks, 114 characters in all. A shorter
			// string or an invalid chunk throws, and the catch then replaces all 19 colours,
			// including any already parsed.
			sPref = getSharedPreferences("color_f1", MODE_PRIVATE);
			String savedText = sPref.getString(SAVED_COLOR_TEXT, "");
			
			level_back_2 = Color.parseColor("#"+savedText.substring(0, 6));
			level_back_3 = Color.parseColor("#"+savedText.substring(6, 12));
			title_back = Color.parseColor("#"+savedText.substring(12, 18));
			table_back = Color.parseColor("#"+savedText.substring(18, 24));
			white_name = Color.parseColor("#"+savedText.substring(24, 30));
			white_press = Color.parseColor("#"+savedText.substring(30, 36));
			red_2 = Color.parseColor("#"+savedText.substring(36, 42));
			red_3 = Color.parseColor("#"+savedText.substring(42, 48));
			green_2 = Color.parseColor("#"+savedText.substring(48, 54));
			green_3 = Color.parseColor("#"+savedText.substring(54, 60));
			purple_2 = Color.parseColor("#"+savedText.substring(60, 66));
			purple_3 = Color.parseColor("#"+savedText.substring(66, 72));
			grey = Color.parseColor("#"+savedText.substring(72, 78));
			yellow_active = Color.parseColor("#"+savedText.substring(78, 84));
			yellow_passive = Color.parseColor("#"+savedText.substring(84, 90));
			yellow_model = Color.parseColor("#"+savedText.substring(90, 96));
			blue_line = Color.parseColor("#"+savedText.substring(96, 102));
			blue_active = Color.parseColor("#"+savedText.substring(102, 108));
			blue_passive = Color.parseColor("#"+savedText.substring(108, 114));

		}
		catch(Exception e)
		{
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
		
		// The pressed state is listed first because the first matching state set wins; the empty
		// set matches every state, so it must come last as the fallback.
		csl_green_2 = new ColorStateList(new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
		new int[] {white_press, green_2});
		csl_green_3 = new ColorStateList(new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
		new int[] {white_press, green_3});
		csl_grey = new ColorStateList(new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
		new int[] {white_press, grey});
		csl_yellow= new ColorStateList(new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
		new int[] {white_press, yellow_active});
		csl_blue = new ColorStateList(new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
		new int[] {white_press, blue_active});
	}
	
	/**
	 * Each cast to LinearLayout.LayoutParams requires that view to sit inside a LinearLayout in
	 * activity_champ.
	 */
	void changeSize()
	{
		container.setBackgroundColor(level_back_3);
		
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
		
		lpView = (LinearLayout.LayoutParams) out_3.getLayoutParams();
		lpView.height = height496;
		out_3.setBackgroundColor(table_back);
		out_3.setLayoutParams(lpView);
		
		lpView = (LinearLayout.LayoutParams) table.getLayoutParams();
		lpView.height = height486;
		lpView.leftMargin = margin10;
		lpView.rightMargin = margin10;
		lpView.topMargin = margin5;
		lpView.bottomMargin = margin5;
		table.setLayoutParams(lpView);
		
		lpView = (LinearLayout.LayoutParams) level_sv_1.getLayoutParams();
		// Only the width of this scroller comes from the intent; its height stays as set in the
		// layout.
		lpView.width = width630;
		level_sv_1.setLayoutParams(lpView);
		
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
	
	void readFile()
	{
		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput("f1.txt")));
			String[] strLineExternal = new String[23];
			String strLine;
			int i=0, totalChamp=4;
			while ((strLine = br.readLine()) != null)
			{
				// strip a leading byte order mark
				if(strLine.charAt(0) == '\uFEFF')
				{
					strLine=strLine.substring(1);
				}
				// Only the header, the three level rows and the title pass through translation;
				// table rows are shown as written.
				if(i<5)
				{
					strLine = translation(strLine);
				}
				// The processing methods reuse these shared fields for their own '%' splits, so
				// they are reset at the start of each line.
				count = 0;
				start = 0;
				// Splits on '#' into at most 23 fields. A line with more than 22 separators
				// overflows the array, and the screen closes through the catch. After the
				// split, count holds the index of the last field, not the number of fields.
				while ((end = strLine.indexOf("#", start)) != -1)
				{
					strLineExternal[count] = strLine.substring(start, end);
					start = end + 1;
					count++;
				}
				strLineExternal[count] = strLine.substring(start);
				if(i==0)
				{
					// Views use their line index as row id, so field 0 plus 5 must exceed the
					// highest line number that holds a link, and field 1 must exceed every tag.
					links = new String[Integer.parseInt(strLineExternal[0])+5][Integer.parseInt(strLineExternal[1])];
					totalChamp+=Integer.parseInt(strLineExternal[2]);
				}
				else
				{
					switch(i)
					{
						case 1:
							// count is passed by value, so the inner '%' split can overwrite the
							// shared count field without changing this line's field bound.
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
							if(i>totalChamp)
							{
								processingCup(strLineExternal, i, count);
							}
							else
							{
								processingChamp(strLineExternal, i, count);
							}
					}
				}
				i++;
			}
			// The reader is closed only when the whole file has been read without an exception.
			br.close();
		}
		catch(Exception e)
		{
			finish();
		}
	}
	
	void getScrollForTransfer(View v)
	{
		transfer = links[v.getId()][Integer.parseInt(v.getTag().toString())];
		
		String[] strTransfer = transfer.split("\\^");
		
		// pad the transfer string to at least 18 fields
		int i = strTransfer.length;
		// For example, "main_menu^a" has 2 fields, so sixteen "^0" are appended to reach 18.
		while(i<18)
		{
			transfer += "^0";
			i++;
		}
		
		strTransfer = transfer.split("\\^");
		
		// These keep the link's own fields 3 and 4, which are returned to the caller, before those
		// fields are replaced with live scroll offsets.
		level_2 = strTransfer[3];
		level_3 = strTransfer[4];

// A scroller that was never created is saved as offset 0.
if(hsv_2==null)
{
	strTransfer[3] = "0";
}
else
{
	strTransfer[3] = Integer.toString(hsv_2.getScrollX());
}

if(hsv_3==null)
{
	strTransfer[4] = "0";
}
else
{
	strTransfer[4] = Integer.toString(hsv_3.getScrollX());
}
		
		// Field 17 set to "1" marks fields 3 and 4 as pixel offsets rather than item indices for
		// setScrollForTransfer.
		strTransfer[15] = Integer.toString(level_sv_1.getScrollY());
		strTransfer[16] = Integer.toString(level_sv_2.getScrollY());
		strTransfer[17] = "1";
		
		// Joins the fields back together. Strings longer than 18 fields keep their extra fields.
		i=0;
		while(i<strTransfer.length)
		{
			if(i==0)
			{
				transfer = strTransfer[i];
			}
			else
			{
				transfer = transfer+"^"+strTransfer[i];
			}
			i++;
		}
	}
	
	void setScrollForTransfer()
	{
		final String[] strTransfer = transfer.split("\\^");
		
		// All five fields are parsed before anything is posted, so a non-numeric value throws here
		// before any scroll is queued.
		final int strTransfer3 = Integer.parseInt(strTransfer[3]);
		final int strTransfer4 = Integer.parseInt(strTransfer[4]);
		final int strTransfer15 = Integer.parseInt(strTransfer[15]);
		final int strTransfer16 = Integer.parseInt(strTransfer[16]);
		
		// Field 17 equal to 0 means fields 3 and 4 are item indices. With default sizes, index 3
		// scrolls hsv_2 to 3*(60+18)=234 px and index 2 scrolls hsv_3 to 2*(190+20)=420 px. Any
		// other value means they are pixel offsets saved by getScrollForTransfer.
		if(Integer.parseInt(strTransfer[17])==0)
		{
			if(hsv_2!=null)
			{
				// Posting delays the scroll until after the pending layout pass. Before that, the
				// child has no measured width and scrollTo would be clamped to zero.
				hsv_2.post(new Runnable()
				{
					public void run()
					{
						hsv_2.scrollTo(strTransfer3*(width60+margin18), 0);
					}
				});
			}
			if(hsv_3!=null)
			{
				hsv_3.post(new Runnable()
				{
					public void run()
					{
						hsv_3.scrollTo(strTransfer4*(width190+margin20), 0);
					}
				});
			}
		}
		else
		{
			if(hsv_2!=null)
			{
				hsv_2.post(new Runnable()
				{
					public void run()
					{
						hsv_2.scrollTo(strTransfer3, 0);
					}
				});
			}
			if(hsv_3!=null)
			{
				hsv_3.post(new Runnable()
				{
					public void run()
					{
						hsv_3.scrollTo(strTransfer4, 0);
					}
				});
			}
		}
		
		level_sv_1.post(new Runnable()
		{
			public void run()
			{
				level_sv_1.scrollTo(0, strTransfer15);
			}
		});
		level_sv_2.post(new Runnable()
		{
			public void run()
			{
				level_sv_2.scrollTo(0, strTransfer16);
			}
		});
	}
	
	/**
	 * Codes 1, 2 and 3 mean left, centre and right; any other number only centres vertically. A
	 * non-numeric code throws up to readFile's catch.
	 */
	void setGravityForTextView(TextView tv, String gravityCode)
	{
		switch(Integer.parseInt(gravityCode))
		{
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
		}
	}
	
	/**
	 * Any code other than 2 or 3 gives the same left gravity as code 1.
	 */
	void setGravityForLinearLayout(LinearLayout ll, String gravityCode)
	{
		switch(Integer.parseInt(gravityCode))
		{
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
	 * Replaces each reference phrase in the line with the phrase at the same index in the saved
	 * language list. For example, reference "A^B" and language "X^Y" turn "A#B" into "X#Y".
	 */
	String translation(String inString)
	{
		String result = inString;
		
		int savedNumberLanguage;
		String referenceText, languageText;
		String[] referenceArray, languageArray;
		
		sPref = getSharedPreferences("language_f1", MODE_PRIVATE);
		// A saved number that is not numeric throws here, outside the try, and readFile's catch
		// handles it.
		savedNumberLanguage = Integer.parseInt(sPref.getString(SAVED_NUMBER_TEXT, "2"));
		referenceText = sPref.getString(SAVED_REFERENCE_TEXT, "");
		languageText = sPref.getString(SAVED_LANGUAGE_TEXT, "");
		
		referenceArray = referenceText.split("\\^");
		languageArray = languageText.split("\\^");
		
		switch(savedNumberLanguage)
		{
			// Language number 2, which is also the default, leaves text unchanged.
			case 2:
				break;
				
			default:
				try
				{
					for(int i=0; i<referenceArray.length; i++)
					{
						if(result.contains(referenceArray[i]))
						{
							// replaceAll treats the reference phrase as a regular expression and
							// the language phrase as a replacement pattern. If any step throws,
							// for example because the language list is shorter, the whole line is
							// returned untranslated.
							result = result.replaceAll(referenceArray[i], languageArray[i]);
						}
					}
				}
				catch(Exception e)
				{
					return inString;
				}
		}
		
		return result;
	}
	
	/**
	 * Field 0 of each item picks the action: 1 plain text, 3 opens a nested container, 5 opens a
	 * horizontal scroller, 4 and 6 send later items back to the row, and 9 adds linked text; other
	 * codes are ignored. The mode is reset first so nesting does not carry over from the previous
	 * row.
	 */
	void processingLevel(LinearLayout workLevel, String[] strArrayExternal, int i, int countExternal)
	{
		additionalMode = false;
		for(int k=0; k<=countExternal; k++)
		{
			count = 0;
			start = 0;
			while ((end = strArrayExternal[k].indexOf("%", start)) != -1)
			{
				strArrayInternal[count] = strArrayExternal[k].substring(start, end);
				start = end + 1;
				count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			
			switch(Integer.parseInt(strArrayInternal[0]))
			{
				case 1:
					singleTextViewWithoutLinks(workLevel, strArrayInternal);
					break;
				case 3:
					singleLinearLayout(workLevel, strArrayInternal);
					additionalMode = true;
					break;
				case 4:
					additionalMode = false;
					break;
				case 5:
					singleHorizontalScrollViewLinearLayout(workLevel, i);
					additionalMode = true;
					break;
				case 6:
					additionalMode = false;
					break;
				case 9:
					singleTextViewWithLinks(workLevel, strArrayInternal, i);
					break;
			}
		}
	}
	
	void singleTextViewWithoutLinks(LinearLayout workLevel, String[] strArrayInternal)
	{
		TextView tv = new TextView(this);
		// The view is added before its layout params are read because addView gives it the
		// parent's default LinearLayout params; before that the call returns null.
		if(additionalMode)
		{
			additional.addView(tv);
		}
		else
		{
			workLevel.addView(tv);
		}
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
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
	
	void singleLinearLayout(LinearLayout workLevel, String[] strArrayInternal)
	{
		additional = new LinearLayout(this);
		workLevel.addView(additional);
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) additional.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		
		// Field 1 set to 1 means wrap content and 2 means match parent; any other value is a width
		// scaled by ratio, so 300 with ratio 1.5 gives 450 px. Field 2 sets the gravity.
		switch(Integer.parseInt(strArrayInternal[1]))
		{
			case 1:
				lpView.width = LayoutParams.WRAP_CONTENT;
				break;
			case 2:
				lpView.width = LayoutParams.MATCH_PARENT;
				break;
			default:
				lpView.width = (int)(Integer.parseInt(strArrayInternal[1])*ratio);
		}
		
		additional.setLayoutParams(lpView);
		
		additional.setOrientation(LinearLayout.HORIZONTAL);
		setGravityForLinearLayout(additional, strArrayInternal[2]);
	}
	
	void singleHorizontalScrollViewLinearLayout(LinearLayout workLevel, int hsv_number)
	{
		switch(hsv_number)
		{
			case 2:
				hsv_2 = new HorizontalScrollView(this);
				hsv_2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				hsv_2.setHorizontalScrollBarEnabled(false);
				// If a nested container is already open, the scroller goes inside it instead of
				// the row.
				if(additionalMode)
				{
					additional.addView(hsv_2);
				}
				else
				{
					workLevel.addView(hsv_2);
				}
				
				additional = new LinearLayout(this);
				additional.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				additional.setOrientation(LinearLayout.HORIZONTAL);
				hsv_2.addView(additional);
				break;
			case 3:
				hsv_3 = new HorizontalScrollView(this);
				hsv_3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				hsv_3.setHorizontalScrollBarEnabled(false);
				if(additionalMode)
				{
					additional.addView(hsv_3);
				}
				else
				{
					workLevel.addView(hsv_3);
				}
				
				additional = new LinearLayout(this);
				additional.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				additional.setOrientation(LinearLayout.HORIZONTAL);
				hsv_3.addView(additional);
				break;
			default:
				HorizontalScrollView hsv = new HorizontalScrollView(this);
				hsv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				hsv.setHorizontalScrollBarEnabled(false);
				if(additionalMode)
				{
					additional.addView(hsv);
				}
				else
				{
					workLevel.addView(hsv);
				}
				
				additional = new LinearLayout(this);
				additional.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				additional.setOrientation(LinearLayout.HORIZONTAL);
				hsv.addView(additional);
		}
	}
	
	void singleTextViewWithLinks(LinearLayout workLevel, String[] strArrayInternal, int i)
	{
		// Item fields are: 1 width code (1 means wrap, otherwise scaled by ratio), 2 text, 3 left
		// margin scaled by ratio, 4 link string, 5 tag, 6 style code and 7 gravity code.
		int widthLocal = Integer.parseInt(strArrayInternal[1]);
		int marginLocal = (int)(Integer.parseInt(strArrayInternal[3])*ratio);
		
		TextView tv = new TextView(this);
		if(additionalMode)
		{
			additional.addView(tv);
		}
		else
		{
			workLevel.addView(tv);
		}
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		switch(widthLocal)
		{
			case 1:
				lpView.width = LayoutParams.WRAP_CONTENT;
				break;
			default:
				lpView.width = (int)(widthLocal*ratio);
		}
		lpView.leftMargin = marginLocal;
		tv.setLayoutParams(lpView);
		
		int tvTag = Integer.parseInt(strArrayInternal[5]);
		tv.setTag(tvTag);
		
		tv.setId(i);
		
		switch(Integer.parseInt(strArrayInternal[6]))
		{
			case 1:
				tv.setClickable(true);
				tv.setOnClickListener(this);
				if(i==3)
				{
					tv.setTextColor(csl_green_3);
				}
				else
				{
					tv.setTextColor(csl_green_2);
				}
				break;
			case 2:
				tv.setClickable(false);
				if(i==3)
				{
					tv.setTextColor(red_3);
				}
				else
				{
					tv.setTextColor(red_2);
				}
				break;
			case 3:
				tv.setClickable(true);
				tv.setOnClickListener(this);
				tv.setTextColor(csl_grey);
				break;
			default:
				tv.setClickable(false);
				if(i==3)
				{
					tv.setTextColor(purple_3);
				}
				else
				{
					tv.setTextColor(purple_2);
				}
		}
		
		tv.setMaxLines(1);
		setGravityForTextView(tv, strArrayInternal[7]);
		tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize20);
		tv.setText(strArrayInternal[2]);
		
		// The link is stored even for unclickable styles, but only clickable views can reach it
		// through onClick.
		links[i][tvTag] = strArrayInternal[4];
	}
	
	/**
	 * Code 1 adds linked text and code 2 adds plain text; widthFull restarts at zero so widths add
	 * up from the row's left edge.
	 */
	void processingTitle(String[] strArrayExternal, int i, int countExternal)
	{
		widthFull=0;
		additionalMode = false;
		for(int k=0; k<=countExternal; k++)
		{
			count = 0;
			start = 0;
			while ((end = strArrayExternal[k].indexOf("%", start)) != -1)
			{
				strArrayInternal[count] = strArrayExternal[k].substring(start, end);
				start = end + 1;
				count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			
			switch(Integer.parseInt(strArrayInternal[0]))
			{
				case 1:
					singleTextViewWithLinksTitle(strArrayInternal, i);
					break;
				case 2:
					singleTextViewWithoutLinksTitle(strArrayInternal);
					break;
			}
		}
	}
	
	void singleTextViewWithLinksTitle(String[] strArrayInternal, int i)
	{
		// Each width is the difference between scaled running totals, so rounding does not build
		// up. With ratio 1.5 and widths 5 and 5, the first view gets (int)7.5=7 and the second
		// (int)15-7=8, so the total equals (int)(10*1.5)=15.
		int widthBack = (int)(widthFull*(ratio));
		int widthLocal = Integer.parseInt(strArrayInternal[1]);
		widthFull = widthFull+widthLocal;
		int widthNext = (int)(widthFull*(ratio));
		
		TextView tv = new TextView(this);
		title.addView(tv);
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		lpView.width = widthNext-widthBack;
		tv.setLayoutParams(lpView);
		
		// Fields are: 1 width, 2 gravity, 3 text, 4 link string and 5 tag, which is also the
		// column in links.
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
	
	void singleTextViewWithoutLinksTitle(String[] strArrayInternal)
	{
		int widthBack = (int)(widthFull*(ratio));
		int widthLocal = Integer.parseInt(strArrayInternal[1]);
		widthFull = widthFull+widthLocal;
		int widthNext = (int)(widthFull*(ratio));
		
		TextView tv = new TextView(this);
		title.addView(tv);
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		lpView.width = widthNext-widthBack;
		tv.setLayoutParams(lpView);
		
		tv.setTextColor(blue_passive);
		tv.setMaxLines(1);
		setGravityForTextView(tv, strArrayInternal[2]);
		tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize18);
		// count comes from the caller's split. Without a field 3 in this item, slot 3 would still
		// hold text from an earlier item, so blank text is used instead.
		if(count>=3)
		{
			tv.setText(strArrayInternal[3]);
		}
		else
		{
			tv.setText("");
		}
	}
	
	/**
	 * Each champ line becomes one new row, filled with linked text (code 1) or plain text (code
	 * 2).
	 */
	void processingChamp(String[] strArrayExternal, int i, int countExternal)
	{
		widthFull = 0;
		addSingleWorkLevelLinearLayoutTable(champ);
		for(int k=0; k<=countExternal; k++)
		{
			count = 0;
			start = 0;
			while ((end = strArrayExternal[k].indexOf("%", start)) != -1)
			{
				strArrayInternal[count] = strArrayExternal[k].substring(start, end);
				start = end + 1;
				count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			
			switch(Integer.parseInt(strArrayInternal[0]))
			{
				case 1:
					singleTextViewWithLinksTable(strArrayInternal, i);
					break;
				case 2:
					singleTextViewWithoutLinksTable(strArrayInternal);
					break;
			}
		}
	}
	
	/**
	 * Besides codes 1 and 2, code 3 adds a container that takes a share of the row width, and
	 * codes 5 and 6 add wrap-width text inside the most recent such container.
	 */
	void processingCup(String[] strArrayExternal, int i, int countExternal)
	{
		widthFull = 0;
		addSingleWorkLevelLinearLayoutTable(cup);
		for(int k=0; k<=countExternal; k++)
		{
			count = 0;
			start = 0;
			while ((end = strArrayExternal[k].indexOf("%", start)) != -1)
			{
				strArrayInternal[count] = strArrayExternal[k].substring(start, end);
				start = end + 1;
				count++;
			}
			strArrayInternal[count] = strArrayExternal[k].substring(start);
			
			switch(Integer.parseInt(strArrayInternal[0]))
			{
				case 1:
					singleTextViewWithLinksTable(strArrayInternal, i);
					break;
				case 2:
					singleTextViewWithoutLinksTable(strArrayInternal);
					break;
				case 3:
					singleLinearLayoutTable(strArrayInternal);
					additionalMode = true;
					break;
				case 4:
					additionalMode = false;
					break;
				case 5:
					singleTextViewWithLinksAdditionalTable(strArrayInternal, i);
					break;
				case 6:
					singleTextViewWithoutLinksAdditionalTable(strArrayInternal);
					break;
			}
		}
	}
	
	/**
	 * The new row, 50 px high by default and full width, becomes the target for the following
	 * table items.
	 */
	void addSingleWorkLevelLinearLayoutTable(LinearLayout workLevel)
	{
		singleWorkLevel = new LinearLayout(this);
		workLevel.addView(singleWorkLevel);
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) singleWorkLevel.getLayoutParams();
		lpView.height = height50;
		lpView.width = LayoutParams.MATCH_PARENT;
		singleWorkLevel.setLayoutParams(lpView);
		singleWorkLevel.setOrientation(LinearLayout.HORIZONTAL);
	}
	
	void singleTextViewWithLinksTable(String[] strArrayInternal, int i)
	{
		int widthBack = (int)(widthFull*ratio);
		int widthLocal = Integer.parseInt(strArrayInternal[1]);
		widthFull = widthFull+widthLocal;
		int widthNext = (int)(widthFull*ratio);
		
		TextView tv = new TextView(this);
		singleWorkLevel.addView(tv);
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		lpView.width = widthNext-widthBack;
		tv.setLayoutParams(lpView);
		
		int tvTag = Integer.parseInt(strArrayInternal[5]);
		tv.setTag(tvTag);
		
		tv.setId(i);
		
		tv.setClickable(true);
		tv.setOnClickListener(this);
		
		tv.setMaxLines(1);
		setGravityForTextView(tv, strArrayInternal[2]);
		
		// The style code must be numeric, but every value gets the same yellow pressed-state
		// colours.
		int styleCode = Integer.parseInt(strArrayInternal[6]);
		
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
		tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		
		switch(styleCode)
		{
			default:
				tv.setTextColor(csl_yellow);
		}
		
		tv.setText(strArrayInternal[3]);
		
		links[i][tvTag] = strArrayInternal[4];
	}
	
	void singleTextViewWithoutLinksTable(String[] strArrayInternal)
	{
		int widthBack = (int)(widthFull*ratio);
		int widthLocal = Integer.parseInt(strArrayInternal[1]);
		widthFull = widthFull+widthLocal;
		int widthNext = (int)(widthFull*ratio);
		
		TextView tv = new TextView(this);
		singleWorkLevel.addView(tv);
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		lpView.width = widthNext-widthBack;
		tv.setLayoutParams(lpView);
		
		setGravityForTextView(tv, strArrayInternal[2]);
		
		tv.setMaxLines(1);
		
		// Field 4 must be numeric, but every value gets yellow_passive.
		int styleCode = Integer.parseInt(strArrayInternal[4]);
		
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
		tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		
		switch(styleCode)
		{
			default:
				tv.setTextColor(yellow_passive);
		}
		
		tv.setText(strArrayInternal[3]);
	}
	
	/**
	 * Takes its width share like a table cell, so items after it still line up, and becomes the
	 * container for the code 5 and 6 items that follow.
	 */
	void singleLinearLayoutTable(String[] strArrayInternal)
	{
		int widthBack = (int)(widthFull*ratio);
		int widthLocal = Integer.parseInt(strArrayInternal[1]);
		widthFull = widthFull+widthLocal;
		int widthNext = (int)(widthFull*ratio);
		
		additional = new LinearLayout(this);
		singleWorkLevel.addView(additional);
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) additional.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		lpView.width = widthNext-widthBack;
		additional.setLayoutParams(lpView);
		additional.setOrientation(LinearLayout.HORIZONTAL);
	}
	
	/**
	 * Uses its own field order: 1 text, 2 link string, 3 tag. Its wrap width does not add to
	 * widthFull.
	 */
	void singleTextViewWithLinksAdditionalTable(String[] strArrayInternal, int i)
	{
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
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
		tv.setText(strArrayInternal[1]);
		
		links[i][tvTag] = strArrayInternal[2];
	}
	
	void singleTextViewWithoutLinksAdditionalTable(String[] strArrayInternal)
	{
		TextView tv = new TextView(this);
		additional.addView(tv);
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) tv.getLayoutParams();
		lpView.height = LayoutParams.MATCH_PARENT;
		lpView.width = LayoutParams.WRAP_CONTENT;
		tv.setLayoutParams(lpView);
		
		tv.setTextColor(yellow_model);
		tv.setMaxLines(1);
		tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize24);
		// Plain text is set only when this item has a field 1; otherwise the stale slot from an
		// earlier item is ignored.
		if(count>=1)
		{
			tv.setText(strArrayInternal[1]);
		}
		else
		{
			tv.setText("");
		}
	}
	
}
