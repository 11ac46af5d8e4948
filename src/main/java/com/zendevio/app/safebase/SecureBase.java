/*
 * Browser activity that shows homeUrl in a WebView with a navigation toolbar, a banner and an exit
 * interstitial, guarded by an optional numeric lock. onCreate reads the lock settings once and
 * either loads the page or starts inputPass for a result, and onActivityResult opens the page
 * after a successful unlock. onPause starts PauseLockTimer, and onResume checks the
 * countdownSeconds it writes to decide whether to relaunch the lock; shouldLock stops the lock
 * screen's own pause from starting that timer. Helper listeners and timers work through the
 * package-visible fields webView, toolbar, adView, hideTimer and the scroll and keyboard state.
 */
package com.zendevio.app.safebase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zendevio.app.lockfb.R;

public class SecureBase extends Activity implements View.OnClickListener {

	/**
	 * LockSetting and its listeners read and write the same file name and keys.
	 */
	public static String PREFS_NAME = "com.zendevio.app.browserforfacebook";
	public static String LOCK_ENABLED_KEY = "ENABLE_LOCK_KEY";
	public static String PASSWORD_KEY = "PASSWORD_KEY";
	/**
	 * Image URL from the last long-press, used later by the Save Image item.
	 */
	private String contextUrl = "";
	private final int SAVE_REQUEST_CODE = 100;
	private final int UNLOCK_REQUEST_CODE = 101;
	int scrollStartY = 0;
	int scrollEndY = 0;
	/**
	 * Set by KeyboardVisibilityListener when the WebView is shorter than the root view by more
	 * than a fifth of the root's height.
	 */
	boolean keyboardVisible = false;
	private CountDownTimer pauseTimer;
	WebView webView;
	LinearLayout toolbar;
	CountDownTimer hideTimer;
	/**
	 * Whole seconds left on the pause timer; onResume relocks only when this equals 1.
	 */
	int countdownSeconds;
	private ImageButton backButton;
	private ImageButton refreshButton;
	private ImageButton nextButton;
	private ImageButton optionButton;
	private ImageButton exitButton;
	/**
	 * Delay before the toolbar hides itself: 10 s becomes 10000 ms for HideToolbarTimer.
	 */
	private long idleSeconds = 10;
	static final long TICK_INTERVAL = 1000;
	AdView adView;
	/**
	 * A subclass must set this before calling onCreate, which may load it right away.
	 */
	protected String homeUrl;
	/**
	 * True only when the lock flag is on and a non-blank password is stored, as worked out in
	 * onCreate.
	 */
	private boolean lockEnabled;
	private String savedPassword;
	int prefsMode = Activity.MODE_PRIVATE;
	private SharedPreferences prefs;
	private boolean wasPaused = false;
	/**
	 * Cleared just before launching the lock screen so that the pause this causes starts no relock
	 * timer; set again after a successful unlock.
	 */
	private boolean shouldLock = true;
	private long pauseSeconds = 5;
	protected InterstitialAd adInterstitial;
	private Runnable adLoader = new AdLoadRunnable(this);


