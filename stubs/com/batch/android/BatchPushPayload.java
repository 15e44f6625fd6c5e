// Stand-in for the Batch SDK's com.batch.android.BatchPushPayload: the push that opened the app, as
// Batch.Push puts it in the extras of the intent that its notification starts.
package com.batch.android;

import android.os.Bundle;

public class BatchPushPayload {
    /** The extra that holds the push. */
    static final String EXTRA = "batchPushPayload";

    private final Bundle mPush;

    private BatchPushPayload(Bundle push) {
        mPush = push;
    }

    public static BatchPushPayload payloadFromBundle(Bundle extras) throws ParsingException {
        Bundle push = extras == null ? null : extras.getBundle(EXTRA);
        if (push == null) {
            throw new ParsingException("No Batch push in the extras");
        }
        return new BatchPushPayload(push);
    }

    public static class ParsingException extends Exception {
        public ParsingException(String message) {
            super(message);
        }
    }
}
