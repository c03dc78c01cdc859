/*
 * Each draw resets the path to a circle centred in the view with radius half the shorter side, so
 * a 200 by 100 view gets radius 50 at (100, 50); save and restore keep the clip to this view's own
 * drawing.
 */
package com.dornezo.chatting.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view drawn as a circle: the image is clipped to the largest circle the view holds.
 */
class XCRoundImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
