/*
 * Posts a filter value to the quotes endpoint on a background thread and passes the first object
 * of the JSON array reply to a JSONProvider on the UI thread. One constructor takes the responder
 * and the other takes the filter. Whichever is not given must be set before execute: the responder
 * through onResultHandler, the filter through the public filterDate field.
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuotesController extends AsyncTask<Void, Void, JSONObject> {

	private static final String QUOTES_URL = "http://www.bookapp.example/mobile-app/quotes.php";
	private JSONProvider responder = null;
	/**
	 * Sent as both the date and the id form fields, and still null if only the responder
	 * constructor was used.
	 */
	public String filterDate = null;
	/** The failure met in the background, reported from onPostExecute. */
	private String failure = null;
	
	public QuotesController(JSONProvider responder){
		this.responder = responder;
	}
	
	public QuotesController(String filterDate){
		this.filterDate = filterDate;
	}
	
	public void onResultHandler(JSONProvider responder){
		this.responder = responder;
	}
	
	@Override
	protected JSONObject doInBackground(Void... arg0) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response;
		String responseString = null;
		try {
			HttpPost httppost = new HttpPost(QUOTES_URL);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("date",filterDate));
			nameValuePairs.add(new BasicNameValuePair("id",filterDate));
			// app_type is the same fixed value on every request.
			nameValuePairs.add(new BasicNameValuePair("app_type","3"));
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

		JSONObject json = null;
		if (responseString != null) {
			try {
				JSONArray tempJSON = new JSONArray(responseString);
				// Only element 0 is returned and any later elements are ignored. An empty array
				// yields null, so the responder gets the generic failure message.
				if (tempJSON.length() > 0) {
					json = tempJSON.getJSONObject(0);
				}
			} catch (JSONException e) {
				failure = e.toString();
			}
		} 

		return json;

	}

	/**
	 * Runs on the UI thread after doInBackground, and delivers either the object or the stored
	 * reason.
	 */
	@Override
	protected void onPostExecute(JSONObject mJson) {
		if(responder != null){
			if(mJson != null){
				responder.onReceiveJSONData(mJson);
			}else{
				responder.onFailJSONData(failure != null ? failure : "Your json object is null");
			}
		}else{
			responder.onFailJSONData("You must implement the interface JSONProvider");
		}
	}
}
