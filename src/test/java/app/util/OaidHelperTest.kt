/*
 * Checks that OaidHelper.requestOaid passes the SDK's oaid and its support flag straight to the
 * OaidCallback given to the constructor.
 */
package app.util

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OaidHelperTest {

    @Test
    fun requestOaidHandsTheSdkAnswerToTheCallback() {
        // result is read as soon as requestOaid returns, with no waiting, so the callback has to
        // run synchronously here.
        var result: Pair<String, Boolean>? = null
        OaidHelper(OaidHelper.OaidCallback { oaid, isSupport -> result = oaid to isSupport })
            .requestOaid(ApplicationProvider.getApplicationContext())
        // the stand-in SDK answers as a device without advertising ids
        assertEquals("" to false, result)
    }
}
