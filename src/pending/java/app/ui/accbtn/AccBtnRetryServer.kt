/*
 * Makes the same accBtnClick call as accBtnLaunchServer, so a retry behaves exactly like a fresh
 * launch.
 */
package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.mode.ServerData

/** 以所选服务器执行加速按钮点击 */
fun accBtnRetryServer(
    serverData: ServerData,
    accViewModel: AccViewModel,
){
    accBtnClick(
        serverData = serverData,
        accViewModel = accViewModel,
    )
}
