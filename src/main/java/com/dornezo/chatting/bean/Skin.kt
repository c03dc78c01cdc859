package com.dornezo.chatting.bean

/**
 * drawableIds holds one drawable resource id despite the plural name.
 */
class Skin(var drawableIds:Int,var isNeedAd:Boolean) {
}
