/*
 * Describes one withdrawal amount option with its id, amount, transfer and portion settings, a
 * new-marker and a selection flag. Of these, the payout adapter in this document reads only
 * amount, isSelected and isNew.
 */
package com.dornezo.chatting.bean;

public class WithdrawalBean {
    private int id;
    private double amount;/* 提现金额（元） */
    private int autoTransfer;
    private String remark;
    private int portion;
    private int online;
    /**
     * Defaults to false, so no option is shown as selected until a caller sets one through
     * setSelected.
     */
    private boolean isSelected;
    /**
     * An int flag: the adapter shows its marker icon only when the value equals exactly 1.
     * isNew_text is a separate string that the adapter does not read.
     */
    private int isNew;
    private String isNew_text;

    public double getAmount() {
        return amount;
    }

    public int getAutoTransfer() {
        return autoTransfer;
    }

    public int getId() {
        return id;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getIsNew_text() {
        return isNew_text;
    }

    public int getOnline() {
        return online;
    }

    public int getPortion() {
        return portion;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAutoTransfer(int autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsNew_text(String isNew_text) {
        this.isNew_text = isNew_text;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPortion(int portion) {
        this.portion = portion;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
