/*
 * Shows a list of payout amount options, one row per WithdrawalBean, and reports taps to an
 * ItemClickListener. setDatas copies the caller's beans into the adapter's own list and redraws
 * every row. onBindViewHolder then reads the selection flag, amount and new-marker from the bean
 * at each position. Selection is read from the beans rather than kept in the adapter, so a caller
 * that changes which bean is selected must refresh the adapter for the row colors to follow.
 */
package com.dornezo.chatting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duoyao.chatbattle.R;
import com.dornezo.chatting.bean.WithdrawalBean;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

import app.util.AppUtils;
import app.util.NumberFormatUtils;

public class PayoutAmountAdapterNew extends RecyclerView.Adapter<PayoutAmountAdapterNew.PayoutAmountViewHolder> {

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Never reassigned, so it is never null. setDatas replaces its contents rather than the
     * reference, which means later changes to the caller's list do not reach the adapter.
     */
    private List<WithdrawalBean> mIncomeSet = new ArrayList<>();

    private ItemClickListener mListener;

    private boolean isHigh;

    public PayoutAmountAdapterNew(Context mContext, ItemClickListener mListener,boolean isHigh) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListener = mListener;
        this.isHigh=isHigh;
    }

    /**
     * Calls the listener for position 0 with a null view, as if the first row had been tapped.
     * Nothing happens when no listener was given.
     */
    public void callFirstItemClick() {
        if(null!=mListener&&mIncomeSet!=null){
            mListener.onItemClick(null,0);
        }
    }

    @Override
    public int getItemCount() {
        if(null!= mIncomeSet)
            return mIncomeSet.size();
        else
            return 0;
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears the rows and
     * redraws.
     */
    public void setDatas(List<WithdrawalBean> incomeSet) {
        if(null!=incomeSet){
            this.mIncomeSet.clear();
            this.mIncomeSet.addAll(incomeSet);

            notifyDataSetChanged();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final PayoutAmountViewHolder holder, final int position) {
        WithdrawalBean bean=mIncomeSet.get(position);

        holder.itemLayout.setSelected(bean.isSelected());
        holder.limitText.setText(bean.getAmount()+"元");

        // The coin cost is the amount times 10000. For an amount of 5, limitText shows "5.0元" and
        // 50000.0 is passed to formatInteger for the coin line.
        holder.coinText.setText("消耗"+NumberFormatUtils.formatInteger(bean.getAmount()*10000)+"金币");

        // Both branches set a color because a recycled holder may still carry the color of the row
        // it showed before.
        if (bean.isSelected()){
            holder.limitText.setTextColor(Color.parseColor("#0081fe"));
        }else {
            holder.limitText.setTextColor(Color.parseColor("#333333"));
        }

        // Both branches set visibility for the same reason: a reused holder must not keep the icon
        // of an earlier new row.
        if(bean.getIsNew()==1){
            holder.statusIcon.setVisibility(View.VISIBLE);
        }else{
            holder.statusIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止在短时间内点击多次列表
                boolean isFastClick = AppUtils.isQuickClick();
                // A tap that AppUtils.isQuickClick reports as too soon after the last one is
                // dropped entirely, so neither the selected state nor the listener fires.
                if (! isFastClick){
                    holder.itemView.setSelected(true);
                    if(null!=mListener){
                        // The position passed here is the one captured when this row was bound.
                        mListener.onItemClick(v,position);
                    }
                }

            }
        });

    }


    @Override
    public PayoutAmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView; parent only
        // supplies the layout params.
        View incomeRecordView = mInflater.inflate(R.layout.item_payout_amount_new, parent, false);
        return new PayoutAmountViewHolder(incomeRecordView);
    }

    /**
     * Looks up the four child views once per inflated row, so each bind sets them directly without
     * searching the layout again.
     */
    class PayoutAmountViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout;

        private TextView limitText;

        private TextView coinText;

        private ImageView statusIcon;

        public PayoutAmountViewHolder(View itemView) {
            super(itemView);
            itemLayout=itemView.findViewById(R.id.rl_item_limit);
            limitText = itemView.findViewById(R.id.tv_limit);
            statusIcon = itemView.findViewById(R.id.iv_status);
            coinText = itemView.findViewById(R.id.tv_coin);
        }
    }


}
