/*
 * Opens RatingActivity and SkinActivity on a fresh app and checks what they show. The rating board
 * fills a RecyclerView and three podium slots from server data; when offline() cuts the network it
 * falls back to a toast and an empty list. Its adapter is also bound by hand to reach the last
 * row. The skin screen keeps a TabLayout, a ViewPager and a RadioGroup in step, so selecting
 * either a tab or a radio button moves the pager.
 */
package com.dornezo.chatting.activity

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.duoyao.chatbattle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.freshApp
import testutil.idle
import testutil.offline

@RunWith(RobolectricTestRunner::class)
class BoardScreensTest {

    @Before
    fun setUp() {
        freshApp()
    }

    @Test
    fun ratingFillsBoardAndPodium() {
        val activity = Robolectric.buildActivity(RatingActivity::class.java).setup().get()
        // 29 rows reach the list, while the podium shows names and, in the second slot's centre
        // text, a level with its suffix.
        assertEquals(29, activity.findViewById<RecyclerView>(R.id.rv_rank).adapter!!.itemCount)
        assertEquals("demo", activity.findViewById<TextView>(R.id.tv_name1).text.toString())
        assertEquals("85关", activity.findViewById<TextView>(R.id.tv_center2).text.toString())
        assertEquals("Player03", activity.findViewById<TextView>(R.id.tv_name3).text.toString())
        // a board of up to 20 players binds every row, the last one too
        val list = activity.findViewById<RecyclerView>(R.id.rv_rank)
        val adapter = list.adapter as com.dornezo.chatting.adapter.RankListAdapter
        // setData with the first five entries leaves a short board, so the last position is 4 and
        // its row should name Player05.
        adapter.setData(adapter.getData()!!.take(5))
        // The holder is created and bound directly rather than through layout, so the last row is
        // checked even if the list never lays it out.
        val last = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(last, adapter.itemCount - 1)
        assertEquals("Player05", last.itemView.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun ratingOfflineShowsToastInstead() {
        offline()
        val activity = Robolectric.buildActivity(RatingActivity::class.java).setup().get()
        // Offline, the adapter stays empty and the network error toast is the only feedback.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_rank).adapter!!.itemCount)
        assertEquals("网络连接异常，请检查网络", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun skinPagesSwitchByTabAndByRadio() {
        val activity = Robolectric.buildActivity(SkinActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
        val pager = activity.findViewById<ViewPager>(R.id.tab_viewpager)
        assertEquals(listOf("气泡", "头像框", "奖励动效"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The first page's list fills after a posted step, so the main looper runs for 100 ms
        // before its items are counted.
        idle(100)
        assertTrue(activity.findViewById<RecyclerView>(R.id.recycleview).adapter!!.itemCount > 0)
        // Selecting tab 2 moves the pager to page 2; checking a radio button then overrides the
        // tab's choice.
        tabs.getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)
        activity.findViewById<RadioButton>(R.id.rb_head_sculpture).isChecked = true
        assertEquals(1, pager.currentItem)
        // The third radio button is not named by id here, so it is found as the child that is
        // neither rb_bubble nor rb_head_sculpture, and it maps to page 2.
        val group = activity.findViewById<RadioGroup>(R.id.rg_bg_effect)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
            .first { it.id != R.id.rb_bubble && it.id != R.id.rb_head_sculpture }.isChecked = true
        assertEquals(2, pager.currentItem)
        activity.findViewById<RadioButton>(R.id.rb_bubble).isChecked = true
        assertEquals(0, pager.currentItem)
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
