/*
 * Forwards the server data and view model unchanged to accBtnClick.
 */
package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.mode.ServerData

internal fun accBtnClickCallbackCoroutine(data: ServerData, vm: AccViewModel) {
    accBtnClick(data, vm)
}
