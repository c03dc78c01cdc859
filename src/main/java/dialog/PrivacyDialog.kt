/*
 * Shows a non-cancelable consent dialog whose body text carries two tappable, blue, bold links
 * that open web pages in MdWebViewActivity. The constructor builds the dialog, and show applies
 * the base sizing. Either button reports through the optional DialogCallback and then closes the
 * dialog. Taps are throttled by ScreenUtil.isQuickClick.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.view.Window
import android.widget.TextView
import app.util.ScreenUtil
import com.duoyao.chatbattle.R
import com.dornezo.chatting.activity.MdWebViewActivity

class PrivacyDialog(
    activity: Activity?,
    private val callback: DialogCallback?,
) : BaseDialog() {
    private var content: String? = null
    private var contentView: TextView? = null
    private var cancelView: TextView? = null
    private var okView: TextView? = null

    init {
        this.activity = activity
        initDialog()
    }

    override fun initDialog() {
        super.initDialog()
        if (activity == null || activity!!.isFinishing) return
        // A new Dialog is built here even after the base built one, replacing it; its width comes
        // from the base show, which sizes the window after showing.
        dialog = Dialog(activity!!, R.style.transparentFrameWindowStyle)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = activity!!.layoutInflater.inflate(R.layout.dialog_privacy, null)
        dialog!!.setContentView(view)

        contentView = view.findViewById(R.id.tv_content)
        contentView!!.text = content
        // The spanned text replaces the plain content set just above.
        contentView!!.setText(buildAgreementText());
        // ClickableSpan taps only reach LinkSpan when the TextView uses LinkMovementMethod.
        contentView!!.setMovementMethod(LinkMovementMethod.getInstance());

        cancelView = view.findViewById(R.id.tv_cancel)
        okView = view.findViewById(R.id.tv_ok)

        cancelView!!.setOnClickListener(this)
        okView!!.setOnClickListener(this)

        // Neither back nor an outside touch closes it, so only the two buttons end it.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }


    public override fun show() {
        if (dialog == null) {
            initDialog()
        }
        super.show()
    }

    override fun onClick(v: View) {
        if (ScreenUtil.isQuickClick()) {
            return
        }
        when (v.id) {
            R.id.tv_cancel -> {
                if (callback != null) {
                    callback.onCancel()
                }
            }

            R.id.tv_ok -> {
                if (callback != null) {
                    callback.onConfirm()
                }
            }
        }
        // Reached for any id and also when the callback is null, so every click that passes the
        // quick-click check closes the dialog.
        dismiss()
    }

    private fun buildAgreementText(): SpannableString {
        // getContext is the application context stored by the base initDialog, so this needs a
        // live activity at build time.
        val userAggrement = getContext()!!.getString(R.string.privacy_dialog_user)
        val privacyAggrement = getContext()!!.getString(R.string.privacy_dialog_privacy)
        val userListener = View.OnClickListener { v: View ->
            openUserAgreement(
                userAggrement, v
            )
        }
        val privacyListener = View.OnClickListener { v: View ->
            openPrivacyPolicy(
                privacyAggrement, v
            )
        }
        val text1 = getContext()!!.getString(R.string.privacy_dialog_text1)
        // Each agreement title is found by its first occurrence in text1 and covered by a link, a
        // blue color and a bold span over [start, start + length). If a title is absent, indexOf
        // gives -1 and setSpan rejects the negative start.
        val spannableString = SpannableString(text1)

        Log.e("hyw", "用户协议:" + (text1.indexOf(userAggrement)))

        val userSpan = LinkSpan(userListener)
        // SpannableString text cannot be edited, so the choice between inclusive and exclusive
        // flags has no visible effect here.
        spannableString.setSpan(
            userSpan,
            text1.indexOf(userAggrement),
            text1.indexOf(userAggrement) + userAggrement.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val privacySpan = LinkSpan(privacyListener)
        spannableString.setSpan(
            privacySpan,
            text1.indexOf(privacyAggrement),
            text1.indexOf(privacyAggrement) + privacyAggrement.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 设置可点击文本的颜色
        val colorSpan = ForegroundColorSpan(Color.BLUE)
        spannableString.setSpan(
            colorSpan,
            text1.indexOf(userAggrement),
            text1.indexOf(userAggrement) + userAggrement.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置可点击文本的颜色
        val colorSpan2 = ForegroundColorSpan(Color.BLUE)
        spannableString.setSpan(
            colorSpan2,
            text1.indexOf(privacyAggrement),
            text1.indexOf(privacyAggrement) + privacyAggrement.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val boldSpan1 = StyleSpan(Typeface.BOLD) // 设置为粗体
        spannableString.setSpan(
            boldSpan1,
            text1.indexOf(userAggrement),
            text1.indexOf(userAggrement) + userAggrement.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val boldSpan2 = StyleSpan(Typeface.BOLD) // 设置为粗体
        spannableString.setSpan(
            boldSpan2,
            text1.indexOf(privacyAggrement),
            text1.indexOf(privacyAggrement) + privacyAggrement.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString;
    }

    /**
     * Passes the tapped title and a fixed page URL to MdWebViewActivity.start; a quick repeat tap
     * is ignored.
     */
    private fun openUserAgreement(userAggrement: String, it: View) {
        if (ScreenUtil.isQuickClick()) {
            return
        }
        MdWebViewActivity.start(
            activity!!,
            userAggrement,
            "http://web.example/chat-app/chatUser.html"
        )
    }

    private fun openPrivacyPolicy(privacyAggrement: String, it: View) {
        if (ScreenUtil.isQuickClick()) {
            return
        }
        MdWebViewActivity.start(
            activity!!,
            privacyAggrement,
            "http://web.example/chat-app/chatPrivate.html"
        )
    }

    /**
     * ClickableSpan.onClick and View.OnClickListener.onClick share one signature, so this single
     * override serves both and forwards to the given listener.
     */
    inner class LinkSpan(private val listener: OnClickListener) : ClickableSpan(), OnClickListener {
        override fun onClick(view: View) {
            listener.onClick(view)
        }
    }


}
