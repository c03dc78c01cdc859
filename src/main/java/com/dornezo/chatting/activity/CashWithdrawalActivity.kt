/*
 * Shows the withdrawal screen: a three-column grid of payout tiers, the user's coin total with its
 * yuan estimate, and the bound account. onCreate registers for EventBus, then initViews wires the
 * grid and the click listeners. initData then creates the adapter that refreshData fills, and that
 * order must hold or refreshData's adapter!! throws. refreshData reads the saved user, asks the
 * server for tiers and sets three local tiers at once, and each RefreshEvent runs it again.
 * Picking a tier records its id and amount and moves the arrow under it; onDestroy unregisters and
 * requests the user info again.
 */
package com.dornezo.chatting.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import listener.ItemClickListener
import callback.ResponseCallback
import com.duoyao.chatbattle.R
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.dornezo.chatting.adapter.PayoutAmountAdapterNew
import com.dornezo.chatting.bean.UserInfo
import com.dornezo.chatting.bean.WithdrawalBean
import com.dornezo.chatting.views.MySpaceItemDecoration
import event.RefreshEvent
import http.HttpManager
import kotlinx.android.synthetic.main.activity_cash_withdrawal.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils
import app.util.NumberFormatUtils
import app.util.ScreenUtil
import app.util.SpHelper

class CashWithdrawalActivity : BaseActivity(), View.OnClickListener {



    /**
     * Shared by the adapter and the click handler. refreshData and the server answer replace it
     * with a new list rather than changing it, so the adapter is handed each new list.
     */
    private var withdrawalBeanList = mutableListOf<WithdrawalBean>()

    protected var userInfo: UserInfo? = null

    protected lateinit var mHandler: Handler

    private var mPayoutAmountAdapterNew: PayoutAmountAdapterNew? = null

