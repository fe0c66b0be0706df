package com.dd.jiasuqi.gameboost.viewmodel

import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData1
import com.dd.jiasuqi.gameboost.ad.growmore.hasLoadGMADAd
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TMMainViewModel : ViewModel() {
    val userRepository by lazy { UserRepository() }



    /**
     * [setHomePage] Description：选择首页tab
     */
    fun setHomePage(page:Int){
        viewModelScope.launch {
            withContext(Dispatchers.Main){
                 pagerState.scrollToPage(page)

            }
        }
    }


    /**
     * Runs a countdown of maxTime seconds, showing "3s", "2s", "1s" for maxTime = 3, then "X" and
     * calls onfinish. With maxTime of zero or less nothing is emitted and "X" appears at once.
     */
    fun setAdCLoseTime(maxTime:Int, onfinish:()->Unit){
        viewModelScope.launch {
            // Counts down the remaining seconds before the close button is shown
            flow {
                for (i in maxTime downTo 1) {
                    emit(i.toString())
                    delay(1000)
                }
            }
                .flowOn(Dispatchers.Default)
                .onStart { }
                .onCompletion{
                    // onCompletion also runs when the flow is cancelled, so onfinish fires if the
                    // view model is cleared mid-countdown.
                    closeBtnText.value="X"
                    onfinish()
                }.collect {
                    closeBtnText.value = "${it}s"
                }
        }
    }






    fun showGmAdSplash(splashView : FrameLayout?, enter : () -> Unit ){
        viewModelScope.launch {
            if (MainActivity.mainActivity == null || splashView == null){
                return@launch
            }
            "GMAdSplashGMAdSplashGMAdSplash".logD()
            AdShowManager.showOrCacheAd(adData1!!, splashView, null, enter, null)
            // A child coroutine, so the six-second fallback runs alongside the ad request rather
            // than after it.
            launch{
                delay(6000)
                addBuriedPointEvent(
                    "splash",
                    "6s计时 是否加载到广告${hasLoadGMADAd}"
                )
                // Fallback: if no ad has loaded after six seconds, enter() is called here so the
                // splash never blocks.
                withContext(Dispatchers.Main){
                    if (!hasLoadGMADAd){
                        enter()
                    }
                }
            }

        }
    }


}
