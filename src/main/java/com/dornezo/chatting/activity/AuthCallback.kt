package com.dornezo.chatting.activity

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import http.HttpManager
import app.util.Logger

class AuthCallback : UMAuthListener {

    override fun onStart(share_media: SHARE_MEDIA) {
        Logger.logInfo("YTT", "onStart 授权开始")
    }

    override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
        // only the keys are logged, the map carries the access and refresh tokens
        Logger.logInfo("CashWithdrawalActivity", "onComplete 授权完成：${data.keys}")

        // Keys absent from the map read as null.
        var openid: String? = data["openid"]
        var unionid: String? = data["unionid"]
        var name: String? = data["name"]
        var profileImageUrl = data["profile_image_url"]


        Logger.logInfo("CashWithdrawalActivity", "openid=$openid")
        Logger.logInfo("CashWithdrawalActivity", "unionid=$unionid")
        Logger.logInfo("CashWithdrawalActivity", "nickname=$name")

        // Each !! throws NullPointerException if unionid, openid, name or profileImageUrl is
        // missing, and then nothing is bound.
        HttpManager.bindWeChat(unionid!!, openid!!, name!!, profileImageUrl!!, "")
    }

    override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
        Logger.logInfo("CashWithdrawalActivity", "onComplete 授权取消")
    }

    override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
        Logger.logInfo("CashWithdrawalActivity", "onComplete 授权失败:" + throwable.message)
    }

}
