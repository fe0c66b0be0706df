/*
 * Passes its server data and view model straight through to accBtnClick.
 */
package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.mode.ServerData

internal fun accBtnCommonCoroutine(data: ServerData, vm: AccViewModel) {
    accBtnClick(data, vm)
}
