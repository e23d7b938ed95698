/*
 * Fetches the summary video list by HTTP POST on a background thread and hands the raw JSON array
 * to a VideoProvider on the UI thread. The responder must be set with onResultHandler before
 * execute. Background errors are kept in the failure field and reported when no array is
 * delivered.
 */
package com.lannemex.niywdbook.controller;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class IntroSummaryVideoController extends AsyncTask<Void, Void, JSONArray> {

	private static final String VIDEOS_URL = "http://www.bookapp.example/niywd/videoServer2.php";
	private VideoProvider responder = null;
	/** The first failure met in the background, reported once from onPostExecute on the UI thread. */
	private String failure = null;

	public void onResultHandler(VideoProvider responder) {
		this.responder = responder;
	}

	@Override
	protected JSONArray doInBackground(Void... arg0) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response;
		String responseString = null;
		try {
			HttpPost httppost = new HttpPost(VIDEOS_URL);
			response = httpclient.execute(httppost);
			StatusLine statusLine = response.getStatusLine();
			// Any non-200 status records its reason phrase and skips parsing.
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

		JSONArray json = null;
		if (responseString != null) {
			try {
				JSONArray tempJSON = new JSONArray(responseString);
				// An empty array counts as no data. For example, a reply of [] leaves json null
				// with no failure set, so the responder gets "Your json object is null".
				if (tempJSON.length() > 0) {
					json = tempJSON;
				}
			} catch (JSONException e) {
				failure = e.toString();
			}
		}

		return json;

	}

	/**
	 * Runs on the UI thread, so responder callbacks may update views.
	 */
	@Override
	protected void onPostExecute(JSONArray mJson) {
		if(responder != null){
			if(mJson != null){
				responder.onReceiveJSONData(mJson);
			}else{
				responder.onFailJSONData(failure != null ? failure : "Your json object is null");
			}
		}else{
			responder.onFailJSONData("You must implement the interface VideoProvider");
		}
	}
}
