/*
 * Renders PlayerBarText values in the player bar, hiding the view for None, null, or a null
 * subtitle string. Parameter text formats textResId with its params. The appearance set through
 * setTextAppearance is remembered, so the view can switch to alternativeTextAppearance when a text
 * asks for it and then switch back.
 */
package com.gardenor.core.player.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textview.MaterialTextView
import com.gardenor.core.playerwrapper.R

class PlayerBarTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle, defStyleRes: Int = 0): MaterialTextView(context, attrs, defStyle, defStyleRes) {
    private var textAppearance = 0
    internal var textResId = 0
    private var hasAlternativeTextAppearance = false
    internal var alternativeTextAppearance = 0
    private var titleType = Type.TITLE

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PlayerBarTextView, defStyle, defStyleRes)
        // The styleable integer indexes Type by ordinal, so 0 or an absent attribute means TITLE.
        titleType = Type.values()[a.getInt(R.styleable.PlayerBarTextView_titleType, 0)]
        a.recycle()
    }

    fun setPlayerText(text: PlayerBarText?){
        if(text is PlayerBarText.String){
            setText(text.value)
            // Only subtitles collapse on null text; a title with null text stays visible but
            // empty.
            visibility = if(titleType == Type.SUBTITLE && text.value == null){
                View.GONE
            }else{
                View.VISIBLE
            }
        }else if(text is PlayerBarText.Parameter){
            if(text.params.isEmpty()){
                // With no params the resource is shown as is, without getString formatting.
                setText(textResId)
            }else{
                setText(context.getString(textResId, *text.params))
            }
            visibility = View.VISIBLE
        }else if(text == null || text is PlayerBarText.None){
            setText(null)
            visibility = View.GONE
        }

        when {
            text != null && text.useAlternativeTextAppearance && alternativeTextAppearance != 0 -> {
                hasAlternativeTextAppearance = true
                // record is false so the stored base appearance survives for restoring.
                setTextApperance(alternativeTextAppearance, false)
            }
            // Restores only while the alternate is active, so ordinary updates don't reapply the
            // style.
            hasAlternativeTextAppearance && textAppearance != 0 -> {
                hasAlternativeTextAppearance = false
                setTextApperance(textAppearance, false)
            }
        }
    }

    private fun setTextApperance(resId: Int, record: Boolean){
        if(record){
            textAppearance = resId
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            super.setTextAppearance(resId)
        }else{
            @Suppress("DEPRECATION")
            setTextAppearance(context, resId)
        }
    }

    override fun setTextAppearance(resId: Int) {
        // A zero id means no style attribute was given; skipping it keeps the recorded appearance
        // from being overwritten.
        if (resId == 0) return
        setTextApperance(resId, true)
    }

    private enum class Type {
        TITLE, SUBTITLE, POSTROLL
    }
}
