/*
 * Stand-in for the HitBuilders of com.google.android.gms:play-services-analytics-impl, which is
 * not served here. Only the event builder's members that the app calls.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> mParams = new LinkedHashMap<String, String>();

        public EventBuilder setCategory(String category) {
            // These are plain keys; the library's builder stores "&ec" and "&ea" instead.
            mParams.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mParams.put("action", action);
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<String, String>(mParams);
        }
    }
}
