/*
 * Shows the activity_game layout and does nothing else.
 */
package com.dornezo.chatting.activity

import android.os.Bundle
import com.duoyao.chatbattle.R

class GameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
    }


}
