/*
 * Initialises the universal image loader with its default configuration when the process starts,
 * and hands out one Tracker that every caller shares.
 */
package com.ixmetec;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader once, before any adapter uses it, and keeps the one Tracker that the
 * dialogs send their events through.
 */
public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Synchronized so that two threads asking at the same moment still get the same Tracker; only
     * the first call creates it.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
