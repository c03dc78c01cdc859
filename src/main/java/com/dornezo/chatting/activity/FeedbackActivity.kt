/*
 * Collects feedback text and keeps it within 300 characters. A TextWatcher updates restLength in
 * onTextChanged, shows it in afterTextChanged, and trims the text when it grows past the limit.
 * The send button checks for empty text and a network connection, then shows a success toast and
 * closes.
 */
package com.dornezo.chatting.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import com.duoyao.chatbattle.R
import com.dornezo.chatting.R.id
import com.dornezo.chatting.views.MyTitleBar
import kotlinx.android.synthetic.main.activity_feedback.*
import app.util.ScreenUtil

class FeedbackActivity : BaseActivity() {

    val MAX_LENGTH = 300
    /**
     * Starts at 300 and is recomputed while the text is within the limit, so it never goes below 0.
     */
    var restLength = MAX_LENGTH // 记录剩余的字数
    private var temp: CharSequence? = null // 监听前的文本
    private var editStart = 0 // 光标开始位置
    private var editEnd = 0 // 光标结束位置

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        findViewById<MyTitleBar>(id.titlebar).setTitleText(getString(R.string.feedback))

        tv_upload.setOnClickListener {
            var feedback = et_feedback.text.toString()

            if (TextUtils.isEmpty(feedback)) {
                Toast.makeText(this, getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show()
            } else if (!ScreenUtil.isNetworkConnected(mActivity)) {
                Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            } else {

                Toast.makeText(this, getString(R.string.feedback_success), Toast.LENGTH_SHORT).show()
                finish()
            }
        }


        // 为文本控件注册监听器
        et_feedback.addTextChangedListener(object : TextWatcher {
            // 监听改变后的文本
            override fun afterTextChanged(s: Editable) {
                // onTextChanged runs first, so the count shown is current: 12 characters leave
                // 288.
                tv_left.text = String.format(getString(R.string.enter_word_left), restLength)

                editStart = et_feedback.selectionStart
                editEnd = et_feedback.selectionEnd


                // temp is set by beforeTextChanged, which runs before this callback. Past 300, the
                // character before the cursor is deleted and the text is set back; typing a 301st
                // character at the end gives delete(300, 301).
                if (temp!!.length > MAX_LENGTH) {
                    s.delete(editStart - 1, editEnd)
                    val tempSelection = editStart
                    et_feedback.setText(s)
                    et_feedback.setSelection(tempSelection)
                }

            }

            // 监听改变前的文本
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                temp = s
            }

            // 监听改变时的文本
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Above 300, restLength keeps its last value instead of going negative.
                if (et_feedback.text.length <= MAX_LENGTH) {
                    restLength = MAX_LENGTH - et_feedback.text.length
                }

            }
        })

    }


}
