/*
 * Dismisses the existing feed ad on first load, then records that in a shared flag.
 */
package app.tab

import app.ad.AdShowManager
import app.ad.feedAd
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel

class BottomTabLoader {
   suspend fun load() {
       if (!TMMainViewModel.isTabLoaded && feedAd!=null) {
           AdShowManager.dismissAd(feedAd!!.id)
           // Once set, later load calls skip the dismissal.
           TMMainViewModel.isTabLoaded = true
       }
    }
}
