/*
 * Shows an about-the-author page: once the host activity exists, it fills a text view with a fixed
 * biography and wires an image button to a contact dialog. The dialog's three list items lead to
 * two web pages and an email compose intent, so the item order in the about_author_items array
 * must match the switch positions. Views are found through the activity rather than the fragment's
 * own view, so the inflated layout must already be in the activity's hierarchy when
 * onActivityCreated runs.
 */
package com.lannemex.niywdbook.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class AboutAuthorFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// With no parent container there is nothing to attach to, so no view is created.
		if (container == null) {
            return null;
		}
		
		return inflater.inflate(R.layout.about_author_fragment, container, false);
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		// Set the content of author's info
		TextView aboutTheAuthor = (TextView) getActivity().findViewById(R.id.tv_about_author);
		// The text is held in code rather than in resources. Paragraphs are split by blank lines,
		// and the final contact line is joined on with +.
		String strAboutTheAuthor = "Jane Doe is an author, speaker and Life Improvement Crusader. She has positively impacted the lives of millions of people around the world by empowering them to achieve their dreams through her book, Never In Your Wildest Dreams, and her life changing online programs, The Ultimate Success Masterclass, 7 Secrets to Happiness and Mind Movies where she helps people create their own personal \ufffddigital\ufffd vision boards to manifest their dream life.\n\nIn 1995 she met her husband Tom and they embarked on a 10 year serial entrepreneurship owning and operating a long list of businesses. Years of seminars, books, goal setting, weekend retreats, hot coal walking combined with hard work and just about every type of business under the sun, left her feeling frustrated, helpless and questioning what else could she do to live the life she always dreamed of.\n\nIn 2006 Jane experienced a life changing epiphany when she watched a movie called The Secret. This lead her down an inspired path of Law of Attraction research and application. Now Jane gratefully lives a life beyond her wildest dreams. She lives an endless summer and travels the world. She calls her mentors Bob Proctor, John Assaraf, Bob Doyle and Joe Vitale, friends.\n\nIn 4 short years Jane, along with her husband Tom and business partner Sam Carter, built a multimillion dollar online business and are grateful that through this business they are making a positive impact throughout the world.\n\nJane's passion is to help as many people as possible realize they can live the life of their dreams through her Never In Your Wildest Dreams book, her live presentations, her online TV show www.weeklyshow.example and life enhancing resources available through www.dreamboard.example.\n\n" +
				"If you'd like to book Jane to speak at your live event, please contact bookjane@dreamboard.example";
		aboutTheAuthor.setText(strAboutTheAuthor);

	    ImageButton imgBtnAuthor = (ImageButton) getActivity().findViewById(R.id.button_author_info);
	    imgBtnAuthor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	            builder.setTitle(R.string.author_contacts);
	            // Positions follow the order of the items in the array resource: 0 and 1 open web
	            // pages and 2 starts email. Any other position is ignored, so an item added to the
	            // array needs a matching case here.
	            builder.setItems(R.array.about_author_items, new DialogInterface.OnClickListener() {
            	
					@Override
					public void onClick(DialogInterface dialog, int pos) {
						
						switch (pos) {
							case 0:
								openBrowser("http://www.dreamboard.example");
								break;
							case 1:
								openBrowser("http://www.weeklyshow.example");
								break;
							case 2:
								shareToGMail();
								break;
							default:
								break;
						}
						
					}
	            });
            
	            AlertDialog dialog = builder.create();
	            dialog.show();
				
			}
	    	
        });
		
	}
	
	private void shareToGMail() {
		
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// EXTRA_EMAIL takes an array of addresses, so even one recipient goes in a String[].
		// Subject and body are left empty for the user to fill in.
		String[] recipients = {"bookjane@dreamboard.example"};
		emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		emailIntent.setType("text/html");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

		try {
			
			// When no app handles the send intent, startActivity throws ActivityNotFoundException,
			// which the catch turns into a toast instead of a crash.
			startActivity(emailIntent);
			
		} catch (Exception e) {

			Helper.showToast("No Email client found in your device!", getActivity());

		}
		
	}
	
	private void openBrowser(String url) {
		
		// Lets the system pick the app for the URL. Unlike shareToGMail there is no catch here, so
		// a missing handler surfaces as an exception from startActivity.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
		
	}
	
}
