/*
 * Checks that the manifest's launcher is MainActivity and that each home button, found by its
 * label, starts the matching screen. It then checks that the header Back and share buttons on
 * MoreActivity and QRReaderActivity open home and the share screen. Started activities are read
 * one at a time from the application's queue.
 */
package com.lannemex.niywdbook;

import static com.lannemex.niywdbook.AppTestSupport.click;
import static com.lannemex.niywdbook.AppTestSupport.clickText;
import static com.lannemex.niywdbook.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Consumes the next started intent and compares its target class by name. If no activity was
     * started, the intent is null and the check throws.
     */
    private static void assertOpens(Class<?> screen) {
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void launcherOpensHomeWhoseButtonsOpenEachScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        clickText(home, "Chapters");
        assertOpens(ChaptersActivity.class);
        clickText(home, "Inspiration");
        assertOpens(InspirationActivity.class);
        clickText(home, "QR Reader");
        assertOpens(QRReaderActivity.class);
        clickText(home, "More");
        assertOpens(MoreActivity.class);
        // The share button is clicked by its id, shareButton, not by a label.
        click(home, R.id.shareButton);
        assertOpens(ShareActivity.class);
    }

    @Test
    public void headerBackOpensHomeAndShareOpensShareOnBothBaseScreens() throws Exception {
        // The book server is up before either screen starts.
        AppTestSupport.server();
        for (Class<? extends Activity> screen : new Class[] {MoreActivity.class, QRReaderActivity.class}) {
            Activity activity = AppTestSupport.start(screen);
            clickText(activity, "Back");
            assertOpens(MainActivity.class);
            click(activity, R.id.shareButton);
            assertOpens(ShareActivity.class);
        }
    }
}
