/*
 * Builds ValueAnimators that step a view's layout height from one int to another over a given
 * duration. The listener and interpolator are optional. The animator is returned unstarted, so the
 * caller must start it.
 */
@file:JvmName("AnimationUtil")

package com.gardenor.util.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator

fun View.createHeightAnimator(startValue: Int, endValue: Int, duration: Long) =
    createHeightAnimator(startValue, endValue, duration, null, null)

fun View.createHeightAnimator(startValue: Int, endValue: Int, duration: Long, listener: Animator.AnimatorListener?) =
    createHeightAnimator(startValue, endValue, duration, listener, null)

fun View.createHeightAnimator(startValue: Int, endValue: Int, duration: Long, listener: Animator.AnimatorListener? = null, interpolator: Interpolator? = null): ValueAnimator =
    ValueAnimator.ofInt(startValue, endValue).apply {
        setDuration(duration)
        // With no interpolator, the ValueAnimator default is kept.
        interpolator?.let { setInterpolator(it) }
        addUpdateListener {
            // Assigning layoutParams back, instead of only changing height, makes the view request
            // a new layout on each animation frame.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply { height = it.animatedValue as Int }
        }
        listener?.let { addListener(it) }
    }
