/*
 * Passed to HttpUtil by HttpManager.send, which parses the text given to onSuccess.
 */
package callback

/**
 * Answer of a server call handed on as the raw response text.
 */
interface RawResponseCallback {
    fun onSuccess(response: String)

    fun onFail(msg: String)
}
