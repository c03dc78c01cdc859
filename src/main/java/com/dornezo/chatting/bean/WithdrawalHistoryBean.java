/*
 * One past withdrawal record. WithdrawalHistoryAdapter maps state 0 to pending, 1 to success and
 * any other value to failure, and treats withdrawType 1 apart from every other value. It shows
 * withdrawDate as the stored string and, on a tap, shows withdrawResult as a toast when it is
 * non-empty.
 */
package com.dornezo.chatting.bean;

public class WithdrawalHistoryBean {
    private double amount;
    private int state;
    private String withdrawDate;
    private String withdrawResult;
    private int withdrawType;

    public double getAmount() {
        return amount;
    }

    public int getState() {
        return state;
    }

    public String getWithdrawDate() {
        return withdrawDate;
    }

    public String getWithdrawResult() {
        return withdrawResult;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWithdrawDate(String withdrawDate) {
        this.withdrawDate = withdrawDate;
    }

    public void setWithdrawResult(String withdrawResult) {
        this.withdrawResult = withdrawResult;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }
}
