/*
 * Runs a scripted chat quiz screen and manages the banner and feed ads shown on it. `onCreate`
 * calls `initData`, which picks a script by the saved pass number and stages the title and first
 * question through delayed `mHandler` posts. Taps on the two answer views go to `response`, which
 * moves `askPosition` forward and schedules a typing indicator, the next reply and, at the end,
 * the result page. Every chat change edits `chattingBeanList` and hands the whole list to the
 * adapter again. The ad half loads banner and feed ads through two managers and puts the returned
 * views into two containers.
 */
package com.dornezo.chatting.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener
import com.duoyao.chatbattle.R
import com.dornezo.chatting.R.id as ChattingId
import com.dornezo.chatting.adapter.ChattingAdapter
import com.dornezo.chatting.bean.Answer
import com.dornezo.chatting.bean.Ask
import com.dornezo.chatting.bean.ChatBean
import com.dornezo.chatting.bean.ChattingBean
import app.util.AppUtils
import app.util.SpHelper
import app.util.ToastUtils
import app.util.ViewUtils
import chat.scripts.ChatScriptRepo
import dialog.LoadingDialog
import ads.BannerAdManager
import ads.FeedAdManager

class ChattingActivity   : BaseActivity(), View.OnClickListener {
    val TAG: String= "ChattingActivity"
    /**
     * Holds every chat row on screen; it is passed whole to the adapter after each change, and the
     * typing code assumes the other side's typing row is always its last item.
     */
    var chattingBeanList: MutableList<ChattingBean> = ArrayList()
    var mChattingAdapter: ChattingAdapter? = null
    var chatbean = ChatBean()
    var mHandler = Handler()
    /**
     * Index into both `chatbean.asks` and `chatbean.answers`; it starts at 0 for the opening
     * question and goes up by one on each answer.
     */
    var askPosition = 0
    /**
     * Created in `initData`, so `onDestroy` relies on `onCreate` having run `initData` first.
     */
    lateinit var passTipDialog: LoadingDialog
    private  val mStyleType = 1
    private  val mAdUnitId = "YOUR_AD_UNIT_ID"
    private var mAdBannerManager: BannerAdManager? = null
    private var mAdFeedManager: FeedAdManager? = null

    private var mAdBannerListener: GMBannerAdListener? = null
    /**
     * 信息流广告
     */
    private var mGMNativeAd: GMNativeAd? = null

    /**
     * 信息流广告是否加载成功
     */
    private var mLoadSuccess = false

    /**
     * 加载成功并且显示了
     */
    private var mIsLoadedAndShow = false

