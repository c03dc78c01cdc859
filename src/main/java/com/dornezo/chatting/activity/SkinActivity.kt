/*
 * Shows a pager of skin pages. The ViewPager gets its fragments from SkinPageFragmentAdapter, the
 * TabLayout follows the pager, and a radio group gives a second way to jump to pages 0, 1 or 2.
 * initTabLayout restyles tab titles on selection by reaching into the TabLayout's child views.
 * onCreate must set the layout before initData looks up any of these views.
 */
package com.dornezo.chatting.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.duoyao.chatbattle.R
import com.google.android.material.tabs.TabLayout
import com.dornezo.chatting.adapter.SkinPageFragmentAdapter

class SkinActivity : BaseActivity(){
    val TAG = "SkinActivity"

    fun initData(){
        val manager = supportFragmentManager
        val adapter = SkinPageFragmentAdapter(manager)
        findViewById<ViewPager>(com.dornezo.chatting.R.id.tab_viewpager)?.adapter = adapter
        // Linking the tabs to the pager after the adapter is set lets the tabs take their count
        // and titles from that adapter.
        findViewById<TabLayout>(com.dornezo.chatting.R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(com.dornezo.chatting.R.id.tab_viewpager))
        initTabLayout(findViewById<TabLayout>(com.dornezo.chatting.R.id.tablayout))

        // Maps the checked button to a page: rb_bubble goes to 0, rb_head_sculpture goes to 1, and
        // any other id, including -1 when the selection is cleared, goes to 2.
        findViewById<RadioGroup>(com.dornezo.chatting.R.id.rg_bg_effect).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rb_bubble -> findViewById<ViewPager>(com.dornezo.chatting.R.id.tab_viewpager).setCurrentItem(0)
                R.id.rb_head_sculpture -> findViewById<ViewPager>(com.dornezo.chatting.R.id.tab_viewpager).setCurrentItem(1)
                else -> findViewById<ViewPager>(com.dornezo.chatting.R.id.tab_viewpager).setCurrentItem(2)
            }
        }
    }

    fun initTabLayout(tabLayout: TabLayout){
        // The styling depends on TabLayout's internal view tree: a strip, then the tab views, with
        // the title TextView at child index 1. If that shape differs, the cast failure is printed
        // and the rest of the styling is skipped.
        try {
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.tabRippleColor = ColorStateList.valueOf(mContext.resources.getColor(com.mbridge.msdk.R.color.white))
            val linearLayout = tabLayout.getChildAt(0) as LinearLayout
            //拿到tabLayout的mTabStrip属性
            val tabView = linearLayout.getChildAt(0) as LinearLayout
            /*获取到选中tab的文字*/
            val tabText = tabView.getChildAt(1) as TextView
            // Only the first tab is styled up front, to match the pager's starting page 0.
            tabText.textSize = 18.0F
            // The style is applied after the size, so a text size defined in that style would win
            // over the 18 set above.
            tabText.setTextAppearance(mActivity, R.style.TabLayoutTextStyle)
            // A selected tab's title grows to 18 sp with the tab style, and an unselected one
            // falls back to 16 sp.
            tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val linearLayout = tabLayout.getChildAt(0) as LinearLayout
                    //拿到tabLayout的mTabStrip属性
                    val tabView = linearLayout.getChildAt(tab.position) as LinearLayout
                    /*获取到选中tab的文字*/
                    val tabText = tabView.getChildAt(1) as TextView
                    tabText.textSize = 18.0f
                    tabText.setTextAppearance(mActivity, R.style.TabLayoutTextStyle)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val linearLayout = tabLayout.getChildAt(0) as LinearLayout
                    //拿到tabLayout的mTabStrip属性
                    val tabView = linearLayout.getChildAt(tab.position) as LinearLayout
                    val tabText = tabView.getChildAt(1) as TextView
                    tabText.textSize = 16.0f
                    tabText.setTextAppearance(mActivity, 0)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skin)
        initData()
        findViewById<ImageView>(com.dornezo.chatting.R.id.iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }

        })
    }
}
