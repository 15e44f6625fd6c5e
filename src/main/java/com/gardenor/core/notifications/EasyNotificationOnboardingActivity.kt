/*
 * Serves as the base screen for notification onboarding: on creation it starts the view model,
 * then collects its next-step events. Each event opens the main activity, built from the given
 * arguments, and closes this screen. Subclasses supply the view model and how the main intent is
 * built.
 */
package com.gardenor.core.notifications

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@TargetApi(Build.VERSION_CODES.TIRAMISU)
abstract class EasyNotificationOnboardingActivity : AppCompatActivity() {
    protected abstract val viewModel: EasyNotificationOnboardingViewModel

    protected abstract fun getMainActivityIntent(args: Bundle): Intent

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onStart()
        lifecycleScope.launch {
            launch {
                viewModel.goToNextEvent.collect { args ->
                    goToNext(args as Bundle)
                }
            }
        }
    }

    protected open fun goToNext(args: Bundle) {
        startActivity(getMainActivityIntent(args))
        finish()
    }
}
