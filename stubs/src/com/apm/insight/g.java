/*
 * Stand-in for the crash-reporting SDK's context holder (the SDK is not served here): it answers
 * the app's context.
 */
package com.apm.insight;

import android.content.Context;

import app.AppContextHolder;

public final class g {
    private g() {
    }

    public static Context x() {
        return AppContextHolder.context();
    }
}
