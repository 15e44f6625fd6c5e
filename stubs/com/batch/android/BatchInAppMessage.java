// Stand-in for the Batch SDK's com.batch.android.BatchInAppMessage: an in-app message with the
// custom payload that its campaign carries.
package com.batch.android;

import org.json.JSONObject;

public class BatchInAppMessage extends BatchMessage {
    private final JSONObject mCustomPayload;

    public BatchInAppMessage(String identifier, String title, String body, String deeplink, JSONObject customPayload) {
        super(identifier, title, body, deeplink);
        mCustomPayload = customPayload;
    }

    public JSONObject getCustomPayload() {
        return mCustomPayload;
    }
}
