/*
 * Shows a ranking screen built from a fixed, in-code list of 29 players; no data is fetched here.
 * onCreate inflates the layout, wires the RecyclerView to an empty RankListAdapter and a back
 * button, then calls initData only when ScreenUtil reports a network connection. initData creates
 * each entry through addPerson, sorts the list by level, renumbers it, hands it to the adapter and
 * copies the top three entries into the podium views, loading their avatars with Glide. The
 * adapter has to exist before initData runs, because initData reaches it through a nullable field.
 */
package com.dornezo.chatting.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.util.ScreenUtil
import com.duoyao.chatbattle.R
import com.dornezo.chatting.R.id
import com.dornezo.chatting.adapter.RankListAdapter
import com.dornezo.chatting.bean.WithdrawrankBean
import com.dornezo.chatting.views.XCRoundImageView

class RatingActivity : BaseActivity() {
    /**
     * Created in onCreate with no data and null until then; initData reaches it with a safe call,
     * so a null adapter means the list is simply not updated.
     */
    private var mRankListAdapter: RankListAdapter? = null

    // Rank number given to the next entry built by addPerson
    var nextNo: Int = 0

    /**
     * Builds one rank entry. i is used both as the displayed level text and as rightNum. Each call
     * takes the current nextNo as the entry's number and then advances it, so entries built in order
     * from a fresh activity are numbered 0, 1, 2 and so on.
     */
    fun addPerson(name: String, img: String, i: Int): WithdrawrankBean {
        val bean1 = WithdrawrankBean()
        bean1.nickName = name
        bean1.headImgurl = img
        bean1.no = nextNo
        bean1.withdrawAmount = "最高关数，第" + i + "关"
        bean1.rightNum = i

        // The increment comes after the assignment, so the entry keeps the old value. nextNo is not
        // reset anywhere in this class, so a second call to initData would continue numbering from
        // 29.
        nextNo++
        return bean1
    }

