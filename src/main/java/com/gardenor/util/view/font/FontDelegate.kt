package com.gardenor.util.view.font

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.gardenor.util.R
import java.util.concurrent.ConcurrentHashMap

/**
 * Gives a text view the typeface of a font in the assets, named by the view's customTypeface
 * attribute (e.g. "fonts/Oswald-Regular.ttf") or set by code.
 */
class FontDelegate(private val view: TextView, attrs: AttributeSet?) {
    init {
        val array = view.context.obtainStyledAttributes(attrs, R.styleable.FontDelegate)
        setCustomTypeface(array.getString(R.styleable.FontDelegate_customTypeface))
        array.recycle()
    }

    /** Applies the asset font at [path]; a null or empty path keeps the current typeface. */
    fun setCustomTypeface(path: String?) {
        if (!path.isNullOrEmpty()) view.typeface = fromAssets(view.context, path)
    }

    companion object {
        private val typefaces = ConcurrentHashMap<String, Typeface>()

        /** The typeface of the asset font at [path], loaded once per process. */
        @JvmStatic
        fun fromAssets(context: Context, path: String): Typeface =
            typefaces.getOrPut(path) { Typeface.createFromAsset(context.applicationContext.assets, path) }
    }
}
