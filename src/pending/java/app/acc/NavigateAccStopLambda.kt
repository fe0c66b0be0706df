package app.acc

import com.tm.jiasuqi.gameboost.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Suspend lambda from startVpnService: opens the stop screen after one second as a single-top destination.
class NavigateAccStopLambda : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(p1: CoroutineScope) {
    delay(1000)
    // Single-top keeps a second stop screen from stacking if one is already on top.
    MainActivity.navController?.navigate("accStop") { launchSingleTop=true }
  }
}
