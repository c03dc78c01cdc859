/*
 * Drives HttpUtil's asynchronous GET and POST against the local server from standIn(), on a fresh
 * SpHelper from freshApp() so that each test starts with no stored token. Every call goes through
 * answer(), which turns the callback into a single string, so success, failure and delivery on the
 * wrong thread can all be checked with plain string comparisons. The server is stopped in
 * tearDown, and also partway through the test to cover the unreachable case.
 */
package app.util

import android.os.Looper
import callback.RawResponseCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import testutil.freshApp
import testutil.poll
import testutil.standIn

@RunWith(RobolectricTestRunner::class)
class HttpUtilTest {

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

    /** Waits for the answer: "ok:<body>" or "fail:<msg>", "off-main" if it came off the main thread. */
    private fun answer(call: (RawResponseCallback) -> Unit): String {
        // out stays null until one of the callback methods fires; poll waits on that, and the !!
        // below relies on it having happened.
        var out: String? = null
        call(object : RawResponseCallback {
            // Tagging the result with off-main, instead of asserting here, keeps a wrong-thread
            // delivery visible in the returned string, because an assertion thrown inside the
            // callback would be raised on whichever thread ran it.
            fun main(s: String) = if (Looper.myLooper() == Looper.getMainLooper()) s else "off-main"
            override fun onSuccess(response: String) { out = main("ok:$response") }
            override fun onFail(msg: String) { out = main("fail:$msg") }
        })
        poll { out != null }
        return out!!
    }

    @Test
    fun getAndPostDeliverBodyEmptyFor401AndFailures() {
        // no token stored: the server registers a user, the body carries its token
        val body = answer { HttpUtil.getAsync(server.url + "user/info", it) }
        // single() also proves the GET registered exactly one user, because it throws if the
        // server holds none or several.
        val token = server.users.keys.single()
        assertTrue(body, body.startsWith("ok:{") && token in body)
        // the stored token is sent: the post binds that user
        sp.putString("sp_app_token", token)
        assertTrue(answer { HttpUtil.postAsync(server.url + "user/bindWeChat", mapOf("nickname" to "Cy"), it) }.contains("\"nickname\":\"Cy\""))
        // The bind is checked on the server side too: the user's record has bindWeixin set to 1.
        assertEquals(1, server.users[token]!!["bindWeixin"])
        // a token the server never issued (code 401): ""
        sp.putString("sp_app_token", "nope")
        // GET and POST are checked separately, because each verb must turn the 401 into onSuccess
        // with an empty body and not into onFail.
        assertEquals("ok:", answer { HttpUtil.getAsync(server.url + "withdraw/list", it) })
        assertEquals("ok:", answer { HttpUtil.postAsync(server.url + "user/bindWeChat", emptyMap(), it) })
        // a non-2xx answer, and a server that is down
        assertEquals("fail:Not Found", answer { HttpUtil.postAsync(server.url + "nothing", emptyMap(), it) })
        // After stop() nothing listens at server.url, so both verbs must reach onFail; only the
        // prefix is checked because the message depends on the connection error.
        server.stop()
        assertTrue(answer { HttpUtil.getAsync(server.url + "user/info", it) }.startsWith("fail:"))
        assertTrue(answer { HttpUtil.postAsync(server.url + "user/bindWeChat", emptyMap(), it) }.startsWith("fail:"))
    }
}
