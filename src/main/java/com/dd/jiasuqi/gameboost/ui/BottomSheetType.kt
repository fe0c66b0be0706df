/*
 * Lists the kinds of content a single shared bottom sheet can show. Each kind is a singleton
 * object, so callers tell them apart with is checks or when branches.
 */
package com.dd.jiasuqi.gameboost.ui

sealed class BottomSheetType() {
    object Share : BottomSheetType() //加速开始的分享

    object feedBack : BottomSheetType() //提交反馈

    object TransInfo : BottomSheetType() //传送信息

    object TransApplyGameList : BottomSheetType() //客户端自定义传送申请游戏列表

    object ChooseService : BottomSheetType() //选择游戏对应的服务器

    object ChooseMode : BottomSheetType() //加速模式选择加速线路

    object SetStopTime : BottomSheetType()

    object StartAcc : BottomSheetType() //正在加速的提示层

    object Empty : BottomSheetType()


}
