/*
 * STAND-IN for Google's SMS Retriever API (not served here): starting the retriever always succeeds;
 * the message comes as a broadcast (see SmsRetriever).
 */
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SmsRetrieverClient {
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
