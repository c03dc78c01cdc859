/*
 * Holds a login identity: openid, unionid, display name and icon URL.
 */
package com.dornezo.chatting.bean

class LoginInfo(
    var openid:String?,
    var unionid:String?,
    var name:String?,
    var iconurl:String?
) {

}
