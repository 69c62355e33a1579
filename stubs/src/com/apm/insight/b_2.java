/*
 * Stand-in for the crash-reporting SDK's reporter (the SDK is not served here): a caught
 * throwable is reported to the log under its tag instead of to the SDK's server.
 */
package com.apm.insight;

import android.util.Log;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    public void c(String tag, Throwable throwable) {
        Log.e(tag, "caught", throwable);
    }
}
