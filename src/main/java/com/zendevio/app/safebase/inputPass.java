/*
 * Numeric lock screen that SecureBase starts for a result. The digit buttons append to
 * enteredPass, C clears it, and OK compares it with the password passed in the launching intent. A
 * match returns RESULT_OK and closes the screen; a mismatch clears the entry, shows a message and
 * stays open.
 */
package com.zendevio.app.safebase;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zendevio.app.lockfb.R;

public class inputPass extends Activity implements View.OnClickListener {
	/**
	 * Digits typed so far, as text; reset after every OK press, whether right or wrong.
	 */
	String enteredPass = "";
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button button0;
	private Button buttonClear;

	private ImageButton okButton;
	/**
	 * The launching intent must carry extras holding "pass"; SecureBase puts the stored password
	 * there.
	 */
	String expectedPass;

	/**
	 * Uses string concatenation, so pressing 0 then 7 gives "07" and leading zeros are kept.
	 */
	private void appendDigit(int digit) {
		enteredPass = enteredPass + digit;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPass1:
			appendDigit(1);
			break;
		case R.id.btnPass2:
			appendDigit(2);
			break;
		case R.id.btnPass3:
			appendDigit(3);
			break;
		case R.id.btnPass4:
			appendDigit(4);
			break;
		case R.id.btnPass5:
			appendDigit(5);
			break;
		case R.id.btnPass6:
			appendDigit(6);
			break;
		case R.id.btnPass7:
			appendDigit(7);
			break;
		case R.id.btnPass8:
			appendDigit(8);
			break;
		case R.id.btnPass9:
			appendDigit(9);
			break;
		case R.id.btnPass0:
			appendDigit(0);
			break;
		case R.id.btnPassC:
			enteredPass = "";
			break;
		case R.id.btnPassOk:

			// This is an exact string match, and SecureBase launches this screen only with a
			// password that is not blank.
			if (expectedPass.equals(enteredPass)) {
				enteredPass = "";

				// SecureBase opens the home page on RESULT_OK; leaving with back instead gives the
				// default canceled result, and SecureBase then finishes.
				setResult(RESULT_OK);
				finish();
			} else {
				enteredPass = "";
				Toast.makeText(this, getString(R.string.wrong_password_text),
						Toast.LENGTH_LONG).show();
			}
			break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {

		this.setContentView(R.layout.lockscreen);
		super.onCreate(savedInstanceState);
		expectedPass = getIntent().getExtras().getString("pass");

		button1 = (Button) findViewById(R.id.btnPass1);
		button2 = (Button) findViewById(R.id.btnPass2);
		button3 = (Button) findViewById(R.id.btnPass3);
		button4 = (Button) findViewById(R.id.btnPass4);
		button5 = (Button) findViewById(R.id.btnPass5);
		button6 = (Button) findViewById(R.id.btnPass6);
		button7 = (Button) findViewById(R.id.btnPass7);
		button8 = (Button) findViewById(R.id.btnPass8);
		button9 = (Button) findViewById(R.id.btnPass9);
		button0 = (Button) findViewById(R.id.btnPass0);
		buttonClear = (Button) findViewById(R.id.btnPassC);
		okButton = (ImageButton) findViewById(R.id.btnPassOk);

		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		button0.setOnClickListener(this);
		buttonClear.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}
}
