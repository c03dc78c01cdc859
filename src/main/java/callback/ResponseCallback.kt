/*
 * HttpManager fills T with Gson; a reply without data arrives as null.
 */
package callback

/**
 * Answer of a server call whose data is parsed into T; a failure carries its message.
 */
interface ResponseCallback<T> {
    fun onSuccess(response: T?)

    fun onFail(msg: String)
}
