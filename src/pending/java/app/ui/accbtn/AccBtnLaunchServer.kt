/*
 * Starts boosting on the chosen server by passing both arguments unchanged to accBtnClick.
 */
package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.mode.ServerData

/** 以所选服务器执行加速按钮点击 */
fun accBtnLaunchServer(
    serverData: ServerData,
    accViewModel: AccViewModel,
){
    accBtnClick(
        serverData = serverData,
        accViewModel = accViewModel,
    )
}
