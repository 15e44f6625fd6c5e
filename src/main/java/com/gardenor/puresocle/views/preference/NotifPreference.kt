/*
 * Shows a notification switch that appears on only when the system lets the app post notifications
 * and the stored notification setting is also on.
 */
package com.gardenor.puresocle.views.preference

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet

import androidx.core.app.NotificationManagerCompat

import com.gardenor.puresoclesdk.data.preferences.UserPreferences

class NotifPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SwitchPreference(context, attrs, defStyleAttr, defStyleRes) {

    override fun isSwitchChecked() = areSystemNotificationsEnabled && UserPreferences.getNotifActivated(context)

    private val areSystemNotificationsEnabled: Boolean
        get() {
            // From Android 13 the runtime POST_NOTIFICATIONS grant decides; on older versions the
            // app-level notification setting in system settings decides.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else {
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }

    /**
     * Made public so code outside the preference can ask the list to rebind this row, which
     * re-reads isSwitchChecked.
     */
    public override fun notifyChanged() {
        super.notifyChanged()
    }
}
