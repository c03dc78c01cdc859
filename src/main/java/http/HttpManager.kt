/*
 * Builds each request from baseUrl plus a path and routes the reply through send, which unpacks
 * the JSON envelope and picks between the caller's failure handler and a success lambda.
 * getUserInfo also saves the user and token and posts RefreshEvent before calling back; the
 * withdrawal calls parse data into lists through Gson TypeTokens; bindWeChat posts and ignores the
 * answer.
 */
package http

import app.util.HttpUtil
import app.util.SpHelper
import callback.ResponseCallback
import callback.RawResponseCallback
import com.dornezo.chatting.MyApplication
import com.dornezo.chatting.bean.UserInfo
import com.dornezo.chatting.bean.WithdrawalBean
import com.dornezo.chatting.bean.WithdrawalHistoryBean
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import java.util.Properties

/**
 * The app's calls to its web server, through HttpUtil (the stored token goes along as a header,
 * answers come on the main thread). The server answers JSON {code, msg, data}, code "200" when
 * done; an unknown token gives HttpUtil's "" and so no data (null).
 */
object HttpManager {

    /** The server's address, from the setting server.url in server.properties. */
    var baseUrl: String = Properties().run {
        // If server.properties is not on the classpath, getResourceAsStream gives null and !!
        // throws during the object's first use; use closes the stream once loaded.
        HttpManager::class.java.getResourceAsStream("/server.properties")!!.use { load(it) }
        getProperty("server.url")
    }

    private val gson = Gson()

    /**
     * Keeps the user under sp_user_info and its token under sp_app_token (an empty token makes the
     * server register a new user), then posts RefreshEvent; the callback gets the reply's text.
     */
    fun getUserInfo(callback: RawResponseCallback?) {
        send("user/info", null, callback?.let { it::onFail }) { data, response ->
            gson.fromJson(data, UserInfo::class.java)?.let {
                val sp = SpHelper.getInstance(MyApplication.appContext)
                sp.putObject("sp_user_info", it)
                sp.putString("sp_app_token", it.token)
                // Posted after both writes, so screens reloading on this event read the new
                // values.
                EventBus.getDefault().post(RefreshEvent())
            }
            callback?.onSuccess(response)
        }
    }

    fun getWithdrawConfig(callback: ResponseCallback<List<WithdrawalBean>>) {
        send("withdraw/config", null, callback::onFail) { data, _ ->
            callback.onSuccess(gson.fromJson(data, object : TypeToken<List<WithdrawalBean>>() {}.type))
        }
    }

    fun getWithdrawApplyList(callback: ResponseCallback<List<WithdrawalHistoryBean>>) {
        send("withdraw/list", null, callback::onFail) { data, _ ->
            callback.onSuccess(gson.fromJson(data, object : TypeToken<List<WithdrawalHistoryBean>>() {}.type))
        }
    }

    /** Binds the WeChat account to the user; the next user info carries it. */
    fun bindWeChat(unionid: String, openid: String, nickname: String, avatar: String, realName: String) {
        val params = mapOf("unionid" to unionid, "openid" to openid, "nickname" to nickname, "avatar" to avatar, "realName" to realName)
        // Non-null params make send use POST; with no fail handler and an empty done, both errors
        // and answers are dropped.
        send("user/bindWeChat", params, null) { _, _ -> }
    }

    /** GET without params, else POST; a reply whose code is not "200" goes to fail with its msg. */
    private fun send(path: String, params: Map<String, String>?, fail: ((String) -> Unit)?, done: (JsonElement?, String) -> Unit) {
        val answer = object : RawResponseCallback {
            override fun onSuccess(response: String) {
                // An empty body counts as no envelope and goes to done with null data, not to
                // fail; any other body has to be a JSON object, or parsing throws.
                val reply = if (response.isEmpty()) null else JsonParser.parseString(response).asJsonObject
                // A missing code also fails, since null differs from "200", while a numeric 200
                // passes because asString turns it into "200".
                if (reply != null && reply.get("code")?.asString != "200") {
                    fail?.invoke(reply.get("msg")?.asString ?: response)
                } else {
                    done(reply?.get("data"), response)
                }
            }

            override fun onFail(msg: String) {
                fail?.invoke(msg)
            }
        }
        if (params == null) HttpUtil.getAsync(baseUrl + path, answer) else HttpUtil.postAsync(baseUrl + path, params, answer)
    }
}
