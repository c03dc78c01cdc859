/*
 * Robolectric tests of the cash withdrawal, withdrawal history, withdrawal success and account
 * binding screens, run against a local StandInServer that HttpManager is pointed at. setUp gives
 * each test a fresh SpHelper and a new server, and tearDown stops that server. The helper user
 * both registers a user on the server and stores its token under "sp_app_token", so the app's
 * requests are answered as that user. Server answers arrive on OkHttp threads, so checks on their
 * effects go through poll, while taps and EventBus posts are checked right away.
 */
package com.dornezo.chatting.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.util.SpHelper
import com.dornezo.chatting.bean.UserInfo
import com.duoyao.chatbattle.R
import com.umeng.socialize.bean.SHARE_MEDIA
import http.HttpManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import testutil.freshApp
import testutil.idle
import testutil.poll
import testutil.standIn

@RunWith(RobolectricTestRunner::class)
class WithdrawalScreensTest {

    /**
     * Reset by freshApp for each test, so a token or user info stored by one test never reaches
     * the next.
     */
    private lateinit var sp: SpHelper
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        sp = freshApp()
        server = standIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** A user the server knows, whose token is stored. */
    private fun user(token: String, vararg fields: Pair<String, Any?>) {
        // The token entry comes first in the map, so a "token" pair among fields would replace it.
        server.users[token] = mutableMapOf("token" to token, *fields)
        sp.putString("sp_app_token", token)
    }

    /**
     * The explicit Intent gives the screen a non-null getIntent, and setup takes it through
     * create, start and resume to visible.
     */
    private fun <T : Activity> open(c: Class<T>) =
        Robolectric.buildActivity(c, Intent(ApplicationProvider.getApplicationContext(), c)).setup()

    private fun tap(v: View) {
        // Resets the click guards first, so taps that follow each other quickly are not dropped;
        // the 20 ms of looper time then runs the work the click posted.
        testutil.tap(v)
        idle(20)
    }

    /**
     * Takes the intent off the shadow's queue of started activities, so each call sees the next
     * start; the !! fails the test when nothing was started.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity.component!!.className

    /**
     * The user info the app last saved under "sp_user_info"; callers read it with ?. and poll
     * until it appears.
     */
    private fun stored() = sp.getObject("sp_user_info", UserInfo::class.java)

    @Test
    fun cashWithdrawalShowsUserAndServerOptionsAfterRefresh() {
        user("t8", "nickname" to "Ann", "bindWeixin" to 1, "gold" to 1234)
        val controller = open(CashWithdrawalActivity::class.java)
        val a = controller.get()
        HttpManager.getUserInfo(null) // stores the user and posts RefreshEvent
        val grid = a.findViewById<RecyclerView>(R.id.rv_new_exchange)
        fun limit(i: Int) = grid.getChildAt(i).findViewById<TextView>(R.id.tv_limit)
        // The next test finds three items after a refresh that has no server data, so a count of
        // three alone proves nothing; the wait also needs the third item's limit text.
        poll { grid.childCount == 3 && limit(2).text.toString() == "5.0元" }
        assertEquals(listOf("0.3元", "1.0元"), (0..1).map { limit(it).text.toString() })
        assertEquals("Ann", a.findViewById<TextView>(R.id.tv_exchange_account).text.toString())
        assertEquals("1234", a.findViewById<TextView>(R.id.tv_totalgold).text.toString())

        // Selecting option 1 colours its limit #0081fe, and option 0 keeps #333333.
        tap(grid.getChildAt(1))
        poll { limit(1).currentTextColor == Color.parseColor("#0081fe") }
        assertEquals(Color.parseColor("#333333"), limit(0).currentTextColor)
        // With 1234 gold and option 1 selected, the expected toast is "金币余额不足".
        tap(a.findViewById(R.id.tv_withdrawal))
        assertEquals("金币余额不足", ShadowToast.getTextOfLatestToast())
        // tv_right is the title bar's right-hand text, which opens the history screen.
        tap(a.findViewById(R.id.tv_right))
        assertEquals(WithdrawalHistoryActivity::class.java.name, started(a))

        // Only the server's copy changes, so a stored gold of 99 can come only from the new
        // request made on leaving.
        server.users["t8"]!!["gold"] = 99
        controller.pause().stop().destroy() // leaving asks for the user info again
        poll { stored()?.gold == 99 }
    }

