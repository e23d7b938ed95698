/*
 * Checks that ShareActivity's four share ways, picked by their labels, each start an intent of the
 * right kind carrying the app's share text. The second test turns on Robolectric's activity check,
 * so none of these intents can be resolved on the test device, and each click must show its own
 * toast instead.
 */
package com.lannemex.niywdbook;

import static com.lannemex.niywdbook.AppTestSupport.clickText;
import static com.lannemex.niywdbook.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void eachWayStartsItsIntentWithTheSharedText() {
        Activity share = AppTestSupport.start(ShareActivity.class);

        // clickText finds the way by its visible label, and the intent it starts is picked up with
        // nextStarted.
        clickText(share, "Email");
        Intent email = nextStarted();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The email text carries the app's package id.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.lannemex.niywdbook"));

        clickText(share, "Text Message");
        Intent sms = nextStarted();
        // The SMS way is chosen by MIME type and sends its text in the sms_body extra rather than
        // EXTRA_TEXT.
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").contains("Never In Your Wildest Dreams"));

        clickText(share, "Facebook");
        Intent facebook = nextStarted();
        // The Facebook and Twitter intents name the target app's package directly.
        assertEquals("com.facebook.katana", facebook.getComponent().getPackageName());
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT).contains("Never In Your Wildest Dreams"));

        clickText(share, "Twitter");
        Intent twitter = nextStarted();
        assertEquals("com.twitter.android", twitter.getComponent().getPackageName());
        assertTrue(twitter.getStringExtra(Intent.EXTRA_TEXT).contains("NIYWD"));
    }

    @Test
    public void eachWayWithNoAppToTakeItShowsItsToast() {
        // With this check on, starting an activity that nothing resolves fails, so each way has to
        // fall back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity share = AppTestSupport.start(ShareActivity.class);
        String[][] toasts = {
            {"Email", "No Email client found in your device!"},
            {"Text Message", "No SMS client found in your device!"},
            {"Facebook", "Facebook app not installed in your device!"},
            {"Twitter", "Twitter app not installed in your device!"},
        };
        // The latest toast is read after each click, so each way has to post its own message.
        for (String[] wayAndToast : toasts) {
            clickText(share, wayAndToast[0]);
            assertEquals(wayAndToast[1], ShadowToast.getTextOfLatestToast());
        }
    }
}
