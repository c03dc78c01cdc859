/*
 * Shows a level's pass or fail result screen, credits coins and the pass count on a first
 * successful pass, and loads one native feed ad into the feed_container frame. onCreate builds the
 * FeedAdManager through initAdLoader, sets mIsLoadedAndShow, then starts the load, so onAdLoaded
 * stores the first ad and calls showAd at once. showAd picks a template (express) path or one of
 * several self-rendered layouts by adImageMode; each get*View method inflates a layout, fills a
 * holder and calls bindData to register click areas and fill text. A dislike choice clears the
 * container through removeAdView, and onResume and onDestroy forward lifecycle calls to the held
 * ad.
 */
package com.dornezo.chatting.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.ScreenUtil
import app.util.SpHelper
import app.util.ToastUtils
import app.util.ViewUtils
import callback.DialogListener
import com.bumptech.glide.Glide
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.nativeAd.TTViewBinder
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.duoyao.chatbattle.R
import com.dornezo.chatting.R.id
import ads.FeedAdManager
import ads.RewardAdManager

/**
 * The ad state below is shared across the load callback, showAd and the lifecycle overrides, all
 * of which run on the activity's main thread.
 */
class PassResultActivity : BaseActivity() {
    val TAG: String = "PassResultActivity"
    private var mAdFeedManager: FeedAdManager? = null   // 自定义广告管理类
    /**
     * Passed unchanged as the third argument of FeedAdManager.loadAd in onCreate.
     */
    private val mStyleType: Int = 2
    private var mGMNativeAd: GMNativeAd? = null //原生信息流的数据对象，包括视频等数据

    /**
     * Ad unit id sent with the only loadAd call in onCreate.
     */
    private val mAdUnitId = "YOUR_AD_UNIT_ID"
    /**
     * Set true only in onAdLoaded when at least one ad came back, and cleared again by showAd, so
     * each loaded ad is shown at most once.
     */
    private var mLoadSuccess = false
    private var mIsLoadedAndShow = false // 加载完成后是否立即展示

    /**
     * Read from the launching Intent's "isSuccess" extra in onCreate; false when the extra is
     * absent.
     */
    var isSuccess: Boolean = false

    // 与自定义广告样式无关的动作监听器
    var mTTNativeAdListener: GMNativeAdListener = object : GMNativeAdListener {
        /**
         * 广告被点击
         */
        override fun onAdClick() {
            // Shared by every self-rendered layout: bindData attaches this same listener to the
            // ad, whereas template ads get their own listener in getExpressAdView.
            Log.d(TAG, "onAdClick")
            ToastUtils.showToast(mContext, "自渲染广告被点击")
        }

        /**
         * 广告展示
         */
        override fun onAdShow() {
            Log.d(TAG, "onAdShow")
            ToastUtils.showToast(mContext, "广告展示")
        }
    }


