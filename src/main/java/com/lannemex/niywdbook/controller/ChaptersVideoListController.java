/*
 * Fetches the chapter video list by HTTP POST on a background thread and parses the JSON array
 * into Chapter objects. The result goes to a ChaptersProvider on the UI thread. Set the responder
 * with onResultHandler before execute, since onPostExecute reads it. Background failures are
 * stored in the failure field so that onPostExecute can pass on the reason when the list is null.
 */
package com.lannemex.niywdbook.controller;

import android.os.AsyncTask;

import com.lannemex.niywdbook.model.Chapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaptersVideoListController extends AsyncTask<Void, Void, List<Chapter>> {

	private static final String CHAPTER_VIDEO_LIST = "http://www.bookapp.example/niywd/videoServer.php";
	private ChaptersProvider responder = null;
	/** The first failure met in the background, reported once from onPostExecute on the UI thread. */
	private String failure = null;
	
	public void onResultHandler(ChaptersProvider responder){
		this.responder = responder;
	}
	
	@Override
	protected List<Chapter> doInBackground(Void... arg0) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse response;
		String responseString = null;
		try {
			HttpPost httppost = new HttpPost(CHAPTER_VIDEO_LIST);
			response = httpclient.execute(httppost);
			StatusLine statusLine = response.getStatusLine();
			// Only a 200 status yields a body. Any other status records the reason phrase and
			// leaves responseString null, which skips parsing.
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				// toString decodes the bytes with the platform default charset.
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

		List<Chapter> videoList = null;
		JSONArray json = null;
		if (responseString != null) {
			try {
				json = new JSONArray(responseString);
				int len = json.length();
				videoList = new ArrayList<Chapter>();
				JSONObject chapter = null;
				Chapter chap = null;

				// Every element must hold all eight keys. A missing key makes getString throw,
				// which discards the whole list, not just that entry. An empty array gives an
				// empty, non-null list, which is reported as success.
				for (int i = 0; i < len; i++) {
					chapter = json.getJSONObject(i);
					chap = new Chapter();

					chap.chapterId = chapter.getString("id");
					chap.title = chapter.getString("title");
					chap.chapterDescription = chapter.getString("description");
					chap.type = chapter.getString("type");
					chap.file = chapter.getString("file");
					chap.androidURL = chapter.getString("android_url");
					chap.link = chapter.getString("link");
					chap.linkText = chapter.getString("link_text");

					videoList.add(chap);
				}

			} catch (JSONException e) {
				failure = e.toString();
				// Clears a partly filled list so that it is not delivered as a success.
				videoList = null;
			}
		}

		return videoList;

	}

	/**
	 * Runs on the UI thread after doInBackground, so responder callbacks may update views.
	 */
	@Override
	protected void onPostExecute(List<Chapter> videoList) {
		if(responder != null){
			if(videoList != null){
				responder.onReceiveJSONData(videoList);
			}else{
				responder.onFailJSONData(failure != null ? failure : "Your json object is null");
			}
		}else{
			responder.onFailJSONData("You must implement the interface ChaptersProvider");
		}
	}

}
