/*
 * Calls accBtnClick with the same server data and view model it receives.
 */
package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.mode.ServerData

internal fun accBtnFollowUpCoroutine(data: ServerData, vm: AccViewModel) {
    accBtnClick(data, vm)
}
