/*
 * Reads barcodes from the live camera preview with the ZBar scanner and offers to open the decoded
 * text in a browser. Each preview frame is scanned. The first hit stops the preview, shows the
 * text and enables the visit button, and the scan button restarts scanning. Focus is repeated
 * every second through a Handler while previewing. The camera is released in onPause unless the
 * user left for the browser or the share screen; in that case onDestroy releases it, and onResume
 * reopens a released camera.
 */
package com.lannemex.niywdbook;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannemex.niywdbook.helper.Helper;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class QRReaderActivity extends BaseActivity {
	static {
		// The native iconv library is loaded when the class is initialised, before any
		// ImageScanner is built, because ZBar's native scanner uses it.
		System.loadLibrary("iconv");
	}
	private Camera mCamera;
	private CameraPreview mPreview;
	private Handler autoFocusHandler;

	ImageButton scanButton, buttonVisitWebsite;

	ImageView scanImage;
	TextView scanText;
	FrameLayout preview;
	ImageScanner scanner;

	private boolean barcodeScanned = false;
	/**
	 * Guards the one-second focus loop: once a hit or a release sets it to false, doAutoFocus
	 * stops asking for focus and the loop ends.
	 */
	private boolean previewing = true;
	
	/**
	 * While true, the next onPause keeps the camera open; onResume clears it.
	 */
	private boolean isWebsiteVisiting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_reader);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        autoFocusHandler = new Handler();
		mCamera = Helper.getCameraInstance();
		scanner = new ImageScanner();
		// A density of 3 on both axes makes ZBar scan every third pixel line. Symbology 0 applies
		// the setting to all symbologies.
		scanner.setConfig(0, Config.X_DENSITY, 3);
		scanner.setConfig(0, Config.Y_DENSITY, 3);
		
		// With no camera the preview container is never looked up, so preview stays null and
		// onResume does not try to open a camera.
		if(mCamera != null){
			mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
			preview = (FrameLayout) findViewById(R.id.cameraPreview);
			preview.addView(mPreview);
		}else{
			Toast.makeText(getApplicationContext(), "No camera found or something wrong with camera setting!", Toast.LENGTH_LONG).show();
		}
		 

		scanText = (TextView) findViewById(R.id.scanText);

		scanButton = (ImageButton) findViewById(R.id.ScanButton);
		buttonVisitWebsite = (ImageButton) findViewById(R.id.buttonVisitWebsite);
		// The visit button starts half-transparent (alpha 100 of 255) and disabled until a code is
		// read.
		buttonVisitWebsite.getBackground().setAlpha(100);
		buttonVisitWebsite.setEnabled(false);

		scanButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A restart needs a previous hit. It registers the frame callback again, because
				// the hit cleared it, and restarts focusing, because that loop stopped when
				// previewing became false.
				if (barcodeScanned && mCamera != null) {
					barcodeScanned = false;
					scanText.setText("Scanning...");
					mCamera.setPreviewCallback(previewCb);
					mCamera.startPreview();
					previewing = true;
					mCamera.autoFocus(autoFocusCB);
					buttonVisitWebsite.getBackground().setAlpha(100);
					buttonVisitWebsite.setEnabled(false);
				}
			}
		});
		buttonVisitWebsite.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(scanText.getText().toString().length()>0){
					openNewWebPageOnBrowser();
				}
			}
		});
	}
	
	@Override
	public void startShareActivity(){
		super.startShareActivity();
		isWebsiteVisiting = true;
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here means only a departure started after this resume can keep the
        // camera.
        isWebsiteVisiting = false;
        // A camera released in onPause is opened again, with a new preview on it.
        if (mCamera == null && preview != null) {
            mCamera = Helper.getCameraInstance();
            if (mCamera != null) {
                previewing = true;
                mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
                preview.removeAllViews();
                preview.addView(mPreview);
            }
        }
    }
	
	@Override
    public void onPause() {
        super.onPause();
        if(!isWebsiteVisiting){
            releaseCamera();
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A camera kept through onPause for the browser or the share screen is released here.
		releaseCamera();
	}

	public void onTouchScanText(View view) {
		openNewWebPageOnBrowser();
	}
	
	/**
	 * Helper.isValidURL decides. On success the flag is set before startActivity, so the camera
	 * survives the onPause that follows.
	 */
	private void openNewWebPageOnBrowser(){
		String url = scanText.getText().toString();
		boolean isValidUrl = Helper.isValidURL(url);
		if(isValidUrl){
			isWebsiteVisiting = true;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(scanText.getText().toString()));
			startActivity(i);
		}else{
			Toast.makeText(getApplicationContext(), "This is not a valid web address!", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * The frame callback is cleared before release so no later frame reaches previewCb with a
	 * released camera. mCamera is set to null so onResume knows to reopen it and a second call
	 * does nothing.
	 */
	private void releaseCamera() {
	    if (mCamera != null) {
	        previewing = false;
	        mCamera.setPreviewCallback(null);
	        mCamera.release();
	        mCamera = null;
	    }
	}
	
	private Runnable doAutoFocus = new Runnable() {
	    public void run() {
	        if (previewing)
	            mCamera.autoFocus(autoFocusCB);
	    }
	};

	PreviewCallback previewCb = new PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size size = parameters.getPreviewSize();

			// The frame bytes are given to ZBar as a Y800 image, meaning 8-bit luminance, at the
			// preview size; the leading luminance part of the frame is what gets scanned.
			Image barcode = new Image(size.width, size.height, "Y800");
			barcode.setData(data);

			int result = scanner.scanImage(barcode);

			// A nonzero result stops the preview and its callback before the results are read.
			// Zero leaves the preview running, so the next frame is scanned.
			if (result != 0) {
				camera.takePicture(null, null, null);
				previewing = false;
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();

				SymbolSet syms = scanner.getResults();
				// Only the first symbol is shown, because the loop breaks after it.
				for (Symbol sym : syms) {
					scanText.setText(sym.getData());
					buttonVisitWebsite.getBackground().setAlpha(255);
					buttonVisitWebsite.setEnabled(true);
					barcodeScanned = true;
					break;
				}
			}
		}
	};

	// Mimic continuous auto-focusing
	AutoFocusCallback autoFocusCB = new AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {
			// Each finished focus schedules the next one a second later. doAutoFocus carries it
			// out only while previewing is true.
			autoFocusHandler.postDelayed(doAutoFocus, 1000);
		}
	};

	private PictureCallback getJpegCallback() {
		return new PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
			}
		};
	}

}
