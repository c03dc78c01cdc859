/*
 * Shows a chat as a RecyclerView list of sent and received text rows, and picks each row's layout
 * from the item's send flag. The adapter keeps its own copy of the items. setData replaces that
 * copy and redraws every row, after it clears any pending typing-animation messages. Received rows
 * whose text is one of three dot strings also show a typing indicator. inputText runs a separate
 * timed animation through a Handler and the shared num counter.
 */
package com.dornezo.chatting.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.duoyao.chatbattle.R
import com.dornezo.chatting.bean.ChattingBean
import java.util.ArrayList

class ChattingAdapter(private val mContext: Activity, list: List<ChattingBean>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by copying, so the caller's list is not held. Later changes to that list show up only
     * after setData.
     */
    private var mList: MutableList<ChattingBean> = ArrayList<ChattingBean>()

    init {
        mList.clear()
        if (null != list) {
            mList.addAll(list)
        }
    }


    private fun toHorizontalMirror(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val matrix = Matrix()
        matrix.postScale(-1f, 1f) // 镜像水平翻转
        // createBitmap applies the matrix to the whole source area and returns a new bitmap of the
        // same width and height. Passing true turns on filtering.
        val convertBmp =
            Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
        return convertBmp
    }


    private fun toVerticalMirror(bitmap: Bitmap): Bitmap {
        //获取图片的宽和高
        val w = bitmap.width
        val h = bitmap.height
        //创建matrix对象
        val matrix = Matrix()
        //执行图片的镜像垂直翻转
        matrix.postScale(1f, -1f)
        //创建经过镜像垂直翻转后的图片Bitmap对象
        val convertBmp =
            Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
        return convertBmp
    }

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder checks.
     */
    companion object {
        const val TYPE_SEND = 1
        const val TYPE_RECEIVE = 2
    }

    /**
     * Returns the adapter's own mutable list, not a copy, so the caller sees later setData
     * changes.
     */
    fun getData(): List<ChattingBean>? {
        return mList
    }

    override fun getItemCount(): Int {
        return if (null == mList) 0 else mList.size
    }

    /**
     * Only items with send true use the send layout; every other item, including a null one,
     * gets TYPE_RECEIVE.
     */
    override fun getItemViewType(position: Int): Int {
        val bean: ChattingBean? = if (null == mList) null else mList.get(position)
        return if (bean != null && bean.send) TYPE_SEND else TYPE_RECEIVE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than TYPE_SEND falls back to the receive layout.
        if (viewType == TYPE_SEND) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_chat_text_send, parent, false)
            holder = SendViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_chat_text_receive, parent, false)
            holder = ReceiveViewHolder(view)
        }
        return holder
    }

    /**
     * Created lazily by the first inputText call. setData clears its queued messages.
     */
    var handler: Handler? = null

    /**
     * The handler is built only on the first call, so it keeps the tv, text and inputTv of that
     * call; later calls just post another message. From a first call with num at 0: after 500 ms,
     * four dots show. After 300 ms more, two dots show. After another 300 ms, the full text
     * appears and inputTv is hidden. From then on, the last branch repeats every 3500 ms.
     */
    fun inputText(tv: TextView, text: String, inputTv: TextView) {
        if (null == handler) {
            handler = object : Handler(){
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if(num == 0){
                        tv.setText("....")
                        handler?.sendEmptyMessageDelayed(1,300)
                    }else if (num == 1){
                        tv.setText("..")
                        handler?.sendEmptyMessageDelayed(1,300)
                    }else{
                        tv.setText(text)
                        inputTv.visibility = View.GONE
                        handler?.sendEmptyMessageDelayed(1,3500)
                    }
                    num++;
                }
            }
        }
        handler?.sendEmptyMessageDelayed(1,500)
    }

    /**
     * Step counter for the inputText animation, shared by every call and not reset here.
     */
    var num = 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SendViewHolder) {
            if (null != mList) {
                if (mList.size > 0) {
                    val chattingBean: ChattingBean = mList.get(position)
                    Log.e("hyw","chattingBean.msg1:" + (chattingBean.msg))

                    holder.tv_msg.setText(chattingBean.msg)
                }
            }
        } else if (holder is ReceiveViewHolder) {
            if (null != mList) {
                if (mList.size > 0) {
                    val chattingBean: ChattingBean = mList.get(position)
                    Log.e("hyw","chattingBean.msg:" + (chattingBean.msg))
                    // A message equal to six, four or two dots counts as still typing, so msg ".."
                    // shows tv_inputing and any other text hides it. The text itself is shown in
                    // both cases.
                    if(("......").equals(chattingBean.msg) ||
                        ("....").equals(chattingBean.msg) ||
                        ("..").equals(chattingBean.msg)
                        ){
                        holder.tv_inputing.visibility = View.VISIBLE
                        holder.tv_msg.text = chattingBean.msg

                    }else{
                        holder.tv_inputing.visibility = View.GONE
                        holder.tv_msg.text = chattingBean.msg

                    }
                }
            }
        }
    }

    fun setData(list: List<ChattingBean>?) {
        mList.clear()
        // Stops the inputText animation before the items change, so queued steps stop writing into
        // the views it captured.
        handler?.removeCallbacksAndMessages(null)

        if (null != list) mList.addAll(list)

        // Redraws every row, because the whole list may differ.
        notifyDataSetChanged()
    }

    inner class SendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_head: ImageView = itemView.findViewById(R.id.iv_head)
        var tv_msg: TextView = itemView.findViewById(R.id.tv_msg)
    }

    inner class ReceiveViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var iv_head: ImageView = itemView.findViewById(R.id.iv_head)
        var tv_msg: TextView = itemView.findViewById(R.id.tv_msg)
        var tv_inputing: TextView = itemView.findViewById(R.id.tv_inputing)
    }
}
