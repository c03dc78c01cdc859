/*
 * Feeds a ranked list of withdrawal entries to a RecyclerView: every row is inflated from
 * item_rank_list2 and bound from one WithdrawrankBean, showing avatar, rank, nickname and amount.
 * The adapter keeps its own copy in mList, which the constructor fills and setData refills before
 * notifyDataSetChanged. Beyond 20 entries, currentNum decides how many rows show, so getItemCount
 * and the index used in onBindViewHolder both rest on it.
 */
package com.dornezo.chatting.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.duoyao.chatbattle.R
import com.dornezo.chatting.bean.WithdrawrankBean
import java.util.ArrayList

class RankListAdapter(private val mContext: Activity, list: List<WithdrawrankBean>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Never replaced, only cleared and refilled, so later changes to the caller's list do not
     * reach the adapter.
     */
    private var mList: MutableList<WithdrawrankBean> = ArrayList<WithdrawrankBean>()
    /**
     * Caps the rows shown when there are more than 20 entries; setData sets it to size - 1.
     */
    private var currentNum = 20
    init {
        mList.clear()
        if (null != list) {
            mList.addAll(list)
        }
    }

    companion object {
        const val TYPE_AD_VIEW = 2
        const val TYPE_FOOTER_VIEW = 1
    }

    /**
     * Returns the adapter's own list, not a copy, so a later setData changes what the caller
     * holds.
     */
    fun getData(): List<WithdrawrankBean>? {
        return mList
    }

    /**
     * One row per entry shown. Example: 5 entries give 5, 30 entries with currentNum 20 give 21,
     * and an empty list gives 0.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (mList != null) {
            if (mList.size > 0) {
                // Rows shown depend on how the list arrived: 30 entries from the constructor give
                // 21 rows, the same 30 through setData give all 30.
                if (mList.size > 20){
                    count = currentNum + 1
                }else{
                    count = mList.size
                }
            }
        }
        return count
    }

    /**
     * onCreateViewHolder makes only AppViewHolder, so every row is bound by this branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AppViewHolder) {
                if (null != mList) {
                    if (mList.size > 0) {
                        // position stays below mList.size: with more than 20 entries getItemCount
                        // gives currentNum + 1, which is 21 at the start or the full size after
                        // setData.
                        val withdrawrankBean: WithdrawrankBean = mList.get(position)
                        // Glide shows head_default while loading (placeholder), when loading fails
                        // (error) and when headImgurl is null (fallback).
                        Glide.with(mContext).asBitmap().load(withdrawrankBean.headImgurl)
                            .placeholder(R.drawable.head_default)
                            .error(R.drawable.head_default)
                            .fallback(R.drawable.head_default).into(holder.iv_head)
                        // no counts from 0, so no = 0 shows "1".
                        holder.id_serial_no.text = "" + (withdrawrankBean.no + 1)
                        holder.tv_name.text = withdrawrankBean.nickName
                        holder.tv_income.text = withdrawrankBean.withdrawAmount.toString() + ""
                        // The top three (no 0 to 2) show a crown instead of the number. INVISIBLE
                        // keeps the crown's space on other rows, so columns stay aligned.
                        if (withdrawrankBean.no <= 2) {
                            holder.id_serial_no.visibility = View.GONE
                            holder.iv_rank.visibility = View.VISIBLE
                            // Any no of 2 or below other than 0 or 1, negative ones included, gets
                            // the copper crown.
                            if (withdrawrankBean.no == 0) {
                                //金色王冠
                                holder.iv_rank.setImageResource(R.drawable.dati_icon_crown_glod)
                            } else if (withdrawrankBean.no == 1) {
                                holder.iv_rank.setImageResource(R.drawable.dati_icon_crown_silver)
                            } else {
                                holder.iv_rank.setImageResource(R.drawable.dati_icon_crown_copper)
                            }
                        } else {
                            // Both views are set in each branch because holders are reused: a
                            // holder last bound to a crown row would otherwise keep its crown and
                            // hidden number.
                            holder.id_serial_no.visibility = View.VISIBLE
                            holder.iv_rank.visibility = View.INVISIBLE
                        }
                    }
                }
            }
    }

    /**
     * The same layout is used for every position, matching getItemViewType, which always returns
     * TYPE_AD_VIEW.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_rank_list2, parent, false)
        return AppViewHolder(view)
    }

    fun setData(list: List<WithdrawrankBean>?) {
        mList.clear()
        // A null list leaves the adapter empty; currentNum then becomes -1, and getItemCount still
        // gives 0 because it checks the size first.
        if (null != list) mList.addAll(list)
        // Example: 30 entries set currentNum to 29, so getItemCount gives 30.
        currentNum = mList.size - 1
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_AD_VIEW
    }

    /**
     * Finds the five row views once per holder, so each bind only sets contents and visibility.
     */
    inner class AppViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var id_serial_no: TextView = itemView.findViewById(R.id.id_serial_no)
        var iv_rank: ImageView = itemView.findViewById(R.id.iv_rank)
        var iv_head: ImageView = itemView.findViewById(R.id.iv_head)
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        var tv_income: TextView = itemView.findViewById(R.id.tv_income)

    }
    /**
     * Each click adds 20 while the result stays below the list size, otherwise it shows all.
     * Example with 50 entries: 20 becomes 40, then 60 >= 50 gives 50.
     */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_more: TextView = itemView.findViewById(R.id.tv_more)
        init {
            itemView.setOnClickListener(View.OnClickListener {
                Log.i("hyw","itemView.setOnClickListene")
                if((currentNum + 20) < mList.size){
                    currentNum += 20
                    tv_more.text = "查看更多"
                }else{
                    currentNum = mList.size
                    tv_more.text = "到底了"
                }
                notifyDataSetChanged()
            })
        }

    }

}
