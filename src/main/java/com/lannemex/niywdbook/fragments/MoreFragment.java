/*
 * Menu page of MoreActivity: each text entry either asks the host activity to show another
 * fragment or opens a web page through openBrowser. Each time the fragment starts, it passes
 * View.INVISIBLE to the activity's hideButtons. The about-the-author entry passes View.VISIBLE
 * after adding its fragment. The handlers and onStart cast getActivity() to MoreActivity, so the
 * fragment must be hosted by one.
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
import android.widget.TextView;

import com.lannemex.niywdbook.MoreActivity;
import com.lannemex.niywdbook.R;

public class MoreFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if (container == null) {
            return null;
		}
		
		return inflater.inflate(R.layout.more_fragment, container, false);
		
	}
	
	/**
	 * Done here rather than in onActivityCreated so it runs on every start, not only when the
	 * activity is created.
	 */
	@Override
	public void onStart() {

		super.onStart();

		((MoreActivity) getActivity()).hideButtons(View.INVISIBLE);
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		TextView tvAboutAuthor = (TextView) getActivity().findViewById(R.id.tv_about_author);
		tvAboutAuthor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				((MoreActivity) getActivity()).addAboutTheAuthorFragment();
				((MoreActivity) getActivity()).hideButtons(View.VISIBLE);
				
			}
		});
	
		TextView tvMoreResources = (TextView) getActivity().findViewById(R.id.tv_more_resources);
		tvMoreResources.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				((MoreActivity) getActivity()).addMoreResourcesFragment();
				
			}
		});
	
		TextView tvOtherLanneMexApp = (TextView) getActivity().findViewById(R.id.tv_other_mind_movies);
		tvOtherLanneMexApp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The two external entries use the same link endpoint and differ only in the id
				// query value.
				openBrowser("http://www.dreamboard.example/niywd/app_link.php?id=7");
				
			}
		});
	
		TextView tvFacebookPage = (TextView) getActivity().findViewById(R.id.tv_facebook_page);
		tvFacebookPage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				((MoreActivity) getActivity()).addFacebookPageFragment();
				
			}
		});
	
		TextView tvBuyTheBook = (TextView) getActivity().findViewById(R.id.tv_buy_the_book);
		tvBuyTheBook.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				openBrowser("http://www.dreamboard.example/niywd/app_link.php?id=3");
				
			}
		});
	
	}
	
	/**
	 * ACTION_VIEW with the URL as data lets the system pick the app. startActivity is called on
	 * the fragment, without a try.
	 */
	private void openBrowser(String url) {
		
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
		
	}
	
}
