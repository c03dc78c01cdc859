/*
 * Lists the user's withdrawal records. initViews builds a vertical RecyclerView with an initially
 * empty adapter and finds the empty-state view. initData then fetches the list from HttpManager
 * and either fills the adapter or shows the empty view. The order in onCreate matters, because
 * both callbacks dereference the adapter and the empty view with !!.
 */
package com.dornezo.chatting.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResponseCallback
import com.duoyao.chatbattle.R
import com.dornezo.chatting.adapter.WithdrawalHistoryAdapter
import com.dornezo.chatting.bean.WithdrawalHistoryBean
import com.dornezo.chatting.views.MyTitleBar
import http.HttpManager

class WithdrawalHistoryActivity : BaseActivity() {


    private var mRecyclerView: RecyclerView? = null
    private var adListAdapter: WithdrawalHistoryAdapter?=null
    private var ll_empty:LinearLayout?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_history)
        initViews()

        initData()
    }

    private fun initData(){
        HttpManager.getWithdrawApplyList(object : ResponseCallback<List<WithdrawalHistoryBean>>{
            override fun onFail(msg: String) {
                // On failure the adapter is left untouched and only the empty view is shown.
                ll_empty!!.visibility= View.VISIBLE
            }

            override fun onSuccess(list: List<WithdrawalHistoryBean>?) {
                adListAdapter!!.setData(list)
                // A null or zero-length list still reaches the adapter and then counts as empty;
                // for example, a two-item list hides the empty view.
                if(list!=null && list.size>0) {
                    ll_empty!!.visibility= View.GONE
                }else{
                    ll_empty!!.visibility= View.VISIBLE
                }
            }
        })
    }

    private fun initViews() {
        findViewById<MyTitleBar>(com.dornezo.chatting.R.id.titlebar).setTitleText("提现记录")

        mRecyclerView = findViewById(R.id.recyclerview)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView?.layoutManager = layoutManager
        adListAdapter = WithdrawalHistoryAdapter(mContext, null)
        mRecyclerView?.adapter = adListAdapter
        ll_empty  = findViewById<LinearLayout>(R.id.ll_empty)
    }
}
