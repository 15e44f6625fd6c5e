/*
 * Main settings screen built from the preferences XML. One click listener dispatches on each
 * preference's key to sharing, the social page, the legal terms, the news filter screen, the
 * consent display or the notification toggle. The toggle keeps the in-app switch, the Batch push
 * types and UserPreferences in step, but only while system notifications are allowed. When they
 * are not allowed, it requests the runtime permission on Android 13 and above, or opens the system
 * settings below that. Two saved flags let onResume redraw the notification row when the system
 * state changed outside the app.
 */
package com.gardenor.puresocle.fragments.settings;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.batch.android.Batch;
import com.batch.android.PushNotificationType;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.WebViewActivity;
import com.gardenor.puresocle.helpers.CmpHelper;
import com.gardenor.puresocle.notification.NotificationPermissionUtil;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresocle.utils.FragmentUtils;
import com.gardenor.puresocle.views.itemdecoration.SettingsItemDividerDecoration;
import com.gardenor.puresocle.views.preference.NotifPreference;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.util.application.AppsUtil;
import com.gardenor.util.io.IOUtil;

import java.util.EnumSet;

public class SettingsFragment extends PreferenceFragmentCompat {
    private static final String INFOS = "infos";
    /**
     * Bundle keys for the two notification flags written in onSaveInstanceState and read in
     * onCreate.
     */
    private static final String HAD_SYSTEM_NOTIF_ENABLED = "hadSystemNotifEnabled";
    private static final String NEEDS_NOTIF_SETTING_REFRESH = "needsNotifSettingsRefresh";


    public static SettingsFragment getInstance() {
        return new SettingsFragment();
    }

    private static final String NOTIFICATIONS = "notifications";
    private static final String CUSTOM_NEWS = "custom_news";
    private static final String CONSENT = "consent";
    private static final String SHARE = "share";
    private static final String LIKE_FACEBOOK = "like_facebook";
    private static final String LEGAL_MENTION = "legal_mention";
    /**
     * Set when the system notification settings are opened on pre-13 devices, so onResume redraws
     * the preference on return even if the enabled state looks unchanged.
     */
    private boolean mNeedsNotifSettingsRefresh = false;
    /**
     * System notification state captured at the last onCreate or onResume; onResume compares
     * against it to detect a change made outside the app.
     */
    private boolean mHadSystemNotificationsEnabled;

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment starts; the callback redraws the notification row whether or not the permission was
     * granted.
     */
    private final ActivityResultLauncher notifPermLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        updateNotifSettingsAfterSystemSettings();
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance keeps its earlier snapshot, so a change made while it was being
        // recreated is still detected in onResume; a fresh instance takes the current state.
        if (savedInstanceState != null) {
            mNeedsNotifSettingsRefresh = savedInstanceState.getBoolean(NEEDS_NOTIF_SETTING_REFRESH);
            mHadSystemNotificationsEnabled = savedInstanceState.getBoolean(HAD_SYSTEM_NOTIF_ENABLED);
        } else {
            mHadSystemNotificationsEnabled = areSystemNotificationsEnabled();
        }
        TagManager.fa().screenBuilder("More_Settings", null).tag();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        // The removal is done by position, not by key, so reordering preferences.xml would remove
        // a different entry.
        if (!requireContext().getResources().getBoolean(R.bool.isPurePeople)) {
            // remove Newstype Manage Preference
            getPreferenceScreen().removePreference(getPreferenceScreen().getPreference(1));
        }
        int prefCount = getPreferenceScreen().getPreferenceCount();
        // The count is read after the optional removal, so the loop stays within bounds; only
        // top-level preferences get the listener.
        for (int i = 0; i < prefCount; i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            preference.setOnPreferenceClickListener(mOnPreferenceClickListener);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().addItemDecoration(new SettingsItemDividerDecoration());
    }

