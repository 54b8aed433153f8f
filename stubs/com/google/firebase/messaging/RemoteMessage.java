// Stand-in for Firebase Cloud Messaging (not served in the version the code uses): a message built
// from the Bundle the messaging service delivers: "from", the notification's title and body under
// "gcm.n.title" and "gcm.n.body", and every other key as data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String TITLE = "gcm.n.title";
    private static final String BODY = "gcm.n.body";
    private final String from;
    private final Notification notification;
    private final Map<String, String> data = new HashMap<String, String>();

    public RemoteMessage(Bundle bundle) {
        from = bundle.getString("from");
        notification = bundle.containsKey(TITLE) || bundle.containsKey(BODY)
                ? new Notification(bundle.getString(TITLE), bundle.getString(BODY)) : null;
        for (String key : bundle.keySet()) {
            if (!key.equals("from") && !key.equals(TITLE) && !key.equals(BODY)) {
                data.put(key, String.valueOf(bundle.get(key)));
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
