/*
 * Shows the confirmation after a withdrawal is submitted, with buttons to go home or go back for
 * another withdrawal, and asks HttpManager to refresh the user info when it opens.
 */
package com.dornezo.chatting.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.duoyao.chatbattle.R
import com.dornezo.chatting.views.MyTitleBar
import http.HttpManager
import app.util.AppUtils

class WithdrawalSuccessActivity : BaseActivity(),View.OnClickListener{

    private var titleBar: MyTitleBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_success)
        initViews()

        // No callback is passed, so this screen does not use the returned user info itself.
        HttpManager.getUserInfo(null)
    }

    private fun initViews() {
        titleBar = findViewById(R.id.titlebar)
        titleBar?.setTitleText("提交任务")
        findViewById<TextView>(com.dornezo.chatting.R.id.tv_back_home).setOnClickListener(this)
        findViewById<TextView>(com.dornezo.chatting.R.id.tv_withdrawal_again).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Taps that AppUtils.isQuickClick flags are ignored before any branch runs.
        if (AppUtils.isQuickClick()) {
            return
        }
        when (v.id) {
            R.id.tv_back_home -> {
                // Home opens MainActivity without finishing this screen, while the other button
                // only closes this screen to return to the previous one.
                startActivity(Intent(mActivity, MainActivity::class.java))
            }
            R.id.tv_withdrawal_again -> {
                finish()
            }
        }
    }
}
