/*
 * Fills an error or empty-state view with an icon, title, message and retry button, taking the
 * texts either from an int error type or from a ready-made ErrorEmptyObject. getErrorType maps a
 * Throwable to that type. setupErrorLayout inflates a layout and hands it to
 * setupErrorLayoutComponents, which uses the title, message and icon helpers. Child lookups are
 * cached on the view as a tag, so the same view can be refilled for a later error.
 */
package com.gardenor.puresocle.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.BaseRecyclerFragment;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorUtil {

    // error types: 0 = empty, 1 = http, 2 = other
    public static String getErrorTitle(Context context, int errorType) {
        // Only type 1 gets the HTTP strings; 0, 2 and any other value get the "other" title, and
        // getErrorMessage follows the same rule.
        return (errorType == 1) ? context.getString(R.string.error_http_title) : context.getString(R.string.error_other_title);
    }

    public static String getErrorMessage(Context context, int errorType) {
        return (errorType == 1) ? context.getString(R.string.error_http_message) : context.getString(R.string.error_other_message);
    }

    /**
     * The same cloud icon is returned for every type, because errorType is not read.
     */
    public static Drawable getErrorDrawable(Context context, int errorType) {
        return context != null ? ContextCompat.getDrawable(context, R.drawable.ic_error_cloud) : null;
    }

    /**
     * The layout's root must be a FrameLayout, or the cast throws ClassCastException; it is
     * inflated with no parent and returned unattached.
     */
    public static View setupErrorLayout(Context context, int layoutResId, int errorType, View.OnClickListener tryAgainOnClickListener) {
        FrameLayout view = (FrameLayout) View.inflate(context, layoutResId, null);

        setupErrorLayoutComponents(context, view, errorType, null, tryAgainOnClickListener);

        return view;
    }

    public static View setupErrorLayoutComponents(Context context, View view, int errorType, BaseRecyclerFragment.ErrorEmptyObject errorEmptyObject, View.OnClickListener tryAgainOnClickListener) {
        // The holder is stored under R.id.error_view_holder, so findViewById runs once per view
        // and later calls on that view reuse the cached children.
        ErrorViewHolder viewHolder = (ErrorViewHolder) view.getTag(R.id.error_view_holder);
        if (viewHolder == null) {
            viewHolder = new ErrorViewHolder(view);
            view.setTag(R.id.error_view_holder, viewHolder);
        }

        // Each of the four children is optional, so a layout without one of the ids skips that
        // part. When errorEmptyObject is given, it takes priority over errorType for the icon,
        // title and message.
        if (viewHolder.icon != null) {
            if (errorEmptyObject != null) {
                viewHolder.icon.setImageResource(errorEmptyObject.getIcon());
            } else {
                viewHolder.icon.setImageDrawable(getErrorDrawable(context, errorType));
            }
        }

        if (viewHolder.title != null) {
            if (errorEmptyObject != null) {
                viewHolder.title.setText(errorEmptyObject.getTitle());
            } else {
                viewHolder.title.setText(getErrorTitle(context, errorType));
            }
        }
        if (viewHolder.message != null) {
            if (errorEmptyObject != null) {
                viewHolder.message.setText(errorEmptyObject.getMessage());
            } else {
                viewHolder.message.setText(getErrorMessage(context, errorType));
            }
        }
        if (viewHolder.tryAgain != null) {
            // The empty state (0) hides retry. Other types show it again and set the listener, so a
            // reused view that was hidden becomes visible.
            if (errorType == 0) {
                viewHolder.tryAgain.setVisibility(View.GONE);
            } else {
                viewHolder.tryAgain.setVisibility(View.VISIBLE);
                viewHolder.tryAgain.setOnClickListener(tryAgainOnClickListener);
            }
        }

        return view;
    }

    /**
     * Never returns 0, so callers pass 0 themselves for the empty state; a Retrofit HttpException
     * yields 1 and an IOException yields 2.
     */
    public static int getErrorType(Throwable e) {
        return e instanceof HttpException ? 1 : 2;
    }

    private static class ErrorViewHolder {
        public TextView title;
        public TextView message;
        public ImageView icon;
        public View tryAgain;

        public ErrorViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.error_title);
            message = (TextView) view.findViewById(R.id.error_message);
            tryAgain = view.findViewById(R.id.try_again);
        }
    }
}
