/*
 * Header for the home screen that inflates its layout into itself, optionally fixes its height
 * from a dimension resource, shows a title and subtitle only once given non-empty text, and places
 * a content fragment into the fragment_container slot.
 */
package com.gardenor.puresocle.views.headers;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.FragmentUtils;
import com.gardenor.util.view.font.FontTextView;

public class HomeHeader extends LinearLayout {

    private ViewGroup titleContainer;
    private FontTextView titleView;
    private FontTextView subTitleView;

    public HomeHeader(Context context) {
        this(context, null);
    }

    public HomeHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        View.inflate(getContext(), R.layout.header_home, this);
        titleContainer = (ViewGroup) findViewById(R.id.title_container);
        titleView = (FontTextView) findViewById(R.id.title);
        subTitleView = (FontTextView) findViewById(R.id.subTitle);

        // The height is applied only when the dimension is positive; a value such as 120.7 pixels
        // is truncated to 120.
        if (getResources().getDimension(R.dimen.header_height) > 0)
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.header_height)));

    }

    public void setContentFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Targets R.id.fragment_container, the same id that FragmentContainer.init assigns to
        // itself.
        FragmentUtils.replaceFragment(fragmentManager, R.id.fragment_container, fragment);
    }

    public void setTitle(String title) {
        // Empty or null text leaves the previous title and the container's visibility as they
        // were; nothing here hides the container again.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleContainer.setVisibility(VISIBLE);
        }
    }

    public void setSubTitle(String subTitle) {
        // Same rule as setTitle: only non-empty text shows the subtitle, and it is never hidden
        // here.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
        }
    }
}
