/*
 * Builds its page in code: one TextView with text_page_padding on all four sides and the
 * withdrawal_rules string as its text.
 */
package com.dornezo.chatting.activity

import android.os.Bundle
import android.widget.TextView
import com.duoyao.chatbattle.R

/**
 * Shows the withdrawal rules.
 */
class TextActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(mContext)
        val padding = resources.getDimensionPixelSize(R.dimen.text_page_padding)
        textView.setPadding(padding, padding, padding, padding)
        textView.setText(R.string.withdrawal_rules)
        setContentView(textView)
    }
}
