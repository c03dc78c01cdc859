/*
 * Plays a bundled video in a loop as the screen's background, sends taps on its icons and start
 * button to other activities, asks for a second back press before leaving, and shows the stored
 * pass number. onCreate inflates the layout before initViews runs, because the synthetic view
 * references such as videoview resolve against that inflated layout. onResume reads the pass
 * number again each time the screen returns to the foreground. The video, click dispatch and back
 * handling do not depend on each other.
 */
package com.dornezo.chatting.activity

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.util.AppUtils
import app.util.SpHelper
import com.duoyao.chatbattle.R
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), View.OnClickListener {

    val TAG = "SkinActivity"
    // Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
    // the first press always shows the toast, since the current time minus 0 is far above 2000.
    var lastBack = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initViews()
    }

    fun initViews() {
        // The android.resource URI built from the package name and the raw resource id lets
        // VideoView play the bundled file without a file path.
        val uri =
            "android.resource://" + mActivity.packageName + "/" + R.raw.loop_video
        videoview.visibility = View.VISIBLE
        videoview.setVideoURI(Uri.parse(uri))
        videoview.start()
        // Once the video is prepared, it is scaled to fit and looping is turned on, so it repeats
        // without being loaded again.
        videoview.setOnPreparedListener { mp ->
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            mp.start()
            mp.isLooping = true   // loop play video
        }
        videoview.setOnCompletionListener {
            // the listener built here is only created, it is not registered anywhere
            MediaPlayer.OnCompletionListener {
                val uri =
                    "android.resource://" + mActivity.packageName + "/" + R.raw.loop_video
                videoview.setVideoURI(Uri.parse(uri))
                videoview.start()
            }
        }

        // All seven views share this activity as their listener, and onClick tells them apart by
        // view id.
        iv_mine.setOnClickListener(this)
        iv_rating.setOnClickListener(this)
        iv_skin.setOnClickListener(this)
        iv_coin.setOnClickListener(this)
        iv_game.setOnClickListener(this)
        iv_gold_words.setOnClickListener(this)
        ll_start.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // When AppUtils.isQuickClick() is true, the method returns before the when block, so that
        // tap opens no activity.
        if (AppUtils.isQuickClick()) {
            // 快速点击
            return
        }
        // A null view or an unknown id matches no branch, and nothing happens.
        when (v?.id) {
            R.id.iv_mine -> {
                startActivity(Intent(mActivity, SettingsActivity::class.java))

            }
            R.id.iv_rating -> {
                startActivity(Intent(mActivity, RatingActivity::class.java))

            }
            R.id.iv_skin -> {
                startActivity(Intent(mActivity, SkinActivity::class.java))
            }
            R.id.iv_coin -> {
                startActivity(Intent(mActivity, CashWithdrawalActivity::class.java))
            }
            R.id.iv_game -> {
                startActivity(Intent(mActivity, GameActivity::class.java))
            }
            R.id.iv_gold_words -> {
                startActivity(Intent(mActivity, WordActivity::class.java))
            }
            R.id.ll_start -> {

                startActivity(Intent(mActivity, ChattingActivity::class.java))
            }
        }
    }

    override fun onBackPressed() {
        // Example: a press at 10000 ms shows the toast and sets lastBack to 10000. A press at
        // 11500 is 1500 ms later, which is not over 2000, so super.onBackPressed() runs. A press
        // at 12500 instead would show the toast again and restart the window.
        if (System.currentTimeMillis() - lastBack > 2000) {
            val toast =
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
            toast.show()
            lastBack = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Defaults to 1 when sp_pass_num has never been stored.
        val passNum = SpHelper.getInstance(mContext).getInt("sp_pass_num", 1)
        tv_pass_number.text = "目前关数 第 $passNum 关"
    }
}
