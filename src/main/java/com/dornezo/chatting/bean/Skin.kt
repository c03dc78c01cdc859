package com.dornezo.chatting.bean

/**
 * drawableId is one drawable resource id.
 */
class Skin(var drawableId:Int,var isNeedAd:Boolean) {
}
