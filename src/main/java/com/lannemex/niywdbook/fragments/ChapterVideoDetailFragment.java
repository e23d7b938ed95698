/*
 * Shows the Chapter held in the public chapter field: its title, description and link text are
 * copied into text views when the activity is created, and two tap handlers act on it. The poster
 * button hands androidURL to a video player, and the link text opens link in a browser. Both
 * handlers read the field at tap time, so a chapter set after onActivityCreated still drives the
 * taps but leaves the texts unfilled.
 */
package com.lannemex.niywdbook.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lannemex.niywdbook.R;
import com.lannemex.niywdbook.helper.Helper;
import com.lannemex.niywdbook.model.Chapter;

public class ChapterVideoDetailFragment extends Fragment {

	/**
	 * Set by the caller before the fragment is attached. The text views are filled, and the taps
	 * act, only when it is non-null.
	 */
	public Chapter chapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (container == null) {
            return null;
		}
		
		return inflater.inflate(R.layout.chapter_video_detail_fragment, container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		final TextView title = (TextView) getActivity().findViewById(R.id.tv_chapter_title);
		final TextView description = (TextView) getActivity().findViewById(R.id.tv_chapter_description);
		final TextView linkTitle = (TextView) getActivity().findViewById(R.id.tv_chapter_link);
	    ImageButton videoButton = (ImageButton) getActivity().findViewById(R.id.button_video_poster);
		
	    if (chapter != null) {

	    	title.setText(chapter.title);
	    	description.setText(chapter.chapterDescription);
	    	linkTitle.setText(chapter.linkText);
	    	
	    }
	    
	    videoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (chapter == null) {
					return;
				}
				Intent newIntent = new Intent(Intent.ACTION_VIEW);
	            // Pairing the URI with the video/mp4 type lets the system offer apps that play
	            // that type, not only apps that handle the URL.
	            newIntent.setDataAndType(Uri.parse(chapter.androidURL), "video/mp4");
	            // NEW_TASK lets the player start in a separate task instead of on this activity's
	            // stack.
	            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(newIntent);

			}
        });
	    
	    linkTitle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The link opens only when there is a chapter and Helper.isValidURL accepts its link;
				// otherwise the tap does nothing.
				if (chapter != null && Helper.isValidURL(chapter.link)) {
					
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(chapter.link));
					startActivity(i);
					
				}
				
			}
        });
	    
	}
	
}
