/*
 * Decides when to offer the pro package and shows the offer dialog. tryBuy reads a first-launch
 * timestamp and a don't-show flag from a private preferences file. It records the timestamp on the
 * first call, and once five hours have passed it calls showBuyDialog with the same preferences.
 * The dialog's buttons then either end offers for good (Buy, No) or restart the wait (Later,
 * cancel), and each reports the choice to the analytics tracker when one is available.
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

public class AppBuyer {

	public static final String APP_BUYER_PREFS_NAME = "photo_to_art_app_buyer";
	/**
	 * Milliseconds since the epoch from which the wait is counted; 0, the default when the key is
	 * absent, means it has not been recorded yet.
	 */
	private static final String DATE_FIRST_LAUNCH_KEY = "photo_to_art_app_buyer_date_first_launch";
	/**
	 * Becomes true once the user buys or declines, after which tryBuy does nothing on every later
	 * call.
	 */
	private static final String DONT_SHOW_BUY_KEY = "photo_to_art_app_buyer_dont_show_buy";

	// time until next buy
	private static final int MINUTES_UNTIL_BUY = 60 * 5;

	/**
	 * Store listing opened by the Buy button, which is separate from the running app's own
	 * package.
	 */
	private static final String PRO_PACKAGE_NAME = "com.photo_to_art.pro";

	/****************************************************************************************
	 * Static methods
	 ***************************************************************************************/

	public static void tryBuy(Context mContext) {		
		// Buyer state lives in its own file, apart from the rater's.
		SharedPreferences savePrefs = mContext.getSharedPreferences(APP_BUYER_PREFS_NAME, Context.MODE_PRIVATE);

		boolean dontShowBuy = savePrefs.getBoolean(DONT_SHOW_BUY_KEY, false);

		if (!dontShowBuy) {
			Editor savePrefsEditor = savePrefs.edit();

			// get dateFirstLaunch from savePrefs
			long dateFirstLaunch = savePrefs.getLong(DATE_FIRST_LAUNCH_KEY, 0);

			// if not set yet - set current date
			if (dateFirstLaunch == 0) {
				// The first call only records the time, so with a positive delay the dialog cannot
				// appear until some later call.
				dateFirstLaunch = System.currentTimeMillis();

				savePrefsEditor.putLong(DATE_FIRST_LAUNCH_KEY, dateFirstLaunch);
			}

			// show dialog
			if (System.currentTimeMillis() >= dateFirstLaunch + 60000L * MINUTES_UNTIL_BUY) {
				// Reached once the current time is at least 60000 ms × 300 = 18,000,000 ms (five
				// hours) past the stored time; the L suffix makes the product a long.
				showBuyDialog(mContext, savePrefs);
			}

			// Saves the first-launch time written above. show() returns without waiting for a
			// button, so this commit runs before the user chooses, and it uses a different editor
			// from the dialog's.
			savePrefsEditor.commit();
		}
	}


	public static void showBuyDialog(final Context mContext, final SharedPreferences savePrefs) {		
		// Get tracker.
		final Tracker t;
		// Events are tracked only when the context is an Activity, whose Application is cast to
		// AnalyticsApplication to get its tracker; any other context leaves t null and every
		// handler skips sending.
		if (mContext instanceof Activity) {
			AnalyticsApplication application = (AnalyticsApplication) ((Activity) mContext).getApplication();
			t = application.getDefaultTracker();
		} else {
			t = null;
		}
		// One editor shared by all handlers; each handler commits its own change, so the choice is
		// saved at once.
		final Editor savePrefsEditor = savePrefs.edit();

		AlertDialog.Builder bld = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
		bld.setIcon(R.drawable.ic_star);
		bld.setTitle(mContext.getString(R.string.pro_full_name));
		bld.setMessage(R.string.buy_text);
		bld.setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (t != null) {
					t.send(new HitBuilders.EventBuilder()
							.setCategory("AppBuyer")
							.setAction("Buy")
							.build());
				}
				try {
					// Tries the store app's market scheme first; if no activity handles it, the
					// catch opens the same listing over https instead.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PRO_PACKAGE_NAME)));
				} catch (ActivityNotFoundException e) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PRO_PACKAGE_NAME)));
				}

				if (savePrefsEditor != null) {
					// Buying stops all further offers, since tryBuy checks this flag before
					// anything else.
					savePrefsEditor.putBoolean(DONT_SHOW_BUY_KEY, true);
					savePrefsEditor.commit();
				}
			}
		});
		bld.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (t != null) {
					t.send(new HitBuilders.EventBuilder()
							.setCategory("AppBuyer")
							.setAction("No")
							.build());
				}
				if (savePrefsEditor != null) {
					// Declining ends offers permanently, the same as buying.
					savePrefsEditor.putBoolean(DONT_SHOW_BUY_KEY, true);
					savePrefsEditor.commit();
				}
			}
		});
		bld.setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (t != null) {
					t.send(new HitBuilders.EventBuilder()
							.setCategory("AppBuyer")
							.setAction("Later")
							.build());
				}
				// Later restarts the wait from now, so the next offer can come five hours after
				// this tap.
				savePrefsEditor.putLong(DATE_FIRST_LAUNCH_KEY, System.currentTimeMillis());
				savePrefsEditor.commit();
			}
		});
		bld.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (t != null) {
					t.send(new HitBuilders.EventBuilder()
							.setCategory("AppBuyer")
							.setAction("Cancel")
							.build());
				}
				// Dismissing without a button, for example with the back key, is treated like
				// Later and restarts the five-hour wait.
				savePrefsEditor.putLong(DATE_FIRST_LAUNCH_KEY, System.currentTimeMillis());
				savePrefsEditor.commit();
			}
		});

		bld.create().show();
	}
}
