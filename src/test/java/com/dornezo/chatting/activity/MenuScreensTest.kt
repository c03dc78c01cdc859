/*
 * Checks the guide, the main menu, the sayings screen and the text screens. GuideActivity marks
 * the guide as seen and plays a video from a resource URI. MainActivity shows the stored level,
 * opens a screen for each icon, drops a quick repeat tap and needs two back presses inside a
 * window to exit. started() takes the next started intent from the shadow, so each check uses up
 * one start.
 */
package com.dornezo.chatting.activity

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dornezo.chatting.views.MyVideoView
import com.duoyao.chatbattle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.freshApp
import testutil.tap

@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {

    private lateinit var prefs: app.util.SpHelper

    @Before
    fun setUp() {
        prefs = freshApp()
    }

    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun guidePlaysVideoMarksSeenAndSkipOpensMain() {
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // Opening the guide is enough to set sp_is_guide, before any skip.
        assertTrue(prefs.getBoolean("sp_is_guide"))
        val video = activity.findViewById<MyVideoView>(R.id.videoview)
        assertEquals(View.VISIBLE, video.visibility)
        val uri = "android.resource://${activity.packageName}/2131689473"
        assertEquals(uri, shadowOf(video).videoURIString)
        // The URI must point at a resource that really opens, so one byte is read through the
        // content resolver.
        assertNotNull(activity.contentResolver.openInputStream(Uri.parse(uri))!!.use { it.read() })
        activity.findViewById<View>(R.id.tv_skip).performClick()
        assertEquals(MainActivity::class.java.name, started(activity))
    }

    @Test
    fun mainShowsLevelOpensEachScreenAndExitsOnSecondBack() {
        prefs.putInt("sp_pass_num", 3)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("目前关数 第 3 关", activity.findViewById<TextView>(R.id.tv_pass_number).text.toString())
        val targets = mapOf(R.id.iv_mine to SettingsActivity::class.java, R.id.iv_rating to RatingActivity::class.java,
            R.id.iv_skin to SkinActivity::class.java, R.id.iv_coin to CashWithdrawalActivity::class.java,
            R.id.iv_game to GameActivity::class.java, R.id.iv_gold_words to WordActivity::class.java,
            R.id.ll_start to ChattingActivity::class.java)
        // Every icon has to start its own target screen.
        for ((id, target) in targets) {
            tap(activity.findViewById(id))
            assertEquals(target.name, started(activity))
        }
        // a tap right after another is dropped
        activity.findViewById<View>(R.id.iv_game).performClick()
        assertEquals(null, started(activity))

        // The first back press only shows the toast and records its time in lastBack.
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // With lastBack moved 2100 ms back, the next press counts as a first press again and only
        // toasts; the press after it is placed 1000 ms later, inside the window, so it finishes.
        activity.lastBack -= 2100
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.lastBack -= 1000
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wordsStepThroughTwentySayingsAndWrap() {
        val activity = Robolectric.buildActivity(WordActivity::class.java).setup().get()
        val word = activity.findViewById<TextView>(R.id.tv_word)
        val first = word.text.toString()
        val seen = mutableSetOf(first)
        // Nineteen taps after the first saying must each show a new one, giving 20 distinct texts;
        // the twentieth tap wraps back to the first.
        repeat(19) {
            tap(activity.findViewById(R.id.tv_next))
            seen.add(word.text.toString())
        }
        assertEquals(20, seen.size)
        tap(activity.findViewById(R.id.tv_next))
        assertEquals(first, word.text.toString())
        tap(activity.findViewById(R.id.iv_back))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun gameRulesAndAboutShowTheirContent() {
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        // GameActivity is only checked to have a content view.
        assertNotNull(game.findViewById<View>(android.R.id.content))
        val rules = Robolectric.buildActivity(TextActivity::class.java).setup().get()
        // TextActivity's content root holds a TextView whose text is the withdrawal_rules string.
        assertTrue(rules.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).let {
            (it as TextView).text.toString() == rules.getString(R.string.withdrawal_rules)
        })
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val text = (about.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text
        // The about text must contain both the app name and 1.0.
        assertTrue(text.contains(about.getString(R.string.app_name)) && text.contains("1.0"))
    }
}
