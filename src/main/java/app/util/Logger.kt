/*
 * Forwards messages to Android's Log at a level picked by one character; logInfo is the only
 * public entry and always uses info.
 */
package app.util

import android.content.Context
import android.util.Log

object Logger {
    var context: Context? = null
        private set

    fun logInfo(TAG: String, content: String) {
        printLog(TAG, content, 'i')
    }

    private fun printLog(tag: String, msg: String, level: Char) {
        // Any level character other than e, w, d or i falls through to verbose.
        if (level == 'e') {
            Log.e(tag, msg) // 按错误，优先级最高
        } else if (level == 'w') {
            Log.w(tag, msg) // 按警告优先级
        } else if (level == 'd') {
            Log.d(tag, msg) // 按调试优先级
        } else if (level == 'i') {
            Log.i(tag, msg) // 按信息优先级
        } else {
            Log.v(tag, msg) // 按详细程度优先
        }
    }



}
