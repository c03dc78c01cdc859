/*
 * Runs the launch screen. On first launch it shows a privacy dialog and starts the countdown only
 * after the user accepts; otherwise it starts the countdown at once. When the delay ends it routes
 * to the guide or the main screen and closes itself. A splash ad path is also prepared, where
 * initListener must run before initAdLoader so the display listener is not null when the manager
 * is built; a load failure, skip or dismissal all exit through startMainActivity.
 */
package com.dornezo.chatting.activity

import ad.SplashAdManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.duoyao.chatbattle.R
import dialog.BaseDialog
import dialog.PrivacyDialog
import app.util.SpHelper

class SplashActivity : BaseActivity() {
    val TAG = "SplashActivity"

    /**
     * This is in milliseconds, not seconds: it is the delay the timer actually waits, 3000 ms.
     */
    private var secondsRemaining = 3 * 1000L // 3 seconds

    lateinit var mHandler : Handler

    var isJump = false
    var isOverTime = true

    // 穿山甲相关适配
    private var mSplashAdListener: GMSplashAdListener? = null
    private val mAdUnitId = "YOUR_SPLASH_AD_UNIT_ID"
    private var mAdSplashManager: SplashAdManager? = null
    private var mForceLoadBottom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The flag is written only on confirm, so a user who cancels sees the dialog again on the
        // next launch.
        if(!SpHelper.getInstance(mContext).getBoolean("sp_have_show_privacy_dialog")){
            val privacyDialog = PrivacyDialog(mActivity, object : BaseDialog.DialogCallback{
                override fun onConfirm() {
                    SpHelper.getInstance(mContext).putBoolean("sp_have_show_privacy_dialog", true)
                    createTimer(5)
                }

                override fun onCancel() {
                    finish()
                }
            })
            privacyDialog.show()
        }else{
            createTimer(5)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mHandler is lateinit and stays unset when the privacy dialog is cancelled, so the check
        // avoids an exception. Clearing its callbacks keeps a pending timer from launching a
        // screen after this one is destroyed.
        if(::mHandler.isInitialized){
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    private fun createTimer(seconds : Long){
        // Created on the main thread, so the delayed block runs on the UI thread.
        mHandler = Handler()
        mHandler.postDelayed({
            if (isOverTime){
                startMainActivity()
            }
        }, secondsRemaining)
    }

    fun initAdLoader(){
        mAdSplashManager = SplashAdManager(this, mForceLoadBottom, object : GMSplashAdLoadCallback{
            override fun onSplashAdLoadFail(adError: AdError) {
                Log.d(TAG, adError.message)
                Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message)
                val adSplashManager = mAdSplashManager
                if (adSplashManager!!.getSplashAd() != null) {
                    Log.d(TAG, "ad load infos: " + adSplashManager!!.getSplashAd()!!.adLoadInfoList)
                }
                // A failed load does not wait for the timer and moves on immediately.
                startMainActivity()
            }

            override fun onSplashAdLoadSuccess() {
                Log.e(TAG, "load splash ad success ")
                val adSplashManager = mAdSplashManager
                /**
                 * 展示广告，并传入广告展示的container
                 */
                adSplashManager!!.handleLoadSuccess()
                val gmSplashAd = adSplashManager!!.getSplashAd()!!
                // The ad is drawn into splash_container, and the app moves on only when the
                // listener reports a skip or a dismissal.
                gmSplashAd.showAd(findViewById<FrameLayout>(com.dornezo.chatting.R.id.splash_container))
            }

            override fun onAdLoadTimeout() {
            }

        }, mSplashAdListener)
    }

    /**
     * 广告展示回调
     */
    fun initListener() {
        mSplashAdListener = object : GMSplashAdListener {

            override fun onAdShow() {
                Log.d(TAG, "onAdShow")
            }

            override fun onAdShowFail(adError: AdError) {
                Log.d(TAG, "onAdShowFail")
                // On a display failure the manager is given the unit id, and this listener does
                // not move on by itself.
                mAdSplashManager?.handleShowFail(mAdUnitId)
            }

            override fun onAdSkip() {
                Log.d(TAG, "onAdSkip")
                startMainActivity()
            }

            override fun onAdDismiss() {
                Log.d(TAG, "onAdDismiss")
                startMainActivity()
            }

            override fun onAdClicked() {
                Log.d(TAG, "onAdClicked")
            }
        }
    }



    fun startMainActivity(){
        isJump = true
        // While sp_is_guide reads false the guide is shown first. finish afterwards removes the
        // splash from the back stack.
        if(!SpHelper.getInstance(mContext).getBoolean("sp_is_guide")){
            startActivity(Intent(mActivity, GuideActivity::class.java))
        }else{
            startActivity(Intent(mActivity, MainActivity::class.java))
        }
        finish()
    }
}