    private boolean areSystemNotificationsEnabled() {
        // On API 33 and above the POST_NOTIFICATIONS runtime permission decides; below that, the
        // app-level enabled flag from NotificationManagerCompat decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return requireContext().checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
        }
    }

    private Preference.OnPreferenceClickListener mOnPreferenceClickListener = new Preference.OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference preference) {
            switch (preference.getKey()) {
                case LIKE_FACEBOOK:
                    likeFacebook();
                    TagManager.ga().event(Category.SETTINGS, "Clic_like").label("Clic_like").tag();
                    TagManager.fa().event("Clic_like").tag();
                    break;
                case NOTIFICATIONS:
                    NotifPreference notifPreference = (NotifPreference) preference;
                    SwitchCompat switchComputed = notifPreference.getSwitchCompat();
                    // There are three paths. If system notifications are off and the in-app switch
                    // is on, the method returns at once. If both are off, it asks for the
                    // permission or opens settings and leaves the switch unchanged. If system
                    // notifications are on, it toggles the switch.
                    if (!areSystemNotificationsEnabled()) {
                        if (switchComputed.isChecked()) {
                            // user already enabled notifications in the app but disabled them at system level
                            return false;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // The launcher's callback redraws the notification row once the
                            // permission dialog closes.
                            notifPermLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        } else {
                            // mNeedsNotifSettingsRefresh need to be called in onResume to handle user use settings page.
                            mNeedsNotifSettingsRefresh = true;
                            startActivity(NotificationPermissionUtil.getNotifPermissionIntent(requireContext()));
                        }
                        return false;
                    } else {
                        // Switching on maps to the alert, lights, sound and vibrate push types and
                        // switching off maps to NONE; the same boolean goes to UserPreferences, so
                        // both stores agree.
                        EnumSet<PushNotificationType> typesNullable = null;
                        TagManager.ga().screen("Notifications_manage").tag();
                        TagManager.fa().screenBuilder("Notifications_manage", null).tag();
                        BatchUtil.INSTANCE.tagScreen("Notifications_manage");

                        switchComputed.setChecked(!switchComputed.isChecked());
                        if (switchComputed.isChecked()) {
                            typesNullable = EnumSet.of(PushNotificationType.ALERT, PushNotificationType.LIGHTS, PushNotificationType.SOUND, PushNotificationType.VIBRATE);
                        } else {
                            typesNullable = EnumSet.of(PushNotificationType.NONE);
                        }
                        Batch.Push.setNotificationsType(typesNullable);
                        UserPreferences.setNotifActivated(getContext(), switchComputed.isChecked());
                    }
                    break;
                case SHARE:
                    share();
                    TagManager.ga().event(Category.SETTINGS, "Clic_share").label("Clic_share").tag();
                    TagManager.fa().event("Clic_share").tag();
                    break;
                case LEGAL_MENTION:
                    showLegalsMention();
                    TagManager.ga().screen("More_Legal").tag();
                    TagManager.fa().screenBuilder("More_Legal", null).tag();
                    BatchUtil.INSTANCE.tagScreen("More_Legal");
                    break;
                case CUSTOM_NEWS:
                    // Swaps the whole home content container for the news filter screen through
                    // the activity's fragment manager.
                    FragmentUtils.replaceFragment(getActivity().getSupportFragmentManager(), R.id.easy_home_content_fragment, FilterNewsSettingsFragment.getInstance());
                    TagManager.fa().screenBuilder("Newstype_manage", null).tag();
                    break;
                case CONSENT:
                    CmpHelper.displayCMPFromSettings((AppCompatActivity) getActivity());
                    break;
                default:
                    break;
            }
            // Returning false leaves the preference's own click handling active as well.
            return false;
        }
    };

    /**
     * notifyChanged makes the list rebind the notification row, so it is drawn again from the
     * current state.
     */
    private void updateNotifSettingsAfterSystemSettings() {
        // Update soft notif settings to match system one
        ((NotifPreference) getPreferenceScreen().findPreference(NOTIFICATIONS)).notifyChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both flags are saved, so recreation during a visit to the system settings still triggers
        // the refresh in onResume.
        super.onSaveInstanceState(outState);
        outState.putBoolean(NEEDS_NOTIF_SETTING_REFRESH, mNeedsNotifSettingsRefresh);
        outState.putBoolean(HAD_SYSTEM_NOTIF_ENABLED, mHadSystemNotificationsEnabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes when the settings were opened on a pre-13 device, or when the system state
        // differs from the snapshot, for example when notifications were turned off outside the
        // app; the snapshot is updated either way.
        if (mNeedsNotifSettingsRefresh || mHadSystemNotificationsEnabled != areSystemNotificationsEnabled()) {
            mNeedsNotifSettingsRefresh = false;
            updateNotifSettingsAfterSystemSettings();
        }
        mHadSystemNotificationsEnabled = areSystemNotificationsEnabled();
    }

    private void copyInstallationIdToClipboard() {
        // Copies the Batch installation ID as plain text labelled cid; nothing is copied when no
        // clipboard service is returned.
        String cid = Batch.User.getInstallationID();
        ClipboardManager clipboard = (ClipboardManager)requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("cid", cid));
        }
    }

    private void likeFacebook() {
        Intent facebookIntent;
        try {
            // getPackageInfo throws when the native app's package is absent, and the catch then
            // falls back to the mobile web URL.
            requireContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("fb://page/%s", "0000000000")));
        } catch (Exception e) {
            // Facebook app is not installed, launch from the website instead.
            e.printStackTrace();
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://m.facebook.com/%s", "0000000000")));
        }
        // A second fallback covers an installed app that cannot open the page URI; the web URL is
        // launched instead.
        try {
            requireContext().startActivity(facebookIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // Unable to call facebook App, redirect to browser.
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://m.facebook.com/%s", "0000000000")));
            requireContext().startActivity(facebookIntent);
        }
    }

    private void showLegalsMention() {
        // Opens the terms page in the app's own web view activity, with the CGU settings title.
        WebViewActivity.openMe(getActivity(), getString(R.string.settings_cgu_title), Uri.parse("https://www.news-portal.example/services/cgu"));
    }

    private void share() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The raw share_mail body is parsed with Html.fromHtml before being sent as EXTRA_TEXT;
        // the subject string is formatted with the application name.
        String shareBody = IOUtil.getRawTextFile(getContext(), R.raw.share_mail);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, String.format(getContext().getResources().getString(R.string.settings_share_mail_subject), AppsUtil.getApplicationName(getContext())));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(shareBody));
        getContext().startActivity(sharingIntent);
    }
}
