/*
 * A settings preference whose bound layout shows a version line and a rights line. On each bind it
 * fills the version format string with a version literal written in this code. It fills the rights
 * format string with the application name and the current year.
 */
package com.gardenor.puresocle.views.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.gardenor.puresocle.R;
import com.gardenor.util.application.AppsUtil;

import java.util.Calendar;

public class PreferenceInfos extends Preference {

    public PreferenceInfos(Context context) {
        this(context, null);
    }

    public PreferenceInfos(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceInfos(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreferenceInfos(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        TextView versionTextView = holder.itemView.findViewById(R.id.version);
        // The version text comes from the literal here, not from the installed package, so it
        // changes only when this literal does. The layout must contain both R.id.version and
        // R.id.rights.
        versionTextView.setText(String.format(holder.itemView.getResources().getString(R.string.infos_version), "7.2.0"));

        TextView rightsTextView = holder.itemView.findViewById(R.id.rights);
        // The arguments are passed as the app name and then the year as an Integer, so
        // infos_rights must take a string first and a number second. The year is read at each
        // bind, using the default time zone.
        rightsTextView.setText(String.format(holder.itemView.getResources().getString(R.string.infos_rights), AppsUtil.getApplicationName(getContext()), Calendar.getInstance().get(Calendar.YEAR)));
    }
}
