/*
 * Builds each widget's layout, binds its list to ListWidgetService and registers click broadcasts
 * that come back to this provider. onReceive turns those broadcasts into actions: a refresh makes
 * the framework reload the list through the factory's onDataSetChanged, and the two launch actions
 * open SplashActivity in a fresh task, one carrying the tapped item's id. The action strings tie
 * the pending intents built here to the switch in onReceive.
 */
package com.gardenor.puresocle.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.splash.SplashActivity;

public class WidgetProvider extends AppWidgetProvider {

    /**
     * Extra key for the tapped item's id, shared with the fill-in intent in ListWidgetService and
     * passed on to SplashActivity.
     */
    public static final String WIDGET_ITEM = "WIDGET_ITEM";
    public static final String REFRESH_ACTION = "REFRESH _ACTION";
    public static final String LAUNCH_ACTION_HOME = "LAUNCH_HOME";
    public static final String LAUNCH_ACTION = "LAUNCH_ARTICLE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts, such as updates, to onUpdate;
        // the custom actions below are handled after it.
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case REFRESH_ACTION : {
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                // Marks the list stale, so the framework calls the factory's onDataSetChanged and
                // the feed is fetched again.
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_view);
                break;
            }
            case LAUNCH_ACTION_HOME : {
                // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TASK
                // drops the existing task so the app starts over at the splash screen.
                context.startActivity(new Intent(context, SplashActivity.class).setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case LAUNCH_ACTION : {
                // The id comes from the tapped row's fill-in intent; 0 when absent.
                final long itemId = intent.getLongExtra(WIDGET_ITEM, 0);
                context.startActivity(new Intent(context, SplashActivity.class).setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(WIDGET_ITEM, itemId));
                break;
            }
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {

            Intent intent = new Intent(context, ListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Extras are ignored when intents are compared, so putting the intent's URI form,
            // which includes the widget id, into its data makes each widget's service intent
            // distinct.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            rv.setRemoteAdapter(R.id.widget_view, intent);
            rv.setEmptyView(R.id.widget_view, R.id.empty_view);

            final Intent launchActivityIntentLogo = new Intent(context, WidgetProvider.class).setAction(LAUNCH_ACTION_HOME);
            launchActivityIntentLogo.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent launchActivityPendingIntentLogo = PendingIntent.getBroadcast(context, 0, launchActivityIntentLogo, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.logo_widget, launchActivityPendingIntentLogo);

            final Intent refreshIntent = new Intent(context, WidgetProvider.class).setAction(REFRESH_ACTION).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The URI form carries the widget id, so with FLAG_UPDATE_CURRENT each widget keeps
            // its own refresh PendingIntent instead of one overwriting another's extra.
            refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);

            final Intent launchActivityIntent = new Intent(context, WidgetProvider.class).setAction(LAUNCH_ACTION);
            launchActivityIntent.setData(Uri.parse(launchActivityIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // The template must stay mutable so the item's fill-in extras reach the broadcast
            PendingIntent launchActivityPendingIntent = PendingIntent.getBroadcast(context, 0, launchActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // Row clicks use this template; each row's fill-in intent supplies the WIDGET_ITEM
            // extra.
            rv.setPendingIntentTemplate(R.id.widget_view, launchActivityPendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, rv);
            // Forces a refetch on every update, not only when the adapter is first bound.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_view);
        }
    }

}
