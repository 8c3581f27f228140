/*
 * Checks when the two start-up dialogs appear and how their buttons change later starts. Each
 * startAfter call moves the shadow clock forward, builds and sets up a fresh MainActivity, and
 * looks for a dialog by its title. The clock and the dialogs' stored state carry over between
 * calls within a test, so the steps must run in the order written. Tracker events are read back
 * from the log tag "Tracker".
 */
package com.ixmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// Instrumented, the dialogs read the clock that the test moves on.
@Config(instrumentedPackages = "com.ixmetec.utils")
public class AppDialogsTest {
    private static final String RATING = "Rate Photo Art Filters";
    private static final String OFFER = "Photo Art Filters Pro";

    @Test
    public void ratingPromptAfterThreeHoursLaterWaitsAgainNoEndsIt() {
        // No dialog on the very first start or 2 h 59 min later; one more minute reaches three
        // hours and it shows. Later restarts the wait, so two hours on is too soon and the third
        // hour brings it back. No ends it: a day later nothing shows.
        assertNull(startAfter(Duration.ZERO, RATING));
        assertNull(startAfter(Duration.ofHours(3).minusMinutes(1), RATING));

        press(startAfter(Duration.ofMinutes(1), RATING), AlertDialog.BUTTON_NEUTRAL);
        assertNull(startAfter(Duration.ofHours(2), RATING));

        press(startAfter(Duration.ofHours(1), RATING), AlertDialog.BUTTON_NEGATIVE);
        assertNull(startAfter(Duration.ofDays(1), RATING));
        assertEquals(List.of("AppRater Later", "AppRater No"), events());
    }

    @Test
    public void proOfferAfterFiveHoursCancelWaitsAgainBuyEndsIt() {
        assertNull(startAfter(Duration.ZERO, OFFER));
        assertNull(startAfter(Duration.ofHours(5).minusMinutes(1), OFFER));

        // Dismissing without a button acts like Cancel. The wait starts again, so nothing shows
        // four hours later.
        startAfter(Duration.ofMinutes(1), OFFER).cancel();
        // Runs the listeners posted by cancel before the next start.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startAfter(Duration.ofHours(4), OFFER));

        press(startAfter(Duration.ofHours(1), OFFER), AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.photo_to_art.pro",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertNull(startAfter(Duration.ofDays(1), OFFER));
        assertEquals(List.of("AppBuyer Cancel", "AppBuyer Buy"), events());
    }

    /**
     * Lets the time pass, starts the app and gives the dialog with that title, if it shows.
     */
    private static AlertDialog startAfter(Duration wait, String title) {
        ShadowSystemClock.advanceBy(wait);
        // Clears the record, so only dialogs from this start are searched.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (title.equals(shadowOf((AlertDialog) dialog).getTitle().toString())) return (AlertDialog) dialog;
        }
        return null;
    }

    private static void press(AlertDialog dialog, int button) {
        assertNotNull(dialog);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The events that the application's tracker was sent.
     */
    private static List<String> events() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            // Keeps the category and action words, so a message containing "category=AppRater,
            // action=Later" becomes "AppRater Later".
            events.add(item.msg.replaceAll(".*category=(\\w+), action=(\\w+).*", "$1 $2"));
        }
        return events;
    }
}
