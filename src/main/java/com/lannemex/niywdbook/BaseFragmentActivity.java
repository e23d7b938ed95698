/*
 * Gives support-library fragment activities the same click handlers as BaseActivity. Sharing goes
 * through the overridable startShareActivity, and going back starts a new MainActivity instead of
 * finishing this one.
 */
package com.lannemex.niywdbook;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class BaseFragmentActivity extends FragmentActivity {

    /* ShareButton */
    public void onTouchShareButton(View view) {
        startShareActivity();
    }
    
    /* BackArrowButton */
    public void onTouchBackArrowButton(View view) {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
    }
    
    
    public void startShareActivity(){
    	Intent i = new Intent(getApplicationContext(), ShareActivity.class);
        startActivity(i);
    }
}
