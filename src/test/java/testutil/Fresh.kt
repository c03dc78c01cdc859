/*
 * Helpers that reset the app's static state between Robolectric tests, make taps that the app's
 * click guards always accept, take the device offline, and advance the main looper's clock.
 * freshApp must run first in each test, since SpHelper and the click guards are statics that
 * outlive each test's app.
 */
package testutil

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.util.AppUtils
import app.util.SpHelper

/**
 * Statics live for the whole run while each test gets a new app: SpHelper would keep the first
 * test's storage. Resets it and the click guards; returns the test's SpHelper.
 */
fun freshApp(): SpHelper {
    // Clears SpHelper's private static instance by reflection, so the getInstance below builds a
    // new one on this test's context.
    SpHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // Ten seconds back puts the last tap well in the past, so a test's first tap is accepted.
    clickedAgo(10_000)
    return SpHelper.getInstance(ApplicationProvider.getApplicationContext<Context>())
}

/** Sets the click guards' last accepted tap (wall-clock time) to that many ms ago. */
fun clickedAgo(millis: Long) {
    for (name in listOf("lastQuickClickTime", "lastSlowClickTime")) {
        // Writes the private static long fields by reflection, as wall-clock time minus millis.
        AppUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.setLong(null, System.currentTimeMillis() - millis)
    }
}

/** A tap as a user makes it, well after the previous one. */
fun tap(view: android.view.View) {
    clickedAgo(10_000)
    view.performClick()
}

/** Takes this test's device off the network. */
fun offline() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // A null active network makes ConnectivityManager report no connection.
    org.robolectric.Shadows.shadowOf(context.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
}

/** Runs the main looper's clock forward (the click guards read the wall clock: see [tap]). */
fun idle(millis: Long) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
}
