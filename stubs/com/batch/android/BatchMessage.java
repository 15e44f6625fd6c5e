// Stand-in for the Batch SDK's com.batch.android.BatchMessage: a message that Batch.Messaging shows,
// with its text and an optional deeplink that its button opens.
package com.batch.android;

public class BatchMessage {
    final String mIdentifier;
    final String mTitle;
    final String mBody;
    final String mDeeplink;

    public BatchMessage(String identifier, String title, String body, String deeplink) {
        mIdentifier = identifier;
        mTitle = title;
        mBody = body;
        mDeeplink = deeplink;
    }
}
