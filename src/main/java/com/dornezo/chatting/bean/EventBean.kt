/*
 * Serializable event record with display strings and numeric year, month, day.
 */
package com.dornezo.chatting.bean

import java.io.Serializable

class EventBean(var event: String, var time: String, var timeGone: String, var color: String, var year: Int, var month: Int, var day: Int) : Serializable
