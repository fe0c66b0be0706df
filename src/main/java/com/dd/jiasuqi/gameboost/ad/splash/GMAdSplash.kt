/*
 * Loads a full-screen splash ad into the given container and calls enterApp once the ad is
 * dismissed or skipped, or after load failures run past the retry limit. showSplashAd defers
 * loadSplashAd until the container is laid out. Each load builds a new GMSplashAd with the shared
 * mSplashAdListener. On success the ad is shown, SplashCardManager is set up, and a
 * SplashMinWindowListener is attached. goToMainActivity is the common exit: it hands the ad view
 * to SplashMinWindowManager and resets retry, but first returns early while an inner card or an
 * in-page small window is handling the exit.
 */
package com.dd.jiasuqi.gameboost.ad.splash

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.ad.adData1
import com.dd.jiasuqi.gameboost.ui.showLoadingText
import com.dd.jiasuqi.gameboost.util.logD
import java.lang.ref.SoftReference

class GMAdSplash(
    private val activity: FragmentActivity,
    private val mSplashContainer: FrameLayout?,
    val enterApp: () -> Unit,
) {
    /**
     * Passed to setTimeOut on the ad slot as the load time limit.
     */
    private val AD_TIME_OUT = 3000
    private val MSG_GO_MAIN = 1

    private var mHasLoaded = false
    private var mForceGoMain: Boolean = false
    /**
     * When true and SplashMinWindowManager reports support, goToMainActivity stays on this page
     * and the listener animates the small window here instead.
     */
    private var mShowInCurrent = false //是否在当前页面显示开屏小窗
    /**
     * Set true on every load outcome (failure, success, timeout) and on show, dismiss, skip or
     * show failure; nothing here sets it back to false.
     */
    var hasLoadGMADAd: Boolean = false
    /**
     * Holds the latest listener; initSplashMinWindowData replaces it after each successful load.
     */
    private var mSplashMinWindowListener: SplashMinWindowListener? = null

    /**
     * If mSplashContainer is null nothing is posted, so no ad loads and enterApp is never called
     * from here.
     */
    fun showSplashAd() {
        //等容器完成布局后再加载开屏广告
        mSplashContainer?.post { loadSplashAd() }
    }

    /**
     * Counts reloads after load failures: failures 1 to 3 each reload, and the fourth calls
     * goToMainActivity, so there are at most four load attempts. It is reset to 0 on success and
     * in goToMainActivity.
     */
    var retry = 0
    /**
     * Replaced on every loadSplashAd call, so it always refers to the most recent load attempt.
     */
    private var mTTSplashAd: GMSplashAd? = null

    private fun goToMainActivity() {
        // Leaves without calling enterApp while an inner-activity card can show; in that case the
        // card's onSplashCardClose callback calls enterApp.
        if (SplashCardManager().canShowInnerActivityCard()) {
            return
        }
        logD("SplashMinWindowManager.getInstance().isSupportSplashMinWindow() = " + SplashMinWindowManager.getInstance()?.isSupportSplashMinWindow())
        //在当前页面显示小窗时不跳转
        if (mShowInCurrent && SplashMinWindowManager.getInstance()
                ?.isSupportSplashMinWindow() == true
        ) {
            return
        }

        //需要在开屏结束前，获取开屏广告和开屏底图传递给SplashMinWindowManager，以便小窗从小到大的显示
        if (mTTSplashAd != null && mSplashContainer != null) {
            if (mSplashContainer.childCount > 0) {
                SplashMinWindowManager.getInstance()?.setSplashInfo(
                    mTTSplashAd!!,
                    mSplashContainer.getChildAt(0),
                    activity.window.decorView
                )
            }
        }

        retry = 0
        enterApp.invoke()
    }


    /**
     * Bridges the SDK's small-window callbacks. Each instance keeps its own copy of the ad, the ad
     * view and the show-in-current flag, taken when it was built.
     */
    inner class SplashMinWindowListener(
        activity: Activity,
        mSplashAd: GMSplashAd?, splashView: View?,
        showInCurrent: Boolean,
    ) : GMSplashMinWindowListener {
        /**
         * Soft reference, so the activity can still be collected; finishActivity and
         * startSplashAnimationStart do nothing once it is gone.
         */
        private val mActivity: SoftReference<Activity>
        /**
         * A copy made at construction; later changes to the outer mShowInCurrent do not reach this
         * listener.
         */
        private var mShowInCurrent = false //是否在当前页面显示开屏小窗


        private val mSplashAd: GMSplashAd?
        private val mSplashView: View?


        init {
            mActivity = SoftReference(activity)
            this.mSplashAd = mSplashAd
            mSplashView = splashView
            mShowInCurrent = showInCurrent
        }


        /**
         * Calls enterApp only while the activity reference is still alive.
         */
        private fun finishActivity() {
            if (mActivity.get() == null) {
                return
            }

            enterApp.invoke()
        }

        private fun startSplashAnimationStart() {
            if (mActivity.get() == null || mSplashAd == null || mSplashView == null) {
                return
            }
            val splashMinWindowManager = SplashMinWindowManager.getInstance()
            // The activity's content root serves as both container arguments to showMinWindow.
            val container = mActivity.get()!!.findViewById<ViewGroup>(android.R.id.content)
            splashMinWindowManager?.showMinWindow(
                mSplashAd,
                mSplashView,
                container,
                container,
                object : SplashMinWindowManager.AnimationCallBack {
                    override fun animationStart(animationType: Int) {}
                    override fun animationEnd() {
                        //小窗动画结束：pangle展示点睛视图，其他平台通知动画结束
                        if (mSplashAd != null) {
                            // On pangle the click-eye view is shown in the content root; on any
                            // other network the SDK is told only that the animation has finished.
                            if (TextUtils.equals(
                                    mSplashAd.getShowEcpm().adNetworkPlatformName,
                                    "pangle"
                                )
                            ) {
                                mSplashAd.showSplashClickEyeView(container)
                            } else {
                                mSplashAd.splashMinWindowAnimationFinish()
                            }
                        }
                    }
                })
        }

        /**
         * Marks small-window support before branching, so a goToMainActivity call made after this
         * sees isSupportSplashMinWindow as true.
         */
        override fun onMinWindowStart() {
            //开屏小窗开始
            SplashMinWindowManager.getInstance()?.setSupportSplashMinWindow(true)
            if (mShowInCurrent) {
                startSplashAnimationStart()
            } else {
                //直接进入主页面
                goToMainActivity()
            }
        }

        /**
         * Does nothing when the small window is not shown in this page, because that path already
         * entered the app in onMinWindowStart.
         */
        override fun onMinWindowPlayFinish() {
            if (mShowInCurrent) {
                //小窗播放完毕
                SplashMinWindowManager.getInstance()?.let {
                    it.clearSplashStaticData()
                }
                finishActivity()
            }
        }
    }

    /**
     * Must run after showAd, because it reads the ad view as the container's first child. With a
     * null ad, a null container or an empty container, no listener is attached.
     */
    private fun initSplashMinWindowData(splashAd: GMSplashAd?, container: ViewGroup?) {
        if (splashAd == null || container == null || container.childCount <= 0) {
            return
        }
        mSplashMinWindowListener = SplashMinWindowListener(
            activity,
            splashAd,
            container.getChildAt(0),
            mShowInCurrent
        )
        splashAd.setMinWindowListener(mSplashMinWindowListener)
    }

    private fun loadSplashAd() {
        // Clears small-window support at the start of each attempt; onMinWindowStart turns it back
        // on.
        SplashMinWindowManager.getInstance()?.setSupportSplashMinWindow(false)
        logD("adData1?.ad_id :${adData1?.ad_id}")
        // Falls back to the literal unit id when adData1 or its ad_id is null.
        mTTSplashAd = GMSplashAd(activity, adData1?.ad_id ?: "YOUR_SPLASH_AD_UNIT_ID") //此处传入的adUnitId为平台后台开屏代码位id
        // The listener is attached before loadAd, so it sees show and dismiss events from this ad
        // object.
        mTTSplashAd?.setAdSplashListener(mSplashAdListener)
        val mSplashAdSlot = GMAdSlotSplash.Builder()
            .setImageAdSize(UIUtils.getScreenWidth(App.CONTEXT), UIUtils.getScreenHeight(App.CONTEXT)) //传入屏幕宽高
            .setSplashPreLoad(true)
            .setMuted(false) //是否开启静音模式
            .setVolume(1F) //设置当前App的音量,范围从0到1
            .setTimeOut(AD_TIME_OUT) //开屏接口超时
            .setSplashButtonType(1) //开屏按钮类型
            .setDownloadType(1) //设置点击下载类型
            .setSplashShakeButton(true) //设置开屏摇一摇效果
            .build()
        SplashUtils.getGMNetworkRequestInfo()
        mTTSplashAd!!.loadAd(mSplashAdSlot, object : GMSplashAdLoadCallback {
            override fun onSplashAdLoadFail(adError: AdError) {
                mHasLoaded = true
                hasLoadGMADAd = true
                logD("load splash ad error : " + adError.code + ", " + adError.message)
                if (retry >= 3) {
                    goToMainActivity()
                } else {
                    retry++
                    this@GMAdSplash.loadSplashAd()
                }
                // Runs after the retry branch, so when a reload was started, mTTSplashAd already
                // refers to the new ad object.
                mTTSplashAd?.apply {
                    logD(adLoadInfoList.toString())
                }
            }

            override fun onSplashAdLoadSuccess() {
                retry = 0
                hasLoadGMADAd = true
                showLoadingText.value = false
                mTTSplashAd?.apply {
                    val platformId = adNetworkPlatformId
                    // The card manager gets its own callback. Closing the card enters the app and
                    // then empties the container.
                    SplashCardManager.getInstance()
                        ?.init(activity, mTTSplashAd, mSplashContainer, object : SplashCardManager.Callback {
                            override fun onSplashCardClick() {

                            }

                            override fun onSplashCardClose() {
                                enterApp.invoke()
                                mSplashContainer?.removeAllViews()

                            }

                            override fun onSplashCardStart() {
                                showLoadingText.value = false
                            }

                            override fun onSplashClickEyeClick() {
                            }
                        })
                    // Shows the ad inside the container; the small-window setup below depends on
                    // the view this adds.
                    showAd(mSplashContainer)

                    //如果使用开屏小窗，需要进行对应的初始化
                    initSplashMinWindowData(mTTSplashAd, mSplashContainer)
                    logD(
                        "adNetworkPlatformId: " + mTTSplashAd!!.adNetworkPlatformId +
                                "   adNetworkRitId：" + mTTSplashAd!!.adNetworkRitId +
                                "   preEcpm: " + mTTSplashAd!!.preEcpm
                    )
                    logD("ad load infos: " + mTTSplashAd!!.getAdLoadInfoList())
                }
            }

            // Only sets the flag: a timeout neither retries nor calls goToMainActivity.
            override fun onAdLoadTimeout() {
                hasLoadGMADAd = true
            }
        }
        )
    }

    /**
     * 开屏广告的回调接口
     */
    private val mSplashAdListener: GMSplashAdListener = object : GMSplashAdListener {
        override fun onAdShow() {
            hasLoadGMADAd = true
        }

        override fun onAdClicked() {
        }

        /**
         * 开屏广告关闭回调
         */
        override fun onAdDismiss() {
            hasLoadGMADAd = true
            // Dismissing and skipping both take the same exit path, so the inner-card and
            // small-window checks apply to both.
            goToMainActivity()
        }

        /**
         * 开屏广告跳过回调
         */
        override fun onAdSkip() {
            hasLoadGMADAd = true
            goToMainActivity()
        }

        // Lives in the one listener object reused by every load and is never reset, so the limit
        // covers the whole lifetime of this GMAdSplash and not each load.
        private var showFailRetry = 0

        // A show failure starts a new load without touching retry; show failures keep their own
        // count and go to the main screen after 3, and a later load failure still counts against
        // the limit of 3.
        override fun onAdShowFail(adError: AdError) {
            hasLoadGMADAd = true
            if (showFailRetry >= 3) {
                goToMainActivity()
            } else {
                // Reloading creates a new GMSplashAd, but it is attached to this same listener
                // object, so the count carries over.
                showFailRetry++
                loadSplashAd()
            }
        }
    }
}
