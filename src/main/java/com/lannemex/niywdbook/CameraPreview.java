package com.lannemex.niywdbook;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PreviewCallback;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview on its surface. Whenever the surface is ready or changes, the
 * preview is (re)started with the given frame callback and autofocus is started.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private final Camera camera;
	private final PreviewCallback previewCallback;
	private final AutoFocusCallback autoFocusCallback;

	public CameraPreview(Context context, Camera camera, PreviewCallback previewCallback,
			AutoFocusCallback autoFocusCallback) {
		super(context);
		this.camera = camera;
		this.previewCallback = previewCallback;
		this.autoFocusCallback = autoFocusCallback;
		getHolder().addCallback(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		startPreview(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (holder.getSurface() == null) {
			return;
		}
		camera.stopPreview();
		startPreview(holder);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The activity releases the camera.
	}

	private void startPreview(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			return;
		}
		// The activity is locked to portrait, while the camera delivers landscape frames.
		camera.setDisplayOrientation(90);
		camera.setPreviewCallback(previewCallback);
		camera.startPreview();
		camera.autoFocus(autoFocusCallback);
	}
}
