package com.lorritix.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Helpers for APIs available from Jelly Bean on.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    /**
     * Call only on API 16 or later, because View.postOnAnimation is missing on older platforms.
     */
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
