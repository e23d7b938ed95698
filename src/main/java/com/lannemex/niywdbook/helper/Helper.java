/*
 * Stateless static utilities for the app: URL and email format checks, time comparison, opening a
 * device camera, testing network connectivity and showing a long toast. Each method stands alone
 * and takes what it needs, such as a Context, as arguments.
 */
package com.lannemex.niywdbook.helper;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Helper {

	public static boolean isValidURL(String url) {
		boolean result = false;
		if (url != null && url.length() > 3) {
			// regionMatches returns false instead of throwing when the string is shorter than the prefix
			result = (url.regionMatches(true, 0, "https://", 0, 8) || 
                    		 url.regionMatches(true, 0, "http://", 0, 7) || 
                    		 url.regionMatches(true, 0, "www", 0, 3));
		}
		return result;
	}

	public static boolean isCurrentTimeIsGreaterThanGivenTime(Calendar current, Calendar future) {
		boolean result = false;
		// Time in millis
		if (current != null && future != null) {
			long currentTime = current.getTimeInMillis();
			long futureTime = future.getTimeInMillis();
			// Equal times count as passed: current 1000 and future 1000 give true. A null argument
			// gives false.
			result = futureTime <= currentTime;
		}
		return result;
	}

	public static boolean isCurrentTimeIsGreaterThanGivenTime(long current, long future) {
		return future <= current;
	}

	public static Camera getCameraInstance(){
		Camera camera = null;
		Camera.CameraInfo info = new Camera.CameraInfo();

		int cameraCount = Camera.getNumberOfCameras();


		// Cameras are tried in index order, and the first one facing back or front that opens is
		// returned, whichever way it faces. A camera that fails to open is skipped, and null comes
		// back if none opens.
		for (int camNum = 0; camNum < cameraCount; camNum++){
			Camera.getCameraInfo(camNum, info);

			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK){
				try {
					camera = Camera.open(camNum);
					return camera;
				} catch (RuntimeException e) {

				}
			}

			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
				try {
					camera = Camera.open(camNum);
					return camera;
				} catch (RuntimeException e) {

				}
			}
		}
		return camera;
	}
	
	public static boolean hasConnection(Context context) {
		boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Wi-Fi is checked first, then mobile, then the active network; the first connected one
        // ends the search.
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            connected = true;
        }
        else {
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null && mobileNetwork.isConnected()) {
                connected = true;
            }
            else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    connected = true;
                }
            }
        }
    
        return connected;
    }
	
	public static void showToast(String message, Context context){
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
	
	public static boolean isValidEmail(String email){
		boolean result = false;
		
		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
 
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		result = matcher.matches();
		return result;
		
	}
	
}
