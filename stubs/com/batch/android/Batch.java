// Stand-in for the Batch push and in-app messaging SDK (com.batch.android.Batch). It keeps what the
// app registers (config, small icon, deeplink interceptor, messaging listener, notification types,
// tracked events, opt-in) and routes a push (Push.deliver) or an in-app message (Messaging.deliver)
// handed to it through them, as the Batch service does when one arrives. It reaches no server.
package com.batch.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.TaskStackBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

public final class Batch {
    private static Config sConfig;
    private static Context sContext;
    private static WeakReference<Activity> sActivity = new WeakReference<>(null);

    private Batch() {
    }

    public static void setConfig(Config config) {
        sConfig = config;
    }

    /** Starts Batch on the activity in front: in-app messages show on it. */
    public static void onStart(Activity activity) {
        if (activity == null || sConfig == null) {
            return;
        }
        sContext = activity.getApplicationContext();
        sActivity = new WeakReference<>(activity);
        if (isOptedIn() && prefs().getString("installation_id", null) == null) {
            prefs().edit().putString("installation_id", UUID.randomUUID().toString()).apply();
        }
    }

    static void onStop(Activity activity) {
        if (sActivity.get() == activity) {
            sActivity = new WeakReference<>(null);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        onStart(activity);
    }

    public static void optIn(Context context) {
        sContext = context.getApplicationContext();
        prefs().edit().putBoolean("opted_out", false).apply();
    }

    /** Stops Batch and forgets the installation and its events. */
    public static void optOut(Context context) {
        sContext = context.getApplicationContext();
        prefs().edit().clear().putBoolean("opted_out", true).apply();
        User.sEvents.clear();
        Messaging.sPending = null;
    }

    /** Batch starts opted in, until optOut(). */
    static boolean isOptedIn() {
        return sContext == null || !prefs().getBoolean("opted_out", false);
    }

    private static SharedPreferences prefs() {
        return sContext.getSharedPreferences("com.batch.android", Context.MODE_PRIVATE);
    }

    /** Opens a deeplink through the app's interceptor, or as a plain view intent. */
    static Intent deeplinkIntent(Context context, String deeplink) {
        Intent intent = Actions.sInterceptor != null ? Actions.sInterceptor.getIntent(context, deeplink) : null;
        return intent != null ? intent : new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
    }

    public static final class Push {
        static int sSmallIcon;
        static EnumSet<PushNotificationType> sTypes = EnumSet.of(PushNotificationType.ALERT,
                PushNotificationType.SOUND, PushNotificationType.LIGHTS);
        private static int sLastId;

        public static void setSmallIconResourceId(int resId) {
            sSmallIcon = resId;
        }

        public static void setNotificationsType(EnumSet<PushNotificationType> types) {
            sTypes = types;
        }

        /**
         * Delivers a push ("title", "msg" and an optional "deeplink"), as the push service does:
         * nothing without opt-in or the ALERT type, else a notification that opens the deeplink
         * through the interceptor, or the app, with the push in the "batchPushPayload" extra.
         */
        public static void deliver(Context context, Bundle push) {
            sContext = context.getApplicationContext();
            if (!isOptedIn() || !sTypes.contains(PushNotificationType.ALERT)) {
                return;
            }
            String deeplink = push.getString("deeplink");
            PendingIntent content = null;
            int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            TaskStackBuilder stack = deeplink != null && Actions.sInterceptor != null
                    ? Actions.sInterceptor.getTaskStackBuilder(context, deeplink) : null;
            if (stack != null && stack.getIntentCount() > 0) {
                stack.editIntentAt(stack.getIntentCount() - 1).putExtra(BatchPushPayload.EXTRA, push);
                content = stack.getPendingIntent(++sLastId, flags);
            } else {
                Intent intent = deeplink != null ? deeplinkIntent(context, deeplink)
                        : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent != null) {
                    intent.putExtra(BatchPushPayload.EXTRA, push);
                    content = PendingIntent.getActivity(context, ++sLastId, intent, flags);
                }
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("batch", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, "batch");
            } else {
                builder = new Notification.Builder(context);
            }
            int defaults = (sTypes.contains(PushNotificationType.SOUND) ? Notification.DEFAULT_SOUND : 0)
                    | (sTypes.contains(PushNotificationType.VIBRATE) ? Notification.DEFAULT_VIBRATE : 0)
                    | (sTypes.contains(PushNotificationType.LIGHTS) ? Notification.DEFAULT_LIGHTS : 0);
            builder.setSmallIcon(sSmallIcon)
                    .setContentTitle(push.getString("title"))
                    .setContentText(push.getString("msg"))
                    .setContentIntent(content)
                    .setDefaults(defaults)
                    .setAutoCancel(true);
            manager.notify(++sLastId, builder.build());
        }
    }

    public static final class Messaging {
        static LifecycleListener sListener;
        static boolean sDoNotDisturb;
        static BatchMessage sPending;

        public static void setLifecycleListener(LifecycleListener listener) {
            sListener = listener;
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
            sDoNotDisturb = enabled;
        }

        /** The message held back while "do not disturb" was on, once. */
        public static BatchMessage popPendingMessage() {
            BatchMessage message = sPending;
            sPending = null;
            return message;
        }

        /**
         * Delivers an in-app message, as a triggered campaign does: the listener may take it;
         * else it is held back under "do not disturb" or with no activity in front, or shown.
         */
        public static void deliver(BatchInAppMessage message) {
            if (!isOptedIn()) {
                return;
            }
            if (sListener instanceof LifecycleListener2 && ((LifecycleListener2) sListener).onBatchInAppMessageReady(message)) {
                return;
            }
            Activity activity = sActivity.get();
            if (sDoNotDisturb || activity == null) {
                sPending = message;
            } else {
                show(activity, message);
            }
        }

        /** Shows the message in a dialog, whose button opens its deeplink. */
        public static void show(Context context, BatchMessage message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(message.mTitle)
                    .setMessage(message.mBody)
                    .setNegativeButton("Close", null)
                    .setOnDismissListener(dialog -> {
                        if (sListener != null) {
                            sListener.onBatchMessageClosed(message.mIdentifier);
                        }
                    });
            if (message.mDeeplink != null) {
                builder.setPositiveButton("Open", (dialog, which) ->
                        context.startActivity(deeplinkIntent(context, message.mDeeplink)));
            }
            builder.show();
            if (sListener != null) {
                sListener.onBatchMessageShown(message.mIdentifier);
            }
        }

        public interface LifecycleListener {
            void onBatchMessageShown(String identifier);

            void onBatchMessageClosed(String identifier);
        }

        public interface LifecycleListener2 extends LifecycleListener {
            /** Whether the app takes the message, which Batch then does not show. */
            boolean onBatchInAppMessageReady(BatchInAppMessage message);
        }
    }

    public static final class User {
        static final List<Pair<String, String>> sEvents = new ArrayList<>();

        /** Minted on the first start after opt-in; null before. */
        public static String getInstallationID() {
            return sContext != null && isOptedIn() ? prefs().getString("installation_id", null) : null;
        }

        public static void trackEvent(String event, String label) {
            if (isOptedIn()) {
                sEvents.add(Pair.create(event, label));
            }
        }

        /** The events tracked since the start, each with its label. */
        public static List<Pair<String, String>> getTrackedEvents() {
            return new ArrayList<>(sEvents);
        }
    }

    public static final class Actions {
        static BatchDeeplinkInterceptor sInterceptor;

        public static void setDeeplinkInterceptor(BatchDeeplinkInterceptor interceptor) {
            sInterceptor = interceptor;
        }
    }
}
