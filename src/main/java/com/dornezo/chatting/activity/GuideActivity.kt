/*
 * Puts Guide3Fragment in the content area and writes sp_is_guide on every creation.
 */
package com.dornezo.chatting.activity

import android.os.Bundle
import app.util.SpHelper
import com.dornezo.chatting.fragment.Guide3Fragment

/**
 * Shows the guide once: marks it seen, so SplashActivity goes straight to MainActivity next time.
 */
class GuideActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a restore the fragment manager brings the fragment back
        // itself, and replacing it again would throw the restored one away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, Guide3Fragment()).commit()
        }
        SpHelper.getInstance(mContext).putBoolean("sp_is_guide", true)
    }
}
