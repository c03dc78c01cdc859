/*
 * Runs a settings screen that sends taps on its rows to other screens, web pages, the system
 * permission settings or a toast, and shows the user's name and best level. onCreate sets the
 * layout and then calls initData, which registers this activity as the one click listener for six
 * rows and the close icon and fills the name and level texts. onClick tells these sources apart
 * only by view id.
 */
package com.dornezo.chatting.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import util.PermissionHelper
import app.util.ScreenUtil
import app.util.SpHelper
import com.duoyao.chatbattle.R
import com.dornezo.chatting.R.id

class SettingsActivity : BaseActivity(), View.OnClickListener {
    fun initData() {
        findViewById<RelativeLayout>(id.rl_about_us).setOnClickListener(this)
        findViewById<RelativeLayout>(id.rl_user_agreement).setOnClickListener(this)
        findViewById<RelativeLayout>(id.rl_privacy_agreement).setOnClickListener(this)
        findViewById<RelativeLayout>(id.rl_authority_management).setOnClickListener(this)
        findViewById<RelativeLayout>(id.rl_update).setOnClickListener(this)
        findViewById<RelativeLayout>(id.rl_feedback).setOnClickListener(this)
        findViewById<ImageView>(id.iv_close).setOnClickListener(this)


        var name = ScreenUtil.util.getUserName(getMContext())
        // TextUtils.isEmpty is true for null, so the length test only runs on a non-null name. A
        // 12-character name shows its first 10 characters, and a null or empty name is set
        // unchanged.
        if (!TextUtils.isEmpty(name) && name!!.length > 10) {
            name = name.substring(0, 10)
        }
        findViewById<TextView>(id.tv_name).text = name

        // Reads the stored best level, showing 1 when sp_pass_num has never been saved.
        val passNum = SpHelper.getInstance(getMContext()).getInt("sp_pass_num", 1)
        findViewById<TextView>(id.tv_pass_num).text = "最高关数 第 "+passNum.toString()+" 关"
    }

    override fun onClick(v: View?) {
        // Logs every click at error level, including clicks whose id matches no branch.
        Log.e("demo", "onClick:" + v)
        // A null view is ignored, and ids with no branch fall through to the empty else.
        v?.let {
            when (v.id) {
                R.id.rl_about_us -> {
                    startActivity(Intent(getMActivity(), AboutUsActivity::class.java))
                }
                R.id.rl_user_agreement -> {
                    // Both agreement rows open MdWebViewActivity with a title from string
                    // resources and a fixed page address.
                    MdWebViewActivity.start(getMActivity()!!,getString(R.string.mine_user_aggreement),"http://web.example/chat-app/chatUser.html")
                }
                R.id.rl_privacy_agreement -> {
                    MdWebViewActivity.start(getMActivity()!!,getString(R.string.mine_privacy_aggreement),"http://web.example/chat-app/chatPrivate.html")
                }
                R.id.rl_authority_management -> {
                    // Nothing happens if getMActivity returns null.
                    getMActivity()?.let { PermissionHelper.instance.openSettings(it) }
                }

                R.id.iv_close -> {
                    finish()
                }
                R.id.rl_feedback -> {
                    startActivity(Intent(getMActivity(), FeedbackActivity::class.java))
                }
                R.id.rl_update -> {
                    // The update row only tests connectivity. With a network it shows the
                    // mine_check_update_new string, otherwise network_error, and no version is
                    // compared here.
                    if (ScreenUtil.util.isNetworkAvailable(getMActivity())) {
                        Toast.makeText(getMActivity(),getString(R.string.mine_check_update_new), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(getMActivity(),getString(R.string.network_error), Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * setContentView must run before initData, because initData's findViewById calls need the
     * inflated layout.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        initData()
    }
}
