/*
 * Covers SettingsActivity, FeedbackActivity and MdWebViewActivity. Settings reads the stored
 * UserInfo and level, and each row starts another screen or the system app-details page. The
 * update row and the feedback upload answer with a toast, which becomes the network error toast
 * once offline() is called. next() takes the latest started intent from the shadow. The web page
 * tests go through MdWebViewActivity.start(), check which URLs stay in the WebView and which go to
 * another app, and check that the 404 image shows when offline.
 */
package com.dornezo.chatting.activity

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.dornezo.chatting.bean.UserInfo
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
import org.robolectric.shadows.ShadowToast
import testutil.freshApp
import testutil.offline

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    private lateinit var prefs: app.util.SpHelper

    @Before
    fun setUp() {
        prefs = freshApp()
    }

    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun settingsShowsUserAndLevelAndOpensEachTarget() {
        prefs.putObject("sp_user_info", UserInfo().apply { nickname = "一二三四五六七八九十后缀" })
        prefs.putInt("sp_pass_num", 7)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // A 12-character nickname is shown cut to its first 10 characters.
        assertEquals("一二三四五六七八九十", activity.findViewById<TextView>(R.id.tv_name).text.toString())
        // The stored level 7 is formatted into the label text.
        assertEquals("最高关数 第 7 关", activity.findViewById<TextView>(R.id.tv_pass_num).text.toString())

        activity.findViewById<View>(R.id.rl_about_us).performClick()
        assertEquals(AboutUsActivity::class.java.name, next(activity).component!!.className)
        activity.findViewById<View>(R.id.rl_user_agreement).performClick()
        // Both agreement rows start the web page, and the md_activity_title extra tells which one
        // was opened.
        assertEquals(activity.getString(R.string.mine_user_aggreement), next(activity).getStringExtra("md_activity_title"))
        activity.findViewById<View>(R.id.rl_privacy_agreement).performClick()
        assertEquals(activity.getString(R.string.mine_privacy_aggreement), next(activity).getStringExtra("md_activity_title"))
        activity.findViewById<View>(R.id.rl_authority_management).performClick()
        next(activity).let {
            // The permission row opens the system details page for this app, with a package: URI
            // as its data.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it.action)
            assertEquals("package:" + activity.packageName, it.dataString)
        }
        activity.findViewById<View>(R.id.rl_feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, next(activity).component!!.className)
        // Online, the update check answers with the mine_check_update_new string; after offline()
        // the same tap shows network_error.
        activity.findViewById<View>(R.id.rl_update).performClick()
        assertEquals(activity.getString(R.string.mine_check_update_new), ShadowToast.getTextOfLatestToast())
        offline()
        activity.findViewById<View>(R.id.rl_update).performClick()
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackCountsRefusesEmptyAndOfflineThenThanks() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val text = activity.findViewById<EditText>(R.id.et_feedback)
        val upload = activity.findViewById<View>(R.id.tv_upload)
        text.setText("很好玩")
        // The counter shows what is left of a 300-character limit: 3 typed characters leave 297.
        assertEquals(String.format(activity.getString(R.string.enter_word_left), 297),
            activity.findViewById<TextView>(R.id.tv_left).text.toString())

        // Empty text is refused with feedback_empty.
        text.setText("")
        upload.performClick()
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast())
        text.setText("很好玩")
        offline()
        // Offline, the upload fails with network_error and the screen stays open.
        upload.performClick()
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun feedbackOnlineThanksAndCloses() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_feedback).setText("很好玩")
        // Online, the upload thanks the user with feedback_success and closes the screen.
        activity.findViewById<View>(R.id.tv_upload).performClick()
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webPageLoadsUrlWithTitleKeepsHttpLinksAndHandsOthersOn() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start() starts an intent from the given activity, and next() picks that intent up so the
        // web activity can be built with the same title and URL extras.
        MdWebViewActivity.start(from, "用户协议", "http://web.example/a.html")
        val activity = Robolectric.buildActivity(MdWebViewActivity::class.java, next(from)).setup().get()
        assertEquals("用户协议", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = activity.findViewById<WebView>(R.id.webview)
        assertEquals("http://web.example/a.html", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // An https link is loaded in the same WebView, and shouldOverrideUrlLoading returns true
        // because the page does the load itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://web.example/b.html"))
        assertEquals("https://web.example/b.html", shadowOf(web).lastLoadedUrl)
        // A link with another scheme is handed on as an ACTION_VIEW intent with the same URI, and
        // the WebView's last URL stays the https page.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"))
        next(activity).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("tel:10086", it.dataString)
        }
        assertEquals("https://web.example/b.html", shadowOf(web).lastLoadedUrl)
        // Online, the 404 image stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_404).visibility)
    }

    @Test
    fun webPageOfflineShows404() {
        offline()
        // The activity is built from a bare intent that carries only the URL extra and no title.
        val activity = Robolectric.buildActivity(MdWebViewActivity::class.java,
            Intent().putExtra("md_activity_url", "http://web.example/a.html")).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_404).visibility)
        // Offline, the WebView is made INVISIBLE rather than GONE, and the 404 image and a network
        // toast are shown.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.webview).visibility)
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast())
    }
}
