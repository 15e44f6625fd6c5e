/*
 * Lets the user drag any visible child through a ViewDragHelper, which onInterceptTouchEvent and
 * onTouchEvent feed with touches. On release, the child is given a corner, chosen from the fling
 * direction or else from its centre, and settleCapturedViewAt animates it there frame by frame
 * through computeScroll. After each layout pass with no drag running, onLayout moves that child
 * back to its corner; otherwise ConstraintLayout would place it by its constraints. The listener
 * hears each drag state change together with the last corner.
 */
package com.gardenor.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper

/**
 * ConstraintLayout whose children the user can drag, e.g. a picture-in-picture player: a released
 * child settles in the nearest corner, its [PipPosition], and keeps it over later layouts.
 */
open class DragConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class PipPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    interface ViewDragStateChangedListener {
        /**
         * @param state a ViewDragHelper state: 0 idle, 1 dragging, 2 settling
         * @param pipPosition the corner of the last released child, null before any release
         */
        fun onViewDragStateChanged(state: Int, pipPosition: PipPosition?)
    }

    private var listener: ViewDragStateChangedListener? = null
    /**
     * The last released child. Only this child is held in its corner, and releasing a different
     * child replaces it.
     */
    private var pipChild: View? = null
    var pipPosition: PipPosition? = null
        private set

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        // Any visible child can be captured, not only pipChild; invisible and gone children stay
        // where they are.
        override fun tryCaptureView(child: View, pointerId: Int) = child.visibility == VISIBLE

        // Keeps the child inside the padding. maxOf keeps the bounds valid when the child is too
        // wide: layout width 300, no padding and child width 400 give 0..0 rather than 0..-100,
        // which coerceIn would reject.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(paddingLeft, maxOf(paddingLeft, width - paddingRight - child.width))

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) =
            top.coerceIn(paddingTop, maxOf(paddingTop, height - paddingBottom - child.height))

        // A range above zero lets the helper treat horizontal moves over clickable children as
        // drags.
        override fun getViewHorizontalDragRange(child: View) = width - child.width

        override fun getViewVerticalDragRange(child: View) = height - child.height

        override fun onViewReleased(child: View, xvel: Float, yvel: Float) {
            // A fling wins over the position: flinging right ends on the right whatever the start.
            val right = if (xvel != 0f) xvel > 0 else child.left + child.width / 2 > width / 2
            // Without a fling, the child's centre is compared with the layout's: in a
            // 1000-pixel-high layout, a 200-pixel child at top 450 has centre 550, which is past
            // 500, so it goes to the bottom.
            val bottom = if (yvel != 0f) yvel > 0 else child.top + child.height / 2 > height / 2
            val position = if (bottom) {
                if (right) PipPosition.BOTTOM_RIGHT else PipPosition.BOTTOM_LEFT
            } else {
                if (right) PipPosition.TOP_RIGHT else PipPosition.TOP_LEFT
            }
            // Both fields are set before settling begins, so the listener call for the settling
            // state already carries the new corner.
            pipChild = child
            pipPosition = position
            dragHelper.settleCapturedViewAt(cornerLeft(child, position), cornerTop(child, position))
            // Requests the first frame; computeScroll then keeps the settle animation going.
            postInvalidateOnAnimation()
        }

        override fun onViewDragStateChanged(state: Int) {
            listener?.onViewDragStateChanged(state, pipPosition)
        }
    })

    fun setViewDragStateChangedListener(listener: ViewDragStateChangedListener?) {
        this.listener = listener
    }

    private fun cornerLeft(child: View, position: PipPosition) =
        if (position == PipPosition.TOP_RIGHT || position == PipPosition.BOTTOM_RIGHT) width - paddingRight - child.width else paddingLeft

    private fun cornerTop(child: View, position: PipPosition) =
        if (position == PipPosition.BOTTOM_LEFT || position == PipPosition.BOTTOM_RIGHT) height - paddingBottom - child.height else paddingTop

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val child = pipChild ?: return
        val position = pipPosition ?: return
        // Skipped while dragging or settling, when the helper moves the child itself. Otherwise a
        // relayout, for example after a size change, recomputes the corner from the new width and
        // height.
        if (dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) {
            child.offsetLeftAndRight(cornerLeft(child, position) - child.left)
            child.offsetTopAndBottom(cornerTop(child, position) - child.top)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    /** Touches outside the children are left to the views below. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // processTouchEvent runs first, so a capture made on this event is already reflected in
        // capturedView.
        return dragHelper.capturedView != null ||
            dragHelper.findTopChildUnder(event.x.toInt(), event.y.toInt()) != null
    }

    override fun computeScroll() {
        // continueSettling(true) advances the child one step and returns true until the settle
        // ends, so requesting another frame each time runs the animation to its end.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
