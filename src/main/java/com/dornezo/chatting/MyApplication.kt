/*
 * Saves the application context into a static property when the app starts; since it is lateinit,
 * reading appContext before onCreate has run throws.
 */
package com.dornezo.chatting

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        /**
         * The application context, for code that has none of its own (HttpUtil reads the token
         * with it).
         */
        lateinit var appContext: Context
    }
}
