/*
 * Data holder for one chat message: sender avatar, nickname, direction, text.
 */
package com.dornezo.chatting.bean

class ChattingBean {
    var headImgurl: String? = null
    var nickName: String? = null
    var send: Boolean = false
    var msg: String = ""

}
