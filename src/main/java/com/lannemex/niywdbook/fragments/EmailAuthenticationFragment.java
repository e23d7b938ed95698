/*
 * Gates the chapter list behind an email check. Tapping submit hides the keyboard, checks for a
 * connection and validates the typed address, then sends it through EmailAuthenticationController
 * while a progress dialog is shown. A result of 1 stores the authenticated flag through
 * PersistenceManager and asks the hosting ChaptersActivity to show the chapter video list. Any
 * other result, or a failure, dismisses the dialog and shows a retry toast. The cast on success
 * requires the host to be a ChaptersActivity.
 */
package com.lannemex.niywdbook.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lannemex.niywdbook.ChaptersActivity;
import com.lannemex.niywdbook.R;
import com.lannemex.niywdbook.controller.EmailAuthenticationController;
import com.lannemex.niywdbook.controller.EmailProvider;
import com.lannemex.niywdbook.helper.Helper;
import com.lannemex.niywdbook.helper.PersistenceManager;

public class EmailAuthenticationFragment extends Fragment {

	/**
	 * Looked up in onActivityCreated and read on each tap, so it refers to the field in the
	 * current layout.
	 */
	private EditText emailText = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if (container == null) {
            return null;
		}
		
		return inflater.inflate(R.layout.email_auth_fragment, container, false);
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		emailText = (EditText) getActivity().findViewById(R.id.edit_text_email);
		
		Button emailButton = (Button) getActivity().findViewById(R.id.button_email_submit);
	
		emailButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
				
					// Hiding the keyboard is best effort: getCurrentFocus returns null when
					// nothing has focus, and the empty catch lets the submit continue regardless.
					InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
	                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
				} catch (Exception e) {
					
					
				}
				
				boolean hasConnection = Helper.hasConnection(getActivity());
				
				if (hasConnection) {
					
					// emailText is null only if findViewById found no such view, and then the tap
					// does nothing at all, not even a toast.
					if (emailText != null) {
				
						String email = emailText.getText().toString();
						
						if (Helper.isValidEmail(email)) {
							
							EmailAuthenticationController controller = new EmailAuthenticationController(email);
							// The controller is started before the dialog is shown and before the
							// handler is attached. The handler passed to onResultHandler is the
							// only code that dismisses the dialog.
							controller.execute();
							
			    			final ProgressDialog pd = new ProgressDialog(getActivity());
			    			pd.setMessage("Please wait...");
			    			pd.show();
							
							controller.onResultHandler(new EmailProvider() {
								
								@Override
								public void onReceiveJSONData(Integer result) {
				
									// A fragment that has left its activity can neither store
									// the result nor show the chapters.
									if (getActivity() == null) {
										return;
									}
									pd.dismiss();
									
									// Only the exact value 1 counts as authenticated. A reply of
									// 0, for example, shows the retry toast and stores nothing.
									if (result == 1) {
										
										// Set value for the user is authenticated via email
										PersistenceManager.saveDataBySharePreference(getActivity(), 1);
										
										// Display the chapter video list
										((ChaptersActivity) getActivity()).addChapterVideoListFragment();
										
									} else {
										
										Helper.showToast("Something went wrong, please try again!", getActivity());
										
									}
									
								}
	
								@Override
								public void onFailJSONData(String reason) {
									
									// The failure callback posts to the UI thread before touching
									// the dialog and showing the toast. A fragment that has left its
									// activity has neither.
									if (getActivity() == null) {
										return;
									}
									getActivity().runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											
											pd.dismiss();
											Helper.showToast("Something went wrong, please try again!", getActivity());
											
										}
									});
									
								}
								
							});
							
						} else {
							
							Helper.showToast("Invalid Email Address!", getActivity());
							
						}
						    					
					}					
					
				} else {
					
					Helper.showToast("No active internet connection found, please check your setting!", getActivity());
					
				}
				
			}
		});
		
	}
	
}
