/*
 * Stand-in for the Umeng share SDK (a sign-in service, not served here and not rebuilt): revoking
 * a platform's authorization always succeeds at once and is reported to the listener.
 */
package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public final class UMShareAPI {
    /** The action code of a revocation in the listener's callbacks. */
    private static final int ACTION_DELETE = 1;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
    }
}
