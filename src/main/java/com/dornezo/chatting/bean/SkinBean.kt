/*
 * Pairs one drawable resource id with a flag marking ad requirement.
 */
package com.dornezo.chatting.bean

class SkinBean(
    var drawableId:Int,var isNeedAd:Boolean
) {
}
