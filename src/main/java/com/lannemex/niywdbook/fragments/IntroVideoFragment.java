/*
 * Screen with two video entries: the intro video plays in an external player, and the summary
 * entry asks the hosting ChaptersActivity to show its summary fragment. On creation it fetches
 * both video URLs through IntroSummaryVideoController and caches them in the shared
 * AppModelLocator, so later visits skip the fetch while both are set. The intro button reads that
 * cache when tapped, so it works once a fetch still running at creation has finished.
 */
package com.lannemex.niywdbook.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lannemex.niywdbook.ChaptersActivity;
import com.lannemex.niywdbook.R;
import com.lannemex.niywdbook.controller.IntroSummaryVideoController;
import com.lannemex.niywdbook.controller.VideoProvider;
import com.lannemex.niywdbook.helper.Helper;
import com.lannemex.niywdbook.model.AppModelLocator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroVideoFragment extends Fragment {
	
	private AppModelLocator modelLocator = AppModelLocator.getInstance();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if (container == null) {
            return null;
		}
		
		return inflater.inflate(R.layout.intro_video_fragment, container, false);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
	
		// Load videos
		loadVideos();
		
		ImageButton introVideoButton = (ImageButton) getActivity().findViewById(R.id.button_intro_video);
	
		// Set OnClickListener to play the intro video
		introVideoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// introVideo is read at tap time. A tap before the fetch has cached it, or after
				// the fetch failed, does nothing.
				if (modelLocator.introVideo == null) {
					return;
				}
				Intent newIntent = new Intent(Intent.ACTION_VIEW);
	            newIntent.setDataAndType(Uri.parse(modelLocator.introVideo), "video/mp4");
	            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            getActivity().startActivity(newIntent);
				
			}
		});

		ImageButton accessSummaryVideo = (ImageButton) getActivity().findViewById(R.id.button_access_summary_video);
		
		// Set OnClickListener to watch the summary video
		accessSummaryVideo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				((ChaptersActivity) getActivity()).addSummaryVideoFragment();
				
			}
		});
		
	}

	private void loadVideos() {
		
		boolean hasConnection = Helper.hasConnection(getActivity());
		
		if (hasConnection) { 

			// Either URL missing triggers a fetch of both. With the intro cached but the summary
			// null, the request is made again and both fields are reassigned.
			if (modelLocator.introVideo == null || modelLocator.summaryVideo == null) {
				
				IntroSummaryVideoController controller = new IntroSummaryVideoController();
				controller.execute();
				
    			final ProgressDialog pd = new ProgressDialog(getActivity());
    			pd.setMessage("Please wait...");
    			pd.show();
				
				controller.onResultHandler(new VideoProvider() {

					@Override
					public void onReceiveJSONData(JSONArray array) {

						// Dismissing before parsing closes the dialog whether or not the JSON
						// parses.
						pd.dismiss();
						
						try {
							
							// The reply must hold the intro at index 0 and the summary at index 1,
							// each with an android_url string. A missing index or key throws
							// JSONException.
							JSONObject introVideo = array.getJSONObject(0);
							JSONObject summaryVideo = array.getJSONObject(1);
							
							modelLocator.introVideo = introVideo.getString("android_url");
							// If element 1 lacks android_url, introVideo is already stored but
							// summaryVideo stays null, so the next loadVideos call fetches again.
							modelLocator.summaryVideo = summaryVideo.getString("android_url");
							
						} catch (JSONException e) {
							
							showToast("We could not load the video, please go back and try again!");
							
						}
						
					}

					@Override
					public void onFailJSONData(String reason) {

						// A fragment that has left its activity has nothing to tell: its dialog
						// was cancelled, or closed with the activity's window.
						if (getActivity() == null) {
							return;
						}
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
							
								pd.dismiss();
								showToast("We could not load the video, please go back and try again!");
								
							}
						});
						
					}
				});
				
			}
			
		} else {
			
			showToast("No active internet connection found, please check your setting!");
			
		}

	}
	
	/**
	 * Drops the message when the fragment is no longer attached, since the toast needs the
	 * activity as its context.
	 */
	private void showToast(String message) {
		
		if (getActivity() != null) {
			Helper.showToast(message, getActivity());
		}
		
	}
	
}
