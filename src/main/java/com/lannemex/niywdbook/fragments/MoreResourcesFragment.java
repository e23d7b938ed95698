/*
 * Shows a screen of three text links, each opening its own fixed web page in an outside app.
 * onCreateView inflates the layout, then onActivityCreated finds the three links and gives each a
 * listener that passes its address to openBrowser.
 */
package com.lannemex.niywdbook.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannemex.niywdbook.R;

public class MoreResourcesFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container the fragment has no place in the layout, so no view is built.
		if (container == null) {
			return null;
		}
		
		return inflater.inflate(R.layout.more_resources_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		// These lookups search the whole activity view tree, so they rely on this fragment's
		// layout already being attached to it.
		TextView tvFreeTicket = (TextView) getActivity().findViewById(R.id.tv_free_online_ticket);
		tvFreeTicket.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openBrowser("http://www.vendor.example/niywd/app_link.php?id=4");
			}
		});
		
		TextView tvCheckoutInspiration = (TextView) getActivity().findViewById(R.id.tv_checkout_inspiration_tv);
		tvCheckoutInspiration.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openBrowser("http://www.vendor.example/niywd/app_link.php?id=5");
			}
		});
		
		TextView tvCheckoutLanneMex = (TextView) getActivity().findViewById(R.id.tv_checkout_mind_movies);
		tvCheckoutLanneMex.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openBrowser("http://www.vendor.example/niywd/app_link.php?id=6");
			}
		});
		
	}
	
	private void openBrowser(String url) {
		// ACTION_VIEW lets the system pick any app that can show the address; if none is
		// installed, startActivity throws.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
}
