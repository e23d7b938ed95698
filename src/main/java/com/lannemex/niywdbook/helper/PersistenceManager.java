/*
 * Stores an email-authentication marker, either as a private internal file or as an integer in
 * private shared preferences, both under the same name. The file methods report only success or
 * failure, and the preference methods write and read a single integer key.
 */
package com.lannemex.niywdbook.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PersistenceManager {
	
	private static final String FILE_NAME_FOR_EMAIL_AUTH = "niywd_book_email_auth";
	private static final String EMAIL_KEY = "has_email";
	
	public static boolean writeDataToInternalStorage(Context context, String result) {
		boolean fileWritten = false;
		try {
			// MODE_PRIVATE replaces any earlier content; an IOException leaves the result false.
			FileOutputStream fileOutputStream = context.openFileOutput(
					FILE_NAME_FOR_EMAIL_AUTH, Context.MODE_PRIVATE);
			fileOutputStream.write(result.getBytes());
			fileOutputStream.close();
			fileWritten = true;
		} catch (IOException exception) {
		}
		return fileWritten;
	}

	public static boolean readDataFromInternalStorage(Context context) {
		boolean fileRead = false;
		// A missing file throws FileNotFoundException, which is an IOException, so the result is
		// false. True means the file existed and was read to its end.
		try {
			FileInputStream fileInputStream = context
					.openFileInput(FILE_NAME_FOR_EMAIL_AUTH);
			byte[] dataArray = new byte[1024];

			StringBuffer stringBuffer = new StringBuffer("");

			while (fileInputStream.read(dataArray) != -1) {
				stringBuffer.append(new String(dataArray));
			}
			fileInputStream.close();
			fileRead = true;
		} catch (IOException e) {

		}
		return fileRead;
	}
	
	public static boolean saveDataBySharePreference(Context context, Integer val){
		boolean committed = false;
		SharedPreferences preference = context.getSharedPreferences(FILE_NAME_FOR_EMAIL_AUTH, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt(EMAIL_KEY, val);
		// commit writes synchronously and returns whether the write succeeded.
		committed = editor.commit();
		return committed;
	}
	
	public static int getDataBySharePreference(Context context){
		int result = 0;
		SharedPreferences preference = context.getSharedPreferences(FILE_NAME_FOR_EMAIL_AUTH,Context.MODE_PRIVATE);
		// Gives 0 when nothing has been saved yet.
		result = preference.getInt(EMAIL_KEY, 0);
		return result;
	}
	

}
