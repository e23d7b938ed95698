/*
 * Posts one email address as a form field on a background thread. The integer parsed from the
 * reply's success field goes to an EmailProvider on the UI thread. The address is fixed at
 * construction, and the responder must be set with onResultHandler before execute. Failures met in
 * the background are kept in the failure field and reported when no integer is produced.
 */
package com.lannemex.niywdbook.controller;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailAuthenticationController extends AsyncTask<Void, Void, Integer> {

	private static final String EMAIL_URL = "http://www.bookapp.example/niywd/appOptIn.php";
	private EmailProvider responder = null;
	/** The first failure met in the background, reported once from onPostExecute on the UI thread. */
	private String failure = null;
	private String email;
	
	public EmailAuthenticationController(String email){
		this.email = email;
	}
	
	public void onResultHandler(EmailProvider responder){
		this.responder = responder;
	}
	
	@Override
	protected Integer doInBackground(Void... arg0) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response;
		String responseString = null;
		try {
			HttpPost httppost = new HttpPost(EMAIL_URL);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("email",email));
			// The pair is sent URL-encoded in the POST body, not in the URL.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			response = httpclient.execute(httppost);
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				responseString = out.toString();
			} else {
				// Closes the connection.
				response.getEntity().getContent().close();
				failure = statusLine.getReasonPhrase();
			}
		} catch (ClientProtocolException e) {
			failure = e.toString();
		} catch (IOException e) {
			failure = e.toString();
		}

		Integer success = null;
		JSONObject json = null;
		// responseString is null after a non-200 status or an I/O error. In that case success
		// stays null, which sends the failure path.
		if (responseString != null) {
			try {
				json = new JSONObject(responseString);
				// The reply must be an object whose success value reads as an integer string. For
				// example, {"success":"1"} and {"success":1} both give 1, because getString
				// converts numbers to text.
				success = Integer.valueOf(json.getString("success"));	
			} catch (JSONException e) {
				failure = e.toString();
			}
		}

		return success;

	}

	/**
	 * Runs on the UI thread. A null result means the request or parsing failed, so the stored
	 * reason is passed on instead.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		if(responder != null){
			if(result != null){
				responder.onReceiveJSONData(result);
			}else{
				responder.onFailJSONData(failure != null ? failure : "Your json object is null");
			}
		}else{
			responder.onFailJSONData("You must implement the interface EmailProvider");
		}
	}

}
