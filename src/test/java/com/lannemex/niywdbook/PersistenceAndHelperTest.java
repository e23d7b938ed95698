/*
 * Checks PersistenceManager and Helper against the Robolectric application context. The sign-up
 * flag in shared preferences and the internal file read as absent at first, then read back after
 * being written. The URL and email validators are held to lists of accepted and rejected inputs,
 * and the time check is held to its boundary, where equal times count as reached.
 */
package com.lannemex.niywdbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lannemex.niywdbook.helper.Helper;
import com.lannemex.niywdbook.helper.PersistenceManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistenceAndHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signUpFlagAndInternalFileAreSavedAndReadBack() {
        // Relies on an empty store at the start of the test: an unset flag reads 0 and a missing
        // file reads false.
        assertEquals(0, PersistenceManager.getDataBySharePreference(context));
        assertFalse(PersistenceManager.readDataFromInternalStorage(context));

        assertTrue(PersistenceManager.saveDataBySharePreference(context, 1));
        assertEquals(1, PersistenceManager.getDataBySharePreference(context));
        // The read answers only with a boolean, so the test proves the file exists after the
        // write, not what text it holds.
        assertTrue(PersistenceManager.writeDataToInternalStorage(context, "reader@example.com"));
        assertTrue(PersistenceManager.readDataFromInternalStorage(context));
    }

    @Test
    public void webAddressesNeedHttpHttpsOrWwwInAnyCase() {
        assertTrue(Helper.isValidURL("http://www.dreamboard.example"));
        assertTrue(Helper.isValidURL("HTTPS://dreamboard.example"));
        assertTrue(Helper.isValidURL("www.dreamboard.example"));
        assertFalse(Helper.isValidURL("ftp://dreamboard.example"));
        assertFalse(Helper.isValidURL("www"));
        assertFalse(Helper.isValidURL(null));
    }

    @Test
    public void emailAddressesNeedADomainWithAnEndingOfTwoOrMoreLetters() {
        // Dots and hyphens pass before and after the @, upper case passes, a one-letter ending
        // fails, and so does any space, even a leading one.
        assertTrue(Helper.isValidEmail("jane.doe-1@mail.dreamboard.com"));
        assertTrue(Helper.isValidEmail("JANE@DREAMBOARD.COM"));
        assertTrue(Helper.isValidEmail("jane@dreamboard.example"));
        assertFalse(Helper.isValidEmail("jane@dreamboard.c"));
        assertFalse(Helper.isValidEmail("jane doe@dreamboard.com"));
        assertFalse(Helper.isValidEmail(" jane@dreamboard.com"));
    }

    @Test
    public void aTimeCountsAsReachedUpToAndIncludingNow() {
        // The first argument is the current time and the second the given one; the result is true
        // when the first is at or after the second, false for a null current time, and the long
        // overload keeps the same rule (5 vs 5 true, 5 vs 6 false).
        Calendar now = Calendar.getInstance();
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.SECOND, 1);
        assertTrue(Helper.isCurrentTimeIsGreaterThanGivenTime(now, now));
        assertTrue(Helper.isCurrentTimeIsGreaterThanGivenTime(later, now));
        assertFalse(Helper.isCurrentTimeIsGreaterThanGivenTime(now, later));
        assertFalse(Helper.isCurrentTimeIsGreaterThanGivenTime(null, now));
        assertTrue(Helper.isCurrentTimeIsGreaterThanGivenTime(5L, 5L));
        assertFalse(Helper.isCurrentTimeIsGreaterThanGivenTime(5L, 6L));
    }
}
