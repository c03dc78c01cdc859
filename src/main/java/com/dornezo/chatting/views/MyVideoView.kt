/*
 * getDefaultSize with a suggested size of 0 takes the spec's size for EXACTLY and AT_MOST, and
 * gives 0 only for an UNSPECIFIED spec.
 */
package com.dornezo.chatting.views

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView that fills the whole box it is given instead of keeping the video's aspect ratio.
 */
class MyVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
    }
}
