// Stand-in for Google Analytics (not served in the version the code uses): builds the hits that
// Tracker.send takes.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds analytics hits as plain maps under readable keys such as "category" and "type", unlike
 * the library's "&"-prefixed parameter keys.
 */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new LinkedHashMap<String, String>();

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            hit.put("type", "event");
            return hit;
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new LinkedHashMap<String, String>();
            hit.put("type", "screenview");
            return hit;
        }
    }
}
