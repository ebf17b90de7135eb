/*
 * Stand-in for the analytics service, which can't be had here. It keeps what the app sends in
 * memory and in the log: session values, events with their parameters, and whether a session is
 * open. Opening a session calls the registered session listener.
 */
package com.flurry.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a {
    private static final String TAG = "Analytics";

    /** Values set for the session, by name. */
    public static final Map<String, String> sessionValues = new HashMap<String, String>();
    /** Events in the order they were sent. */
    public static final List<Event> events = new ArrayList<Event>();

    private static b sessionCallback;
    private static boolean sessionOpen;

    private a() {
    }

    public static final class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    public static void setSessionCallback(b callback) {
        sessionCallback = callback;
    }

    public static void startSession() {
        sessionOpen = true;
        Log.i(TAG, "session started");
        if (sessionCallback != null) {
            sessionCallback.a();
        }
    }

    /** Sets a session value. */
    public static void a(String name, String value) {
        sessionValues.put(name, value);
        Log.i(TAG, "session value " + name + "=" + value);
    }

    /** Logs an event. */
    public static void a(String name, Map<String, String> params) {
        events.add(new Event(name, new HashMap<String, String>(params)));
        Log.i(TAG, "event " + name + " " + params);
    }

    /** True while a session is open. */
    public static boolean a() {
        return sessionOpen;
    }

    /** Ends the session. */
    public static void b() {
        sessionOpen = false;
        Log.i(TAG, "session ended");
    }
}
