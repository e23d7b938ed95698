/*
 * Shows the share screen and sends one fixed promotional message per channel. Each of the four
 * share methods builds a new Intent, attaches its own message constant and calls startActivity
 * inside a try block. When no app can take the intent, it shows a toast instead of crashing. The
 * methods take a single View and return void, which is the signature a layout onClick attribute
 * requires. They share no mutable state, only the constant message strings.
 */
package com.lannemex.niywdbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannemex.niywdbook.helper.Helper;

public class ShareActivity extends Activity{

	/**
	 * Body for the email share. It is sent as EXTRA_TEXT with no subject or recipient, so the
	 * chosen app opens with only this text filled in.
	 */
	private static final String EMAIL_TEXT = "Hi! \n\n"
			+ "I just thought I'd shoot over a quick message to let you know about Jane Doe's Never In Your Wildest Dreams book APP that I just downloaded. "
			+ "It's awesome! It's filled with daily inspirational messages and the most incredible videos. My favorite is the book summary video because it shares "
			+ "all the best parts of her book (for free) and it's filled with personal development tips and life lessons.\n\n"
			+ "I'm pretty much addicted :) \n\n" + "Check it out here: "
			+ "https://market.android.com/details?id=com.lannemex.niywdbook" + "\n\n" + "Enjoy!";

	/**
	 * Short message for the Twitter share, with a shortened link so it stays within a tweet's
	 * length.
	 */
	private static final String TWEET_TEXT = "Wow! Jane from @ExampleAuthor1 NIYWD book APP is loaded with amazing PD tips and life lessons! #freevideo #PD #LOA "
			+ "http://goo.gl/JniMv";

	private static final String FB_TEXT = "This is amazing! I downloaded Jane Doe's Never In Your Wildest Dreams book APP "
			+ "and it's filled with daily inspirational messages and the most incredible videos. My fav is the book summary vid because it shares "
			+ "all the best parts of her book and it's filled with personal development tips and life lessons. I love it! Check it out & pass it along: " + "https://market.android.com/details?id=com.lannemex.niywdbook";

	/**
	 * SMS body, read by messaging apps from the sms_body extra because this path uses ACTION_VIEW
	 * rather than ACTION_SEND.
	 */
	private static final String TEXT_TEXT = "Hey! Check out the Never In Your Wildest Dreams APP. It's got this book summary vid that "
			+ "shares all the best parts with LOA tips & life lessons. " + "http://goo.gl/JniMv";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
	}
	
	public void shareViaEmail(View v){
		
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The type decides which apps match ACTION_SEND. With no explicit component, the system
		// picks among them or shows a chooser.
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_TEXT, EMAIL_TEXT);
		// startActivity throws ActivityNotFoundException when no app matches, and catching
		// Exception turns that into a toast.
		try {
			startActivity(emailIntent);
		} catch (Exception e) {
			Helper.showToast("No Email client found in your device!", getApplicationContext());
		}
		
	}
	
	public void shareViaTextMessage(View v){
		
		Intent intentsms = new Intent(Intent.ACTION_VIEW);
		intentsms.putExtra("sms_body", TEXT_TEXT);
		// With ACTION_VIEW, this MIME type targets a messaging app's compose screen.
		intentsms.setType("vnd.android-dir/mms-sms");
		try {
			startActivity(intentsms);
		} catch (Exception e) {
			Helper.showToast("No SMS client found in your device!", getApplicationContext());
		}
		
	}
	
	public void shareViaFacebook(View v){
		
		Intent fbIntent = new Intent(Intent.ACTION_SEND);
		fbIntent.setAction(Intent.ACTION_SEND);
		fbIntent.setType("text/plain");
		fbIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		// setClassName pins the intent to one package and activity, so no chooser is offered. If
		// that component is absent, startActivity throws and the catch shows the toast.
		fbIntent.setClassName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
		fbIntent.putExtra(Intent.EXTRA_TEXT, FB_TEXT);
		try {
			startActivity(fbIntent);
		} catch (Exception e) {
			Helper.showToast("Facebook app not installed in your device!", getApplicationContext());
		}
		
	}
	
	public void shareViaTwitter(View v){
		
		Intent twitterIntent = new Intent(Intent.ACTION_SEND);
		twitterIntent.setAction(Intent.ACTION_SEND);
		twitterIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		twitterIntent.setType("text/plain");
		// Pinned to a single component, as in shareViaFacebook, so a missing app ends in the
		// toast.
		twitterIntent.setClassName("com.twitter.android","com.twitter.android.PostActivity");
		twitterIntent.putExtra(Intent.EXTRA_TEXT, TWEET_TEXT);
		try {
			startActivity(twitterIntent);
		} catch (Exception e) {
			Helper.showToast("Twitter app not installed in your device!", getApplicationContext());
		}
		
	}
	
}
