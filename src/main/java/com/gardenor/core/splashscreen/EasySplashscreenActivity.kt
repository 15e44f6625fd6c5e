/*
 * Abstract splash activity that asks its view model for a start state and either forwards straight
 * to the main screen or shows its own content and reacts to view-model events. In the second case,
 * three coroutines in lifecycleScope collect interstitial, navigation and consent (CMP) events,
 * and they are launched before viewModel.init is called. Subclasses supply the view model, the
 * content view and the main-activity intent.
 */
package com.gardenor.core.splashscreen

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gardenor.core.cmp.CMPManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
abstract class EasySplashscreenActivity : AppCompatActivity() {

    protected abstract val viewModel: EasySplashscreenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateBegin(savedInstanceState)
        // An Initialized state skips the content view and all collectors and goes straight to the
        // main activity with the state's args.
        when (val initState = viewModel.checkState(intent)) {
            is EasySplashscreenViewModel.State.Initialized -> {
                launchMainActivity(initState.args)
            }

            else -> {
                onSetContentView()
                lifecycleScope.launch {
                    launch {
                        viewModel.showInterstitialEvent.collect {
                            // When not yet resumed, a one-shot observer removes itself on the next
                            // onResume and shows the interstitial then; each deferred event
                            // registers its own observer.
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                launchInterstitial()
                            } else {
                                // Defer the interstitial until the activity is resumed
                                lifecycle.addObserver(object : DefaultLifecycleObserver {
                                    override fun onResume(owner: LifecycleOwner) {
                                        owner.lifecycle.removeObserver(this)
                                        owner.lifecycleScope.launch {
                                            launchInterstitial()
                                        }
                                    }
                                })
                            }
                        }
                    }
                    launch {
                        viewModel.goToHomeEvent.collect { goToNext(it) }
                    }
                    launch {
                        viewModel.showCMPEvent.collect {
                            CMPManager.displayCMPIfNeeded(this@EasySplashscreenActivity)
                        }
                    }

                    // A non-null savedInstanceState means the activity was recreated, so init is
                    // not called a second time.
                    if (savedInstanceState == null) {
                        viewModel.init(intent)
                    }
                }
            }
        }
    }

    protected open fun onCreateBegin(savedInstanceState: Bundle?) {}

    protected abstract fun onSetContentView()

    private suspend fun launchInterstitial() {
        // The loader's show result goes back to the view model, which decides what follows the
        // interstitial.
        viewModel.processInterstitialEvents(viewModel.interstitialLoader.show(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from an interstitial, not only the first.
        viewModel.onBackToSplash()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only TRIM_MEMORY_UI_HIDDEN, sent when the UI goes to the background, triggers
        // onUINoLongerVisible; other levels are ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            lifecycleScope.launch {
                viewModel.onUINoLongerVisible()
            }
        }
    }

    /**
     * Every branch finishes the splash, so it does not stay behind the next screen on the back
     * stack.
     */
    protected open fun goToNext(destination: EasySplashscreenDestination) {
        when (destination) {
            is EasySplashscreenDestination.Home -> {
                launchMainActivity(destination.args)
            }

            is EasySplashscreenDestination.Activity -> {
                startActivity(destination.intent)
                finish()
            }
        }
    }

    protected open fun launchMainActivity(args: Bundle) {
        startActivity(getMainActivityIntent(args))
        finish()
    }

    protected abstract fun getMainActivityIntent(args: Bundle): Intent
}
