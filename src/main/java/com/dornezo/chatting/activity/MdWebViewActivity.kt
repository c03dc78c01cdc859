/*
 * Shows a web page whose title and URL arrive as intent extras, which the companion start helper
 * puts in under the same keys. Links starting with http load inside the same WebView. Any other
 * scheme is handed to the system as an ACTION_VIEW intent. If no network is available, an error
 * image replaces the web view and a toast is shown.
 */
package com.dornezo.chatting.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.util.ScreenUtil
import com.duoyao.chatbattle.R
import kotlinx.android.synthetic.main.activity_md_web_view.*

class MdWebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_md_web_view)
        titlebar.setTitleText(intent.getStringExtra("md_activity_title"))
        webview.loadUrl(intent.getStringExtra("md_activity_url").toString())
        webview.webViewClient = object : WebViewClient() {
            // 监听网页链接加载 & 非http的链接尝试交给系统打开
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // startsWith("http") also matches https. A link such as tel:123 falls to the else
                // branch.
                if (url.startsWith("http")) {
                    view.loadUrl(url)
                } else {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        // The intent is started in a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 自己处理 (拦截)
                return true
            }

        }

        // This check runs after loadUrl has already been called. INVISIBLE hides the web view but
        // keeps its space in the layout while iv_404 is shown.
        if (!ScreenUtil.isNetworkAvailable(mContext)) {
            iv_404.visibility = View.VISIBLE
            webview.visibility = View.INVISIBLE
            val toast =
                Toast.makeText(this, "网络异常，请检查网络", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    companion object {
        /**
         * 自己写的启动方法，用来启动本activity
         * @param activity    从哪个activity启动的
         * @param activityTitle    标题名称
         * @param activityUrl    跳转链接
         */
        fun start(activity: Activity, activityTitle: String?, activityUrl: String?) {
            // These extra keys must match the ones onCreate reads. A null title or URL is stored
            // as a null extra.
            val intent = Intent(activity, MdWebViewActivity::class.java)
            intent.putExtra("md_activity_title", activityTitle)
            intent.putExtra("md_activity_url", activityUrl)
            activity.startActivity(intent)
        }
    }
}
