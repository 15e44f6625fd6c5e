package com.gardenor.util.view.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

/** TextView showing the asset font of its customTypeface attribute; see [FontDelegate]. */
open class FontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val fontDelegate = FontDelegate(this, attrs)

    fun setCustomTypeface(path: String?) = fontDelegate.setCustomTypeface(path)
}

/** Button showing the asset font of its customTypeface attribute; see [FontDelegate]. */
open class FontButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {
    init {
        FontDelegate(this, attrs)
    }
}
