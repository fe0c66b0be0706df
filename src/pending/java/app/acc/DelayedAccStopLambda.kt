package app.acc

import com.tm.jiasuqi.gameboost.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Suspend lambda from the OpenVPN service callback: opens the stop screen after one second.
class DelayedAccStopLambda : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(p1: CoroutineScope) {
    // Waits one second before navigating; no navigation happens if navController is null.
    delay(1000)
    MainActivity.navController?.navigate("accStop")
  }
}
