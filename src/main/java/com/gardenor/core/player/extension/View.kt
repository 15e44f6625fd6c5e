/*
 * Binding adapters for plain views: rounded colored backgrounds, background colors from resources,
 * visibility driven by any value, and images from a drawable, a resource id or a URL string. Each
 * bg_rounded overload ends in the (color, cornerRadius) version, which builds a rectangle
 * GradientDrawable and clips the view to its outline. gone_unless passes through
 * toggleVisibilityWrapper, which reduces its argument to a Boolean before toggleVisibilityImpl
 * chooses VISIBLE or GONE.
 */
package com.gardenor.core.player.extension

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.gardenor.core.playerwrapper.R

@BindingAdapter("bg_rounded")
fun View.backgroundRounded(@ColorInt color: Int?) {
    backgroundRounded(color, null)
}

@BindingAdapter("bg_rounded")
fun View.backgroundRounded(color: String?) {
    // The string is a hex color without the leading '#', e.g. "FF0000" becomes "#FF0000"; a string
    // parseColor cannot read makes it throw.
    backgroundRounded(color?.let { Color.parseColor("#$it") }, null)
}

@BindingAdapter(
    value = ["bg_rounded", "bg_rounded_corner_radius"],
    requireAll = false
)
fun View.backgroundRounded(@ColorInt color: Int?, cornerRadius: Float? = null) {
    // A null color leaves the current background untouched, even when a corner radius is given.
    color?.let { color ->
        @Suppress("DEPRECATION")
        background = GradientDrawable().also { shape ->
            shape.shape = GradientDrawable.RECTANGLE
            // Without an explicit radius the material_corner_radius dimension is used, in pixels.
            shape.cornerRadius = cornerRadius ?: context.resources.getDimension(
                R.dimen.material_corner_radius
            )
            shape.setColor(color)
        }
        // Clipping to the outline lets the view's content follow the rounded corners.
        clipToOutline(true)
    }

}

@BindingAdapter("bg")
fun View.backgroundColor(@ColorRes color: Int?) {
    // The Int is a color resource id resolved through the context; null leaves the background as
    // it is.
    color?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
}

fun View.clipToOutline(clip: Boolean) {
    // Below M the call is skipped and the clipping state is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        this.clipToOutline = clip
}

@BindingAdapter(value = ["gone_unless"])
fun View.toggleGone(isVisible: Any?) {
    this.toggleVisibilityWrapper(isVisible)
}

fun View.toggleVisibilityImpl(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.toggleVisibilityWrapper(isVisible: Any?) {
    // Booleans map directly, text shows only when non-empty, and any other value shows when
    // non-null; e.g. "" hides the view while 0 shows it.
    when (isVisible) {
        is Boolean -> this.toggleVisibilityImpl(isVisible)
        is CharSequence -> this.toggleVisibilityImpl(!TextUtils.isEmpty(isVisible))
        else -> this.toggleVisibilityImpl(isVisible != null)
    }
}

@BindingAdapter("image")
fun ImageView.image(src: Any?) {
    // A String is loaded into this view by Glide; any other type, null included, leaves the
    // current image in place.
    when (src) {
        is Drawable -> setImageDrawable(src)
        is Int -> setImageDrawable(ContextCompat.getDrawable(context, src))
        is String -> Glide.with(context).load(src)
            .into(this)
    }
}