    /**
     * Inflates a list item with a `FrameLayout` holder and wires dislike, render and video
     * listeners onto the ad. It then calls `render()`, so the express view only appears later,
     * when `onRenderSuccess` adds it to the holder. If inflation or setup throws, the stack trace
     * is printed and the method returns whatever view was built so far, which may be null.
     */
    private fun getExpressAdView(
        feedContainer: ViewGroup,
        nativeAd: GMNativeAd
    ): View? {
        var view: View? = null
        try {
            view = LayoutInflater.from(applicationContext)
                .inflate(R.layout.listitem_ad_native_express, feedContainer, false)
            val holder = AdContainerHolder()
            holder.container = view!!.findViewById<View>(R.id.iv_listitem_express) as FrameLayout
            // The holder is kept as the view tag, and the render callback below reaches its
            // container through the captured `holder`.
            view.tag = holder
            if (nativeAd.hasDislike()) {
                nativeAd.setDislikeCallback(mActivity, object : GMDislikeCallback {
                    override fun onSelected(position: Int, value: String?) {
                        ToastUtils.showToast(
                            mContext,
                            "点击 $value"
                        )
                        // Choosing a dislike reason empties the feed container, so the ad
                        // disappears from the screen.
                        removeAdView()
                    }

                    override fun onCancel() {
                        ToastUtils.showToast(
                            mContext,
                            "dislike 点击了取消"
                        )
                        Log.d(TAG, "dislike 点击了取消")
                    }

                    override fun onRefuse() {}
                    override fun onShow() {}
                })
            }
            nativeAd.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onAdClick() {
                    Log.d(TAG, "onAdClick")
                    ToastUtils.showToast(
                        mContext,
                        "模板广告被点击"
                    )
                }

                override fun onAdShow() {
                    Log.d(TAG, "onAdShow")
                    ToastUtils.showToast(mContext, "模板广告show")
                }

                override fun onRenderFail(
                    view: View,
                    msg: String,
                    code: Int
                ) {
                    ToastUtils.showToast(
                        mContext,
                        "模板广告渲染失败code=$code,msg=$msg"
                    )
                    Log.d(
                        TAG,
                        "onRenderFail   code=$code,msg=$msg"
                    )
                }

                override fun onRenderSuccess(
                    width: Float,
                    height: Float
                ) {
                    Log.d(TAG, "onRenderSuccess")
                    ToastUtils.showToast(
                        mContext,
                        "模板广告渲染成功:width=" + width
                                + ",height=" + height
                    )
                    if (holder.container != null) {
                        val expressView = nativeAd.expressView
                        var imageWidth: Int
                        var imageHeight: Int
                        // -1 and -2 are the values of `MATCH_PARENT` and `WRAP_CONTENT`, so the
                        // SDK is asking for an adaptive size. Otherwise the view is scaled to the
                        // screen width while keeping its aspect ratio. For example, width 600 and
                        // height 300 on a 1080 px screen gives a height of 1080*300/600 = 540.
                        if (width == -1f && height == -2f) {
                            imageWidth = ViewGroup.LayoutParams.MATCH_PARENT
                            imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            imageWidth = ViewUtils.getScreenWidth(
                                mContext
                            )
                            imageHeight = (imageWidth * height / width).toInt()
                        }
                        if (expressView != null) {
                            // The express view may still be attached to an earlier parent, and
                            // `addView` would throw if it were not detached first.
                            ViewUtils.removeFromParent(expressView)
                            val params = FrameLayout.LayoutParams(imageWidth, imageHeight)
                            holder.container!!.removeAllViews()
                            holder.container!!.addView(expressView, params)
                        }
                    }
                }
            })
            nativeAd.setVideoListener(object : GMVideoListener {
                override fun onVideoStart() {
                    ToastUtils.showToast(mContext, "模板广告视频开始播放")
                    Log.d(TAG, "onVideoStart")
                }

                override fun onVideoPause() {
                    ToastUtils.showToast(mContext, "模板广告视频暂停")
                    Log.d(TAG, "onVideoPause")
                }

                override fun onVideoResume() {
                    ToastUtils.showToast(mContext, "模板广告视频继续播放")
                    Log.d(TAG, "onVideoResume")
                }

                override fun onVideoError(adError: AdError) {
                    ToastUtils.showToast(mContext, "模板广告视频播放出错")
                    Log.d(TAG, "onVideoError")
                }

                override fun onVideoCompleted() {
                    ToastUtils.showToast(mContext, "模板播放完成")
                    Log.d(TAG, "onVideoCompleted")
                }
            })
            // Called after all listeners are set, so the render result reaches the callbacks
            // above.
            nativeAd.render()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    private fun removeAdView() {
        if (findViewById<View>(ChattingId.feed_container) != null) {
            findViewById<FrameLayout>(ChattingId.feed_container).removeAllViews()
        }
    }


