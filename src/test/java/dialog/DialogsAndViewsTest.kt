/*
 * Robolectric tests of LoadingDialog, MyTitleBar and NoScrollViewPager. The LoadingDialog tests
 * advance the main looper with idle and read the tip text after each step, so the timing of the
 * dot animation is checked without real waits. The title bar is tested inside FeedbackActivity,
 * whose layout contains it. The pager is built in code and fed a single down event.
 */
package dialog

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dornezo.chatting.activity.FeedbackActivity
import com.dornezo.chatting.views.MyTitleBar
import com.dornezo.chatting.views.NoScrollViewPager
import com.duoyao.chatbattle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testutil.freshApp
import testutil.idle

@RunWith(RobolectricTestRunner::class)
class DialogsAndViewsTest {

    @Test
    fun loadingDialogCyclesDotsUntilTitleShows() {
        freshApp()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = LoadingDialog(activity, "题目加载中")
        dialog.show()
        val tip = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tip)
        idle(100)
        // The tip keeps a fixed width: one dot is padded with two spaces.
        assertEquals("题目加载中.  ", tip.text.toString())
        idle(650)
        assertEquals("题目加载中...", tip.text.toString())
        dialog.showTitle("自证清白")
        // The dots stop once a title is shown, since the text still holds after a further second.
        idle(1000)
        assertEquals("自证清白", tip.text.toString())
        dialog.showAnimatedTitle(0, "自证清白")
        idle(1000)
        // showAnimatedTitle with 0 closes the dialog within a second.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun loadingDialogRunsOneDotChainOnlyWhileShown() {
        freshApp()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = LoadingDialog(activity, "题目加载中")
        dialog.show()
        // Showing twice must not start a second dot chain, which the dotCount of 1 after 100 ms
        // confirms.
        dialog.show()
        idle(100)
        assertEquals(1, dialog.dotCount)
        dialog.dismiss()
        idle(600)
        // After dismiss, no message with what 1 is left queued, so the chain stopped with the
        // dialog.
        assertFalse(dialog.handler.hasMessages(1))
        dialog.show()
        dialog.showAnimatedTitle(0, "自证清白")
        idle(300)
        assertEquals("自证清白", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tip).text.toString())
        // Showing a dialog on a finishing activity must not throw; the test passes by reaching its
        // end.
        activity.finish()
        LoadingDialog(activity, "题目加载中").show()
    }

    @Test
    fun titleBarShowsRightTextAndBackFinishesItsScreen() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val bar = activity.findViewById<MyTitleBar>(R.id.titlebar)
        var clicked = false
        bar.setRightText("记录")
        bar.setRightTextVisible(View.VISIBLE)
        bar.setRightTextListener { clicked = true }
        val right = bar.findViewById<TextView>(R.id.tv_right)
        assertEquals(View.VISIBLE, right.visibility)
        right.performClick()
        assertTrue(clicked)
        bar.findViewById<View>(R.id.rl_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noScrollPagerIgnoresSwipes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = NoScrollViewPager(activity, null)
        val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        // Both methods refuse even a plain down event, so no swipe can begin.
        assertFalse(pager.onInterceptTouchEvent(down))
        assertFalse(pager.onTouchEvent(down))
    }
}
