/*
 * Plays a bundled raw video in a looping, scaled-to-fit view and offers a skip link to the main
 * screen. After the view is inflated, onActivityCreated looks up the video view by id each time,
 * gives it the resource URI, starts it, and sets the prepared listener that configures the player.
 * Tapping the skip text opens MainActivity.
 */
package com.dornezo.chatting.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.duoyao.chatbattle.R
import com.dornezo.chatting.R.id
import com.dornezo.chatting.activity.MainActivity
import com.dornezo.chatting.views.MyVideoView

class Guide3Fragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the layout_* attributes on the layout's root element are not applied
        // against any container.
        return inflater.inflate(R.layout.fragment_guide3, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //2.设置播放加载路径
        val url = "android.resource://${activity?.packageName}/${R.raw.loop_video}"
        requireView().findViewById<MyVideoView>(R.id.videoview).visibility = View.VISIBLE
        requireView().findViewById<MyVideoView>(R.id.videoview).setVideoURI(Uri.parse(url))
        //3.开始播放视频
        requireView().findViewById<MyVideoView>(R.id.videoview).start()

        // The MediaPlayer is only handed over once it is prepared, so scaling and looping are set
        // here; with looping on, the player restarts by itself at the end of the clip.
        requireView().findViewById<MyVideoView>(R.id.videoview).setOnPreparedListener { mp ->
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            mp.start()
            mp.setLooping(true)
        }
        requireView().findViewById<MyVideoView>(R.id.videoview).setOnCompletionListener {
            // 此处只创建监听对象，并未注册
            object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    //设置播放加载路径
                    val url = "android.resource://${activity?.packageName}/${R.raw.loop_video}"
                    requireView().findViewById<MyVideoView>(R.id.videoview).setVideoURI(Uri.parse(url))
                    //开始播放视频
                    requireView().findViewById<MyVideoView>(R.id.videoview).start()

                }


            }
        }

        // Starts MainActivity without finishing the host activity, so the host stays on the back
        // stack beneath it.
        requireView().findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            startActivity(Intent(activity, MainActivity::class.java))
        }

    }

    companion object {

    }
}
