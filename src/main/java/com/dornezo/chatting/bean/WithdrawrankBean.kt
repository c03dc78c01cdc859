/*
 * Holds one withdrawal ranking row: avatar, nickname, amount, rank numbers.
 */
package com.dornezo.chatting.bean

class WithdrawrankBean {
    var headImgurl: String? = null
    var nickName: String? = null
    var withdrawAmount: String? = null
    var no: Int = 0
    var rightNum: Int = 0


}
