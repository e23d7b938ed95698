/*
 * Runs QRReaderActivity against a Robolectric back camera and feeds it frames it builds itself.
 * openWithCamera registers the camera, starts the activity, takes its mCamera by reflection and
 * fires the surface callbacks by hand so the preview starts. Frames then go in through the
 * shadow's preview callback, and the tests check the scan text, the visit button, started intents
 * and toasts. The later tests drive the lifecycle controller through pause, resume and destroy,
 * and check the case where no camera is found.
 */
package com.lannemex.niywdbook;

import static com.lannemex.niywdbook.AppTestSupport.click;
import static com.lannemex.niywdbook.AppTestSupport.nextStarted;
import static com.lannemex.niywdbook.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QRReaderActivityTest {

    /**
     * Kept so a test can drive pause, resume and destroy on the same activity.
     */
    private ActivityController<QRReaderActivity> controller;
    private QRReaderActivity activity;
    private Camera camera;

    /** Opens the reader with a back camera and lets its preview surface come up. */
    private void openWithCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The camera has to be registered at index 0 before setup, since the activity looks for it
        // while starting.
        ShadowCamera.addCameraInfo(0, back);
        controller = Robolectric.buildActivity(QRReaderActivity.class).setup();
        activity = controller.get();
        // Taken from the activity's own field, so every check on the shadow acts on the Camera the
        // activity opened.
        camera = ReflectionHelpers.getField(activity, "mCamera");
        CameraPreview preview = (CameraPreview) ((FrameLayout) activity.findViewById(R.id.cameraPreview)).getChildAt(0);
        // surfaceCreated is called on each registered callback by hand, which is what gets the
        // preview running in time for the check that follows.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
    }

    /** A Y800 frame of the camera's preview size, white, holding a QR code of the text if given. */
    private byte[] frame(String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The buffer holds width*height luminance bytes followed by half as much again for colour;
        // a 640x480 preview, for example, would give 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            // The code's side is half the preview height, so with the 10-pixel offset it stays
            // inside the luminance plane: at 480 high, rows 10 to 249.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height / 2, size.height / 2);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // Shifting by 10 in both directions leaves a white margin around the code,
                        // and black pixels are written only into the first width*height bytes.
                        frame[(y + 10) * size.width + x + 10] = 0;
                    }
                }
            }
        }
        return frame;
    }

    @Test
    public void aFrameWithAWebAddressIsShownVisitedAndScanningReArms() throws Exception {
        openWithCamera();
        assertTrue(shadowOf(camera).isPreviewing());
        // The visit button stays disabled until a web address has been read.
        assertFalse(activity.findViewById(R.id.buttonVisitWebsite).isEnabled());

        shadowOf(camera).invokePreviewCallback(frame("http://www.dreamboard.example"));
        assertEquals("http://www.dreamboard.example", text(activity, R.id.scanText));
        assertTrue(activity.findViewById(R.id.buttonVisitWebsite).isEnabled());
        click(activity, R.id.buttonVisitWebsite);
        assertEquals("http://www.dreamboard.example", nextStarted().getDataString());

        // Rescanning puts the text back to "Scanning...", disables the button again and leaves the
        // preview running.
        click(activity, R.id.ScanButton);
        assertEquals("Scanning...", text(activity, R.id.scanText));
        assertFalse(activity.findViewById(R.id.buttonVisitWebsite).isEnabled());
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void aFrameWithNoCodeKeepsScanning() throws Exception {
        openWithCamera();
        // An all-white frame holds no code, so the text and the preview stay as they were.
        shadowOf(camera).invokePreviewCallback(frame(null));
        assertEquals("Scanning...", text(activity, R.id.scanText));
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void aCodeThatIsNotAWebAddressIsNotOpened() throws Exception {
        openWithCamera();
        shadowOf(camera).invokePreviewCallback(frame("Never In Your Wildest Dreams"));
        // Tapping text that is not a web address starts no intent; only the toast appears.
        click(activity, R.id.scanText);
        assertNull(nextStarted());
        assertEquals("This is not a valid web address!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPauseReopensTheCameraAndDestroyReleasesIt() throws Exception {
        openWithCamera();
        shadowOf(camera).invokePreviewCallback(frame("http://www.dreamboard.example"));
        controller.pause().resume();
        click(activity, R.id.ScanButton);
        assertEquals("Scanning...", text(activity, R.id.scanText));
        // Read again after the resume, so the release check is made on the Camera the activity
        // holds now.
        camera = ReflectionHelpers.getField(activity, "mCamera");
        activity.startShareActivity();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void noCameraShowsTheCameraToast() {
        // With no camera info registered, opening the activity finds no camera and shows its
        // toast.
        ShadowCamera.clearCameraInfo();
        AppTestSupport.start(QRReaderActivity.class);
        assertEquals("No camera found or something wrong with camera setting!", ShadowToast.getTextOfLatestToast());
    }
}
