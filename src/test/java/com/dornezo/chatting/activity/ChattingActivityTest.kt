/*
 * Plays ChattingActivity levels from ChatScriptRepo, advancing the main looper with idle() so each
 * timed message lands. sp_pass_num picks the level, and the test reads the script it expects for
 * that level. It waits through the opening dialog and the placeholder, then answers rounds with
 * pick() until PassResultActivity starts with isSuccess. The last test leaves mid-level to show
 * that queued messages are dropped.
 */
package com.dornezo.chatting.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.scripts.ChatScriptRepo
import com.dornezo.chatting.adapter.ChattingAdapter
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
import testutil.freshApp
import testutil.idle
import testutil.tap

@RunWith(RobolectricTestRunner::class)
class ChattingActivityTest {

    private lateinit var prefs: app.util.SpHelper

    @Before
    fun setUp() {
        prefs = freshApp()
    }

    /**
     * The adapter's data list holds the newest message last; msg is its text and send is true for
     * a message the player sent.
     */
    private fun lastMessage(activity: ChattingActivity) =
        (activity.findViewById<RecyclerView>(R.id.recyc_chat).adapter as ChattingAdapter).getData()!!.last()

    private fun pick(activity: ChattingActivity, right: Boolean) {
        val tv1 = activity.findViewById<TextView>(R.id.tv1)
        // Each option TextView carries a Boolean tag that says whether it is the right answer;
        // pick takes tv1 when its tag matches the wanted value and otherwise takes tv2.
        val choice = if (tv1.tag == right) tv1 else activity.findViewById(R.id.tv2)
        val text = choice.text.toString()
        tap(choice)
        // A tap must post the chosen text as a sent message at once and hide the options until the
        // next round.
        assertEquals(text, lastMessage(activity).msg)
        assertTrue(lastMessage(activity).send)
        assertEquals(View.GONE, tv1.visibility)
    }

    @Test
    fun levelPlaysItsScriptToASuccessfulResult() {
        prefs.putInt("sp_pass_num", 13)
        val script = ChatScriptRepo.getInstance(null).scripts[1]
        val activity = Robolectric.buildActivity(ChattingActivity::class.java).setup().get()
        // A dialog is up as soon as the level opens, and it is gone once the theme shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // After 3.1 s the newest message is the .. placeholder; 1.5 s more brings in the theme and
        // the first question.
        idle(3100)
        assertEquals("..", lastMessage(activity).msg)
        idle(1500)
        assertEquals(script.mainTitle, activity.findViewById<TextView>(R.id.tv_theme).text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(script.asks[0].questionSucc, lastMessage(activity).msg)
        assertEquals(script.answers[0].answer1.ans, activity.findViewById<TextView>(R.id.tv1).text.toString())
        // Round 0 has already been asked, so from round 1 on each right pick should bring the next
        // ask's questionSucc text within 2.6 s.
        for (round in 1 until script.asks.size) {
            pick(activity, true)
            idle(2600)
            assertEquals(script.asks[round].questionSucc, lastMessage(activity).msg)
        }
        // After the last round, 2.1 s pass before the result page opens and this screen finishes.
        idle(2100)
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(PassResultActivity::class.java.name, result.component!!.className)
        assertTrue(result.getBooleanExtra("isSuccess", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPickShowsFailureTextAndFails() {
        prefs.putInt("sp_pass_num", 4)
        val script = ChatScriptRepo.getInstance(null).scripts[3]
        val activity = Robolectric.buildActivity(ChattingActivity::class.java).setup().get()
        idle(4600)
        var round = 1
        // A round where both options are tagged true cannot be failed, so such rounds are answered
        // correctly until one offers a wrong option; round counts the asks passed so that round's
        // failure text can be looked up.
        while (activity.findViewById<View>(R.id.tv1).tag == true && activity.findViewById<View>(R.id.tv2).tag == true) {
            pick(activity, true)
            idle(2600)
            round++
        }
        pick(activity, false)
        idle(2600)
        // The wrong pick brings that ask's questionFial text in place of questionSucc, and the
        // options stay hidden.
        assertEquals(script.asks[round].questionFial, lastMessage(activity).msg)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv1).visibility)
        idle(2100)
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(PassResultActivity::class.java.name, result.component!!.className)
        assertFalse(result.getBooleanExtra("isSuccess", true))
    }

    @Test
    fun leavingTheLevelCancelsWhatIsStillPending() {
        val controller = Robolectric.buildActivity(ChattingActivity::class.java).setup()
        val activity = controller.get()
        idle(4600)
        pick(activity, true)
        val sent = lastMessage(activity)
        tap(activity.findViewById(R.id.iv_back))
        // Tapping back and then driving the activity through pause, stop and destroy must cancel
        // the delayed messages, so 5 s later the last message is still the one just sent.
        controller.pause().stop().destroy()
        idle(5000)
        assertEquals(sent, lastMessage(activity))
    }
}
