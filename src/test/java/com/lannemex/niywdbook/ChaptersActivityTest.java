/*
 * Tests the chapters screen against the local book server: the first visit with the intro and
 * summary videos, email sign-up, and the chapter list with its detail view. Each test clears the
 * shared AppModelLocator videos first, because the screen reuses whatever that singleton already
 * holds. Sign-up state is kept in PersistenceManager's shared preference, where 1 marks a
 * signed-up reader and 0 a reader who is not.
 */
package com.lannemex.niywdbook;

import static com.lannemex.niywdbook.AppTestSupport.click;
import static com.lannemex.niywdbook.AppTestSupport.data;
import static com.lannemex.niywdbook.AppTestSupport.idle;
import static com.lannemex.niywdbook.AppTestSupport.nextStarted;
import static com.lannemex.niywdbook.AppTestSupport.text;
import static com.lannemex.niywdbook.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bookserver.BookServer;

import com.lannemex.niywdbook.fragments.ChapterVideoDetailFragment;
import com.lannemex.niywdbook.helper.PersistenceManager;
import com.lannemex.niywdbook.model.AppModelLocator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChaptersActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppModelLocator model = AppModelLocator.getInstance();
    private BookServer server;
    private ChaptersActivity activity;

    /**
     * Runs before each test. Emptying videoList and both video addresses makes the screen fetch
     * them again, instead of reusing what an earlier test left in the singleton.
     */
    @Before
    public void freshInstall() throws Exception {
        server = AppTestSupport.server();
        server.data = BookServer.DATA;
        model.videoList = new ArrayList<>();
        model.introVideo = null;
        model.summaryVideo = null;
    }

    /**
     * A play request is a VIEW intent for the address with type video/mp4. nextStarted consumes
     * the intent, so each call checks the next activity started.
     */
    private void assertPlays(String url) {
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(url, play.getDataString());
        assertEquals("video/mp4", play.getType());
    }

    /**
     * Saving 1 before the start makes the screen open on the chapter list. The adapter is set only
     * after the chapters arrive, which is why the wait follows.
     */
    private ListView openSignedUp() throws Exception {
        PersistenceManager.saveDataBySharePreference(context, 1);
        activity = AppTestSupport.start(ChaptersActivity.class);
        ListView list = activity.findViewById(R.id.chapter_video_list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Calls getView with no recycled row, so the title comes straight from the adapter and not
     * from whichever rows the list has laid out.
     */
    private String titleShownAt(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.list_item_chapter_title)).getText().toString();
    }

    @Test
    public void firstVisitShowsTheIntroWithBothVideos() throws Exception {
        activity = AppTestSupport.start(ChaptersActivity.class);
        // The summary address is awaited because both checks below need it. The first two entries
        // of videos.json are the intro and the summary, in that order.
        waitFor(() -> model.summaryVideo != null);
        JSONArray videos = data("videos.json");
        assertEquals(videos.getJSONObject(0).getString("android_url"), model.introVideo);
        assertEquals(videos.getJSONObject(1).getString("android_url"), model.summaryVideo);

        click(activity, R.id.button_intro_video);
        assertPlays(model.introVideo);
        click(activity, R.id.button_access_summary_video);
        assertNotNull(activity.findViewById(R.id.button_summary_video));
    }

    /**
     * overrideExecutor queues each AsyncTask instead of running it, so the test controls when the
     * single request runs: after both taps have already moved past the intro.
     */
    @Test
    public void withNoVideoAddressTheTapsDoNothingAndAFailureAfterLeavingIsDropped() throws Exception {
        List<Runnable> requests = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        // Serves the none subfolder, so the videos come without an address to play.
        server.data = server.data.resolve("none");
        activity = AppTestSupport.start(ChaptersActivity.class);
        click(activity, R.id.button_intro_video);
        click(activity, R.id.button_access_summary_video);
        // The failing reply reaches a screen that has moved on. It must show no toast, and the
        // summary tap afterwards must start nothing.
        requests.get(0).run();
        idle();
        click(activity, R.id.button_summary_video);
        assertNull(nextStarted());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void repliesThatArriveAfterTheScreenIsGoneAreDropped() throws Exception {
        // Two kinds of request are queued: the opt-in sent by the submit tap and whatever the
        // chapter list asks for. Both run only after the activity is destroyed.
        List<Runnable> requests = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        ActivityController<ChaptersActivity> screen = Robolectric.buildActivity(ChaptersActivity.class).setup();
        activity = screen.get();
        activity.addEmailAuthenticationFragment();
        idle();
        ((EditText) activity.findViewById(R.id.edit_text_email)).setText("reader@dreamboard.com");
        click(activity, R.id.button_email_submit);
        activity.addChapterVideoListFragment();
        idle();
        // Finishing the activity's lifecycle first means every reply lands on a screen that is
        // gone. The replies must be ignored without a crash, while the server still records the
        // opt-in.
        screen.pause().stop().destroy();
        requests.forEach(Runnable::run);
        idle();
        assertTrue(server.optIns.contains("reader@dreamboard.com"));
    }

    @Test
    public void summaryPlaysItsVideoAndLeadsToTheSignUp() throws Exception {
        activity = AppTestSupport.start(ChaptersActivity.class);
        waitFor(() -> model.summaryVideo != null);
        activity.addSummaryVideoFragment();
        idle();

        click(activity, R.id.button_summary_video);
        assertPlays(data("videos.json").getJSONObject(1).getString("android_url"));
        click(activity, R.id.button_email_authentication);
        assertNotNull(activity.findViewById(R.id.edit_text_email));
    }

    /**
     * Starts a fresh activity on each call and submits the address through the sign-up form. No
     * wait follows, so callers wait for the reply they expect.
     */
    private void signUpWith(String email) {
        activity = AppTestSupport.start(ChaptersActivity.class);
        activity.addEmailAuthenticationFragment();
        idle();
        ((EditText) activity.findViewById(R.id.edit_text_email)).setText(email);
        click(activity, R.id.button_email_submit);
    }

    @Test
    public void aValidAddressSignsUpAndShowsTheChapters() throws Exception {
        signUpWith("reader@dreamboard.com");
        waitFor(() -> activity.findViewById(R.id.chapter_video_list) != null);
        assertEquals(1, PersistenceManager.getDataBySharePreference(context));
        assertTrue(server.optIns.contains("reader@dreamboard.com"));
    }

    /**
     * The first address is refused on the phone, since its toast is read without waiting. The
     * second passes that check, but the server refuses it, which gives the second toast.
     */
    @Test
    public void anInvalidOrRefusedAddressIsNotSignedUp() throws Exception {
        signUpWith("reader@dreamboard");
        assertEquals("Invalid Email Address!", ShadowToast.getTextOfLatestToast());

        signUpWith("jane..doe@dreamboard.com");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Something went wrong, please try again!", ShadowToast.getTextOfLatestToast());
        // Neither refusal signs the reader up: the preference stays 0 and no chapter list appears.
        assertEquals(0, PersistenceManager.getDataBySharePreference(context));
        assertNull(activity.findViewById(R.id.chapter_video_list));
    }

    @Test
    public void signedUpUserLandsOnTheChapterListWhichLaterVisitsReuse() throws Exception {
        ListView list = openSignedUp();
        JSONArray chapters = data("chapters.json");
        assertEquals(chapters.length(), list.getAdapter().getCount());
        for (int i = 0; i < chapters.length(); i++) {
            assertEquals(chapters.getJSONObject(i).getString("title"), titleShownAt(list, i));
        }

        // Renaming the cached chapter shows that a second start reuses model.videoList: the new
        // screen shows "Cached" without any wait or fetch.
        model.videoList.get(0).title = "Cached";
        activity = AppTestSupport.start(ChaptersActivity.class);
        ListView again = activity.findViewById(R.id.chapter_video_list);
        assertEquals("Cached", titleShownAt(again, 0));
    }

    @Test
    public void chapterDetailShowsItsTextsPlaysAndOpensWebLinksAndBackReturns() throws Exception {
        ListView list = openSignedUp();
        JSONArray chapters = data("chapters.json");
        // performItemClick takes the view, position and id. Row 0 opens its detail once idle runs
        // the fragment swap.
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(chapters.getJSONObject(0).getString("title"), text(activity, R.id.tv_chapter_title));
        assertEquals(chapters.getJSONObject(0).getString("description"), text(activity, R.id.tv_chapter_description));
        assertEquals(chapters.getJSONObject(0).getString("link_text"), text(activity, R.id.tv_chapter_link));
        click(activity, R.id.button_video_poster);
        assertPlays(chapters.getJSONObject(0).getString("android_url"));
        click(activity, R.id.tv_chapter_link);
        assertEquals(chapters.getJSONObject(0).getString("link"), nextStarted().getDataString());

        // Back pops the detail off the back stack. The list is then looked up again rather than
        // reusing the earlier reference.
        activity.onBackPressed();
        idle();
        assertNull(activity.findViewById(R.id.tv_chapter_title));
        list = activity.findViewById(R.id.chapter_video_list);

        // Chapter 2's link does not start with http, so tapping it must start no activity.
        list.performItemClick(null, 2, 2);
        idle();
        click(activity, R.id.tv_chapter_link);
        assertFalse(chapters.getJSONObject(2).getString("link").startsWith("http"));
        assertNull(nextStarted());

        // a detail re-created without its chapter
        activity.getSupportFragmentManager().beginTransaction().replace(
                R.id.chapters_fragment_container, new ChapterVideoDetailFragment()).commit();
        // A detail fragment built with no chapter must survive taps on its poster and its link,
        // and start nothing.
        idle();
        click(activity, R.id.button_video_poster);
        click(activity, R.id.tv_chapter_link);
        assertNull(nextStarted());
    }
}
