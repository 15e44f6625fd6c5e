/*
 * A themed FrameLayout that inflates the player bar layout and applies styling attributes to its
 * title, subtitle, postroll and close button. Missing preroll title, postroll title or close icon
 * attributes throw during construction. setViewModel binds a PlayerBarVM to the layout under a
 * lifecycle owner, and removeViewModel detaches it. Progress and visibility are driven directly by
 * callers.
 */
package com.gardenor.core.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.gardenor.core.player.vm.PlayerBarVM
import com.gardenor.core.playerwrapper.R
import com.gardenor.core.playerwrapper.databinding.PlayerBarViewBinding

/**
 * The context is wrapped with any theme overlay first, so the inflated children and the attributes
 * read below use it.
 */
class PlayerBarView(_context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : FrameLayout(
    MaterialThemeOverlay.wrap(_context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr, defStyleRes
) {
    private val binding: PlayerBarViewBinding =
        PlayerBarViewBinding.inflate(LayoutInflater.from(context), this, true)

    var vm: PlayerBarVM? = null

    constructor(_context: Context) : this(_context, null)
    /**
     * Shorter constructors chain to the default player bar style attribute and widget style.
     */
    constructor(_context: Context, attrs: AttributeSet?) : this(_context, attrs, R.attr.wbdPlayerBarStyle)
    constructor(_context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(_context, attrs, defStyleAttr, R.style.Widget_Easy_PlayerBar)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PlayerBarView, defStyleAttr, defStyleRes)

        binding.titleLayout.layoutParams = binding.titleLayout.layoutParams.apply {
            // The cast assumes titleLayout carries margin layout params; otherwise it throws.
            this as ViewGroup.MarginLayoutParams
            marginStart = a.getDimensionPixelOffset(R.styleable.PlayerBarView_titleStartMargin, 0)
        }

        // The title records this as its base style, restored after an alternate appearance is
        // used.
        binding.title.setTextAppearance(a.getResourceId(R.styleable.PlayerBarView_titleTextAppearance, 0))
        binding.title.alternativeTextAppearance = a.getResourceId(R.styleable.PlayerBarView_adTitleTextAppearance, 0)
        binding.subtitle.setTextAppearance(a.getResourceId(R.styleable.PlayerBarView_subtitleTextAppearance, 0))
        binding.postroll.setTextAppearance(a.getResourceId(R.styleable.PlayerBarView_postrollTextAppearance, 0))

        binding.title.textResId = a.getResourceIdOrThrow(R.styleable.PlayerBarView_prerollTitle)
        binding.postroll.textResId = a.getResourceIdOrThrow(R.styleable.PlayerBarView_postrollTitle)

        binding.closeButton.apply {
            setImageDrawable(a.getDrawableOrThrow(R.styleable.PlayerBarView_closeIcon))
            val padding = a.getDimensionPixelOffset(R.styleable.PlayerBarView_closeIconPadding, 0)
            setPadding(padding, padding, padding, padding)
        }

        a.recycle()
    }

    fun setViewModel(viewModel: PlayerBarVM, lifecycleOwner: LifecycleOwner){
        vm = viewModel
        binding.vm = viewModel
        binding.lifecycleOwner = lifecycleOwner
        // Pending bindings run now so the view reflects the model immediately.
        binding.executePendingBindings()
    }

    fun removeViewModel(){
        vm = null
        binding.vm = null
        binding.lifecycleOwner = null
    }

    fun playerView(): PlayerContainerView = binding.playerView
    fun progressBar(): ProgressBar = binding.progressBar

    fun updateProgressBar(progress: Int, max: Int){
        binding.progressBar.apply {
            // max is assigned only when it differs, and the progress change is then animated.
            if(this.max != max){
                this.max = max
            }
            setProgressCompat(progress, true)
        }
    }

    fun hide(){
        visibility = View.GONE
    }

    fun show(){
        visibility = View.VISIBLE
    }
}
