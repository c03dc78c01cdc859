/*
 * Shows a three-column grid of skin entries, each a drawable id with an ad flag. newInstance
 * stores the ad type in the arguments bundle. onCreateView inflates the layout, and
 * onActivityCreated attaches a grid layout manager and a SkinAdapter to the recycler view. Every
 * onResume rebuilds a fixed four-entry list and hands it to the adapter. The fragment lifecycle
 * calls onActivityCreated before onResume, so the adapter exists before data arrives.
 */
package com.dornezo.chatting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.duoyao.chatbattle.R
import com.dornezo.chatting.R.id
import com.dornezo.chatting.adapter.SkinAdapter
import com.dornezo.chatting.bean.SkinBean

class SkinFragment : Fragment() {

    private var adtype: String? = null

    private var adListAdapter: SkinAdapter? = null


    companion object {
        /**
         * Stores the ad type under the "adtype" argument key so it is kept when the system
         * re-creates the fragment; a null value is stored as is.
         */
        fun newInstance(adtype: String?): Fragment {
            val fragment = SkinFragment()
            val bundle = Bundle()
            bundle.putString("adtype", adtype)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    private var mRecyclerView: RecyclerView ?= null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()
    }

    private fun initViews() {
        // GridLayoutManager extends LinearLayoutManager, so the variable can hold it; a span count
        // of 3 in vertical orientation places three items per row.
        var layoutManager: LinearLayoutManager = GridLayoutManager(context, 3)
        //设置排列方式
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager = layoutManager
        adListAdapter = SkinAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = adListAdapter

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_skin, container, false)


    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {

        // Two drawables alternate across four entries, so the grid shows one full row of three and
        // a second row of one; no entry needs an ad.
        val skinBeans = mutableListOf<SkinBean>()
        skinBeans.add(SkinBean(R.drawable.logo, false))
        skinBeans.add(SkinBean(R.drawable.mdtec_ui_back_icon, false))
        skinBeans.add(SkinBean(R.drawable.logo, false))
        skinBeans.add(SkinBean(R.drawable.mdtec_ui_back_icon, false))
        // The null-conditional call skips the update if the adapter has not been created yet.
        adListAdapter?.setData(skinBeans)

    }

}
