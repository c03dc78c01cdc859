/*
 * A ViewPager with swipe paging turned off. Because noScroll is fixed at true, touch events are
 * neither intercepted nor handled, so pages change only through setCurrentItem.
 */
package com.dornezo.chatting.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {
    private val noScroll = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) false else super.onTouchEvent(ev)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    override fun setCurrentItem(item: Int) {
        // The one-argument form always jumps to the page without smooth scrolling.
        super.setCurrentItem(item, false)
    }

}
