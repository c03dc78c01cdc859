/*
 * Starts the app's launcher activity through the package manager and checks the privacy-consent
 * flow on a fresh app. On the first launch a dialog appears and nothing moves on while it is open.
 * Agreeing stores sp_have_show_privacy_dialog and opens the guide three seconds later; declining
 * finishes without storing it, and a link in the dialog text opens the web page. With consent and
 * sp_is_guide stored, a later launch skips the dialog and goes to the main menu.
 */
package com.dornezo.chatting.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.duoyao.chatbattle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashActivityTest {

    private lateinit var prefs: app.util.SpHelper

    @Before
    fun setUp() {
        prefs = testutil.freshApp()
    }

    /** Starts the manifest's launcher activity as Android does; also the README's start command. */
    private fun launch(): Activity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The intent is resolved instead of naming a class, so the test follows whichever activity
        // the manifest marks as launcher; if resolveActivity returns null, the !! fails the test.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(app, info.name)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun nextStarted(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun firstLaunchShowsPrivacyDialogAndWritesScreen() {
        val activity = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The PNG path comes from the launch.png system property and defaults to
        // target/launch.png, relative to the working directory.
        val file = File(System.getProperty("launch.png", "target/launch.png")).absoluteFile
        // One 480×800 bitmap holds both layers: the activity is drawn first at exactly 480 by 800,
        // then the dialog over it.
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for ((view, exactly) in listOf(activity.window.decorView to true, dialog.window!!.decorView to false)) {
            // The dialog is measured at exactly 400 wide and at most 800 tall, so it keeps its own
            // height; the translate then centres each view, so a 400×300 dialog is drawn at (40,
            // 250).
            view.measure(View.MeasureSpec.makeMeasureSpec(if (exactly) 480 else 400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, if (exactly) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
            // layout gives each view bounds that match its measured size before draw is called.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            if (!exactly) canvas.drawColor(0x99000000.toInt()) // the dim behind a dialog
            // save and restore undo the translate, so the next view starts from the origin.
            canvas.save()
            canvas.translate((480 - view.measuredWidth) / 2f, (800 - view.measuredHeight) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // mkdirs creates the target folder if needed before the file is written.
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $file")
        // nothing moves on while the dialog is open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(nextStarted(activity))
    }

    @Test
    fun agreeStoresConsentAndOpensGuideAfterThreeSeconds() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(prefs.getBoolean("sp_have_show_privacy_dialog"))
        // At 2.9 s nothing has started; 0.2 s more crosses the 3 s delay, the guide opens and the
        // splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(nextStarted(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(GuideActivity::class.java.name, nextStarted(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeClosesTheApp() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(activity.isFinishing)
        // Declining must not store consent, so the dialog shows again on the next launch.
        assertFalse(prefs.getBoolean("sp_have_show_privacy_dialog"))
    }

    @Test
    fun agreementLinkOpensWebPageTitledWithLinkText() {
        val activity = launch()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        val user = activity.getString(R.string.privacy_dialog_user)
        // The span is looked up at the first character of the user agreement text inside the
        // dialog content, and its onClick is called directly.
        val start = text.toString().indexOf(user)
        text.getSpans(start, start + 1, ClickableSpan::class.java)[0].onClick(content)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MdWebViewActivity::class.java.name, started.component!!.className)
        // The web page is titled with the link text itself.
        assertEquals(user, started.getStringExtra("md_activity_title"))
    }

    @Test
    fun laterStartSkipsDialogAndGoesToMainOnceGuideIsSeen() {
        prefs.putBoolean("sp_have_show_privacy_dialog", true)
        prefs.putBoolean("sp_is_guide", true)
        val activity = launch()
        // With consent stored, no dialog is shown at all, and because the guide was already seen
        // the main menu opens after 3 s.
        assertNull(ShadowDialog.getLatestDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, nextStarted(activity))
    }
}
