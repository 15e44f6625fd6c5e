/*
 * Gives the reflection-based binding delegate an activity's lifecycle and its binding root, the
 * view with rootViewId. requireViewById throws if that id is absent, so the content view must be
 * set before the binding is read.
 */
package com.gardenor.puresocle.utils

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Property delegate for Activity
 */
class ActivityViewBindingProperty<A : ComponentActivity, T : ViewBinding>(
    bindingClass: Class<T>,
    private val rootViewId: Int
) : ReflectionViewBindingProperty<A, T>(bindingClass) {
    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef
    override fun getView(thisRef: A): View = ActivityCompat.requireViewById(thisRef, rootViewId)
}
