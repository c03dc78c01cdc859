/*
 * Supplies a pager with three SkinFragment pages, each with a fixed tab title, all built once in
 * the constructor.
 */
package com.dornezo.chatting.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.dornezo.chatting.fragment.SkinFragment
import java.util.ArrayList

class SkinPageFragmentAdapter(private val fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private val titleList: MutableList<String> = ArrayList()

    /**
     * Titles and fragments are added in the same order, so index i in each list belongs to the
     * same page.
     */
    init {
        titleList.add("气泡")
        titleList.add("头像框")
        titleList.add("奖励动效")
        fragmentList.add(SkinFragment.newInstance(""))
        fragmentList.add(SkinFragment.newInstance("-98"))
        fragmentList.add(SkinFragment.newInstance("0"))
    }

    override fun getCount(): Int {
        return if (fragmentList.size == 0) 0 else fragmentList.size
    }


    override fun getItem(position: Int): Fragment {
        // The modulo wraps larger positions; for example, position 4 with three fragments gives
        // page 1.
        return fragmentList[position % fragmentList.size]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged,
     * so it rebuilds each page.
     */
    override fun getItemPosition(`object`: Any): Int {
        // 如果你的数据集有变化，需要重写此方法，用来刷新Fragment
        return PagerAdapter.POSITION_NONE
    }
}
