/*
 * Tests the daily quote screen against the local book server: today's quote, a day with no quote,
 * the offline toast, swipes between days, alignment codes, the date picker and the quote link. The
 * expected quote for a day is worked out from quotes.json by day number, so the tests follow
 * whatever data ships. Every load is awaited by the progress view turning GONE.
 */
package com.lannemex.niywdbook;

import static com.lannemex.niywdbook.AppTestSupport.click;
import static com.lannemex.niywdbook.AppTestSupport.idle;
import static com.lannemex.niywdbook.AppTestSupport.nextStarted;
import static com.lannemex.niywdbook.AppTestSupport.text;
import static com.lannemex.niywdbook.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import bookserver.BookServer;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InspirationActivityTest {

    private BookServer server;
    private InspirationActivity activity;

    @Before
    public void serverUp() throws Exception {
        server = AppTestSupport.server();
    }

    private void open() throws Exception {
        activity = AppTestSupport.start(InspirationActivity.class);
        waitForQuote();
    }

    private void waitForQuote() throws Exception {
        // The progress view turns GONE once a load ends, so this waits for any reply, good or bad.
        waitFor(() -> activity.findViewById(R.id.progress_quote).getVisibility() == View.GONE);
    }

    /** The quote the server's data file gives a day: one in turn, by day number. */
    private static JSONObject quoteOf(Calendar day) throws Exception {
        JSONArray quotes = AppTestSupport.data("quotes.json");
        // Adding the zone offset makes the number count local days. floorDiv and floorMod keep it
        // non-negative even before 1970. Example: with seven quotes, day number 19000 picks index
        // 19000 mod 7 = 2.
        long epochDay = Math.floorDiv(day.getTimeInMillis() + day.getTimeZone().getOffset(day.getTimeInMillis()), 86400000L);
        return quotes.getJSONObject((int) Math.floorMod(epochDay, (long) quotes.length()));
    }

    private static Calendar daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private void assertShows(Calendar day) throws Exception {
        JSONObject quote = quoteOf(day);
        // The date label is the US English month name with a two-digit day, so the fifth shows as
        // 05.
        assertEquals(new SimpleDateFormat("MMMM dd", Locale.US).format(day.getTime()), text(activity, R.id.date_text));
        assertEquals(quote.getString("description"), text(activity, R.id.quote_text));
        assertEquals(quote.getString("name"), text(activity, R.id.owner_text));
        assertEquals(quote.getString("link_title"), text(activity, R.id.link_text));
    }

    /**
     * Sends down, move and up events 100 ms apart. The y position drifts only 10 pixels, so the
     * sideways distance decides the swipe.
     */
    private void swipe(float fromX, float toX) throws Exception {
        View quote = activity.findViewById(R.id.quote_content);
        long now = SystemClock.uptimeMillis();
        quote.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        quote.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 55, 0));
        quote.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, toX, 60, 0));
        waitForQuote();
    }

    private int horizontalGravity() {
        // Masking drops the vertical gravity bits, so only left, right or centre is compared.
        return ((TextView) activity.findViewById(R.id.quote_text)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Test
    public void showsTodaysQuoteFromTheServer() throws Exception {
        open();
        assertShows(daysFromToday(0));
    }

    @Test
    public void aDayWithNoQuoteSaysSo() throws Exception {
        // The server's clock runs one day behind, so the app's today is a future day to the
        // server, which has no quote for it. The finally block restores the real clock for later
        // tests.
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-1));
        try {
            open();
        } finally {
            server.clock = Clock.systemDefaultZone();
        }
        assertEquals("Quote Not Yet Available!", text(activity, R.id.quote_text));
        assertEquals("", text(activity, R.id.link_text));
    }

    @Test
    public void offlineShowsTheConnectionToast() {
        // Nothing is awaited: the toast is already shown by the time setup returns.
        AppTestSupport.goOffline();
        AppTestSupport.start(InspirationActivity.class);
        assertEquals("No active internet connection found, please check your setting!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipesMoveADayButNeverPastToday() throws Exception {
        open();
        // swipe(300, 50) is a left swipe and must not move past today. Each swipe(50, 300) goes
        // back one day, and a later left swipe moves forward again.
        swipe(300, 50);
        assertShows(daysFromToday(0));
        swipe(50, 300);
        assertShows(daysFromToday(-1));
        swipe(50, 300);
        assertShows(daysFromToday(-2));
        swipe(300, 50);
        assertShows(daysFromToday(-1));
    }

    @Test
    public void alignCodesPlaceTheQuote() throws Exception {
        open();
        int previous = horizontalGravity();
        for (int back = 0; back < 7; back++) {
            if (back > 0) {
                swipe(50, 300);
            }
            int align = quoteOf(daysFromToday(-back)).getInt("align");
            // Code 0 means left, 1 right, 3 keeps the gravity of the day before, and any other
            // code centres. The loop checks today and six earlier days.
            int expected = align == 0 ? Gravity.LEFT : align == 1 ? Gravity.RIGHT : align == 3 ? previous : Gravity.CENTER_HORIZONTAL;
            assertEquals("align " + align, expected, horizontalGravity());
            previous = horizontalGravity();
        }
    }

    @Test
    public void datePickerOpensAtTheShownDayAndShowsOnlyPastQuotes() throws Exception {
        open();
        // After one swipe back the screen shows yesterday, and the picker must open at that day,
        // not at today.
        swipe(50, 300);
        click(activity, R.id.button_calendar);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = daysFromToday(-1);
        assertEquals(yesterday.get(Calendar.DAY_OF_MONTH), picker.getDatePicker().getDayOfMonth());
        assertEquals(yesterday.get(Calendar.MONTH), picker.getDatePicker().getMonth());

        Calendar past = daysFromToday(-10);
        // updateDate followed by the positive button acts like a user picking a day. Ten days back
        // is in the past, so its quote loads.
        picker.updateDate(past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForQuote();
        assertShows(past);

        click(activity, R.id.button_calendar);
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = daysFromToday(1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal of tomorrow is checked after a plain idle, and the quote from ten days back
        // must still be shown.
        idle();
        assertEquals("Future Quotes are not available!", ShadowToast.getTextOfLatestToast());
        assertShows(past);
    }

    @Test
    public void quoteLinkOpensOnlyWhenTheQuoteHasOne() throws Exception {
        open();
        boolean sawLink = false;
        boolean sawNoLink = false;
        // Walks back one day at a time until it has tapped both a quote with a link and one
        // without. A has_link of YES must open the link, and any other value must open nothing.
        // The assertTrue stops the walk at seven days, so data that holds only one kind fails
        // instead of looping forever.
        for (int back = 0; !(sawLink && sawNoLink); back++) {
            if (back > 0) {
                swipe(50, 300);
            }
            JSONObject quote = quoteOf(daysFromToday(-back));
            click(activity, R.id.link_text);
            Intent opened = nextStarted();
            if (quote.getString("has_link").equals("YES")) {
                sawLink = true;
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals(quote.getString("link"), opened.getDataString());
            } else {
                sawNoLink = true;
                assertNull(opened);
            }
            assertTrue(back < 7);
        }
    }
}
