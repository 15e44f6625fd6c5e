/*
 * A settings preference that draws its title and summary with fonts loaded from assets. init reads
 * both asset paths from string resources and builds the two typefaces once per instance. Each bind
 * applies the settings text styles to the title and summary views, then the matching typeface, and
 * appends a space to the title.
 */
package com.gardenor.puresocle.views.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.gardenor.puresocle.R;
import com.gardenor.util.compat.CompatUtil;

public class PreferenceFont extends Preference {

    Typeface titleFont;
    Typeface summaryFont;

    public PreferenceFont(Context context) {
        this(context, null);
    }

    public PreferenceFont(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferenceFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Unlike the other constructors, this one also forwards defStyleRes to the base class.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreferenceFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Typeface.createFromAsset throws when no asset exists at the given path, so a wrong path in
     * the resources fails as soon as the preference is constructed.
     */
    private void init() {
        titleFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.font_settings_title));
        summaryFont = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.font_settings_subtitle));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        TextView titleTextView = (TextView) holder.findViewById(android.R.id.title);

        // The style is applied before the typeface because a text appearance can carry its own
        // font, which would otherwise replace the asset typeface.
        CompatUtil.setTextAppearance(titleTextView, R.style.TextPreferenceSettingsTitle);
        titleTextView.setTypeface(titleFont);
        // Appends one trailing space to whatever text the base bind left in the title view.
        titleTextView.setText(titleTextView.getText() + " ");

        // As with the title, the cast and the calls below assume the bound layout contains the
        // standard summary view.
        TextView summaryTextView = (TextView) holder.findViewById(android.R.id.summary);

        CompatUtil.setTextAppearance(summaryTextView, R.style.TextPreferenceSettingsSummary);
        summaryTextView.setTypeface(summaryFont);
    }
}
