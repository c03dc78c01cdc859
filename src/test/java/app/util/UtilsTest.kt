/*
 * Covers the small helpers in app.util under Robolectric: SpHelper's typed values and JSON-held
 * objects, the channel lookup, the two tap-rate guards in AppUtils, number formatting, toasts and
 * log levels. freshApp() returns an SpHelper over cleared storage, and clickedAgo(n) places the
 * last tap n milliseconds in the past.
 */
package app.util

import android.content.Context
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.dornezo.chatting.bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import testutil.freshApp
import testutil.clickedAgo

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun spHelperKeepsValuesAndWholeObjects() {
        val prefs = freshApp()
        // Unset keys fall back to false for booleans, to the given default for ints and to an
        // empty string for strings.
        assertFalse(prefs.getBoolean("b"))
        assertEquals(4, prefs.getInt("i", 4))
        assertEquals("", prefs.getString("s"))
        prefs.putBoolean("b", true)
        prefs.putInt("i", 9)
        prefs.putString("s", "x")
        prefs.putObject("u", UserInfo().apply { nickname = "阿明"; gold = 120 })
        assertTrue(prefs.getBoolean("b"))
        assertEquals(9, prefs.getInt("i", 4))
        assertEquals("x", prefs.getString("s"))
        prefs.getObject("u", UserInfo::class.java).let {
            assertEquals("阿明", it.nickname)
            assertEquals(120, it.gold)
        }
        // getObject returns null, and does not throw, both for a missing key and for a stored
        // string that does not parse as JSON.
        assertNull(prefs.getObject("missing", UserInfo::class.java))
        prefs.putString("bad", "{not json")
        assertNull(prefs.getObject("bad", UserInfo::class.java))
    }

    @Test
    fun spHelperWithoutContextKeepsNothing() {
        freshApp()
        // Clearing the private static instance field by reflection makes the next getInstance
        // build a new helper, here with a null context.
        SpHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val prefs = SpHelper.getInstance(null)
        // With no context the put is dropped, so the default 4 comes back and getObject yields
        // null.
        prefs.putInt("i", 9)
        assertEquals(4, prefs.getInt("i", 4))
        assertNull(prefs.getObject("i", UserInfo::class.java))
    }

    @Test
    fun channelNameComesFromManifestMetaData() {
        assertEquals("official", AppUtils.getChannelName(context, "UMENG_CHANNEL"))
        // A key that is absent from the meta-data gives an empty string, not null.
        assertEquals("", AppUtils.getChannelName(context, "NO_SUCH_KEY"))
    }

    @Test
    fun clickGuardsDropTapsInsideTheirWindows() {
        // Taken together, these checks place the quick window between 400 and 600 ms and the slow
        // window between 600 and 2100 ms; a tap 400 ms after the last one is inside both.
        clickedAgo(400)
        assertTrue(AppUtils.isQuickClick())
        assertTrue(AppUtils.isSlowClick())
        // At 600 ms the quick guard accepts the tap, returns false and records it as the new last
        // tap.
        clickedAgo(600)
        assertFalse(AppUtils.isQuickClick())
        // only an accepted tap moves the guard: this one is measured from the one just accepted
        assertTrue(AppUtils.isQuickClick())
        assertTrue(AppUtils.isSlowClick())
        clickedAgo(2100)
        assertFalse(AppUtils.isSlowClick())
    }

    @Test
    fun numbersToastsAndLogs() {
        assertEquals("1.5", NumberFormatUtils.formatDecimal(1.5))
        // 0.125 gives 0.12 and 2.5 gives 2, so in neither formatter is a trailing 5 rounded up.
        assertEquals("0.12", NumberFormatUtils.formatDecimal(0.125))
        assertEquals("2", NumberFormatUtils.formatInteger(2.5))
        ToastUtils.showToast(context, "已领取")
        assertEquals("已领取", ShadowToast.getTextOfLatestToast())
        // A null text is shown as the string null, and a null context does not throw.
        ToastUtils.showToast(null, null)
        assertEquals("null", ShadowToast.getTextOfLatestToast())
        Logger.logInfo("T", "hello")
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("T").single().type)
    }
}
