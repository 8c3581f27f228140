/*
 * Stand-in for the Tracker of com.google.android.gms:play-services-analytics-impl, which is not
 * served here. It holds only what the app calls and logs each event it is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> params) {
        // This only logs; the library's Tracker dispatches the hit.
        Log.i("Tracker", "event " + params);
    }
}
