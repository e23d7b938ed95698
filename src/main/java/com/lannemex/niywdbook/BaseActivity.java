/*
 * Gives plain activities two click handlers. The share handler goes through startShareActivity,
 * which subclasses may override, and the back handler starts a new MainActivity instead of
 * finishing this one.
 */
package com.lannemex.niywdbook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class BaseActivity extends Activity {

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
