/*
 * Receives raw HTTP results and ignores both success and failure.
 */
package com.dornezo.chatting.activity

import callback.RawResponseCallback

class RequestCallback : RawResponseCallback {

    override fun onSuccess(response: String) {

    }

    override fun onFail(msg: String) {

    }
}
