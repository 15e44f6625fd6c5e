/*
 * A Robolectric test of the home-screen widget: it creates a WidgetProvider widget, binds
 * ListWidgetService and drives its IRemoteViewsFactory binder by reflection, since that interface
 * is internal, then feeds the factory's rows to the widget's ListView through a hand-written
 * adapter. After a measure and layout pass it checks the row count and the first title, clicks the
 * first row and follows the started SplashActivity intent through DeepLinkTest to the home launch
 * and the article screen.
 */
package com.gardenor.puresocle.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.splash.SplashActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import contentserver.ContentServerRule;

/** The home-screen widget: its rows from the server's home feed, and a tap on one. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * A class rule, so one content server serves the whole class.
     */
    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    @Test
    public void theWidgetListsTheHomeFeedAndATapOpensTheArticleThroughSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(WidgetProvider.class, R.layout.widget_layout);
        // The widget's inflated view comes from the shadow manager; no widget host runs, so its
        // list gets an adapter by hand below.
        ListView list = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id).findViewById(R.id.widget_view);

        // the widget host binds the list's service and asks its factory for the rows
        IBinder factory = Robolectric.setupService(ListWidgetService.class)
                .onBind(new Intent(context, ListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        Class<?> api = Class.forName("com.android.internal.widget.IRemoteViewsFactory");
        // onDataSetChanged loads the rows before getCount and getViewAt are asked, the order a
        // host calls them in.
        api.getMethod("onDataSetChanged").invoke(factory);
        Method getViewAt = api.getMethod("getViewAt", int.class);
        int count = (int) api.getMethod("getCount").invoke(factory);
        // Each RemoteViews from the factory is applied to a real view, so the list shows the
        // widget's own row layout with whatever the factory set on it.
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return count; }
            public Object getItem(int position) { return null; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) {
                try {
                    return ((RemoteViews) getViewAt.invoke(factory, position)).apply(parent.getContext(), parent);
                } catch (ReflectiveOperationException e) {
                    // getView cannot throw checked exceptions, so reflection failures become
                    // assertion errors.
                    throw new AssertionError(e);
                }
            }
        });
        // A ListView creates child views only when laid out, so an exact 480 by 800 pass is needed
        // before getChildAt(0) returns the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // The factory reports 20 rows for the server's home feed.
        assertEquals(20, count);
        View row = list.getChildAt(0);
        assertEquals("Léa Martin : premières images de son nouveau film", ((TextView) row.findViewById(R.id.widget_title)).getText().toString());

        // Clicking row 0 fires the intent the row carries; idling lets it be started.
        list.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The default of 0 tells a missing extra apart from article id 1001.
        assertEquals(1001L, splash.getLongExtra(WidgetProvider.WIDGET_ITEM, 0));
        // DeepLinkTest.start runs Splash with this intent and started lists what it launched: Home
        // first, then the article with the widget as its source.
        assertEquals(List.of("com.zalnorex.purepeople.LAUNCH_HOME []", "ArticleActivity [id=1001, source=Widget]"),
                DeepLinkTest.started(DeepLinkTest.start(splash)));
    }
}
