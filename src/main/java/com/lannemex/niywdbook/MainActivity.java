package com.lannemex.niywdbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen and launcher activity. Its buttons open the app's screens; the share button uses
 * the inherited onTouchShareButton.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void onTouchChaptersButton(View view) {
		startScreen(ChaptersActivity.class);
	}

	public void onTouchInspirationButton(View view) {
		startScreen(InspirationActivity.class);
	}

	public void onTouchQRReaderButton(View view) {
		startScreen(QRReaderActivity.class);
	}

	public void onTouchMoreButton(View view) {
		startScreen(MoreActivity.class);
	}

	private void startScreen(Class<?> screen) {
		Intent i = new Intent(getApplicationContext(), screen);
		startActivity(i);
	}
}
