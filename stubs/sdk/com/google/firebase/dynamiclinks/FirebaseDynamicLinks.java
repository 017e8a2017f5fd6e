/*
 * STAND-IN for the Firebase Dynamic Links SDK (not served here): resolves the link an intent carries
 * (its data URI, as a deep link opens the app) without a server; null when the intent has none.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(intent != null && intent.getData() != null ? new PendingDynamicLinkData(intent.getData()) : null);
    }
}
