/*
 * Shows one daily quote fetched from a server for a chosen date. Views and the requested date live
 * in static fields so that the static getQuotesFromServer and the nested date picker dialog can
 * reach them. Swipes move quoteCalendar one day back or forward, and the picker starts a fetch for
 * the chosen day. Each fetch goes through QuotesController and fills the views in a JSONProvider
 * callback, showing a not-available message on failure. A date that the Helper time check rejects
 * makes the fetch reset quoteCalendar to now without loading anything.
 */
package com.lannemex.niywdbook;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lannemex.niywdbook.controller.JSONProvider;
import com.lannemex.niywdbook.controller.QuotesController;
import com.lannemex.niywdbook.helper.Helper;
import com.lannemex.niywdbook.helper.OnTouchSwipeListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InspirationActivity extends BaseFragmentActivity {
	private static String hasLink = null;
	private static String quoteLink = null;
	private static TextView tvDate = null;
	private static TextView tvQuote = null;
	private static TextView tvQuoteOwner = null;
	private static TextView tvQuoteLink = null;
	private static ProgressBar spinner = null;
	private static LinearLayout quoteContent = null;
	/**
	 * Date of the last accepted request as year-month-day, unpadded and with a 1-based month; the
	 * date picker splits it again to preselect that day.
	 */
	private static String dateString = null;
	/**
	 * The Calendar of the shown quote, which the swipe handlers shift in place by one day. It is
	 * null until a fetch has run, and swipes are ignored while it is null.
	 */
	private static Calendar quoteCalendar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspiration);
		tvDate = (TextView) findViewById(R.id.date_text);
		tvQuote = (TextView) findViewById(R.id.quote_text);
		tvQuoteOwner = (TextView) findViewById(R.id.owner_text);
		tvQuoteLink = (TextView) findViewById(R.id.link_text);
		spinner = (ProgressBar) findViewById(R.id.progress_quote);
		quoteContent = (LinearLayout) findViewById(R.id.quote_content);
		quoteContent.setOnTouchListener(new OnTouchSwipeListener() {

			@Override
			public void onSwipeRight() {
				if (quoteCalendar != null) {
					quoteCalendar.add(Calendar.DAY_OF_MONTH, -1);
					getQuotesFromServer(quoteCalendar);
				}
			}

			@Override
			public void onSwipeLeft() {
				if (quoteCalendar != null) {
					quoteCalendar.add(Calendar.DAY_OF_MONTH, 1);
					getQuotesFromServer(quoteCalendar);
				}

			}

		});
		// Without a connection no first fetch is made, so swipes act only if an earlier fetch
		// already left quoteCalendar set.
		boolean hasConnection = Helper.hasConnection(getApplicationContext());
		if (hasConnection) {
			Calendar c = Calendar.getInstance();
			getQuotesFromServer(c);
		}else{
			Toast.makeText(getApplicationContext(),"No active internet connection found, please check your setting!", Toast.LENGTH_LONG).show();
		}
		
		
	}

	public void onTouchQuoteLink(View view) {
		// The link opens only when the last response set has_link to exactly YES. A failed fetch
		// clears both fields, so tapping after a failure does nothing.
		if (hasLink != null && quoteLink != null && hasLink.equals("YES")) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(quoteLink));
			startActivity(i);
		}

	}

	public void onTouchPreviousQuotesButton(View view) {
		DialogFragment newFragment = new DatePickerFragment();
		newFragment.show(getSupportFragmentManager(), "datePicker");
	}

	private static void getQuotesFromServer(Calendar cal) {
		// The given Calendar object itself is kept, not a copy, so later swipes change the
		// caller's object as well.
		quoteCalendar = cal;
		
		Calendar current = Calendar.getInstance();
		
		// When the check fails the request is dropped and quoteCalendar is replaced with the
		// current time. The shown quote stays as it was, and the next swipe starts from today.
		if(!Helper.isCurrentTimeIsGreaterThanGivenTime(current, quoteCalendar)){
			quoteCalendar = Calendar.getInstance();
		}else{
		
			dateString = null;
			spinner.setVisibility(View.VISIBLE);
			tvQuote.setVisibility(View.GONE);
			// Calendar.MONTH is zero-based, hence the +1. The seventh day of the fourth month
			// yields year-4-7 with no zero padding, which is the text sent to QuotesController and
			// later split by the picker.
			int mon = cal.get(Calendar.MONTH);
			final String date = cal.get(Calendar.YEAR) + "-" + (mon + 1) + "-"
					+ cal.get(Calendar.DAY_OF_MONTH);
	
			// The header text is built before the request so that both callbacks show the
			// requested day, for example April 07.
			SimpleDateFormat month_date = new SimpleDateFormat("MMMM dd",
					Locale.US);
			final String month_name = month_date.format(cal.getTime());
			dateString = date;
	
			QuotesController controller = new QuotesController(date);
			controller.execute();
			controller.onResultHandler(new JSONProvider() {
	
				@Override
				public void onReceiveJSONData(JSONObject json) {
					spinner.setVisibility(View.GONE);
					tvQuote.setVisibility(View.VISIBLE);
					try {
						 
				            // getString throws JSONException when a key is missing, which hands
				            // control to onFailJSONData. That callback clears the link fields and
				            // replaces the quote text even if some fields were already filled.
				            hasLink = json.getString("has_link");          
				            quoteLink = json.getString("link");
				            
				            tvDate.setText(month_name);
				            
				            String linkTitle = json.getString("link_title");
							String quote = json.getString("description");
							String quoteOwnerName = json.getString("name");
							tvQuote.setText(quote);
							tvQuoteOwner.setText(quoteOwnerName);
							tvQuoteLink.setText(linkTitle);
							
							// 0 aligns left and 1 aligns right. 3 keeps the gravity left by the
							// previous quote, and any other value, 2 included, centres the text.
							int textAlign = json.getInt("align");
							if(textAlign==0){
								tvQuote.setGravity(Gravity.LEFT);
							}else if( textAlign==1){
								tvQuote.setGravity(Gravity.RIGHT);
							}else if(textAlign==3){
								// keep the current gravity
							}else{
								tvQuote.setGravity(Gravity.CENTER);
							}
						
					} catch (JSONException e) {
						onFailJSONData(e.toString());
					}
	
				}
	
				@Override
				public void onFailJSONData(String reason) {
					spinner.setVisibility(View.GONE);
					tvQuote.setVisibility(View.VISIBLE);
					hasLink = null;
					quoteLink = null;
					tvQuoteLink.setText("");
					tvDate.setText(month_name);
					tvQuote.setGravity(Gravity.CENTER);
					tvQuote.setText("Quote Not Yet Available!");
				}
	
	
			});
		}
	}

	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Before any fetch dateString is null and the picker opens on today. Otherwise it
			// opens on the last requested day, with the month turned back to zero-based for the
			// dialog.
			if (dateString != null) {
				String[] ymd = dateString.split("-");
				if (ymd.length > 0) {
					year = Integer.parseInt(ymd[0]);
					month = Integer.parseInt(ymd[1])-1;
					day = Integer.parseInt(ymd[2]);
				}
			}
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this,
					year, month, day);
		}

		public void onDateSet(DatePicker view, int year, int month, int day) {
			Calendar c = Calendar.getInstance();
			long currentTime = c.getTimeInMillis();
			// Only year, month and day are replaced, so c keeps the time of day captured on the
			// line above, and the chosen day at that time is compared with currentTime.
			c.set(year, month, day);
			long futureTime = c.getTimeInMillis();
			
			if(Helper.isCurrentTimeIsGreaterThanGivenTime(currentTime, futureTime)){
				getQuotesFromServer(c);
			}else{
				Toast.makeText(getActivity(), "Future Quotes are not available!",
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
