/*
 * Navigates to the "FreeTimePage" route, then hides the shared bottom sheet; navigation is skipped
 * when no nav controller is set.
 */
package app.acc

import androidx.compose.material.ExperimentalMaterialApi

import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.ui.BottomSheetController

class FreeTimeNavigator {
    @OptIn(ExperimentalMaterialApi::class)
    suspend operator fun invoke() {
        // launchSingleTop keeps a second copy of the page off the top of the back stack.
        MainActivity.navController?.navigate("FreeTimePage") { launchSingleTop = true }
        BottomSheetController.sheetState.hide()
    }
}