    /**
     * Shows the loaded feed ad only if a load succeeded and the ad is still ready. Both flags are
     * cleared before showing, so one load is shown at most once until the next successful load
     * sets `mLoadSuccess` again. Only express ads produce a view; any other ad type leaves the
     * container unchanged.
     */
    private fun showAd() {
        if (mLoadSuccess && mAdFeedManager != null && mGMNativeAd != null) {
            if (!mGMNativeAd!!.isReady()) {
                Log.e(TAG, "广告已经无效，请重新请求")
                return
            }
            mLoadSuccess = false
            mIsLoadedAndShow = false
            var view: View? = null
            if (mGMNativeAd!!.isExpressAd()) {
                view = getExpressAdView(
                    findViewById<FrameLayout>(ChattingId.feed_container),
                    mGMNativeAd!!
                )
            }
            if (view != null) {
                view.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                findViewById<FrameLayout>(ChattingId.feed_container).removeAllViews()
                findViewById<FrameLayout>(ChattingId.feed_container).addView(view)
            }
        } else {
            Log.e(TAG, "请先加载广告")
        }
    }
    /**
     * Builds the banner and feed ad managers with their callbacks. The banner listener tells its
     * manager when the banner shows. A loaded banner is put on screen and then reported to the
     * manager, and a failed load clears the banner container.
     */
    fun initAdLoader() {
        mAdBannerListener = object : GMBannerAdListener {
            override fun onAdOpened() {
                Log.d(TAG, "onAdOpened")
            }

            override fun onAdLeftApplication() {
                Log.d(TAG, "onAdLeftApplication")
            }

            override fun onAdClosed() {
                Log.d(TAG, "onAdClosed")
            }

            override fun onAdShow() {
                Log.d(TAG, "onAdShow")
                if (mAdBannerManager != null) {
                    mAdBannerManager!!.onBannerShown()
                }
            }

            override fun onAdShowFail(adError: AdError) {
                Log.d(TAG, "onAdShowFail")
            }

            override fun onAdClicked() {
                Log.d(TAG, "onAdClicked")
            }
        }
        mAdBannerManager = BannerAdManager(mActivity, object : GMBannerAdLoadCallback {
            override fun onAdLoaded() {
                Log.i(TAG, "banner load success ")
                showBannerAd()
                mAdBannerManager!!.onBannerLoaded()

            }

            override fun onAdFailedToLoad(adError: AdError) {
                Log.e(
                    TAG, "load banner ad error : "
                            + adError.code + ", " + adError.message
                )
                findViewById<FrameLayout>(ChattingId.banner_container).removeAllViews()
                mAdBannerManager!!.onBannerLoadFailed()

            }
        }, mAdBannerListener)
        mAdFeedManager =
            FeedAdManager(this, object : GMNativeAdLoadCallback {
                // Each load replaces the manager's ad list. The first ad becomes the one `showAd`
                // uses, and the ad is shown right away only when `mIsLoadedAndShow` is already
                // set. An empty list only logs and leaves `mLoadSuccess` unchanged.
                override fun onAdLoaded(list: List<GMNativeAd>) {
                    mAdFeedManager!!.clearAds()
                    mAdFeedManager!!.onLoadFinished()
                    if (list.isEmpty()) {
                        Log.e(TAG, "on FeedAdLoaded: ad is null!")
                    } else {
                        mLoadSuccess = true
                        mGMNativeAd = list[0]
                        for (ad in list) {
                            Log.e(TAG, "   ")
                            mAdFeedManager!!.addAd(ad)
                        }
                        if (mIsLoadedAndShow) {
                            showAd()
                        }
                    }

                }

                override fun onAdLoadedFail(adError: AdError) {
                    Log.e(
                        TAG, "load feed ad error : "
                                + adError.code + ", " + adError.message
                    )
                    // Marks the load as finished on failure too, so the manager's load state is
                    // reset either way.
                    mAdFeedManager!!.onLoadFinished()


                }
            })
    }

