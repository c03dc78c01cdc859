/*
 * Lists skin images in a RecyclerView, with one ImageView per item showing that item's drawable
 * resource. setData swaps in a new list and redraws all rows.
 */
package com.dornezo.chatting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.duoyao.chatbattle.R
import com.dornezo.chatting.bean.SkinBean
import java.util.ArrayList

class SkinAdapter(private val mContext: Context) : RecyclerView.Adapter<SkinAdapter.ItemHolder>() {
    /**
     * Starts empty and is only ever replaced with a non-null list, so the !! uses below do not
     * fail.
     */
    private var skinBeanList: List<SkinBean>? = ArrayList()
    override fun getItemCount(): Int {
        return skinBeanList!!.size
    }

    fun setData(skinBeanList: List<SkinBean>) {
        // Keeps the caller's list itself rather than a copy.
        this.skinBeanList = skinBeanList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val skinBean = skinBeanList!![position]
        holder.iv_skin.setImageResource(skinBean.drawableId);
        // Each row gets a click listener whose body does nothing.
        holder.itemView.setOnClickListener {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_skin, parent, false)
        return ItemHolder(view)
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_skin: ImageView

        init {
            iv_skin = itemView.findViewById(R.id.iv_skin)
        }
    }
}
