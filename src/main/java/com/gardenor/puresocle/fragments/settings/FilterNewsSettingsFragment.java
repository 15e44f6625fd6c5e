/*
 * Preference screen for filtering news types, loaded from preferences_custom_news, with one shared
 * click listener attached to each top-level preference. A click on the preference keyed
 * hide_faits_divers flips its switch and stores the new state in UserPreferences; clicks on other
 * keys do nothing.
 */
package com.gardenor.puresocle.fragments.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.itemdecoration.SettingsItemDividerDecoration;
import com.gardenor.puresocle.views.preference.HideNewsPreference;
import com.gardenor.puresocle.views.preference.PreferenceFont;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

public class FilterNewsSettingsFragment extends PreferenceFragmentCompat {
    private static final String HIDE_FAITS_DIVERS = "hide_faits_divers";

    public static FilterNewsSettingsFragment getInstance() {
        return new FilterNewsSettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_custom_news);
        int prefCount = getPreferenceScreen().getPreferenceCount();
        // Only direct children of the screen get the listener; preferences nested inside
        // categories are not reached by this loop.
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

    /**
     * Returning false lets the preference's default click handling run after this listener.
     */
    private Preference.OnPreferenceClickListener mOnPreferenceClickListener = new Preference.OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference preference) {
            switch (preference.getKey()) {
                case HIDE_FAITS_DIVERS:
                    if (preference instanceof PreferenceFont) {
                        HideNewsPreference hideNewsPreference = (HideNewsPreference) preference;
                        SwitchCompat switchCompat = hideNewsPreference.getSwitchCompat();
                        // The switch is toggled first and its resulting state is saved, so the
                        // stored value is the state shown after the click.
                        switchCompat.setChecked(!switchCompat.isChecked());
                        UserPreferences.setHideFaitsDivers(getContext(), switchCompat.isChecked());
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };
}