    /**
     * The list is handed on sorted by level, highest first, and numbered in that order. Its first
     * three entries also fill the podium views below.
     */
    fun initData() {
        val mlist = java.util.ArrayList<WithdrawrankBean>()

        mlist.add(addPerson(
            "demo",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar01/132",
            85
        ))

        mlist.add(addPerson(
            "Player02",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar02/132",
            73
        ))

        mlist.add(addPerson(
            "Player03",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar03/132",
            69
        ))

        mlist.add(addPerson(
            "Player04",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar04/132",
            64
        ))

        mlist.add(addPerson(
            "Player05",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar05/132",
            59
        ))

        mlist.add(addPerson(
            "Player06",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar06/132",
            51
        ))

        mlist.add(addPerson(
            "Player07",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar07/132",
            51
        ))

        mlist.add(addPerson(
            "Player08",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar08/132",
            50
        ))

        mlist.add(addPerson(
            "Player09",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar08/132",
            47
        ))

        mlist.add(addPerson(
            "Player10",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar09/132",
            46
        ))

        mlist.add(addPerson(
            "Player11",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar10/132",
            45
        ))

        mlist.add(addPerson(
            "Player12",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar11/132",
            45
        ))

        mlist.add(addPerson(
            "Player13",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar12/132",
            42
        ))

        mlist.add(addPerson(
            "Player14",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar13/132",
            39
        ))

        mlist.add(addPerson(
            "Player15",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar14/132",
            38
        ))

        mlist.add(addPerson(
            "Player16",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar15/132",
            35
        ))

        mlist.add(addPerson(
            "Player17",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar16/132",
            35
        ))

        mlist.add(addPerson(
            "Player18",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar17/132",
            35
        ))

        mlist.add(addPerson(
            "Player19",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar18/132",
            28
        ))

        mlist.add(addPerson(
            "Player20",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar19/132",
            27
        ))

        mlist.add(addPerson(
            "Player21",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar20/132",
            26
        ))

        mlist.add(addPerson(
            "Player22",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar21/132",
            25
        ))

        mlist.add(addPerson(
            "Player23",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar22/132",
            25
        ))

        mlist.add(addPerson(
            "",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar23/132",
            24
        ))


        mlist.add(addPerson(
            "Player25",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar24/132",
            26
        ))

        mlist.add(addPerson(
            "Player26",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar25/132",
            25
        ))

        mlist.add(addPerson(
            "Player27",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar26/132",
            25
        ))

        mlist.add(addPerson(
            "Player28",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar27/132",
            24
        ))

        mlist.add(addPerson(
            "Player29",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar28/132",
            20
        ))
        // Ties keep the order they were added in, because sortByDescending is stable: Player06 and
        // Player07 both have level 51 and stay in that order. Player25 (level 26) was added 25th
        // but lands right after Player21 (also 26), at index 21.
        mlist.sortByDescending { it.rightNum }
        // Overwrites the numbers addPerson handed out, so no matches the sorted position, 0-based:
        // the level-85 entry gets 0 and the level-20 entry gets 28.
        mlist.forEachIndexed { index, bean -> bean.no = index }

        // The whole sorted list goes to the adapter, podium players included. The podium lines
        // below run even if the adapter is null.
        mRankListAdapter?.setData(mlist)

        // Index 0 fills the center slot, 1 the left and 2 the right, so the list must hold at
        // least three entries or these reads throw. Glide shows head_default while loading, when
        // the load fails and when the URL is null.
        Glide.with(getMContext()).asBitmap().load(mlist[0].headImgurl)
            .placeholder(R.drawable.head_default)
            .error(R.drawable.head_default)
            .fallback(R.drawable.head_default)
            .into(findViewById<XCRoundImageView>(id.iv_center))
        findViewById<TextView>(id.tv_name1).text = mlist[0].nickName
        // Shows only the level number with a short suffix, not the longer withdrawAmount text that
        // addPerson builds.
        findViewById<TextView>(id.tv_center2).text = mlist[0].rightNum.toString() + "关"

        Glide.with(getMContext()).asBitmap().load(mlist[1].headImgurl)
            .placeholder(R.drawable.head_default)
            .error(R.drawable.head_default)
            .fallback(R.drawable.head_default)
            .into(findViewById<XCRoundImageView>(id.iv_left))
        findViewById<TextView>(id.tv_name2).text = mlist[1].nickName
        findViewById<TextView>(id.tv_left2).text = mlist[1].rightNum.toString() + "关"

        Glide.with(getMContext()).asBitmap().load(mlist[2].headImgurl)
            .placeholder(R.drawable.head_default)
            .error(R.drawable.head_default)
            .fallback(R.drawable.head_default)
            .into(findViewById<XCRoundImageView>(id.iv_right))
        findViewById<TextView>(id.tv_name3).text = mlist[2].nickName
        findViewById<TextView>(id.tv_right2).text = mlist[2].rightNum.toString() + "关"

    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)

        // Vertical linear layout for the rank rows; it is attached to the RecyclerView a few lines
        // below.
        var linearLayoutManager = LinearLayoutManager(getMContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL


        // setHasFixedSize lets RecyclerView skip resizing itself when adapter contents change, and
        // turning nested scrolling off stops it passing nested scroll events to a parent.
        findViewById<RecyclerView>(id.rv_rank).setHasFixedSize(true)
        findViewById<RecyclerView>(id.rv_rank).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(id.rv_rank).layoutManager = linearLayoutManager
        // Starts with null data; rows appear only once initData calls setData.
        mRankListAdapter = RankListAdapter(getMActivity(), null)
        findViewById<RecyclerView>(id.rv_rank).adapter = mRankListAdapter

        // The back icon just closes this screen.
        findViewById<ImageView>(id.iv_back).setOnClickListener(View.OnClickListener {
            finish()
        })

        // Without a connection initData never runs, so neither the list nor the podium views are
        // filled and only the network-error toast appears.
        if (ScreenUtil.util.isNetworkAvailable(getMContext())) {
            initData()

        } else {
            Toast.makeText(this@RatingActivity, "网络连接异常，请检查网络", Toast.LENGTH_SHORT).show()
        }
    }
}
