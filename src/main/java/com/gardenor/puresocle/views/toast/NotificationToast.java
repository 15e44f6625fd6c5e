/*
 * Builds, without showing it, a Toast whose whole view is the inflated transient_notification
 * layout, showing a string resource; the caller calls show().
 */
package com.gardenor.puresocle.views.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.databinding.TransientNotificationBinding;

/**
 * A toast in the app's own look (transient_notification) rather than the system's.
 */
public class NotificationToast {

    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        // The layout is inflated with no parent because it becomes the toast's entire view.
        TransientNotificationBinding binding = TransientNotificationBinding.inflate(LayoutInflater.from(context));
        binding.message.setText(resId);
        Toast toast = new Toast(context);
        toast.setView(binding.getRoot());
        // The duration is passed through unchanged, for example Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        return toast;
    }
}
