/*
 * Converts GSM signal-strength callbacks into a dBm value plus a Chinese strength label, and
 * passes the combined string to the callback given at construction.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import com.dd.jiasuqi.gameboost.util.logD

class SignalStrengthListener(private val onStrengthChanged: (String) -> Unit) : PhoneStateListener() {

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength){
        super.onSignalStrengthsChanged(signalStrength)
        val asu = signalStrength.gsmSignalStrength
        logD("asu : $asu")
        // 将 asu 换算为 dBm
        if (asu == 99) return
        // Example: asu 20 gives 2*20-113 = -73 dBm, which falls in the weak band; asu 31 gives -51
        // dBm, which falls in the strong band.
        val dbm: Int = 2 * asu - 113

        var signalStrength = ""
        if (dbm >= -55 && dbm < 1) {
            signalStrength += "信号较强"
        } else if (dbm >= -67 && dbm < -54) {
            signalStrength += "信号良好"
        } else if ((dbm >= -78 && dbm < -66) || (dbm >= -200 && dbm < -77)){
            signalStrength += "信号较弱"
        }
        // 用一个字符串格式输出信号强度
        onStrengthChanged("$dbm $signalStrength")
        logD("dbm : $dbm")
    }
}