    /**
     * Builds the self-rendered video layout used for adImageMode 5 and 15. Any exception while
     * inflating or binding is printed and swallowed, so the result is null if inflation failed, or
     * a partly bound view if a later step failed; showAd adds it only when non-null.
     */
    private fun getVideoView(viewGroup: ViewGroup, ad: GMNativeAd): View? {
        var convertView: View? = null
        try {
            // 视频广告
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_large_video, viewGroup, false)
            val videoViewHolder = VideoAdViewHolder()
            videoViewHolder.title = convertView.findViewById<TextView>(R.id.tv_listitem_ad_title)!!
            videoViewHolder.description = convertView.findViewById<TextView>(R.id.tv_listitem_ad_desc)!!
            videoViewHolder.source = convertView.findViewById<TextView>(R.id.tv_listitem_ad_source)!!
            videoViewHolder.videoContainer = convertView.findViewById<FrameLayout>(R.id.iv_listitem_video)!!
            videoViewHolder.icon = convertView.findViewById<ImageView>(R.id.iv_listitem_icon)!!
            videoViewHolder.dislike = convertView.findViewById<ImageView>(R.id.iv_listitem_dislike)!!
            videoViewHolder.creativeButton = convertView.findViewById<Button>(R.id.btn_listitem_creative)!!
            videoViewHolder.setLogoLayout(convertView.findViewById<RelativeLayout>(R.id.tt_ad_logo))
            videoViewHolder.appInfo = convertView.findViewById<LinearLayout>(R.id.app_info)
            videoViewHolder.appName = convertView.findViewById<TextView>(R.id.app_name)
            videoViewHolder.authorName = convertView.findViewById<TextView>(R.id.author_name)
            videoViewHolder.packageSize = convertView.findViewById<TextView>(R.id.package_size)
            videoViewHolder.permissionsUrl = convertView.findViewById<TextView>(R.id.permissions_url)
            videoViewHolder.permissionsContent = convertView.findViewById<TextView>(R.id.permissions_content)
            videoViewHolder.privacyAgreement = convertView.findViewById<TextView>(R.id.privacy_agreement)
            videoViewHolder.versionName = convertView.findViewById<TextView>(R.id.version_name)
            // The binder maps the layout's view ids to ad slots; its ids must match the
            // findViewById lookups above, and mediaViewIdId points at the frame that the video is
            // placed in.
            val binder = GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mediaViewIdId(R.id.iv_listitem_video)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build()
            videoViewHolder.setViewBinder(binder)
            // The video listener is attached before bindData runs at the end of this block, so it
            // is in place when the ad's views are registered.
            ad.setVideoListener(object : GMVideoListener {
                override fun onVideoStart() {
                    ToastUtils.showToast(mContext, "广告视频开始播放")
                    Log.d(TAG, "onVideoStart")
                }

                override fun onVideoPause() {
                    ToastUtils.showToast(mContext, "广告视频暂停")
                    Log.d(TAG, "onVideoPause")
                }

                override fun onVideoResume() {
                    ToastUtils.showToast(mContext, "广告视频继续播放")
                    Log.d(TAG, "onVideoResume")
                }

                override fun onVideoCompleted() {
                    ToastUtils.showToast(mContext, "广告播放完成")
                    Log.d(TAG, "onVideoCompleted")
                }

                override fun onVideoError(adError: AdError) {
                    ToastUtils.showToast(mContext, "广告视频播放出错")
                    Log.d(TAG, "onVideoError")
                }
            })
            // Passing the VideoAdViewHolder makes bindData add videoContainer as a click area.
            bindData(convertView, videoViewHolder, ad, binder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return convertView
    }

    /**
     * 绑定广告的基本信息，包括App的信息、Dislike点击等
     */
    private fun bindData(convertView: View, adViewHolder: AdViewHolder, ad: GMNativeAd, binder: GMViewBinder) {
        // When the ad offers dislike, the dialog is created now but shown only on tap; a chosen
        // reason clears the whole feed container through removeAdView.
        if (ad.hasDislike()) {
            // dislike 设置
            val dislikeDialog = ad.getDislikeDialog(mActivity)
            adViewHolder.dislike!!.visibility = View.VISIBLE
            adViewHolder.dislike!!.setOnClickListener { v1: View ->
                dislikeDialog.showDislikeDialog()
                dislikeDialog.setDislikeCallback(object: GMDislikeCallback {
                    override fun onShow() {
                    }

                    override fun onSelected(position: Int, reason: String?) {
                        ToastUtils.showToast(mContext, "点击 $reason")
                        removeAdView()
                    }

                    override fun onCancel() {
                        ToastUtils.showToast(mContext, "dislike 点击了取消")
                    }

                    override fun onRefuse() {
                    }

                })
            }
        } else {
            // Layouts without a dislike icon leave this null, so only an existing icon is hidden.
            if (adViewHolder.dislike != null) {
                adViewHolder.dislike!!.visibility = View.GONE
            }
        }
        // Fills or hides the download-app block before registration so the visible state is
        // settled when the ad takes over the views.
        setDownLoadAppInfo(ad, adViewHolder)
        ad.setNativeAdListener(mTTNativeAdListener)
        // Every view in this list, including the whole item, is registered as a click area;
        // entries may be null where a lookup found nothing, which the list type allows.
        val clickViews: MutableList<View?> = ArrayList()
        clickViews.add(convertView)
        clickViews.add(adViewHolder.source)
        clickViews.add(adViewHolder.title)
        clickViews.add(adViewHolder.description)
        clickViews.add(adViewHolder.icon)
        // 图片区域，根据样式不同自行适配
        if (adViewHolder is LargeAdViewHolder) {
            clickViews.add(adViewHolder.mainImage)
        } else if (adViewHolder is SmallAdViewHolder) {
            clickViews.add(adViewHolder.mainImage)
        } else if (adViewHolder is VerticalAdViewHolder) {
            clickViews.add(adViewHolder.mainImage)
        } else if (adViewHolder is VideoAdViewHolder) {
            clickViews.add(adViewHolder.videoContainer)
        } else if (adViewHolder is GroupAdViewHolder) {
            clickViews.add(adViewHolder.image1)
            clickViews.add(adViewHolder.image2)
            clickViews.add(adViewHolder.image3)
        }
        // The call-to-action button is registered apart from the general click areas.
        val creativeViews: MutableList<View?> = ArrayList()
        creativeViews.add(adViewHolder.creativeButton)

        // registerView needs the root as a ViewGroup; each builder inflates a layout whose root is
        // cast here, so a non-ViewGroup root would throw ClassCastException.
        ad.registerView(this, convertView as ViewGroup, clickViews, creativeViews, binder)

        //设置广告的标题
        adViewHolder.title!!.text = ad.title

        //设置广告的描述
        adViewHolder.description!!.text = ad.description

        //设置广告来源
        adViewHolder.source!!.text = if (TextUtils.isEmpty(ad.source)) "广告来源" else ad.source
        // The icon is loaded only when the ad supplies a URL; otherwise the ImageView keeps
        // whatever the layout set.
        val iconUrl = ad.iconUrl
        iconUrl?.let {
            Glide.with(mContext).load(iconUrl).into(adViewHolder.icon!!)
        }

        // The button label follows interactionType: 5 gets a fixed label, 4 and 2 or 3 use the
        // ad's actionText and fall back to a fixed default only when it is null or empty, and any
        // other value hides the button and shows a toast.
        val button = adViewHolder.creativeButton
        // 广告按钮根据交互类型呈现“立即下载”，“立即拨打”，“查看详情”等按钮
        when (ad.interactionType) {
            5 -> {
                button!!.visibility = View.VISIBLE
                button.text = "立即拨打"
            }
            4 -> {
                button!!.visibility = View.VISIBLE
                button.text = if (TextUtils.isEmpty(ad.actionText)) "立即下载" else ad.actionText
            }
            2,
            3 -> {
                button!!.visibility = View.VISIBLE
                button.text = if (TextUtils.isEmpty(ad.actionText)) "查看详情" else ad.actionText
            }
            else -> {
                //其他
                button!!.visibility = View.GONE
                // For example an interactionType of 1 lands here, so the ad shows no action button
                // at all.
                ToastUtils.showToast(mContext, "交互类型异常")
            }
        }
    }

    /**
     * 一小张图片
     */
    private fun getSmallAdView(viewGroup: ViewGroup, ad: GMNativeAd): View {
        // 小图样式
        val convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_small_pic, viewGroup, false)
        // Same build steps as the other self-rendered layouts; this holder type makes bindData
        // register mainImage as a click area.
        val smallViewHolder = SmallAdViewHolder()
        smallViewHolder.title = convertView.findViewById<TextView>(R.id.tv_listitem_ad_title)!!
        smallViewHolder.source = convertView.findViewById<TextView>(R.id.tv_listitem_ad_source)!!
        smallViewHolder.description = convertView.findViewById<TextView>(R.id.tv_listitem_ad_desc)!!
        smallViewHolder.mainImage = convertView.findViewById<ImageView>(R.id.iv_listitem_image)!!
        smallViewHolder.icon = convertView.findViewById<ImageView>(R.id.iv_listitem_icon)!!
        smallViewHolder.dislike = convertView.findViewById<ImageView>(R.id.iv_listitem_dislike)!!
        smallViewHolder.creativeButton = convertView.findViewById<Button>(R.id.btn_listitem_creative)!!
        smallViewHolder.appInfo = convertView.findViewById<LinearLayout>(R.id.app_info)
        smallViewHolder.appName = convertView.findViewById<TextView>(R.id.app_name)
        smallViewHolder.authorName = convertView.findViewById<TextView>(R.id.author_name)
        smallViewHolder.packageSize = convertView.findViewById<TextView>(R.id.package_size)
        smallViewHolder.permissionsUrl = convertView.findViewById<TextView>(R.id.permissions_url)
        smallViewHolder.permissionsContent = convertView.findViewById<TextView>(R.id.permissions_content)
        smallViewHolder.privacyAgreement = convertView.findViewById<TextView>(R.id.privacy_agreement)
        smallViewHolder.versionName = convertView.findViewById<TextView>(R.id.version_name)
        // This binder sets no mediaViewIdId and uses mainImageId for the single picture.
        val binder = GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
            .titleId(R.id.tv_listitem_ad_title)
            .sourceId(R.id.tv_listitem_ad_source)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .mainImageId(R.id.iv_listitem_image)
            .logoLayoutId(R.id.tt_ad_logo)
            .callToActionId(R.id.btn_listitem_creative)
            .iconImageId(R.id.iv_listitem_icon)
            .build()
        smallViewHolder.setViewBinder(binder)
        bindData(convertView, smallViewHolder, ad, binder)
        // The main picture is loaded after bindData, and only when imageUrl is non-null; a null
        // URL leaves the ImageView empty.
        if (ad.imageUrl != null) {
            Glide.with(mContext).load(ad.imageUrl).into(smallViewHolder.mainImage!!)
        }
        return convertView
    }

