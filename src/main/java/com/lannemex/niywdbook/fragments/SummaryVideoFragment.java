package com.lannemex.niywdbook.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.lannemex.niywdbook.ChaptersActivity;
import com.lannemex.niywdbook.R;
import com.lannemex.niywdbook.model.AppModelLocator;

/**
 * Offers the summary video and the email authentication step.
 */
public class SummaryVideoFragment extends Fragment {

	private AppModelLocator modelLocator = AppModelLocator.getInstance();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}
		
		 return inflater.inflate(R.layout.summary_video_fragment,container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImageButton summaryVideoButton = (ImageButton) getActivity().findViewById(R.id.button_summary_video	);
		summaryVideoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// summaryVideo is read on each tap, so a value set after creation is still used.
				// While none is cached, as after a failed fetch, the tap does nothing.
				if (modelLocator.summaryVideo == null) {
					return;
				}
				Intent newIntent = new Intent(Intent.ACTION_VIEW);
				// The video/mp4 type steers the choice toward video players.
				newIntent.setDataAndType(Uri.parse(modelLocator.summaryVideo), "video/mp4");
				newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(newIntent);
			}
		});
		
		Button buttonEmail = (Button) getActivity().findViewById(R.id.button_email_authentication);
		buttonEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//add email fragment
				((ChaptersActivity) getActivity()).addEmailAuthenticationFragment();
			}
			
		});
		
	}
}