    /**
     * Empties the banner container first, so an old banner is removed even when the manager has no
     * ready ad or no view to show.
     */
    private fun showBannerAd() {
        if (mAdBannerManager == null) {
            return
        }
        findViewById<FrameLayout>(ChattingId.banner_container).removeAllViews()

        val bannerAd = mAdBannerManager!!.ad ?: return
        if (!bannerAd.isReady) {
            return
        }
        val bannerAdView = bannerAd.bannerView ?: return
        findViewById<FrameLayout>(ChattingId.banner_container).addView(bannerAdView)

    }
    /**
     * Sets up click handlers and the chat list, then picks a script. The pass number is read with
     * a default of 1 and wrapped modulo 11: pass 1 uses script 0, pass 11 uses script 10 and pass
     * 12 wraps back to script 0. It then opens the loading dialog and starts the opening sequence.
     */
    fun initData() {
        findViewById<View>(ChattingId.iv_back).setOnClickListener(this)
        findViewById<View>(ChattingId.tv1).setOnClickListener(this)
        findViewById<View>(ChattingId.tv2).setOnClickListener(this)
        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(ChattingId.recyc_chat).setHasFixedSize(true)
        findViewById<RecyclerView>(ChattingId.recyc_chat).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(ChattingId.recyc_chat).setLayoutManager(mLayoutManager)
        mChattingAdapter =  ChattingAdapter(mActivity, null)
        findViewById<RecyclerView>(ChattingId.recyc_chat).setAdapter(mChattingAdapter)
        val passNum: Int = SpHelper.getInstance(mContext).getInt("sp_pass_num", 1)
        chatbean=  ChatScriptRepo.getInstance(mContext).scripts[(passNum - 1) % 11]
        passTipDialog = LoadingDialog(mActivity, "题目加载中")
        passTipDialog.show()
        // The first delay (1000 ms) gives layout time to finish, so the window position of
        // `tv_theme` can be measured. The dialog then animates the title toward that y position.
        mHandler.postDelayed({
            val location = IntArray(2)
            findViewById<View>(ChattingId.tv_theme).getLocationInWindow(location)
            val locationx = location[0]
            val locationy = location[1]
            Log.e("devlog", "locationx:$locationx")
            Log.e("devlog", "locationy:$locationy")
            // About 2000 ms after opening, the dialog shows the script's main title.
            mHandler.postDelayed(
                {
                    passTipDialog.showTitle(chatbean.mainTitle)
                },
                1000
            )
            // About 3000 ms after opening, the title animates out of the dialog and `tv_theme`
            // fades in with the same text. The typing indicator then starts.
            mHandler.postDelayed(
                { passTipDialog.showAnimatedTitle(locationy, chatbean.mainTitle)
                    val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                        findViewById<View>(ChattingId.tv_theme),
                        "alpha",
                        0f,
                        1.0f
                    )
                    animator.setDuration(1000)
                    animator.start()
                    findViewById<View>(ChattingId.tv_theme).setVisibility(View.VISIBLE)
                    findViewById<TextView>(ChattingId.tv_theme).setText(chatbean.mainTitle)
                    inputing()
                    // This runs 1500 ms after `inputing`, later than its last update at 1200 ms,
                    // so the removed last row is the typing indicator. It is swapped for the first
                    // question, and both answer views are filled from `answers[0]`. Each view's
                    // tag holds whether that answer is right.
                    mHandler.postDelayed(
                        {
                            chattingBeanList.removeAt(chattingBeanList.size - 1)
                            val chattingBean = ChattingBean()
                            chattingBean.headImgurl = "https://avatars.example/headimg/132"
                            chattingBean.nickName = "123"
                            chattingBean.send = false
                            chattingBean.msg = chatbean.asks[askPosition].questionSucc
                            findViewById<TextView>(ChattingId.tv1).setVisibility(View.VISIBLE)
                            findViewById<TextView>(ChattingId.tv2).setVisibility(View.VISIBLE)
                            findViewById<TextView>(ChattingId.tv1).setText(chatbean.answers[askPosition].answer1.ans)
                            findViewById<TextView>(ChattingId.tv1).setTag(
                                chatbean.answers[askPosition].answer1.isRight
                            )
                            findViewById<TextView>(ChattingId.tv2).setText(chatbean.answers[askPosition].answer2.ans)
                            findViewById<TextView>(ChattingId.tv2).setTag(
                                chatbean.answers[askPosition].answer2.isRight
                            )
                            chattingBeanList.add(chattingBean)

                            if (mChattingAdapter != null) {
                                mChattingAdapter!!.setData(chattingBeanList)
                            }
                            findViewById<RecyclerView>(ChattingId.recyc_chat)!!.scrollToPosition(chattingBeanList.size - 1)
                        },
                        1500
                    )
                },
                2000
            )
        }, 1000)
    }

    /**
     * Shows the other side's typing indicator as a changing row of dots.
     */
    fun inputing(){
        // Adds a ".." row, then replaces it at 300, 600, 900 and 1200 ms. Each of those
        // replacements removes the current last row before adding a new one.
        val chattingBean = ChattingBean()
        chattingBean.headImgurl = "https://avatars.example/headimg/132"
        chattingBean.nickName = "123"
        chattingBean.send = false
        chattingBean.msg = ".."
        chattingBeanList.add(chattingBean)
        if (mChattingAdapter != null) {
            mChattingAdapter!!.setData(chattingBeanList)
        }
        findViewById<RecyclerView>(ChattingId.recyc_chat)!!.scrollToPosition(chattingBeanList.size - 1)
         inputingText("....",300)
         inputingText("......",600)
         inputingText("..",900)
         inputingText("....",1200)
    }
    /**
     * Posts one typing-indicator frame. The frame drops the current last row (skipped if the list
     * is empty), adds a row with `msg` from the other side, refreshes the adapter and scrolls to
     * the bottom.
     */
    fun inputingText(msg:String,delay:Long){
        mHandler.postDelayed(
            {
                if (chattingBeanList.size > 0) {
                    chattingBeanList.removeAt(chattingBeanList.size - 1)
                }
                val chattingBean = ChattingBean()
                chattingBean.headImgurl = "https://avatars.example/headimg/132"
                chattingBean.nickName = "123"
                chattingBean.send = false
                chattingBean.msg = msg
                chattingBeanList.add(chattingBean)
                if (mChattingAdapter != null) {
                    mChattingAdapter!!.setData(chattingBeanList)
                }
                    findViewById<RecyclerView>(ChattingId.recyc_chat)!!.scrollToPosition(chattingBeanList.size - 1)
            },delay
        )
    }


    /**
     * Opens the result screen with `isSuccess` as an extra and finishes this screen, so going back
     * does not return to a finished quiz.
     */
    fun jumpResultPage(isSuccess:Boolean){
        val intent = Intent(mActivity, PassResultActivity::class.java)
        intent.putExtra("isSuccess", isSuccess)
        startActivity(intent)
        finish()
    }
    override fun onClick(v: View?) {
        // Quick repeated taps are ignored, so one tap cannot send two answers.
        if (AppUtils.isQuickClick()) {
            return
        }
        val id = v?.id
        when (id) {
            R.id.iv_back -> finish()
            R.id.tv1 -> {
               // The tag was set from `isRight` when the answer was shown, so it carries whether
               // this choice is correct.
               response( findViewById<TextView>(ChattingId.tv1).text.toString(), (findViewById<TextView>(ChattingId.tv1).tag as Boolean))
            }
            R.id.tv2 -> {
               response( findViewById<TextView>(ChattingId.tv2).text.toString(), (findViewById<TextView>(ChattingId.tv2).tag as Boolean))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chatting)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending delayed step, so no scheduled chat update or page jump runs after
        // the screen is destroyed. The adapter's own handler is cleared the same way.
        mHandler.removeCallbacksAndMessages(null)
        mChattingAdapter?.handler?.removeCallbacksAndMessages(null)
        passTipDialog.dismiss()
    }

    /**
     * Posts the player's chosen text as a sent row, hides both answer views and moves to the next
     * question. Clearing the handler first cancels any pending typing frames or opening steps, so
     * the later removal of the last row only hits the new typing indicator. Example with three
     * asks: answers one and two raise `askPosition` to 1 and 2, and the third answer reaches 3,
     * which ends the quiz.
     */
    fun response(text:String,isSuccess:Boolean){
        val chattingBean = ChattingBean()
        chattingBean.headImgurl = "https://avatars.example/headimg/132"
        chattingBean.nickName = "123"
        chattingBean.send = true
        chattingBean.msg = text
        chattingBeanList.add(chattingBean)
        if (mChattingAdapter != null) {
            mChattingAdapter!!.setData(chattingBeanList)
        }
        findViewById<RecyclerView>(ChattingId.recyc_chat)!!.scrollToPosition(chattingBeanList.size - 1)
        findViewById<TextView>(ChattingId.tv1).setVisibility(View.GONE)
        findViewById<TextView>(ChattingId.tv2).setVisibility(View.GONE)
        askPosition++
        mHandler.removeCallbacksAndMessages(null);
        // After the last question, no reply is shown; the result page opens 2000 ms later with the
        // last answer's correctness.
        if (askPosition >= chatbean.asks.size) {
            mHandler.postDelayed(
                {
                    jumpResultPage(isSuccess)
                },2000
            )
            return
        }
        // The typing indicator starts after 1000 ms, and its frames finish by 2200 ms, before the
        // reply step at 2500 ms.
        mHandler.postDelayed(
            {
                inputing()
            },1000
        )
        mHandler.postDelayed(
            {
                chattingBeanList.removeAt(chattingBeanList.size - 1)
                val chattingBean = ChattingBean()
                chattingBean.headImgurl = "https://avatars.example/headimg/132"
                chattingBean.nickName = "123"
                chattingBean.send = false

                // A right answer gets the question's success text; a wrong one gets its fail text.
                if (isSuccess){
                    chattingBean.msg = chatbean.asks[askPosition].questionSucc
                }else{
                    chattingBean.msg = chatbean.asks[askPosition].questionFial
                }
                // The next answer pair is shown only after a right answer. A wrong answer leaves
                // both views hidden and opens the result page as a failure 2000 ms later.
                if (askPosition < chatbean.answers.size && isSuccess) {
                    findViewById<TextView>(ChattingId.tv1).setVisibility(View.VISIBLE)
                    findViewById<TextView>(ChattingId.tv2).setVisibility(View.VISIBLE)
                    findViewById<TextView>(ChattingId.tv1).setText(chatbean.answers[askPosition].answer1.ans)
                    findViewById<TextView>(ChattingId.tv1).setTag(
                        chatbean.answers[askPosition].answer1.isRight
                    )
                    findViewById<TextView>(ChattingId.tv2).setText(chatbean.answers[askPosition].answer2.ans)
                    findViewById<TextView>(ChattingId.tv2).setTag(
                        chatbean.answers[askPosition].answer2.isRight
                    )
                } else {
                    mHandler.postDelayed(
                        {
                            jumpResultPage(isSuccess)
                        }, 2000
                    )
                }
                chattingBeanList.add(chattingBean)
                if (mChattingAdapter != null) {
                    mChattingAdapter!!.setData(chattingBeanList)
                }
                findViewById<RecyclerView>(ChattingId.recyc_chat)!!.scrollToPosition(chattingBeanList.size - 1)
            }, 2500
        )
    }

    /**
     * Holds the container where `onRenderSuccess` puts the rendered express view; it is stored as
     * the inflated item's tag.
     */
    private class AdContainerHolder {
        var container: FrameLayout? = null
    }
}
