/*
 * Asks the user to rate this app once enough time has passed. tryRate checks a don't-show flag and
 * a first-launch timestamp in a private preferences file. It stores the timestamp on the first
 * call and calls showRateDialog once three hours have elapsed. Rate and No stop the prompt
 * permanently, while Later or cancelling reset the timestamp so the wait starts over. Each choice
 * is sent as an analytics event when a tracker can be obtained.
 */
package com.ixmetec.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixmetec.AnalyticsApplication;
import com.ixmetec.R;

public class AppRater {

	/**
	 * Kept separate from the buyer's file, so the rating timer and flag are independent of the
	 * purchase offer.
	 */
	private static final String APP_RATER_PREFS_NAME = "photo_to_art_app_rater";
	/**
	 * Reference time in milliseconds for the wait; 0 means it has not been set.
	 */
	private static final String DATE_FIRST_LAUNCH_KEY = "photo_to_art_app_rater_date_first_launch";
	/**
	 * True after the user rates or declines; tryRate then returns without doing anything.
	 */
	private static final String DONT_SHOW_RATE_KEY = "photo_to_art_app_rater_dont_show_rate";

	// time until next rate
	private static final int MINUTES_UNTIL_RATE = 60 * 3;

	/****************************************************************************************
	 * Static methods
	 ***************************************************************************************/

	public static void tryRate(Context mContext) {		
		// Rater state is kept in its own file, so its timer runs independently of the buyer's.
		SharedPreferences savePrefs = mContext.getSharedPreferences(APP_RATER_PREFS_NAME, Context.MODE_PRIVATE);

		boolean dontShowRate = savePrefs.getBoolean(DONT_SHOW_RATE_KEY, false);

		if (!dontShowRate) {
			Editor savePrefsEditor = savePrefs.edit();

			// get dateFirstLaunch from savePrefs
			long dateFirstLaunch = savePrefs.getLong(DATE_FIRST_LAUNCH_KEY, 0);

			// if not set yet - set current date
			if (dateFirstLaunch == 0) {
				// The first call only stores the time, so the prompt first shows on a later call.
				dateFirstLaunch = System.currentTimeMillis();

				savePrefsEditor.putLong(DATE_FIRST_LAUNCH_KEY, dateFirstLaunch);
			}

			// show dialog
			if (System.currentTimeMillis() >= dateFirstLaunch + 60000L * MINUTES_UNTIL_RATE) {
				// The threshold is 60000 ms × 180 = 10,800,000 ms, so it is reached three hours
				// after the stored time.
				showRateDialog(mContext, savePrefs);
			}

			// Saves the timestamp written on the first call; the dialog is not modal to this code,
			// so this runs before any button is pressed, through a separate editor.
			savePrefsEditor.commit();
		}
	}


	public static void showRateDialog(final Context mContext, final SharedPreferences savePrefs) {		
		// Get tracker.
		final Tracker t;
		// A tracker is available only when the context is an Activity; otherwise t stays null and
		// no events are sent.
		if (mContext instanceof Activity) {
			AnalyticsApplication application = (AnalyticsApplication) ((Activity) mContext).getApplication();
			t = application.getDefaultTracker();
		} else {
			t = null;
		}
		
		String appName = mContext.getString(R.string.full_app_name);
		// The listing opened is this app's own package, so the same code works for whichever
		// package is running.
		final String appPackageName = mContext.getPackageName();
		// Shared by every handler below, each of which commits immediately after writing.
		final Editor savePrefsEditor = savePrefs.edit();

		AlertDialog.Builder bld = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
		bld.setIcon(R.drawable.ic_rate);
		bld.setTitle(mContext.getString(R.string.rate) + " " + appName);
		bld.setMessage(R.string.rate_text);
		bld.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (t != null) {
					t.send(new HitBuilders.EventBuilder()
							.setCategory("AppRater")
							.setAction("Rate")
							.build());
				}
				try {
					// Opens the store app through the market scheme, falling back to the https
					// listing when no activity can handle that scheme.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException e) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}

				if (savePrefsEditor != null) {
					// Rating ends all future prompts, because tryRate checks this flag first.
					savePrefsEditor.putBoolean(DONT_SHOW_RATE_KEY, true);
					savePrefsEditor.commit();
				}
			}
		});
		bld.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (t != null) {
					t.send(new HitBuilders.EventBuilder()
							.setCategory("AppRater")
							.setAction("No")
							.build());
				}
				if (savePrefsEditor != null) {
					// Declining ends the prompts the same way rating does.
					savePrefsEditor.putBoolean(DONT_SHOW_RATE_KEY, true);
					savePrefsEditor.commit();
				}
			}
		});
		bld.setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (t != null) {
					t.send(new HitBuilders.EventBuilder()
							.setCategory("AppRater")
							.setAction("Later")
							.build());
				}
				// Resetting the timestamp to now postpones the next prompt by another three hours.
				savePrefsEditor.putLong(DATE_FIRST_LAUNCH_KEY, System.currentTimeMillis());
				savePrefsEditor.commit();
			}
		});
		bld.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (t != null) {
					t.send(new HitBuilders.EventBuilder()
							.setCategory("AppRater")
							.setAction("Cancel")
							.build());
				}
				// A cancel, such as the back key, is handled like Later and restarts the
				// three-hour wait.
				savePrefsEditor.putLong(DATE_FIRST_LAUNCH_KEY, System.currentTimeMillis());
				savePrefsEditor.commit();
			}
		});

		bld.create().show();
	}
}
