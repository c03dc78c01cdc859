/*
 * Serializable record of one user's account, covering profile, payout account details, balances
 * and gold counters, invite data, and registration and update metadata. There is no validation, so
 * numbers stay 0, booleans false and strings null until set. Each field has a plain getter and
 * setter, except the two binding flags. Those are stored as ints but exposed only as booleans by
 * their getters. toString puts most fields on one line.
 */
package com.dornezo.chatting.bean;

import java.io.Serializable;

public class UserInfo implements Serializable{
    /**
     * Kept as a String, unlike the int gold counters below.
     */
    private String registerAward;
    private String alipayAcount;
    private String alipayName;
    private String avatar;//用户头像
    private String openId;
    private String nickname;
    private int gender;//用户性别
    /**
     * balance and todayIncome are double amounts, while gold, todayGold and totalGold are
     * whole-number int counts; nothing here converts between them.
     */
    private double balance;
    private int gold;
    private int todayGold;
    private int totalGold;
    private double todayIncome;
    private int bindWeixin;//1表示已绑定微信
    private int bindAlipay;//1表示已绑定支付宝
    private String imei;
    private int id;
    private String token;
    /**
     * currentVersion, registerVersion and updateVersion are ints. registerTime and updateTime are
     * strings stored as given, with no parsing in this class.
     */
    private int currentVersion;
    private String registerChannel;
    private int registerVersion;
    private String registerTime;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean inviteValid;
    private int inviteUserId;
    private String invitePath;

    /**
     * Stored as a plain String with no format check.
     */
    private String birthday;
    private String mobile;
    private String realName;
    private String province;/* 用户所在的省 */
    private String city;    /* 用户所在的市 */
    private String area;/* 用户所在的区 */

    private int updateVersion;
    private String updateTime;

    public String getRegisterAward() {
        return registerAward;
    }

    public String getAlipayAcount() {
        return alipayAcount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public double getTodayIncome() {
        return todayIncome;
    }

    public double getBalance() {
        return balance;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Only the exact value 1 counts as bound. The default 0, and any other value such as 2 or -1,
     * returns false.
     */
    public boolean isBindWeixin() {
        return bindWeixin == 1;
    }

    /**
     * Same rule as isBindWeixin: only bindAlipay equal to 1 returns true.
     */
    public boolean isBindAlipay() {
        return bindAlipay == 1;
    }

    public String getImei() {
        return imei;
    }

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public String getRegisterChannel() {
        return registerChannel;
    }

    public int getRegisterVersion() {
        return registerVersion;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public boolean isInviteValid() {
        return inviteValid;
    }

    public int getInviteUserId() {
        return inviteUserId;
    }

    public String getInvitePath() {
        return invitePath;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setRegisterAward(String registerAward) {
        this.registerAward = registerAward;
    }

    public void setAlipayAcount(String alipayAcount) {
        this.alipayAcount = alipayAcount;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTodayIncome(double todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Takes the raw int, so a caller must pass exactly 1 for isBindWeixin to report true.
     */
    public void setBindWeixin(int bindWeixin) {
        this.bindWeixin = bindWeixin;
    }

    /**
     * Likewise, only passing 1 makes isBindAlipay report true.
     */
    public void setBindAlipay(int bindAlipay) {
        this.bindAlipay = bindAlipay;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setRegisterChannel(String registerChannel) {
        this.registerChannel = registerChannel;
    }

    public void setRegisterVersion(int registerVersion) {
        this.registerVersion = registerVersion;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setInviteValid(boolean inviteValid) {
        this.inviteValid = inviteValid;
    }

    public void setInviteUserId(int inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setInvitePath(String invitePath) {
        this.invitePath = invitePath;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * gold, todayGold and totalGold are independent ints. No setter updates one from another, so a
     * caller that changes gold must also set the other two itself if they are to stay consistent.
     */
    public int getGold() {
        return gold;
    }

    public int getTodayGold() {
        return todayGold;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public void setTodayGold(int todayGold) {
        this.todayGold = todayGold;
    }

    /**
     * Prints bindWeixin and bindAlipay as their raw ints, not as the booleans their getters
     * return. avatar appears twice, under the keys headImgurl and avatar, and the key nickName
     * differs in case from the field nickname. realName and totalGold are left out.
     */
    @Override
    public String toString() {
        return "UserInfo{id=" + id +
                ", currentVersion=" + currentVersion +
                ", imei='" + imei + '\'' +
                ", registerChannel='" + registerChannel + '\'' +
                ", registerVersion=" + registerVersion +
                ", registerTime='" + registerTime + '\'' +
                ", balance=" + balance +
                ", gold=" + gold +
                ", inviteValid=" + inviteValid +
                ", inviteUserId=" + inviteUserId +
                ", invitePath='" + invitePath + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", updateVersion=" + updateVersion +
                ", bindWeixin=" + bindWeixin +
                ", bindAlipay=" + bindAlipay +
                ", alipayAcount='" + alipayAcount + '\'' +
                ", alipayName='" + alipayName + '\'' +
                ", headImgurl='" + avatar + '\'' +
                ", openId='" + openId + '\'' +
                ", nickName='" + nickname + '\'' +
                ", todayIncome=" + todayIncome +
                ", todayGold=" + todayGold +
                ", token='" + token + '\'' +
                ", registerAward='" + registerAward+'\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                '}';
    }
}
