/*
 * Callback for a click on the item at position; the view may be null.
 */
package listener

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
