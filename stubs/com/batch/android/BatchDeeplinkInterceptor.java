// Stand-in for the Batch SDK's com.batch.android.BatchDeeplinkInterceptor: what the app opens for a
// deeplink of a push (the task stack) or of an in-app message (the intent).
package com.batch.android;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

public interface BatchDeeplinkInterceptor {
    TaskStackBuilder getTaskStackBuilder(Context context, String deeplink);

    Intent getIntent(Context context, String deeplink);
}
