/*
 * Starts the local server that HttpManager's requests go to, and waits on the main looper for
 * effects of answers that arrive on other threads.
 */
package testutil

import http.HttpManager
import server.StandInServer

/** Starts the stand-in server on a free loopback port and points HttpManager's setting at it. */
fun standIn(): StandInServer = StandInServer().also { HttpManager.baseUrl = it.url }

/** Runs the main looper until [done] holds; OkHttp answers on its own threads. */
fun poll(done: () -> Boolean) {
    // Up to 300 rounds of 20 ms of looper time plus 10 ms of real sleep. The sleep lets OkHttp's
    // threads answer, and the looper time runs the callbacks they post, giving about 3 seconds of
    // real waiting in all.
    repeat(300) {
        if (done()) return
        idle(20)
        Thread.sleep(10)
    }
    throw AssertionError("no answer in time")
}
