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
import com.dornezo.chatting.adapter.RankListAdapter2
import com.dornezo.chatting.bean.WithdrawrankBean
import com.dornezo.chatting.views.XCRoundImageView

class RatingActivity : BaseActivity() {
    private var mRankListAdapter2: RankListAdapter2? = null

    // Rank number given to the next entry built by addPerson
    var nu2m: Int = 0

    /**
     * Builds one rank entry. i is used both as the displayed level text and as rightNum. Each call
     * takes the current nu2m as the entry's number and then advances it, so entries built in order
     * from a fresh activity are numbered 0, 1, 2 and so on.
     */
    fun addPerson(name: String, img: String, i: Int): WithdrawrankBean {
        val bean1 = WithdrawrankBean()
        bean1.nickName = name
        bean1.headImgurl = img
        bean1.no = nu2m
        // For i = 85 this reads "最高关数，第85关".
        bean1.withdrawAmount = "最高关数，第" + i + "关"
        bean1.rightNum = i

        // The increment comes after the assignment, so the entry keeps the old value. nu2m is not
        // reset anywhere in this class, so a second call to initData would continue numbering from
        // 29.
        nu2m++
        return bean1
    }

    /**
     * The list is handed on sorted by level, highest first, and numbered in that order. Its first
     * three entries also fill the podium views below.
     */
    fun initData() {
        val mlist = java.util.ArrayList<WithdrawrankBean>()

        val bean1: WithdrawrankBean = addPerson(
            "demo",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar01/132",
            85
        )
        mlist.add(bean1)

        val bean2: WithdrawrankBean = addPerson(
            "Player02",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar02/132",
            73
        )
        mlist.add(bean2)

        val bean3: WithdrawrankBean = addPerson(
            "Player03",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar03/132",
            69
        )
        mlist.add(bean3)

        val bean4: WithdrawrankBean = addPerson(
            "Player04",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar04/132",
            64
        )
        mlist.add(bean4)

        val bean5: WithdrawrankBean = addPerson(
            "Player05",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar05/132",
            59
        )
        mlist.add(bean5)

        val bean6: WithdrawrankBean = addPerson(
            "Player06",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar06/132",
            51
        )
        mlist.add(bean6)

        val bean7: WithdrawrankBean = addPerson(
            "Player07",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar07/132",
            51
        )
        mlist.add(bean7)

        val bean8: WithdrawrankBean = addPerson(
            "Player08",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar08/132",
            50
        )
        mlist.add(bean8)

        val bean9: WithdrawrankBean = addPerson(
            "Player09",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar08/132",
            47
        )
        mlist.add(bean9)

        val bean10: WithdrawrankBean = addPerson(
            "Player10",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar09/132",
            46
        )
        mlist.add(bean10)

        val bean11: WithdrawrankBean = addPerson(
            "Player11",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar10/132",
            45
        )
        mlist.add(bean11)

        val bean12: WithdrawrankBean = addPerson(
            "Player12",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar11/132",
            45
        )
        mlist.add(bean12)

        val bean13: WithdrawrankBean = addPerson(
            "Player13",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar12/132",
            42
        )
        mlist.add(bean13)

        val bean14: WithdrawrankBean = addPerson(
            "Player14",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar13/132",
            39
        )
        mlist.add(bean14)

        val bean15: WithdrawrankBean = addPerson(
            "Player15",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar14/132",
            38
        )
        mlist.add(bean15)

        val bean16: WithdrawrankBean = addPerson(
            "Player16",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar15/132",
            35
        )
        mlist.add(bean16)

        val bean17: WithdrawrankBean = addPerson(
            "Player17",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar16/132",
            35
        )
        mlist.add(bean17)

        val bean18: WithdrawrankBean = addPerson(
            "Player18",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar17/132",
            35
        )
        mlist.add(bean18)

        val bean19: WithdrawrankBean = addPerson(
            "Player19",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar18/132",
            28
        )
        mlist.add(bean19)

        val bean22: WithdrawrankBean = addPerson(
            "Player20",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar19/132",
            27
        )
        mlist.add(bean22)

        val bean23: WithdrawrankBean = addPerson(
            "Player21",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar20/132",
            26
        )
        mlist.add(bean23)

        val bean20: WithdrawrankBean = addPerson(
            "Player22",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar21/132",
            25
        )
        mlist.add(bean20)

        val bean21: WithdrawrankBean = addPerson(
            "Player23",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar22/132",
            25
        )
        mlist.add(bean21)

        val bean24: WithdrawrankBean = addPerson(
            "",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar23/132",
            24
        )
        mlist.add(bean24)


        val bean25: WithdrawrankBean = addPerson(
            "Player25",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar24/132",
            26
        )
        mlist.add(bean25)

        val bean26: WithdrawrankBean = addPerson(
            "Player26",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar25/132",
            25
        )
        mlist.add(bean26)

        val bean27: WithdrawrankBean = addPerson(
            "Player27",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar26/132",
            25
        )
        mlist.add(bean27)

        val bean28: WithdrawrankBean = addPerson(
            "Player28",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar27/132",
            24
        )
        mlist.add(bean28)

        val bean29: WithdrawrankBean = addPerson(
            "Player29",
            "https://thirdwx.qlogo.cn/mmopen/vi_32/avatar28/132",
            20
        )
        mlist.add(bean29)
        mlist.sortByDescending { it.rightNum }
        mlist.forEachIndexed { index, bean -> bean.no = index }

        // This is a safe call, and the adapter is non-null here only because onCreate creates it
        // before calling initData. If that order changes, the list is silently dropped.
        mRankListAdapter2?.setData(mlist)

        // The podium slots read fixed indices: 0 goes to the center, 1 to the left and 2 to the
        // right. The list must hold at least three entries, or these reads throw
        // IndexOutOfBoundsException.
        Glide.with(getMContext()).asBitmap().load(mlist[0].headImgurl)
            .placeholder(R.drawable.head_default)
            .error(R.drawable.head_default)
            .fallback(R.drawable.head_default)
            .into(findViewById<XCRoundImageView>(id.iv_center))
        findViewById<TextView>(id.tv_name1).text = mlist[0].nickName
        // rightNum is shown with the level suffix, so 85 becomes "85关".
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

        var linearLayoutManager = LinearLayoutManager(getMContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL


        findViewById<RecyclerView>(id.rv_rank).setHasFixedSize(true)
        findViewById<RecyclerView>(id.rv_rank).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(id.rv_rank).layoutManager = linearLayoutManager
        // The adapter starts with null data. Rows arrive only through setData in initData.
        mRankListAdapter2 = RankListAdapter2(getMActivity(), null)
        findViewById<RecyclerView>(id.rv_rank).adapter = mRankListAdapter2

        findViewById<ImageView>(id.iv_back).setOnClickListener(View.OnClickListener {
            finish()
        })

        // Without a connection, initData is skipped. The list stays empty, the podium views keep
        // their layout defaults, and only a toast explains why.
        if (ScreenUtil.util.isNetworkAvailable(getMContext())) {
            initData()

        } else {
            Toast.makeText(this@RatingActivity, "网络连接异常，请检查网络", Toast.LENGTH_SHORT).show()
        }
    }
}
