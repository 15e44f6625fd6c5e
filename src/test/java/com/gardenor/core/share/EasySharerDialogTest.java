/*
 * Checks that the share dialog lists the activities the package manager resolves for a text/plain
 * send, and that clicking a row starts the send intent on that app and notifies the nearest share
 * listener. installApps registers two apps before each test. listOf idles the main looper and
 * returns the list of the most recently added dialog fragment. The tests then click a row and read
 * the next started activity from the activity's shadow. In one test the dialog lives on the
 * activity's fragment manager and in the other on a fragment's child manager, and which listener
 * gets the event follows from that.
 */
package com.gardenor.core.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardenor.core.R;
import com.gardenor.core.share.managers.EasySharerManager;
import com.gardenor.core.share.models.EasyShareEvent;
import com.gardenor.core.share.views.EasySharerBuilder;
import com.gardenor.core.share.views.EasySharerStyle;
import com.gardenor.puresocle.ui.viewmodel.flashinfo.FlashInfoVM;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The sharer lists the apps that take the intent and sends it to the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class EasySharerDialogTest {

    /** A screen told of the shares, as the stories screen is. */
    public static class ShareScreen extends AppCompatActivity implements EasySharerManager.OnShareListener {
        /**
         * Share events in the order received.
         */
        final List<EasyShareEvent> mEvents = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the activity is
            // created.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onShare(EasyShareEvent event) {
            mEvents.add(event);
        }
    }

    /** A fragment told of the shares of its child dialog, as the article screen is. */
    public static class ShareFragment extends Fragment implements EasySharerManager.OnShareListener {
        final List<EasyShareEvent> mEvents = new ArrayList<>();

        @Override
        public void onShare(EasyShareEvent event) {
            mEvents.add(event);
        }
    }

    @Before
    public void installApps() {
        // Both apps answer this intent: ACTION_SEND with type text/plain.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (String app : new String[]{"Mail", "Chat"}) {
            ResolveInfo info = new ResolveInfo();
            // Label shown in the list. The package and activity names are built from it; for
            // example, Mail gives com.example.mail and com.example.mail.ShareActivity.
            info.nonLocalizedLabel = app;
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example." + app.toLowerCase();
            info.activityInfo.name = info.activityInfo.packageName + ".ShareActivity";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            // The application info carries the same package name as the activity.
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
        }
    }

    private static ListView listOf(FragmentManager fragmentManager) {
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is taken to be the last fragment of the manager, so it has to be the most
        // recently added one.
        DialogFragment dialog = (DialogFragment) fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1);
        return dialog.requireDialog().findViewById(R.id.easy_sharer_list);
    }

    @Test
    public void flashInfoShareSendsTheArticleToTheChosenApp() {
        ShareScreen activity = Robolectric.buildActivity(ShareScreen.class).setup().get();
        NewsBase news = new NewsBase(1001, "Premiere");
        news.url = "https://www.celeb-site.example/1001";

        // Sharing from the flash info view model opens the dialog on the activity's manager.
        FlashInfoVM.build(activity, news, 0).onShare();
        ListView list = listOf(activity.getSupportFragmentManager());
        // listed by name: Chat, then Mail
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is Mail, given the name order Chat then Mail.
        list.performItemClick(null, 1, 1);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.ShareActivity"), sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The article URL goes as EXTRA_TEXT and its title as EXTRA_SUBJECT.
        assertEquals(news.url, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Premiere", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(1, activity.mEvents.size());
        assertEquals("com.example.mail", activity.mEvents.get(0).getInfos().packageName);
    }

    @Test
    public void bottomSheetTellsTheParentFragment() {
        ShareScreen activity = Robolectric.buildActivity(ShareScreen.class).setup().get();
        ShareFragment fragment = new ShareFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "article").commitNow();

        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "story");
        // The dialog goes on the fragment's child manager, so the fragment, not the activity, gets
        // the event.
        EasySharerBuilder.with(activity, fragment.getChildFragmentManager(), intent).style(EasySharerStyle.BOTTOM_SHEET).show();
        ListView list = listOf(fragment.getChildFragmentManager());
        // The BOTTOM_SHEET style gives a BottomSheetDialog.
        assertTrue(((DialogFragment) fragment.getChildFragmentManager().getFragments().get(0)).requireDialog() instanceof BottomSheetDialog);
        // Row 0 is Chat.
        list.performItemClick(null, 0, 0);

        assertEquals("com.example.chat", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(1, fragment.mEvents.size());
        // The activity also listens but receives nothing.
        assertTrue(activity.mEvents.isEmpty());
    }
}
