/*
 * Shows the notification onboarding screen bound to its view model and turns the view model's
 * events into actions. A permission-display event launches the system request to post
 * notifications, and a close event finishes the activity.
 */
package com.gardenor.puresocle.notification

import android.Manifest
import android.annotation.TargetApi
import android.os.Build.VERSION_CODES
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.gardenor.puresocle.R
import com.gardenor.puresocle.databinding.ActivityNotificationOnboardingBinding
import kotlinx.coroutines.launch

@TargetApi(VERSION_CODES.TIRAMISU)
class NotificationOnboardingActivity : AppCompatActivity() {
    private val viewModel: NotificationOnboardingViewModel by viewModels()
    /**
     * The permission result is ignored: whatever the user answers, the view model hears only that
     * the request is done. The launcher is registered in a property initializer, before the
     * activity starts, as the result API requires.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
        viewModel.onPermissionsDone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityNotificationOnboardingBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_notification_onboarding)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Each event gets its own child coroutine, because collecting a shared flow never returns.
        // Both stop when lifecycleScope is cancelled as the activity is destroyed.
        lifecycleScope.launch {
            launch {
                viewModel.displayPermissionEvent.collect {
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            launch {
                viewModel.closeEvent.collect {
                    finish()
                }
            }
        }
    }
}
