/*
 * Holds the shared state and sizing for popup dialogs bound to an activity. Subclasses set
 * activity and then call initDialog, which builds the Dialog once and stores the application
 * context. show then displays it and re-applies the width. Clicks reach subclasses through
 * View.OnClickListener.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.CallSuper
import app.util.ScreenUtil
import com.duoyao.chatbattle.R

abstract class BaseDialog : View.OnClickListener {

    private var context: Context? = null
    protected var activity: Activity? = null
    protected var dialog: Dialog? = null

    fun dismiss() {
        dialog?.cancel()
    }

    protected fun getContext(): Context? {
        return context
    }

    @CallSuper
    protected open fun initDialog() {
        // Building happens only once: a missing or finishing activity, or an existing dialog,
        // leaves everything untouched.
        if (activity == null || activity!!.isFinishing || dialog != null) return
        context = activity!!.applicationContext
        dialog = Dialog(activity!!, R.style.transparentFrameWindowStyle)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val callingActivity: Activity = activity!!
        val window: Window = dialog!!.window!!
        val lp = window.attributes
        lp.width = ScreenUtil.getScreenWidth(callingActivity) -
                ScreenUtil.dpToPx(callingActivity, 40f) * 2
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    @CallSuper
    open fun show() {
        if (dialog == null) return
        if (dialog!!.isShowing) return
        dialog!!.show()
        val callingActivity: Activity = activity!!
        val window: Window = dialog!!.window!!
        val lp = window.attributes
        // Width is set again after showing, with a 42 dp side margin instead of initDialog's 40
        // dp, so this value is the one on screen.
        lp.width = ScreenUtil.getScreenWidth(callingActivity) -
                ScreenUtil.dpToPx(callingActivity, 42f) * 2
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    interface DialogCallback {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        /**
         * One main-looper handler shared by every subclass instance.
         */
        protected val mainHandler: Handler = Handler(Looper.getMainLooper())
    }
}
