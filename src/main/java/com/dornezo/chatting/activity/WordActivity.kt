/*
 * Shows one motivational saying at a time from a fixed list of twenty, starting with the first and
 * moving on with each tap of the next button. initData fills the list and shows words[0], so it
 * must run after setContentView. onClick handles both the back arrow and the next button.
 */
package com.dornezo.chatting.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duoyao.chatbattle.R
import app.util.AppUtils

class WordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Position of the saying on screen; it stays within the bounds of words because of the wrap in
     * onClick.
     */
    var index = 0
    var words = mutableListOf<String>()

    fun initData(){
        findViewById<ImageView>(com.dornezo.chatting.R.id.iv_back).setOnClickListener(this)
        words.add("我们的今天由过去决定，我们的明天由今天决定")
        words.add("无人理睬时，坚定执着。万人羡慕时，心如止水")
        words.add("时间是公平的孰能浊以止，行动在哪里，收获就在哪里")
        words.add("孰能浊以止 静之徐清 孰能安以久 动之徐生")
        words.add("跌倒了，就重新站起来，继续向前走动之徐生。傻坐在地上是没用的")
        words.add("时间再也禁不起浪费，青春也没有多少可以后悔")
        words.add("觉得自己做得到和做不到，只在一念之间")
        words.add("生活其实很简单，过了今天就是明天")
        words.add("不同的信念，决定不同的命运")
        words.add("我是我自己，谁也没有控制我命运的权利，过去的就让它过去吧")
        words.add("有梦，就大胆飞翔")
        words.add("并非神仙才能烧陶器，有志的人总可以学得精手艺")
        words.add("未来是你自己的，为自己努力")
        words.add("拼搏进取，一切皆有可能！我们的梦想一定能实现")
        words.add("训练决定习惯，习惯决定性格，性格决定命运")
        words.add("大器不必晚成，趁着年轻，努力让自己的才能创造最大的价值")
        words.add("人生最大的敌人是自己怯懦")
        words.add("你若不勇敢，没人替你坚强")
        words.add("时间靠一分一秒珍惜，知识靠一点一滴积累")
        words.add("把握好每天的生活，照顾好独一无二的身体，就是最好的珍惜")
        findViewById<TextView>(com.dornezo.chatting.R.id.tv_word).text = words[index]
        findViewById<TextView>(com.dornezo.chatting.R.id.tv_next).setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_words)
        initData()
    }

    override fun onClick(view: View?) {
        // Taps that AppUtils.isQuickClick flags are ignored before any branch runs.
        if (AppUtils.isQuickClick()) {
            return
        }
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_next -> {
                // With twenty sayings, index 19 becomes 20, which fails the bound and resets to 0,
                // so the first saying follows the last.
                index += 1
                // wrap around after the last saying
                if (index >= words.size) index = 0
                findViewById<TextView>(com.dornezo.chatting.R.id.tv_word).text = words[index]
            }
        }
    }
}
