// Stand-in for the Batch SDK's com.batch.android.Config: the API key that Batch.setConfig() keeps.
package com.batch.android;

public class Config {
    final String mApiKey;

    public Config(String apiKey) {
        mApiKey = apiKey;
    }
}
