/*
 * Frame layout that hosts one fragment at a time. Each constructor calls init, which gives the
 * view a fixed id and full-width, wrap-content layout params; setFragment then swaps the hosted
 * fragment in by that id.
 */
package com.gardenor.puresocle.views.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardenor.puresocle.R;

public class FragmentContainer extends FrameLayout {

    public FragmentContainer(Context context) {
        super(context);
        init();
    }

    public FragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FragmentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FragmentContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        setId(R.id.fragment_container);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Skips the transaction when the id is not positive; the state-loss-tolerant commit still
        // runs after the host state is saved, at the cost of losing this change if that saved
        // state is restored.
        if (getId() > 0) {
            fragmentManager.beginTransaction()
                    .replace(getId(), fragment)
                    .commitAllowingStateLoss();
        }
    }
}
