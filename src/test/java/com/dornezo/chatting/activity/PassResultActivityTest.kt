/*
 * Checks PassResultActivity for both outcomes, opened with the isSuccess extra the way open()
 * builds it. setUp stores 100 coins and level 4, so a success shows up as a 30-coin award and a
 * move to level 5, and a failure leaves both unchanged. The success test also recreates the
 * activity to show that the award is not repeated. It checks the feed ad in feed_container and the
 * rewarded ad dialog, which closes on its own.
 */
package com.dornezo.chatting.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.duoyao.chatbattle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PassResultActivityTest {

    private lateinit var prefs: app.util.SpHelper

    @Before
    fun setUp() {
        prefs = testutil.freshApp()
        prefs.putInt("sp_coin_num", 100)
        prefs.putInt("sp_pass_num", 4)
    }

    /** Opened as ChattingActivity.jumpResultPage opens it. */
    private fun open(success: Boolean): org.robolectric.android.controller.ActivityController<PassResultActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PassResultActivity::class.java)
            .putExtra("isSuccess", success)
        // setup() runs create, start and resume, so the award has already been applied when the
        // controller returns.
        return Robolectric.buildActivity(PassResultActivity::class.java, intent).setup()
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun successAwardsCoinsAndLevelShowsFeedAdAndRewardButtonPlaysAd() {
        val controller = open(true)
        val a = controller.get()
        // 100 + 30 = 130 coins and 4 + 1 = level 5, and tv_gold shows the new total.
        assertEquals(130, prefs.getInt("sp_coin_num", 0))
        assertEquals(5, prefs.getInt("sp_pass_num", 1))
        assertEquals("130", text(a.window.decorView, R.id.tv_gold))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_success).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.rl_fail).visibility)
        // turning the screen builds it again: no second award
        controller.recreate()
        assertEquals(130, prefs.getInt("sp_coin_num", 0))
        assertEquals(5, prefs.getInt("sp_pass_num", 1))
        assertEquals("130", text(controller.get().window.decorView, R.id.tv_gold))
        // the self-rendered ad from FeedAdManager, filled in by the screen's own layout code
        val feed = a.findViewById<FrameLayout>(R.id.feed_container)
        // Exactly one ad view is added, and its title and button text are bound.
        assertEquals(1, feed.childCount)
        assertEquals("示例广告", text(feed, R.id.tv_listitem_ad_title))
        assertEquals("查看详情", text(feed, R.id.btn_listitem_creative))

        a.findViewById<View>(R.id.ll_get_rerward).performClick()
        // The click posts its work to the main looper, so the looper is idled before the dialog is
        // looked up; five more seconds let the dialog close by itself.
        shadowOf(Looper.getMainLooper()).idle()
        val rewarded = ShadowDialog.getLatestDialog()
        assertTrue(rewarded.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(rewarded.isShowing)

        a.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun failureShowsFailBlockAwardsNothingAndNextOpensChat() {
        val a = open(false).get()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_fail).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.rl_success).visibility)
        // A failure leaves coins and level at the setUp values of 100 and 4.
        assertEquals(100, prefs.getInt("sp_coin_num", 0))
        assertEquals(4, prefs.getInt("sp_pass_num", 1))
        assertEquals("100", text(a.window.decorView, R.id.tv_gold))

        // tv_next starts the chat again and finishes this screen.
        a.findViewById<View>(R.id.tv_next).performClick()
        assertEquals(ChattingActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }
}
