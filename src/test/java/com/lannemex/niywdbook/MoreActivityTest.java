/*
 * Drives MoreActivity under Robolectric through its author screen, its menu links and its embedded
 * Facebook page. Taps go through AppTestSupport.click, and each intent the activity starts is
 * picked up in turn with nextStarted and checked for its action and address. The author screen is
 * told apart from the menu by whether the info button is shown, and every trip ends with
 * onBackPressed plus idle() to prove the menu comes back.
 */
package com.lannemex.niywdbook;

import static com.lannemex.niywdbook.AppTestSupport.click;
import static com.lannemex.niywdbook.AppTestSupport.idle;
import static com.lannemex.niywdbook.AppTestSupport.nextStarted;
import static com.lannemex.niywdbook.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test starts from its
     * own freshly started activity.
     */
    private final MoreActivity activity = AppTestSupport.start(MoreActivity.class);

    /**
     * isShown is true only when the view and all of its ancestors are visible, so this reports
     * whether the author screen is up.
     */
    private boolean infoShown() {
        return activity.findViewById(R.id.button_author_info).isShown();
    }

    /**
     * Clicks the info button anew on each call and first checks the item order, so index 0, 1 and
     * 2 stand for Website, TV Show and Email.
     */
    private Intent contactAuthorVia(int item) {
        click(activity, R.id.button_author_info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[] {"Website", "TV Show", "Email"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(item);
        return nextStarted();
    }

    @Test
    public void authorScreenShowsTheBiographyAndTheInfoButtonWithItsContacts() {
        // Before the tap the menu is showing, so the info button must not be.
        assertFalse(infoShown());
        click(activity, R.id.tv_about_author);
        assertTrue(text(activity, R.id.tv_about_author).startsWith("Jane Doe is an author"));
        assertTrue(infoShown());

        assertEquals("http://www.dreamboard.example", contactAuthorVia(0).getDataString());
        assertEquals("http://www.weeklyshow.example", contactAuthorVia(1).getDataString());
        Intent email = contactAuthorVia(2);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"bookjane@dreamboard.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // idle() lets the back press finish before the menu's label and the hidden info button are
        // checked.
        activity.onBackPressed();
        idle();
        assertEquals("More Resources", text(activity, R.id.tv_more_resources));
        assertFalse(infoShown());
    }

    /**
     * One click must start exactly the ACTION_VIEW intent for this address, compared as the full
     * string.
     */
    private void assertOpens(int id, String url) {
        click(activity, id);
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    @Test
    public void menuItemsOpenTheirLinksAndScreensAndBackReturnsToTheMenu() {
        assertOpens(R.id.tv_other_mind_movies, "http://www.dreamboard.example/niywd/app_link.php?id=7");
        assertOpens(R.id.tv_buy_the_book, "http://www.dreamboard.example/niywd/app_link.php?id=3");

        // This item opens a sub-list whose three entries point at another host; back returns to
        // the menu before the Facebook tap.
        click(activity, R.id.tv_more_resources);
        assertOpens(R.id.tv_free_online_ticket, "http://www.vendor.example/niywd/app_link.php?id=4");
        assertOpens(R.id.tv_checkout_inspiration_tv, "http://www.vendor.example/niywd/app_link.php?id=5");
        assertOpens(R.id.tv_checkout_mind_movies, "http://www.vendor.example/niywd/app_link.php?id=6");
        activity.onBackPressed();
        idle();

        // The Facebook page loads inside the activity's WebView rather than through an intent, so
        // its address is read from the shadow's last loaded URL.
        click(activity, R.id.tv_facebook_page);
        WebView page = activity.findViewById(R.id.facebook_webview);
        assertEquals("https://m.facebook.com/dreamboardpage", shadowOf(page).getLastLoadedUrl());
        assertFalse(infoShown());
        activity.onBackPressed();
        idle();
        assertEquals("Buy the Book", text(activity, R.id.tv_buy_the_book));
    }
}
