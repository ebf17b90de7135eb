/*
 * Stand-in for the analytics service's session listener (the service can't be had here): the app
 * registers one with com.flurry.android.a, which calls a() each time a session opens.
 */
package com.flurry.android;

public interface b {
    void a();
}
