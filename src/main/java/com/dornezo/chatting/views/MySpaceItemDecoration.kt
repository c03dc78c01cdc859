/*
 * Insets every RecyclerView item by the same pixel count on all four sides, so two neighbouring
 * items end up twice that space apart.
 */
package com.dornezo.chatting.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the given space, in pixels, on every side of each item.
 */
class MySpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
