package testutil

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.util.AppUtils
import app.util.SpHelper

/**
 * Statics live for the whole run while each test gets a new app and clock: SpHelper would keep the
 * first test's storage and the click guards its times. Resets both; returns the test's SpHelper.
 */
fun freshApp(): SpHelper {
    SpHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    for (name in listOf("lastQuickClickTime", "lastSlowClickTime")) {
        AppUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.setLong(null, 0L)
    }
    return SpHelper.getInstance(ApplicationProvider.getApplicationContext<Context>())
}

/** Takes this test's device off the network. */
fun offline() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    org.robolectric.Shadows.shadowOf(context.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
}

/** Runs the main looper's clock forward, past the click guard too. */
fun idle(millis: Long) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
}