	/**
	 * Tai quang cao
	 */
	protected final void loadAd() {

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// adInterstitial must already exist; onCreate creates it before the first call, and
		// AdCloseListener calls this again after each close.
		adInterstitial.loadAd(adRequest);
	}

	
	/**
	 * Hien thi hoi thoat
	 */
	public final void showExitDialog() {
		// The No button has no listener, so it just dismisses the dialog, and the dialog window's
		// background is made fully transparent.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getString(R.string.exit_text))
				.setMessage(getString(R.string.exit_confirm_q))
				.setPositiveButton(getString(R.string.yes_text),
						new ExitDialogListener(this))
				.setNegativeButton(getString(R.string.no_text), null).show()
				.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

	
	
	/**
	 * Call when comeback from other activity
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SAVE_REQUEST_CODE:
			break;
		case UNLOCK_REQUEST_CODE:
			if (resultCode == RESULT_OK) {
				// Moved away from 1 so that the onResume following this result does not relaunch
				// the lock straight away.
				countdownSeconds = 5;
				shouldLock = true;
				open(webView);
			} else {
				// Any other result, such as leaving the lock screen with back, closes the browser.
				finish();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

		// Back goes to the previous page only while the WebView has focus and history; otherwise
		// the user is asked to confirm exit.
		if (webView.isFocused() && webView.canGoBack())
			webView.goBack();
		else {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(getString(R.string.exit_text))
					.setMessage(getString(R.string.exit_confirm_q))
					.setPositiveButton(getString(R.string.yes_text),
							new BackExitDialogListener(this))
					.setNegativeButton(R.string.no_text, null).show();
		}
	}

	
	/**
	 * Xu ly su kien click cac nut
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.webview:
			if (webView.canGoBack())
				backButton.setVisibility(View.VISIBLE);

			if (webView.canGoForward())
				nextButton.setVisibility(View.INVISIBLE);

			break;
		case R.id.btn_back1:
			onBackPressed();
			break;

		case R.id.btn_next1:
			if (webView.canGoForward())
				webView.goForward();
			break;
		case R.id.btn_option1:
			Intent intent = new Intent(getApplicationContext(),
					LockSetting.class);
			// Changes made in settings reach lockEnabled and savedPassword only when this activity
			// is created again, since onCreate is the only place they are read.
			startActivity(intent);
			
			break;
		case R.id.btn_refesh1:
			open(webView);
			break;
		case R.id.btn_quiz1:

			// A ready interstitial is shown and AdCloseListener raises the exit dialog once it
			// closes; otherwise the dialog appears directly.
			if (adInterstitial.isLoaded()) {
				adInterstitial.show();
			}
			else {
				showExitDialog();
			}
			
			break;

		}
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			// Hard Keyboard is Visible
			Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();

		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			// Hard Keyboard is Hidden
			Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * Khoi tao mac dinh
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.face_book_activity);

		webView = ((WebView) findViewById(R.id.webview));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setOnClickListener(this);
		registerForContextMenu(webView);
		prefs = getSharedPreferences(PREFS_NAME, prefsMode);
		savedPassword = prefs.getString(PASSWORD_KEY, "");
		lockEnabled = prefs.getBoolean(LOCK_ENABLED_KEY, false);

		// Example: the flag is on but the stored password "  " trims to empty, so the lock stays
		// off and the page opens.
		if (lockEnabled && savedPassword != null
				&& !savedPassword.trim().equals(""))
			lockEnabled = true;
		else
			lockEnabled = false;

		if (!lockEnabled) {
			open(webView);
		} else {
			// Launching the lock screen pauses this activity; clearing shouldLock keeps that pause
			// from starting the relock timer.
			shouldLock = false;
			Intent myIntent = new Intent();
			myIntent.setClass(getApplicationContext(), inputPass.class);
			myIntent.putExtra("pass", savedPassword);
			startActivityForResult(myIntent, UNLOCK_REQUEST_CODE);
		}

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		// Banner loading waits 2000 ms, then passes through a worker thread and back to the UI
		// thread.
		new Handler().postDelayed(adLoader, 2000);

		toolbar = (LinearLayout) findViewById(R.id.loutBar);
		backButton = (ImageButton) findViewById(R.id.btn_back1);
		backButton.setOnClickListener(this);

		nextButton = (ImageButton) findViewById(R.id.btn_next1);
		nextButton.setOnClickListener(this);

		refreshButton = (ImageButton) findViewById(R.id.btn_refesh1);
		refreshButton.setOnClickListener(this);

		optionButton = (ImageButton) findViewById(R.id.btn_option1);
		optionButton.setOnClickListener(this);

		exitButton = (ImageButton) findViewById(R.id.btn_quiz1);
		exitButton.setOnClickListener(this);

		
		adInterstitial = new InterstitialAd(this);
		adInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		com.banana.lib.Lib.init(this);
		// Begin loading your interstitial
		adInterstitial.setAdListener( new AdCloseListener(this));
		loadAd();

		long millisInFuture = this.idleSeconds * 1000;

		// Created here but not started; WebScrollTouchListener starts and cancels it.
		hideTimer = new HideToolbarTimer(this, millisInFuture);

		webView.setOnTouchListener(new WebScrollTouchListener(this));

		ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webView.setWebChromeClient(new ProgressChromeClient(this,myProgressBar));

		webView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardVisibilityListener(this));

	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		WebView.HitTestResult result = ((WebView) v).getHitTestResult();

		// Image hits get a Save Image item with id 1, which is the id onContextItemSelected checks
		// for.
		if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
			menu.addSubMenu(1, 1, 1, "Save Image");

			// Kept in a field because the chosen item arrives later, in a separate callback.
			contextUrl = result.getExtra();

			Toast.makeText(getApplicationContext(), contextUrl,
					Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * "Save Image" downloads the image at contextUrl with the system DownloadManager.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() != 1)
			return super.onContextItemSelected(item);

		// Example: an image URL ending in photo.jpg is saved as photo.jpg in the public Pictures
		// directory.
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(contextUrl));
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
				URLUtil.guessFileName(contextUrl, null, null));
		((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
		return true;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	
	/**
	 * Kiem tra resume de kich hoat lai lock
	 */
	protected void onPause() {
		// Each pause while shouldLock is set starts a fresh 5 s countdown whose ticks update
		// countdownSeconds.
		if (shouldLock) {

			wasPaused = true;
			long millisInFuture = this.pauseSeconds * 1000;

			pauseTimer = new PauseLockTimer(this, millisInFuture);
			pauseTimer.start();
		}

		super.onPause();
	}

	
	/**
	 * Resume
	 */
	protected void onResume() {
		// All three must hold: the lock is on, a pause happened, and the pause timer's last tick
		// recorded 1 s left, for example with 1500 ms remaining.
		if (countdownSeconds == 1 && lockEnabled && wasPaused) {
			shouldLock = false;
			Intent myIntent = new Intent();
			myIntent.setClass(getApplicationContext(), inputPass.class);
			myIntent.putExtra("pass", savedPassword);
			startActivityForResult(myIntent, UNLOCK_REQUEST_CODE);
			// Stops later ticks from overwriting countdownSeconds while the lock screen is shown.
			pauseTimer.cancel();
		}
		super.onResume();
	}
	
	/**
	 * Su kien click page
	 */
	public void open(View v) {
		// Called for the first load, after an unlock and by the refresh button; each call reloads
		// homeUrl rather than the current page and installs a new PageViewClient.
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadUrl(homeUrl);
		webView.setWebViewClient(new PageViewClient(this));

	}
	
}