    /**
     * 竖版大图
     */
    private fun getVerticalAdView(viewGroup: ViewGroup, ad: GMNativeAd): View {
        // 竖版大图样式
        val convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_vertical_pic, viewGroup, false)
        // Used for adImageMode 16. Unlike the other lookups, mainImage has no !!, so a missing
        // view gives null here and fails later at the Glide call.
        val verticalViewHolder = VerticalAdViewHolder()
        verticalViewHolder.title = convertView.findViewById<TextView>(R.id.tv_listitem_ad_title)!!
        verticalViewHolder.source = convertView.findViewById<TextView>(R.id.tv_listitem_ad_source)!!
        verticalViewHolder.description = convertView.findViewById<TextView>(R.id.tv_listitem_ad_desc)!!
        verticalViewHolder.mainImage = convertView.findViewById(R.id.iv_listitem_image)
        verticalViewHolder.icon = convertView.findViewById<ImageView>(R.id.iv_listitem_icon)!!
        verticalViewHolder.dislike = convertView.findViewById<ImageView>(R.id.iv_listitem_dislike)!!
        verticalViewHolder.creativeButton = convertView.findViewById<Button>(R.id.btn_listitem_creative)!!
        verticalViewHolder.setLogoLayout(convertView.findViewById<RelativeLayout>(R.id.tt_ad_logo))
        verticalViewHolder.appInfo = convertView.findViewById<LinearLayout>(R.id.app_info)
        verticalViewHolder.appName = convertView.findViewById<TextView>(R.id.app_name)
        verticalViewHolder.authorName = convertView.findViewById<TextView>(R.id.author_name)
        verticalViewHolder.packageSize = convertView.findViewById<TextView>(R.id.package_size)
        verticalViewHolder.permissionsUrl = convertView.findViewById(R.id.permissions_url)
        verticalViewHolder.permissionsContent = convertView.findViewById(R.id.permissions_content)
        verticalViewHolder.privacyAgreement = convertView.findViewById(R.id.privacy_agreement)
        verticalViewHolder.versionName = convertView.findViewById(R.id.version_name)
        val binder = GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
            .titleId(R.id.tv_listitem_ad_title)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .mainImageId(R.id.iv_listitem_image)
            .iconImageId(R.id.iv_listitem_icon)
            .callToActionId(R.id.btn_listitem_creative)
            .sourceId(R.id.tv_listitem_ad_source)
            .logoLayoutId(R.id.tt_ad_logo)
            .build()
        verticalViewHolder.setViewBinder(binder)
        bindData(convertView, verticalViewHolder, ad, binder)
        if (ad.imageUrl != null) {
            // mainImage!! throws if the layout had no iv_listitem_image, but only when an image
            // URL is present.
            Glide.with(mContext).load(ad.imageUrl).into(verticalViewHolder.mainImage!!)
        }
        return convertView
    }

    /**
     * 一大张图片
     */
    private fun getLargeAdView(viewGroup: ViewGroup, ad: GMNativeAd): View {
        // 大图样式
        val convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_large_pic, viewGroup, false)
        // Used for adImageMode 3; apart from the layout and holder type it follows the same steps
        // as the small-picture builder.
        val largeViewHolder = LargeAdViewHolder()
        largeViewHolder.title = convertView.findViewById<TextView>(R.id.tv_listitem_ad_title)!!
        largeViewHolder.description = convertView.findViewById<TextView>(R.id.tv_listitem_ad_desc)!!
        largeViewHolder.source = convertView.findViewById<TextView>(R.id.tv_listitem_ad_source)!!
        largeViewHolder.mainImage = convertView.findViewById<ImageView>(R.id.iv_listitem_image)!!
        largeViewHolder.icon = convertView.findViewById<ImageView>(R.id.iv_listitem_icon)!!
        largeViewHolder.dislike = convertView.findViewById<ImageView>(R.id.iv_listitem_dislike)!!
        largeViewHolder.creativeButton = convertView.findViewById<Button>(R.id.btn_listitem_creative)!!
        largeViewHolder.setLogoLayout(convertView.findViewById<RelativeLayout>(R.id.tt_ad_logo))
        largeViewHolder.appInfo = convertView.findViewById<LinearLayout>(R.id.app_info)
        largeViewHolder.appName = convertView.findViewById<TextView>(R.id.app_name)
        largeViewHolder.authorName = convertView.findViewById<TextView>(R.id.author_name)
        largeViewHolder.packageSize = convertView.findViewById<TextView>(R.id.package_size)
        largeViewHolder.permissionsUrl = convertView.findViewById(R.id.permissions_url)
        largeViewHolder.permissionsContent = convertView.findViewById(R.id.permissions_content)
        largeViewHolder.privacyAgreement = convertView.findViewById(R.id.privacy_agreement)
        largeViewHolder.versionName = convertView.findViewById(R.id.version_name)
        val binder = GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
            .titleId(R.id.tv_listitem_ad_title)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .sourceId(R.id.tv_listitem_ad_source)
            .mainImageId(R.id.iv_listitem_image)
            .callToActionId(R.id.btn_listitem_creative)
            .logoLayoutId(R.id.tt_ad_logo)
            .iconImageId(R.id.iv_listitem_icon)
            .build()
        largeViewHolder.setViewBinder(binder)
        bindData(convertView, largeViewHolder, ad, binder)
        // The large picture is loaded last, after registration and text binding in bindData.
        if (ad.imageUrl != null) {
            Glide.with(mContext).load(ad.imageUrl).into(largeViewHolder.mainImage!!)
        }
        return convertView
    }

    /**
     * Used for adImageMode 4: three image views are filled from the first three entries of the
     * ad's imageList.
     */
    private fun getGroupAdView(viewGroup: ViewGroup, ad: GMNativeAd): View {
        //展示组图广告,包含三张图片
        val convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_group_pic, viewGroup, false)
        val groupViewHolder = GroupAdViewHolder()
        groupViewHolder.title = convertView.findViewById<TextView>(R.id.tv_listitem_ad_title)!!
        groupViewHolder.source = convertView.findViewById<TextView>(R.id.tv_listitem_ad_source)!!
        groupViewHolder.description = convertView.findViewById<TextView>(R.id.tv_listitem_ad_desc)!!
        groupViewHolder.image1 = convertView.findViewById<ImageView>(R.id.iv_listitem_image1)!!
        groupViewHolder.image2 = convertView.findViewById<ImageView>(R.id.iv_listitem_image2)!!
        groupViewHolder.image3 = convertView.findViewById<ImageView>(R.id.iv_listitem_image3)!!
        groupViewHolder.icon = convertView.findViewById<ImageView>(R.id.iv_listitem_icon)!!
        groupViewHolder.dislike = convertView.findViewById<ImageView>(R.id.iv_listitem_dislike)!!
        groupViewHolder.creativeButton = convertView.findViewById<Button>(R.id.btn_listitem_creative)!!
        groupViewHolder.setLogoLayout(convertView.findViewById<RelativeLayout>(R.id.tt_ad_logo))
        groupViewHolder.appInfo = convertView.findViewById<LinearLayout>(R.id.app_info)
        groupViewHolder.appName = convertView.findViewById<TextView>(R.id.app_name)
        groupViewHolder.authorName = convertView.findViewById<TextView>(R.id.author_name)
        groupViewHolder.packageSize = convertView.findViewById<TextView>(R.id.package_size)
        groupViewHolder.permissionsUrl = convertView.findViewById(R.id.permissions_url)
        groupViewHolder.permissionsContent = convertView.findViewById(R.id.permissions_content)
        groupViewHolder.privacyAgreement = convertView.findViewById(R.id.privacy_agreement)
        groupViewHolder.versionName = convertView.findViewById(R.id.version_name)
        // This builder is a TTViewBinder and sets both mainImageId and groupImage1Id to the first
        // image view, plus the two other group ids.
        val binder = TTViewBinder.Builder(R.layout.listitem_ad_group_pic)
            .titleId(R.id.tv_listitem_ad_title)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .sourceId(R.id.tv_listitem_ad_source)
            .mainImageId(R.id.iv_listitem_image1)
            .logoLayoutId(R.id.tt_ad_logo)
            .callToActionId(R.id.btn_listitem_creative)
            .iconImageId(R.id.iv_listitem_icon)
            .groupImage1Id(R.id.iv_listitem_image1)
            .groupImage2Id(R.id.iv_listitem_image2)
            .groupImage3Id(R.id.iv_listitem_image3).build()
        groupViewHolder.setViewBinder(binder)
        bindData(convertView, groupViewHolder, ad, binder)
        // Pictures are loaded only when imageList has at least three entries; with two, none of
        // the three views get an image. Extra entries past the third are ignored, and each null
        // URL is skipped on its own.
        if (ad.imageList != null && (ad.imageList?.size?:0) >= 3) {
            val imageUrl1 = ad.imageList?.get(0)
            val imageUrl2 = ad.imageList?.get(1)
            val imageUrl3 = ad.imageList?.get(2)
            if (imageUrl1 != null) {
                Glide.with(mContext).load(imageUrl1).into(groupViewHolder.image1!!)
            }
            if (imageUrl2 != null) {
                Glide.with(mContext).load(imageUrl2).into(groupViewHolder.image2!!)
            }
            if (imageUrl3 != null) {
                Glide.with(mContext).load(imageUrl3).into(groupViewHolder.image3!!)
            }
        }
        return convertView
    }

    /**
     * 获取模板广告视图
     */
    private fun getExpressAdView(viewGroup: ViewGroup, ad: GMNativeAd): View? {
        // Builds the template-rendered item: it inflates a frame holder, wires dislike, event and
        // video listeners, then calls render; the ad's own view is put into the frame later in
        // onRenderSuccess. Exceptions are printed and the possibly null view is returned.
        var convertView: View? = null
        try {
            // Inflated with the application context rather than the activity, and the holder is
            // stored as the view's tag.
            convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listitem_ad_native_express, viewGroup, false)
            val template = ExpressViewHolder()
            template.container = convertView.findViewById<FrameLayout>(R.id.iv_listitem_express)!!

            //将模板容器view透传，便于后续操作
            convertView.setTag(template)
            // Here the dislike callback is set on the ad itself with the activity, rather than on
            // a dialog as in bindData; a selected reason also clears the feed container.
            if (ad.hasDislike()) {
                ad.setDislikeCallback(mActivity, object : GMDislikeCallback {
                    override fun onShow() {
                    }

                    override fun onSelected(position: Int, reason: String?) {
                        ToastUtils.showToast(mContext, "点击 $reason")
                        removeAdView()
                    }

                    override fun onCancel() {
                        ToastUtils.showToast(mContext, "dislike 点击了取消")
                        Log.d(TAG, "dislike 点击了取消")
                    }

                    override fun onRefuse() {
                    }

                })
            }
            // This listener replaces mTTNativeAdListener for template ads and adds render outcome
            // callbacks.
            ad.setNativeAdListener(object : GMNativeExpressAdListener{
                override fun onAdClick() {
                    Log.d(TAG, "onAdClick")
                    ToastUtils.showToast(mContext, "模板广告被点击")
                }

                override fun onAdShow() {
                    Log.d(TAG, "onAdShow")
                    ToastUtils.showToast(mContext, "模板广告show")
                }

                /**
                 * 广告视图渲染失败时调用方法。
                 * @param view 需要显示的广告视图
                 * @param msg 错误信息
                 * @param code 错误码
                 */
                override fun onRenderFail(view: View, msg: String, code: Int) {
                    //模版广告渲染失败，回调
                    ToastUtils.showToast(mContext, "模板广告渲染失败code=$code,msg=$msg")
                    Log.d(TAG, "onRenderFail   code=$code,msg=$msg")

                }

                /**
                 * 广告视图渲染成功时调用方法。
                 * @param width The width of the expressAdView.
                 * @param height The height of the expressAdView.
                 */
                override fun onRenderSuccess(width: Float, height: Float) {
                    Log.d(TAG, "onRenderSuccess")
                    ToastUtils.showToast(mContext, "模板广告渲染成功:width=$width,height=$height")

                    //返回的view的大小。 [width=-1,height=-2],代表view的宽高是自适应。

                    //获取view
                    if (template.container != null) {
                        // The rendered view is fetched only after render success, since the size
                        // passed in decides the layout params.
                        val view = ad.expressView
                        val layoutWidth: Int
                        val layoutHeight: Int
                        // A size of exactly (-1, -2) means adaptive size, so the view fills the
                        // width and wraps its height.
                        if (width == -1f && height == -2f) {
                            layoutWidth = FrameLayout.LayoutParams.MATCH_PARENT
                            layoutHeight = FrameLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            // 按屏幕宽度等比缩放高度
                            layoutWidth = ViewUtils.getScreenWidth(mContext)
                            // Height is scaled to keep the aspect ratio at full screen width; e.g.
                            // width 360 and height 200 on a 1080-pixel screen give 1080 * 200 /
                            // 360 = 600. A width of 0 would give an infinite float that toInt
                            // clamps to Int.MAX_VALUE.
                            layoutHeight = (layoutWidth * height / width).toInt()
                        }
                        // A view with a parent cannot be added to another parent, so it is
                        // detached first, and the frame is cleared so repeated render callbacks
                        // leave one copy.
                        if (view != null) {
                            //将之前的view从父元素移除
                            ViewUtils.removeFromParent(view)
                            val param = FrameLayout.LayoutParams(layoutWidth, layoutHeight)
                            template.container!!.removeAllViews()
                            template.container!!.addView(view, param)
                        }
                    }
                }

            })
            ad.setVideoListener(object : GMVideoListener {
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

                override fun onVideoCompleted() {
                    ToastUtils.showToast(mContext, "模板播放完成")
                    Log.d(TAG, "onVideoCompleted")
                }

                override fun onVideoError(adError: AdError) {
                    ToastUtils.showToast(mContext, "模板广告视频播放出错")
                    Log.d(TAG, "onVideoError")
                }
            })

            //调用render方法后，执行广告的渲染操作，等待回调渲染成功或失败；
            ad.render()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return convertView
    }


    /**
     * Shows the download-app block with the ad's app details when the ad carries nativeAdAppInfo,
     * and hides it otherwise, including when ad is null; a null holder does nothing.
     */
    private fun setDownLoadAppInfo(ad: GMNativeAd?, adViewHolder: AdViewHolder?) {
        if (adViewHolder == null) {
            return
        }
        // Both branches dereference appInfo with !!, so every holder passed in must have found the
        // app_info view.
        if (ad != null && ad.nativeAdAppInfo != null) {
            adViewHolder.appInfo!!.visibility = View.VISIBLE
            val appInfo = ad.nativeAdAppInfo
            adViewHolder.appName!!.text = "应用名称：" + appInfo.appName
            adViewHolder.authorName!!.text = "开发者：" + appInfo.authorName
            adViewHolder.packageSize!!.text = "包大小：" + appInfo.packageSizeBytes
            adViewHolder.permissionsUrl!!.text = "权限url:" + appInfo.permissionsUrl
            adViewHolder.privacyAgreement!!.text = "隐私url：" + appInfo.privacyAgreement
            adViewHolder.versionName!!.text = "版本号：" + appInfo.versionName
            adViewHolder.permissionsContent!!.text = "权限内容:" + getPermissionsContent(appInfo.permissionsMap)
        } else {
            adViewHolder.appInfo!!.visibility = View.GONE
        }
    }

    /**
     * Joins each permission entry as "key : value " plus a newline, in the map's key order; e.g.
     * {"CAMERA": "take photos"} gives "CAMERA : take photos \n". A null map gives an empty string,
     * and so does an empty map.
     */
    private fun getPermissionsContent(permissionsMap: Map<String, String>?): String {
        if (permissionsMap == null) {
            return ""
        }
        val permissionBuilder = StringBuffer()
        // Each value is looked up by key, so a key mapped to null prints as "null".
        for (key in permissionsMap.keys) {
            permissionBuilder.append(key + " : " + permissionsMap[key] + " \n")
        }
        return permissionBuilder.toString()
    }

    /**
     * Holds the views common to every self-rendered layout; bindData reads these fields and uses
     * the subclass type to pick which image views become click areas.
     */
    private open class AdViewHolder {
        var icon: ImageView? = null
        var dislike: ImageView? = null
        var creativeButton: Button? = null
        var title: TextView? = null
        var description: TextView? = null
        var source: TextView? = null
        var appInfo: LinearLayout? = null
        var appName: TextView? = null
        var authorName: TextView? = null
        var packageSize: TextView? = null
        var permissionsUrl: TextView? = null
        var privacyAgreement: TextView? = null
        var versionName: TextView? = null
        var permissionsContent: TextView? = null

        /**
         * Both setters have empty bodies, so the binder and logo layout passed by the builders are
         * not kept on the holder.
         */
        fun setViewBinder(binder: GMViewBinder?) {}
        fun setLogoLayout(layout: RelativeLayout?) {}
    }

    /**
     * Adds the single picture for the large layout; bindData checks for this type to register
     * mainImage.
     */
    private class LargeAdViewHolder : AdViewHolder() {
        var mainImage: ImageView? = null
    }

    /**
     * Three picture views for the group layout, filled from the first three imageList URLs.
     */
    private class GroupAdViewHolder : AdViewHolder() {
        var image1: ImageView? = null
        var image2: ImageView? = null
        var image3: ImageView? = null
    }

    /**
     * Single picture for the small layout, registered as a click area by bindData.
     */
    private class SmallAdViewHolder : AdViewHolder() {
        var mainImage: ImageView? = null
    }

    /**
     * Single picture for the vertical layout; it may stay null because its lookup has no !!.
     */
    private class VerticalAdViewHolder : AdViewHolder() {
        var mainImage: ImageView? = null
    }

    /**
     * Frame for the video; bindData registers it as a click area instead of an image.
     */
    private class VideoAdViewHolder : AdViewHolder() {
        var videoContainer: FrameLayout? = null
    }

    /**
     * Separate from AdViewHolder because template ads only need the frame that receives the
     * rendered view in onRenderSuccess.
     */
    private class ExpressViewHolder {
        var container: FrameLayout? = null
    }

    /**
     * Empties feed_container; called before each load in onCreate and when a dislike reason is
     * chosen, and a layout without that id makes it do nothing.
     */
    private fun removeAdView() {
        if(findViewById<FrameLayout>(id.feed_container) != null) {
            findViewById<FrameLayout>(id.feed_container).removeAllViews()
        }
    }
    /**
     * Must run before onCreate's loadAd call, which dereferences mAdFeedManager with !!. The
     * callback decides whether the loaded ad is shown right away via mIsLoadedAndShow.
     */
    fun initAdLoader() {

        mAdFeedManager = FeedAdManager(
            this, object : GMNativeAdLoadCallback {
                /**
                 * 信息流广告加载成功回调
                 * @param ads
                 */
                override fun onAdLoaded(ads: List<GMNativeAd>) {
                    // Timeout and loading indicator are stopped first, so they end even when the
                    // list comes back empty.
                    mAdFeedManager!!.stopTimeout()
                    mAdFeedManager!!.hideLoading()
                    // An empty result leaves mLoadSuccess false and mGMNativeAd unchanged, so
                    // showAd would refuse to show.
                    if (ads.isEmpty()) {
                        // 没有返回广告
                        Log.e(TAG, "on FeedAdLoaded: ad is null!")
                        return
                    }
                    // Only the first ad is kept for display; every returned ad, the first
                    // included, is still handed to bindAd.
                    mLoadSuccess = true
                    mGMNativeAd = ads[0]
                    for (gmNativeAd in ads) {
                        Log.e(TAG, "   ")
                        mAdFeedManager!!.bindAd(gmNativeAd)
                    }
                    // True when the load was started from onCreate, so the ad appears as soon as
                    // it arrives.
                    if (mIsLoadedAndShow) {
                        showAd()
                    }
                }

                /**
                 * 信息流广告加载失败回调
                 */
                override fun onAdLoadedFail(adError: AdError) {
                    // A failed load only logs and hides the loading indicator; mLoadSuccess stays
                    // false, so a later showAd logs and returns.
                    Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message)
                    mAdFeedManager!!.hideLoading()
                }
            }
        )
    }

    /**
     * 展示广告数据
     */
    private fun showAd() {
        // Showing needs a successful load, a manager and a stored ad; otherwise it only logs.
        if (!mLoadSuccess || mAdFeedManager == null || mGMNativeAd == null ) {
            Log.e(TAG, "请先加载广告")
            return
        }

        //判断广告是否仍然有效
        if (mGMNativeAd?.isReady()?.not() == true) {
            Log.e(TAG, "广告已经无效，请重新请求")
            return
        }
        // Flags are cleared before building the view, so one loaded ad is shown once and a later
        // load will not auto-show unless mIsLoadedAndShow is set again.
        mLoadSuccess = false
        mIsLoadedAndShow = false // 已展示过
        // Template ads go through getExpressAdView and render; all others pick a self-rendered
        // layout by adImageMode.
        if (mGMNativeAd?.isExpressAd() == true) {
            // 模板渲染
            val container = findViewById<FrameLayout>(id.feed_container)

            // The returned frame is added now, but the ad's view only appears inside it once
            // onRenderSuccess runs.
            val view = getExpressAdView(container, mGMNativeAd!!)
            if (view != null) {
                // The item is stretched to fill the container, and the container is cleared so
                // only this ad remains.
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                findViewById<FrameLayout>(id.feed_container).removeAllViews()
                findViewById<FrameLayout>(id.feed_container).addView(view)
            }
        } else {

            // 自定义布局渲染
            val container = findViewById<FrameLayout>(id.feed_container)
            // Stays null for an adImageMode not listed below, so nothing is added to the
            // container.
            var view: View? = null

            // 小图
            if (mGMNativeAd?.adImageMode == 2) {
                view = getSmallAdView(container, mGMNativeAd!!)

                // 大图
            } else if (mGMNativeAd?.adImageMode == 3) {
                view = getLargeAdView(container, mGMNativeAd!!)

                // 组图
            } else if (mGMNativeAd?.adImageMode == 4) {
                view = getGroupAdView(container, mGMNativeAd!!)

                // 视频大图
            } else if (mGMNativeAd?.adImageMode == 5) {
                //注意: 必须要在绑定前给该广告位设置videoListener接收视频相关事件
                view = getVideoView(container, mGMNativeAd!!)

                // 竖版图片
            } else if (mGMNativeAd?.adImageMode == 16) {
                view = getVerticalAdView(container, mGMNativeAd!!)

                // 全景视频
            } else if (mGMNativeAd?.adImageMode == 15) {
                view = getVideoView(container, mGMNativeAd!!)
            } else {
                // Any other adImageMode, for example 1, only logs, leaving the container empty.
                Log.e(TAG, "图片展示样式错误")
            }
            // Same placement as the template branch: fill the container after clearing it.
            if (view != null) {
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                findViewById<FrameLayout>(id.feed_container).removeAllViews()
                findViewById<FrameLayout>(id.feed_container).addView(view)
            }
        }
    }

    /**
     * Order matters here: the loader is created, mIsLoadedAndShow is set to true, and only then is
     * the load started, so the callback finds the flag set and shows the ad.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pass_result)

        initAdLoader()

        // The reward button asks RewardAdManager for an instance and shows its dialog; only
        // onReject does anything, fetching the instance again and calling showAd on it.
        findViewById<LinearLayout>(id.ll_get_rerward).setOnClickListener {
            val adRewardManager = RewardAdManager.getInstance(mActivity)
            if(adRewardManager != null) {
                adRewardManager.show(object : DialogListener{
                    override fun onDismiss() {
                    }

                    override fun onConfirm() {
                    }

                    override fun onReject() {
                        var adRewardManager = RewardAdManager.getInstance(mActivity)
                        if(adRewardManager != null) {
                            adRewardManager.showAd()
                        }
                    }

                    override fun onShow() {
                    }

                    override fun onClick() {
                    }

                    override fun onClose() {
                    }

                })
            }
        }
        // Back only closes this screen; no result is set.
        findViewById<ImageView>(id.iv_back).setOnClickListener {
            finish()
        }

        // Reset before loading so a new load starts clean and shows itself when it returns.
        mLoadSuccess = false
        mIsLoadedAndShow = true

        removeAdView()
        // Requests ads for mAdUnitId; the second argument is 1 and the third is mStyleType.
        mAdFeedManager!!.loadAd(mAdUnitId, 1, mStyleType)
        // Both axes are scaled so the container leaves 32 dp on each side; e.g. a 1080-pixel
        // screen where 32 dp is 96 pixels gives (1080 - 192) / 1080 ≈ 0.822.
        findViewById<FrameLayout>(id.feed_container).setScaleX((ScreenUtil.getScreenWidth(
            mContext) - (ScreenUtil.dp2px(mContext, 32f) * 2)) * 1f / ScreenUtil.getScreenWidth(
            mContext))
        // After this scale, the top margin is set to dp2px(43 - 32 * (height - width) / width);
        // e.g. 2340 by 1080 gives 43 - 32 * 1.1667 ≈ 5.67 dp, and a taller screen can make it
        // negative. The cast assumes feed_container sits in a LinearLayout.
        findViewById<FrameLayout>(id.feed_container).setScaleY((ScreenUtil.getScreenWidth(
            mContext) - (ScreenUtil.dp2px(mContext, 32f) * 2)) * 1f / ScreenUtil.getScreenWidth(
            mContext))

        (findViewById<FrameLayout>(id.feed_container).getLayoutParams() as LinearLayout.LayoutParams).topMargin =
            ScreenUtil.dp2px(mContext, 43 - 32 * ((ScreenUtil.getScreenHeight(
                mContext) - ScreenUtil.getScreenWidth(mContext)) * 1f / ScreenUtil.getScreenWidth(
                mContext)))


        // Decides which of the success or fail panels is shown and whether coins are credited.
        isSuccess = intent.getBooleanExtra("isSuccess", false)
        // Stored coins default to 0 and the pass count to 1 when nothing has been saved yet.
        var coinNum = SpHelper.getInstance(mContext).getInt(
            "sp_coin_num", 0)
        val passNum = SpHelper.getInstance(mContext).getInt(
            "sp_pass_num", 1)
        // The first onCreate with isSuccess true adds 30 coins and advances the stored pass count by
        // one; a recreated screen (saved state) shows the stored total.
        if(isSuccess) {
            findViewById<RelativeLayout>(id.rl_success).visibility = View.VISIBLE
            findViewById<RelativeLayout>(id.rl_fail).visibility = View.GONE
            if (savedInstanceState == null) {
                coinNum += 30
                SpHelper.getInstance(mContext).putInt(
                    "sp_coin_num", coinNum)
                SpHelper.getInstance(mContext).putInt(
                    "sp_pass_num", passNum + 1)
            }
        } else {
            findViewById<RelativeLayout>(id.rl_success).visibility = View.GONE
            findViewById<RelativeLayout>(id.rl_fail).visibility = View.VISIBLE
        }
        findViewById<TextView>(id.tv_next).setOnClickListener {
            startActivity(Intent(mActivity, ChattingActivity::class.java))
            finish()
        }
        // Shows coinNum after any credit, so a new pass from 50 stored coins displays 80.
        findViewById<TextView>(id.tv_gold).setText(coinNum.toString())
    }



    /**
     * Releases the held ad when the screen is destroyed; with no ad loaded the safe call does
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGMNativeAd?.destroy()
    }

    /**
     * Forwards resume to the held ad so it can continue, for example video playback; with no ad
     * loaded nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (mGMNativeAd != null) {
            mGMNativeAd?.resume()
        }
    }
}