    /**
     * Both stay 0 until a tier is picked, then hold that tier's amount and id.
     */
    private var amount = 0.0//提现金额
    private var configId = 0//提现id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_withdrawal)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mHandler = Handler()
        initViews()
        initData()
    }


    private fun initData() {

        mPayoutAmountAdapterNew = PayoutAmountAdapterNew(mActivity, object : ItemClickListener {

            override fun onItemClick(view: View?, position: Int) {

                // Cell width in px is the screen minus 20dp on each side, split in three, less 30.
                // On a 1080 px screen where 20dp is 60 px: (1080 - 120) / 3 - 30 = 290.
                var width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 20f) * 2) / 3 - 30
                // The arrow target is the centre of column position % 3, with cells 10 px apart;
                // position 4 gives 60 + 145 + 300 × 1 = 505.
                var x = ScreenUtil.dp2px(mContext, 20f) + width / 2 + (width + 10) * (position % 3)
                ObjectAnimator.ofFloat(iv_arror_up, "translationX", iv_arror_up.translationX, x.toFloat()).setDuration(300)
                        .start()

                //开始设置点击的状态
                withdrawalBeanList?.forEachIndexed { index, withdrawalBean ->
                    if (index == position) {
                        configId = withdrawalBean.id
                        amount = withdrawalBean.amount
                        withdrawalBean.isSelected = true
                    } else {
                        withdrawalBean.isSelected = false
                    }
                }
                // Setting the datas again pushes the new isSelected flags to the adapter; after the loop
                // at most one item is selected.
                mPayoutAmountAdapterNew!!.setDatas(withdrawalBeanList)
            }
        }, false)
        rv_new_exchange.adapter = mPayoutAmountAdapterNew


        // Runs before the lines below, so the coin total and estimate from sp_coin_num overwrite
        // the gold and balance that refreshData just showed. A later RefreshEvent shows gold and
        // balance again.
        refreshData()

        val coinNum = SpHelper.getInstance(mContext).getInt("sp_coin_num", 0)
        tv_totalgold.text = coinNum.toString()

        // 10000 coins make one yuan: 5000 coins give 0.5 before formatting, which matches the
        // 5000-coin remark of the 0.5 tier.
        val money = NumberFormatUtils.formatDecimal(coinNum.toDouble() / 10000)

        tv_money.text = "约 " + money + " 元"
    }


    private fun initViews() {
        titlebar.setTitleText("提现中心")
        titlebar.setRightText("提现记录")
        titlebar.setRightTextVisible(View.VISIBLE)
        titlebar.setRightTextListener(this)

        rv_new_exchange.layoutManager = GridLayoutManager(mContext, 3)
        rv_new_exchange.addItemDecoration(MySpaceItemDecoration(ScreenUtil.dp2px(mContext, 4f)))

        tv_withdrawal.setOnClickListener(this)
        tv_task_finish_num.setOnClickListener(this)
        rl_bind.setOnClickListener(this)
        tv_account_edit.setOnClickListener(this)
        tv_widthdrawal_ruler.setOnClickListener(this)

    }


    private fun refreshData() {

        // With no saved user the let block is skipped. The account and totals stay as they are and
        // no tier request is sent, so only the local tiers show.
        userInfo = SpHelper.getInstance(mContext).getObject("sp_user_info", UserInfo::class.java)
        userInfo?.let {
            if (userInfo!!.isBindWeixin) {//已绑定提现账户
                tv_exchange_account.text = it.nickname
                tv_account_edit.text = "修改姓名：" + it.realName
            } else {
                tv_account_edit.text = "去绑定"
            }

            tv_totalgold.text = "" + it.gold//total金币
            tv_money.text = "约" + NumberFormatUtils.formatDecimal(it.balance) + "元"

            //获取配置列表
            HttpManager.getWithdrawConfig(object : ResponseCallback<List<WithdrawalBean>> {
                override fun onFail(msg: String) {
                    Toast.makeText(this@CashWithdrawalActivity, msg, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(response: List<WithdrawalBean>?) {
                    response?.let {
                        // Replaces the list the click handler scans, so later picks take their id
                        // and amount from the server tiers.
                        withdrawalBeanList = it as MutableList<WithdrawalBean>

                        mPayoutAmountAdapterNew!!.setDatas(withdrawalBeanList)
                    }

                }

            })
        }

        // Built anew on every call, including each RefreshEvent, and set on the adapter before the
        // config request answers.
        withdrawalBeanList = mutableListOf()
        // Each tier's remark cost is its amount times 10000 coins, for example 0.7 yuan for 7000.
        val bean1 = WithdrawalBean()
        bean1.id = 1
        bean1.amount = 0.5
        bean1.isNew = 1
        bean1.online = 1
        bean1.remark = "消耗5000金币"
        withdrawalBeanList.add(bean1)


        val bean2 = WithdrawalBean()
        bean2.id = 2
        bean2.amount = 0.7
        bean2.isNew = 0
        bean2.online = 1
        bean2.remark = "消耗7000金币"
        withdrawalBeanList.add(bean2)


        val bean3 = WithdrawalBean()
        bean3.id = 3
        bean3.amount = 0.9
        bean3.isNew = 0
        bean3.online = 1
        bean3.remark = "消耗9000金币"
        withdrawalBeanList.add(bean3)

        mPayoutAmountAdapterNew!!.setDatas(withdrawalBeanList)
    }


    /**
     * Passes the result on to UMShareAPI, which the platform login started in authorization needs
     * in order to report back to AuthCallback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun onClick(v: View) {
        // While AppUtils.isQuickClick() returns true, the click is dropped before any branch runs.
        if (AppUtils.isQuickClick()) return
        when (v.id) {

            R.id.tv_task_finish_num -> {
                var intent = Intent(mActivity, MainActivity::class.java)
                intent.putExtra("TASK", true)
                startActivity(intent)
            }

            R.id.tv_right ->
                startActivity(Intent(mActivity, WithdrawalHistoryActivity::class.java))

            // These branches only show the low-balance toast; no bind or withdrawal call is made.
            R.id.rl_bind, R.id.tv_account_edit -> {
                Toast.makeText(this, "金币余额不足", Toast.LENGTH_SHORT).show()
            }

            R.id.tv_withdrawal -> {
                Toast.makeText(this, "金币余额不足", Toast.LENGTH_SHORT).show()
            }

            R.id.tv_widthdrawal_ruler -> startActivity(Intent(mActivity, TextActivity::class.java))
        }
    }


    private fun authorization(share_media: SHARE_MEDIA) {
        Log.e(TAG, "authorization:$share_media")
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, share_media, AuthCallback())
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // RequestCallback ignores both success and failure, so nothing here uses the answer.
        HttpManager.getUserInfo(RequestCallback())

    }


    /**
     * MAIN mode runs refreshData on the UI thread, which it needs because it sets views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        refreshData()
    }

    companion object {
        private const val TAG = "CashWithdrawalActivity"
    }

}
