/*
 * Hosts the player's root view in a display mode read from the playerDisplayMode XML attribute,
 * and hands that view to another container whose mode differs. The mode is fixed at inflation.
 * changePlayerContainer moves the view and updates the player's currentMode. hide and show toggle
 * this view together with a DragConstraintLayout parent.
 */
package com.gardenor.core.player.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.gardenor.core.player.PlayerFragment
import com.gardenor.core.player.extension.sparseArrayOf
import com.gardenor.core.playerwrapper.R
import com.gardenor.util.view.DragConstraintLayout

class PlayerContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Default for a missing attribute; it has no entry in MODES, so mode stays null.
         */
        private const val NO_MODE = -2

        // Maps the playerDisplayMode attribute values to player modes
        private val MODES = sparseArrayOf(
                0 to "embed",
                1 to "pip",
                2 to "dedicated",
                -1 to "hidden"
        )
    }

    @PlayerFragment.Companion.Mode
    var mode: String? = null
        private set

    init {
        val array =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.PlayerContainerView,
                        defStyleAttr,
                        0
                )

        // The value is read before recycle because the TypedArray can't be used afterwards; an
        // unmapped value such as 3 or NO_MODE gives null.
        mode = MODES[array.getInt(R.styleable.PlayerContainerView_playerDisplayMode, NO_MODE)]
        array.recycle()
    }

    fun changePlayerContainer(
        otherContainerView: PlayerContainerView?,
        player: PlayerFragment
    ) {
        // Null targets, the same instance and targets with the same mode are skipped, so a move
        // only happens across modes.
        if (otherContainerView != null &&
                this != otherContainerView &&
                mode != otherContainerView.mode
        ) {
            val binding = player.binding
            val root = binding.root
            // The view is removed before being added, since an Android view can have only one
            // parent.
            this.removeView(root)
            otherContainerView.addView(root)
            player.currentMode = otherContainerView.mode ?: "hidden"
        }
    }

    fun hide() {
        this.visibility = GONE
        (this.parent as? DragConstraintLayout)?.visibility = GONE
    }

    fun show() {
        this.visibility = VISIBLE
        (this.parent as? DragConstraintLayout)?.visibility = VISIBLE
    }
}
