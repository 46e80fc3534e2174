/*
 * Runs a download step: it reads a caret-separated "transfer" string from the launching intent,
 * pads it to 18 fields, and sizes two views from heights the caller passes in. A background thread
 * then fetches a selector text file. Its first line and field 1 of the transfer string pick a zip
 * on the server, which is saved under the given directory and whose first entry is unpacked to
 * f1.txt. The activity hands back transfer, level_2 and level_3, with RESULT_OK only when every
 * download and unpack step succeeded.
 */
package ru.norvolin.grandprixf1.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class ThreadActivity extends Activity {

	/**
	 * Base address; checkInternet appends "commutator.txt" and the zip paths to it.
	 */
	final String URL_DIR = "http://www.racing-app.example/free/";
	URL url;
	Intent intent;

	int height352, height70;

	LinearLayout level_ll_1;
	ProgressBar progressBar;

	/**
	 * commutator starts at "s", and that value stays in use if the selector file has no first
	 * line.
	 */
	String directory = "", transfer, commutator = "s",
			level_2 = "0", level_3 = "0";

	Thread myThread = null;

	/**
	 * Order matters: startingValue fills the views, heights and transfer fields that changeSize
	 * and writeFile read.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thread);
		startingValue();
		changeSize();
		writeFile();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The field is cleared before interrupting, so the activity drops its worker reference
		// once it pauses.
		Thread dummy = myThread;
		if (dummy != null) {
			myThread = null;
			dummy.interrupt();
		}
	}

	void startingValue() {
		level_ll_1 = (LinearLayout) findViewById(R.id.level_ll_1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		intent = getIntent();
		transfer = intent.getStringExtra("transfer");
		// A "colt_start" request is answered at once with the padded transfer and default "0"
		// levels, without downloading.
		if (transfer.equals("colt_start")) {
			String[] strTransfer = transfer.split("\\^");

			for (int i = strTransfer.length; i < 18; i++) {
				transfer += "^0";
			}
			intent.putExtra("transfer", transfer);
			intent.putExtra("level_2", level_2);
			intent.putExtra("level_3", level_3);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			directory = intent.getStringExtra("directory");
			height352 = intent.getIntExtra("height352", 352);
			height70 = intent.getIntExtra("height70", 70);
			String[] strTransfer = transfer.split("\\^");

			// Pads to 18 caret fields: "a^b^c" has 3 fields, so 15 "^0" are appended, which keeps
			// indexes 3 and 4 below in range.
			for (int i = strTransfer.length; i < 18; i++) {
				transfer += "^0";
			}
			strTransfer = transfer.split("\\^");
			level_2 = strTransfer[3];// при закрытии без кнопки будет прежний
										// уровень сложности
			level_3 = strTransfer[4];
		}
	}

	void changeSize() {
		LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) level_ll_1
				.getLayoutParams();
		lpView.height = height352;
		level_ll_1.setLayoutParams(lpView);
		lpView = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
		lpView.height = height70;
		progressBar.setLayoutParams(lpView);
	}

	void writeFile() {
		// A fresh intent carries the results back to the caller through setResult.
		intent = new Intent();
		intent.putExtra("transfer", transfer);
		intent.putExtra("level_2", level_2);
		intent.putExtra("level_3", level_3);
		myThread = new Thread(new Runnable() {
			public void run() {
				// The worker reports RESULT_OK or RESULT_CANCELED from checkInternet and finishes
				// the activity either way.
				if (checkInternet()) {
					setResult(RESULT_OK, intent);
				} else {
					setResult(RESULT_CANCELED, intent);
				}
				finish();
			}
		});
		myThread.start();
	}

	/**
	 * Returns false when there is no connected network or when any IOException is thrown; success
	 * is set only after the last step completes.
	 */
	public boolean checkInternet() {
		boolean success = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			try {
				url = new URL(URL_DIR + "commutator.txt");
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(new File(directory
						+ "com.txt"));

				byte[] data = new byte[1024];
				int count;
				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();

				BufferedReader br = new BufferedReader(
						new InputStreamReader(openFileInput("com.txt")));
				String strLine;
				if ((strLine = br.readLine()) != null) {
					commutator = strLine;
					// unknown values fall back to "s"
					if (!(commutator.equals("n") || commutator.equals("s")))
						commutator = "s";
				}
				br.close();

				String[] strTransfer = transfer.split("\\^");

				// For example, commutator "n" and field 1 "7" request URL_DIR + "n/7.zip".
				url = new URL(URL_DIR + commutator + "/" + strTransfer[1]
						+ ".zip");
				input = new BufferedInputStream(url.openStream());
				output = new FileOutputStream(new File(directory + "f1.zip"));
				byte data1[] = new byte[1024];
				int count1;
				while ((count1 = input.read(data1)) != -1) {
					output.write(data1, 0, count1);
				}

				output.flush();
				output.close();
				input.close();

				ZipInputStream in = new ZipInputStream(new FileInputStream(
						directory + "f1.zip"));
				int size;
				byte[] buffer = new byte[8192];
				// Only the first zip entry is read, and its bytes go to f1.txt.
				in.getNextEntry();
				OutputStream out = new FileOutputStream(new File(directory
						+ "f1.txt"));
				while ((size = in.read(buffer)) > 0) {
					out.write(buffer, 0, size);
				}
				out.close();
				in.close();
				success = true;
			} catch (IOException e) {
				success = false;
			}
		}
		return success;
	}
}
