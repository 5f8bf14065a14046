/*
 * Stand-in for Firebase Remote Config, which the registry does not serve. No server is asked:
 * the values are the in-app defaults, read for real from the XML resource given to
 * setDefaultsAsync (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>); fetches
 * complete at once and change nothing.
 */
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        // The XML is parsed on the calling thread, so the task returned is already complete; the
        // SDK sets its defaults in the background.
        try (XmlResourceParser parser = currentApplication().getResources().getXml(resourceId)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    read.put(key, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) key = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        // Always false, as no values are ever fetched; the SDK gives true when fetched values were
        // activated.
        return Tasks.forResult(false);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        synchronized (defaults) {
            return new FirebaseRemoteConfigValue(defaults.get(key));
        }
    }

    private static Application currentApplication() throws Exception {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
