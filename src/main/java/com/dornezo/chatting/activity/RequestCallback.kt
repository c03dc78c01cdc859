package com.dornezo.chatting.activity

import callback.ResponseCallback2

/**
 * Both outcomes are ignored; callers get neither the response nor the error.
 */
class RequestCallback : ResponseCallback2 {

    override fun onSuccess(response: String) {

    }

    override fun onFail(msg: String) {

    }
}
