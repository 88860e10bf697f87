/*
 * Checks how AppUtils formats its log output. It also checks that getCurrentActivity returns the
 * activity Robolectric resumed, and that showToast needs such an activity.
 */
package com.pritatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void printAndLogWriteUnderTheAppUtilsTag() {
        AppUtils.print("x");
        AppUtils.print("a", "b", "c");
        AppUtils.Log("a", 1, null);
        // print wraps each argument in bars, so "a","b","c" becomes |a|b|c|. Log follows each
        // argument with a dash and writes null as "null".
        assertEquals(Arrays.asList("|x|", "|a|b|c|", "a-1-null-"),
                ShadowLog.getLogsForTag("AppUtils").stream().map(l -> l.msg).collect(Collectors.toList()));
    }

    @Test
    public void currentActivityIsTheResumedOneAndShowsTheToast() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(screen, AppUtils.getCurrentActivity());
        AppUtils.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastWithNoActivityShowsNothingAndDoesNotCrash() {
        // No activity is built in this test, so none is current.
        assertNull(AppUtils.getCurrentActivity());
        AppUtils.showToast("hello");
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
