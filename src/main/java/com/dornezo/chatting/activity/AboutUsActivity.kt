/*
 * Builds its whole screen in code: one centred TextView whose text is the about_us_text format
 * filled with the app name and the installed versionName from the package manager.
 */
package com.dornezo.chatting.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.duoyao.chatbattle.R

/**
 * Shows the app's name and version.
 */
class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        val textView = TextView(mContext)
        textView.gravity = Gravity.CENTER
        textView.text = getString(R.string.about_us_text, getString(R.string.app_name), version)
        setContentView(textView)
    }
}
