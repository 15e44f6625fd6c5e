package com.gardenor.util.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

object ViewUtil {
    /** Sets the view's layout height in pixels and lays it out again. */
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            .apply { this.height = height }
    }

    /** The first view of class [clazz] in the tree of [view], [view] included, depth first; null when none. */
    @JvmStatic
    fun <T : View> findView(view: View, clazz: Class<T>): T? {
        if (clazz.isInstance(view)) return clazz.cast(view)
        return (view as? ViewGroup)?.children?.firstNotNullOfOrNull { findView(it, clazz) }
    }
}
