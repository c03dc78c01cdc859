/*
 * Shows a loading tip whose trailing dots cycle while the dialog is open. The constructor builds
 * the view at once. show starts a handler message chain that rewrites the tip every 300 ms; the
 * chain stops when the dialog hides or a title is set. A one-shot layout listener records the
 * background height, which showAnimatedTitle uses to slide the dialog up while shrinking it, then
 * dismisses it.
 */
package dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import app.util.AppUtils
import app.util.ScreenUtil
import com.airbnb.lottie.LottieAnimationView
import com.duoyao.chatbattle.R

class LoadingDialog(activity: Activity, val tip: String) : BaseDialog() {

    private var tipView: TextView? = null
    lateinit var handler: Handler

    lateinit var dialogView: View
    lateinit var backgroundImage: ImageView

    init {
        this.activity = activity
        initDialog()
    }



    override fun initDialog() {
        super.initDialog()
        // Views are bound only for a live activity; the layout listener below needs backgroundImage.
        if (activity != null && !activity!!.isFinishing) {
            dialogView = activity!!.layoutInflater.inflate(R.layout.dialog_pass_tip, null)
            if (dialog != null) {
                dialog!!.setContentView(dialogView)
            }
            val loadingView = dialogView.findViewById<LottieAnimationView>(R.id.lv_loading)
            setLoadingView(loadingView)
            tipView = dialogView.findViewById(R.id.tv_tip)
            tipView?.setText(tip)

            backgroundImage = dialogView.findViewById(R.id.iv_bg)
        }
        // 每隔300毫秒刷新提示文字后面的点
        handler = object : Handler() {
            // Handler() binds to the constructing thread's looper. Each message reschedules
            // itself while the dialog shows, so the dots keep cycling until showTitle() clears the
            // queue or the dialog goes.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                dotCount++;
                // The suffix always takes three characters, so the text width stays steady: counts
                // 1, 2 and 3 give "tip.  ", "tip.. " and "tip...", then the cycle repeats.
                if (dotCount % 3 == 1) {
                    tipView?.setText("$tip.  ");
                } else if (dotCount % 3 == 2) {
                    tipView?.setText("$tip.. ");
                } else {
                    tipView?.setText("$tip...");
                }

                if (dialog?.isShowing == true) handler.sendEmptyMessageDelayed(1, 300);
            }
        };


        // Guarded because backgroundImage is only bound when the activity was live; with no view
        // there is no listener and contentHeight stays 0.
        if (::backgroundImage.isInitialized) backgroundImage.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听器，避免多次调用
                backgroundImage.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // 获取图片的宽高
                val width = backgroundImage.measuredWidth
                contentHeight = backgroundImage.measuredHeight

                Log.e("hyw","width:"+width)
                Log.e("hyw","height:"+contentHeight)
            }
        })


    }


    /**
     * Property initializers run in textual order after the init block, so this resets to 0 after
     * construction; the layout listener fires later, so its measurement is kept.
     */
    var contentHeight = 0

    public override fun show() {
        // Retries building when the dialog is missing. handler is assigned on every initDialog
        // run, so the calls below work even if the base show returns early.
        if (dialog == null) {
            initDialog()
        }
        super.show()

        // The first dot update comes 100 ms after showing, then one every 300 ms; one chain at a time.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 100);
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        if (AppUtils.isQuickClick()) {
            return
        }
        when (v.id) {
            R.id.tv_reward -> dismiss()
        }
    }

    fun setLoadingView(view: LottieAnimationView) {

    }

    /**
     * Stops the dot cycle by clearing every pending message, then shows the title as given.
     */
    fun showTitle(title: String) {
        handler.removeCallbacksAndMessages(null)
        tipView?.setText(title)
    }

    var dotCount = 0;
    fun showAnimatedTitle(offset: Int, title: String) {
        val valueAnimator = ValueAnimator.ofInt(0, 100).setDuration(750)
        handler.removeCallbacksAndMessages(null)
        tipView?.setText(title)
        valueAnimator.addUpdateListener { animation: ValueAnimator ->

            dialog!!.window!!.setBackgroundDrawableResource(R.color.vifrification)

            // 获取Window对象
            val window = dialog!!.window
            val params = window!!.attributes
            params.x = 0
            val value = animation.animatedValue as Int // 0到100的过渡值
            // y goes linearly from 0 to -(H/2 - contentHeight/2 - offset/2), where H is the screen
            // height, while scale falls from 1 to 0. With H = 2000, contentHeight = 400 and offset
            // = 200, the end point is -700; at value 50, y is -350 and scale is 0.5.
            params.y = (-(ScreenUtil.getScreenHeight(getContext()!!) / 2 - contentHeight/2-offset/2) / 100.0 * value).toInt()
            window.attributes = params
            dialogView.scaleX = (100 - value) / 100.0f
            dialogView.scaleY = (100 - value) / 100.0f
            // Once the animator reaches 100, after 750 ms, the dialog closes.
            if (value == 100) {
                dismiss()
            }
        }
        valueAnimator.start()
    }

}