    @Test
    fun cashWithdrawalRefreshKeepsOneSetOfLocalOptions() {
        val controller = open(CashWithdrawalActivity::class.java)
        // No user is registered, so only the local options exist; after the refresh the count
        // stays at three rather than growing with each refresh.
        org.greenrobot.eventbus.EventBus.getDefault().post(event.RefreshEvent())
        assertEquals(3, controller.get().findViewById<RecyclerView>(R.id.rv_new_exchange).adapter!!.itemCount)
        controller.pause().stop().destroy()
    }

    @Test
    fun historyListsServerRecordsWithColoursElseEmptyView() {
        user("t9")
        // Three records whose states are 0, 1 and 2, one per row, so each row shows one status.
        server.records["t9"] = (0..2).map { mapOf("withdrawType" to 1, "amount" to 0.5, "withdrawDate" to "2024-05-0$it", "state" to it) }
        val a = open(WithdrawalHistoryActivity::class.java).get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerview)
        poll { list.childCount == 3 }
        fun text(i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id)
        // withdrawType 1 shows as "微信", and an amount of 0.5 shows as "0.5元".
        assertEquals(listOf("微信", "0.5元", "2024-05-00"),
            listOf(R.id.tv_withdrawal_type, R.id.tv_withdrawal_price, R.id.tv_withdrawal_time).map { text(0, it).text.toString() })
        // States 0, 1 and 2 map in order to these texts and colours.
        assertEquals(listOf("审核中" to "#F39230", "提现成功" to "#68CE34", "提现失败" to "#F33030").map { it.first to Color.parseColor(it.second) },
            (0..2).map { text(it, R.id.tv_withdrawal_status).let { s -> s.text.toString() to s.currentTextColor } })
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_empty).visibility)

        // With no records for the token, the empty view shows.
        server.records.remove("t9") // none
        val none = open(WithdrawalHistoryActivity::class.java).get()
        poll { none.findViewById<View>(R.id.ll_empty).visibility == View.VISIBLE }
        // With the server stopped the request fails, and the screen shows the same empty view.
        server.stop() // down
        val down = open(WithdrawalHistoryActivity::class.java).get()
        poll { down.findViewById<View>(R.id.ll_empty).visibility == View.VISIBLE }
    }

    @Test
    fun successScreenAsksUserInfoAndItsButtonsGoHomeOrBack() {
        val a = open(WithdrawalSuccessActivity::class.java).get()
        // no token stored yet: the server registers a user, whose token is kept
        poll { sp.getString("sp_app_token") == server.users.keys.singleOrNull() }
        // The back-home button starts MainActivity, and the other button only finishes this
        // screen.
        tap(a.findViewById(R.id.tv_back_home))
        assertEquals(MainActivity::class.java.name, started(a))
        tap(a.findViewById(R.id.tv_withdrawal_again))
        assertTrue(a.isFinishing)
    }

    @Test
    fun authCompleteBindsTheAccountSoTheNextUserInfoCarriesIt() {
        user("t16")
        // The map carries the keys the callback reads for the account: unionid, openid, name and
        // profile_image_url.
        AuthCallback().onComplete(SHARE_MEDIA.WEIXIN, 0,
            mapOf("unionid" to "u1", "openid" to "o1", "name" to "Bo", "profile_image_url" to "http://img.example/bo.png"))
        // The bind first reaches the server, where the user gets bindWeixin 1.
        poll { server.users["t16"]!!["bindWeixin"] == 1 }
        // Only a fresh user info request brings the binding back, together with the name and
        // avatar from the auth map.
        HttpManager.getUserInfo(null)
        poll { stored()?.isBindWeixin == true }
        assertEquals("Bo" to "http://img.example/bo.png", stored()!!.let { it.nickname to it.avatar })
    }
}
