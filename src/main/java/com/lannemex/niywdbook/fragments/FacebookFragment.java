/*
 * Shows a Facebook page in a WebView that stays hidden until a page finishes loading, with a
 * progress bar shown meanwhile. FBWebViewClient drives visibility from the page lifecycle. Through
 * the static numLoad counter, it reloads the start page the second and each later time a
 * login-success URL starts loading.
 */
package com.lannemex.niywdbook.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lannemex.niywdbook.R;

public class FacebookFragment extends Fragment {

	private static final String URL = "https://m.facebook.com/dreamboardpage";
	
	private WebView wv = null;
	private ProgressBar pb = null;
	/**
	 * Static, so it is shared by all instances. onActivityCreated resets it to 0 so that each
	 * visit counts from scratch.
	 */
	private static int numLoad = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if (container == null) {
            return null;
		}
		
		return inflater.inflate(R.layout.facebook_fragment, container, false);
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		numLoad = 0;
		
		pb = (ProgressBar) getActivity().findViewById(R.id.progress_webview);
        pb.setVisibility(View.GONE);
		
        wv = (WebView) getActivity().findViewById(R.id.facebook_webview);
        wv.setVisibility(View.GONE);
        // JavaScript is turned on before the client is set and the URL is loaded, so the first
        // page already runs with both.
        wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new FBWebViewClient());
		wv.loadUrl(URL);
		wv.requestFocus();
        
	}

	private class FBWebViewClient extends WebViewClient {
		
		/** Set when the page that is loading fails, so that onPageFinished keeps the view hidden. */
		private boolean failed = false;
		
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// Returning true tells the WebView the app has handled the navigation, so navigations
			// passed to this callback are not loaded in the view.
			return true;
			
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			
			pb.setVisibility(View.GONE);
			if (!failed) {
				wv.setVisibility(View.VISIBLE);
			}
			
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            
			failed = true;
			pb.setVisibility(View.GONE);
			wv.setVisibility(View.GONE);
			
	    	Toast.makeText(getActivity(), "We could not load the web page, please go back and try again!", Toast.LENGTH_LONG).show();
            
        }
		
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
			failed = false;
			pb.setVisibility(View.VISIBLE);
			wv.setVisibility(View.GONE);
			
		    // The WebView reports absolute URLs, so any URL naming this page counts.
		    if (url.contains("login_success.php")) {
		    	        
		    	// Reload the page only once this URL has already been seen before
		    	if (numLoad > 0) {
		       		
		       		// Trace: on the first login_success start, numLoad is 0, so there is no reload
		       		// and it becomes 1. On the second start it is 1, so URL reloads and it becomes
		       		// 2. Every later start reloads as well.
		       		wv.loadUrl(URL);
		       		
		       	}
		    	
		    	numLoad++;
		    	
		    }
		    
		  }

	}
	
}
