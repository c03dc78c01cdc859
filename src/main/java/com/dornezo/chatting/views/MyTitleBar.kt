/*
 * A custom title bar that inflates its own layout into itself and exposes setters for the title,
 * the right-hand text and the background. The init block runs initViews, which finds the child
 * views and makes a click on the back area finish the hosting Activity by default. Callers can
 * then replace the back action or set texts, colors and visibility. Each setter relies on the
 * views found during init, and the color setters parse a color string.
 */
package com.dornezo.chatting.views

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.duoyao.chatbattle.R

class MyTitleBar (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs){
    /**
     * Inner root of the inflated layout; background colors are applied to it rather than to this
     * LinearLayout.
     */
    lateinit var mView:View
    private var backIcon:ImageView? = null
    private var titleView:TextView? = null
    private var rightView:TextView?= null
    private var backLayout:RelativeLayout?= null
    init {
        initViews(context)
    }
    /**
     * 初始化视图
     */
    private fun initViews(context: Context) {
        // With attachToRoot true, the layout is added as a child of this bar and the bar itself is
        // returned, so lookups search the whole inflated tree.
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.my_title_bar, this, true)
        mView = rootView.findViewById(R.id.view)
        backIcon = mView.findViewById(R.id.iv_back)
        backLayout = mView.findViewById(R.id.rl_back)
        // Default back action, replaced when setBackPressListener receives a non-null listener.
        backLayout?.setOnClickListener {
            finishActivity(context, it)
        }

        titleView = mView.findViewById(R.id.tv_title)
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        rightView = mView.findViewById(R.id.tv_right)
    }

    /**
     * 销毁当前Activity
     * @param context Context
     * @param view View?
     */
    private fun finishActivity(context: Context, view: View?) {
        // Only an Activity can be finished; any other context, such as a wrapper around one, makes
        // the click do nothing.
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * 设置返回按钮的点击事件
     * @param listener OnClickListener
     */
    public fun setBackPressListener(listener: OnClickListener?) {
        // A null listener leaves the default finish action in place; otherwise the icon and its
        // surrounding layout both get the same listener.
        if (listener != null && backIcon != null) {
            backIcon?.setOnClickListener(listener)
            backLayout!!.setOnClickListener(listener)
        }
    }
    /**
     * 设置title背景颜色
     * @param bgColor 颜色的十六进制值
     */
    public fun setBackgroundColor(bgColor:String?){
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", for example "#FF0000"
        // for red; other strings make it throw.
        mView.setBackgroundColor(Color.parseColor(bgColor))
    }
    /**
     * 设置右边文本
     * @param text 文本
     */
    public fun setRightText(text:String?){
        rightView!!.text = text
    }
    /**
     * 设置右边文本事件监听
     * @param listener
     */
    public fun setRightTextListener(listener: OnClickListener?){
        rightView!!.setOnClickListener(listener)
    }
    /**
     * 设置右边文本的显隐
     */
    public fun setRightTextVisible(visible:Int){
            // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
            rightView!!.visibility =visible
    }
    /**
     * 设置title文本
     */
    public fun setTitleText(text:String?){
        titleView!!.text = text
    }
    /**
     * 设置title文本颜色
     * color 颜色的十六进制的值
     */
    public fun setTitleTextColor(color:String?){
        // Takes the same color string forms as setBackgroundColor and throws on unparsable input.
        titleView!!.setTextColor(Color.parseColor(color))
    }
}
