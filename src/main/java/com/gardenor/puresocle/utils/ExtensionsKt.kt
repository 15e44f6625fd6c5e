@file:JvmName("ExtensionsKt")

package com.gardenor.puresocle.utils

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.gardenor.util.primitives.ReflectionUtil
import java.lang.reflect.Method

/**
 * Returns true if the current thread is the main thread. Access to the UI must always be done
 * from the main thread
 *
 * @see [checkMainThread]
 */
fun isInMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

/**
 * Throws [IllegalStateException] when the current thread does not correspond to the main thread
 *
 * @param lazyMsg message to include in the [IllegalStateException]
 *
 * @see [isInMainThread]
 */
fun checkMainThread(lazyMsg: () -> Any = { "Current thread is not the main thread" }): Unit = check(isInMainThread(), lazyMsg)

/**
 * Returns the [Method] given its name and its parameters type. If the method can't be found, an [IllegalArgumentException] is thrown
 *
 * @see [ReflectionUtil.getMethod]
 */
fun <T : Any> Class<T>.requireMethod(methodName: String, vararg parameterTypes: Class<*>): Method {
    // A null result from getMethod becomes an exception. Parameter class names appear in the
    // message only when some were given, e.g. "Method bind with parameters of class (View) does
    // not exist in class X".
    return ReflectionUtil.getMethod(this, methodName, *parameterTypes) ?: throw IllegalArgumentException(
        if (parameterTypes.isEmpty()) "Method $methodName does not exist in class $simpleName"
        else "Method $methodName with parameters of class (${parameterTypes.joinToString { it.simpleName }}) does not exist in class $simpleName"
    )
}

/**
 * Returns the current [Window] of the dialog or throws an exception if there is no window for the dialog.
 *
 * @see [Dialog.window]
 */
fun Dialog.requireWindow(): Window = requireNotNull(window) { "Dialog has no window" }

/**
 * Makes the view visible with a fade transition inside [layout]
 */
fun View.fadeIn(layout: ViewGroup, duration: Long = 600L) {
    val transition: Transition = Fade()
    transition.duration = duration
    // Only this view is animated; other changes in layout are not faded.
    transition.addTarget(this)

    try {
        // A failure here is only logged. The visibility still changes, just without the fade.
        TransitionManager.beginDelayedTransition(layout, transition)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Must come after beginDelayedTransition so the change is captured and animated.
    visibility = View.VISIBLE
}

/**
 * Hides the view (GONE) with a fade transition inside [layout]
 */
fun View.fadeOut(layout: ViewGroup, duration: Long = 600L) {
    val transition: Transition = Fade()
    transition.duration = duration
    transition.addTarget(this)

    try {
        TransitionManager.beginDelayedTransition(layout, transition)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Must come after beginDelayedTransition so the change is captured and animated.
    visibility = View.GONE
}
