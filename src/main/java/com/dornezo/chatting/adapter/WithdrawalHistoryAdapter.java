/*
 * Lists past withdrawal records, one row per WithdrawalHistoryBean, showing a payout type label,
 * the amount, the date string as stored and a colored status. Tapping a row shows the bean's
 * withdrawResult text as a toast when it is non-empty. showToast posts to the main looper when it
 * is called from another thread. The two static helpers convert between millisecond timestamps and
 * formatted date strings; the binding code here shows withdrawDate unchanged rather than calling
 * them.
 */
package com.dornezo.chatting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.duoyao.chatbattle.R;
import com.dornezo.chatting.bean.WithdrawalHistoryBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * When the constructor gets a non-null list it stores that list object itself. setData's clear
     * and addAll then change that same object. With null, this empty list is used instead.
     */
    private List<WithdrawalHistoryBean> mWithdrawalHistoryBean = new ArrayList<WithdrawalHistoryBean>();

    private Map<String, Boolean> dateMap = new HashMap<String, Boolean>();

    public WithdrawalHistoryAdapter(Context mContext, List<WithdrawalHistoryBean> mWithdrawalHistoryBean) {
        this.mContext = mContext;

        if (mWithdrawalHistoryBean != null) {
            this.mWithdrawalHistoryBean = mWithdrawalHistoryBean;
        }
    }

    /**
     * 按指定格式把时间戳格式化为字符串
     */
    public static String getDateToString(long datum, String datumFormat) {
        // Builds a new SimpleDateFormat on each call, using the default locale and time zone. For
        // example, 0 with "yyyy-MM-dd" gives the epoch date as seen in that zone, which is
        // 1969-12-31 west of UTC. A malformed pattern throws IllegalArgumentException.
        Date datumDate = new Date(datum);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datumFormat);
        return simpleDateFormat.format(datumDate);
    }

    /**
     * Parses in the default time zone and returns epoch milliseconds. If parsing fails, the error
     * is logged and the method returns the time at which it started, because datumDate begins as
     * new Date().
     */
    public static long getStringToDate(String datumStringDate, String datumFormat){
        SimpleDateFormat dateFormat = new SimpleDateFormat(datumFormat);
        Date datumDate = new Date();
        try {
            datumDate = dateFormat.parse(datumStringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("error_tag", "getStringToDate Exception:" + e.getMessage());
        }
        return datumDate.getTime();
    }

    @Override
    public int getItemCount() {
        return mWithdrawalHistoryBean.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates WithdrawalHistoryViewHolder.
        WithdrawalHistoryViewHolder withdrawalHistoryViewHolder = (WithdrawalHistoryViewHolder) holder;
        final WithdrawalHistoryBean bean = mWithdrawalHistoryBean.get(position);

        /**
         * 根据type区别微信还是支付宝的处理
         */
        if (1 == bean.getWithdrawType()) {
            // Only withdrawType 1 gets this first label; any other value, including 0, falls to
            // the second.
            withdrawalHistoryViewHolder.typeText.setText("微信");
        } else {
            withdrawalHistoryViewHolder.typeText.setText("支付宝");
        }

        withdrawalHistoryViewHolder.amountText.setText(bean.getAmount() + "元");
        withdrawalHistoryViewHolder.timeText.setText(bean.getWithdrawDate());

        // State 0 shows the pending label and state 1 the success label. Any other value,
        // including negative ones, shows the failure label. Each branch sets its own text color so
        // recycled rows never keep a stale one.
        if (0 == bean.getState()) {
            withdrawalHistoryViewHolder.statusText.setText("审核中");
            withdrawalHistoryViewHolder.statusText.setTextColor(Color.parseColor("#F39230"));
        } else if (1 == bean.getState()) {
            withdrawalHistoryViewHolder.statusText.setText("提现成功");
            withdrawalHistoryViewHolder.statusText.setTextColor(Color.parseColor("#68CE34"));
        } else {
            withdrawalHistoryViewHolder.statusText.setText("提现失败");
            withdrawalHistoryViewHolder.statusText.setTextColor(Color.parseColor("#F33030"));
        }

        withdrawalHistoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty result makes the tap do nothing.
                if (!TextUtils.isEmpty(bean.getWithdrawResult())) {
                    showToast(bean.getWithdrawResult());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.withdrawal_history_item, parent, false);
        return new WithdrawalHistoryViewHolder(view);
    }

    class WithdrawalHistoryViewHolder extends RecyclerView.ViewHolder {
        View dividerView;
        TextView typeText;
        TextView amountText;
        TextView timeText;
        TextView statusText;

        public WithdrawalHistoryViewHolder(View itemView) {
            super(itemView);

            dividerView = itemView.findViewById(R.id.view_line);
            typeText = itemView.findViewById(R.id.tv_withdrawal_type);
            amountText = itemView.findViewById(R.id.tv_withdrawal_price);
            timeText = itemView.findViewById(R.id.tv_withdrawal_time);
            statusText = itemView.findViewById(R.id.tv_withdrawal_status);
        }
    }

    public void setData(List<WithdrawalHistoryBean> withdrawalHistoryBeans) {
        if (withdrawalHistoryBeans != null) {
            this.mWithdrawalHistoryBean.clear();
            this.mWithdrawalHistoryBean.addAll(withdrawalHistoryBeans);
        }
        // Runs even when the argument is null, so the rows redraw with unchanged data.
        this.notifyDataSetChanged();
    }

    protected void showToast(final String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Toast must be created on a thread with a looper. On the main thread it shows at once;
        // from any other thread it is posted to the main looper's queue, with message captured as
        // final for the Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } else {
            /**
             * 获取主线程的handler
             */
            Handler mainHandler = new Handler(Looper.getMainLooper());

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
