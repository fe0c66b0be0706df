/*
 * Builds an account-cancellation flow in Jetpack Compose as three screens shown one at a time
 * inside accountDestroyPage. A single MutableState<Int> created there is passed to each page, and
 * a page moves the flow forward by incrementing it, so the pages run in the order notice,
 * agreement, code check. The first two pages hold back their forward button with a ten-second
 * countdown run in a LaunchedEffect. The third page works with LoginViewModel: it feeds the stored
 * phone number in, reacts to the SendCodeState flow for the send-code button and toasts, and
 * leaves the screen through the navigation controller when checkLogoutCode invokes its first
 * callback.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.getHideStr
import com.dd.jiasuqi.gameboost.util.replaceBlank
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel
import com.dd.jiasuqi.gameboost.viewmodel.SendCodeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the page switch under a shared app bar. Each page receives the same currentPage state and
 * is the only place that changes it.
 */
@Composable
fun accountDestroyPage() {
    // Starts at 1 on each fresh entry. remember keeps the value across recompositions but not
    // after this composable leaves composition, so reopening the screen starts again from the
    // notice page.
    val currentPage = remember {
        mutableStateOf(1)
    }
    Column(
        modifier = Modifier.fillMaxSize().background(Colors.mainBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar("账号注销")
        Spacer(
            Modifier.height(20.dp)
        )
        // The 24dp horizontal padding here applies to all three pages, since each page draws
        // inside this column.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Only 1, 2 and 3 have a branch, so any other value leaves the inner column empty.
            // Switching branches removes the old page from composition and drops its remembered
            // countdown and dialog state.
            when(currentPage.value){
                1 -> page1(currentPage)
                2 -> page2(currentPage)
                3 -> page3(currentPage)
            }
        }
    }
}

/**
 * Notice page. The ColumnScope receiver is what allows weight on the Spacer below. The page
 * advances currentPage only through the dialog's confirm text, and the dialog's other button
 * leaves the whole flow with popBackStack.
 */
@Composable
fun ColumnScope.page1(currentPage: MutableState<Int>) {
    val navController = LocalNavController.current
    val dialogShow = remember {
        mutableStateOf(false)
    }
    // Seconds left before the forward button responds. It starts at 10, so the first frame already
    // shows the (10S) suffix before the effect has ticked.
    val downTime = remember{
        mutableStateOf(10)
    }

    // Passed to clickable together with indication = null, so taps on the button produce no
    // ripple.
    val source = remember {
        MutableInteractionSource()
    }
    // The next button stays disabled until this countdown reaches zero
    LaunchedEffect(key1 = true, block = {
        for (i in 9 downTo 0) {
            // Worked timing: after 1 s the value becomes 9 and after 10 s it becomes 0, which ends
            // the loop. The key true never changes, so the effect runs once per entry into
            // composition and is cancelled if the page leaves it.
            delay(1000)
            downTime.value = i
        }
    })
    Text(
        "注销须知：",
        modifier = Modifier.padding(bottom = 24.dp).fillMaxWidth(),
        color = Colors.white,
        fontSize = 17.sp
    )
    Text(
        "1、账户一旦被注销将不可恢复（手机端&PC端），账户相关的私有数据将被永久删除。\n\n2、您将无法登录使用本账户。个人资料和历史信息(包括但不限于用户名、头像等)都将无法找回。\n\n3、此账号(包括移动端&PC端&网页端但不限于)对应会员时长、优惠券、时长卡都将失效，账户剩余时长无法转移，且注销后不可恢复不可退款。",
        modifier = Modifier.padding(top = 14.dp).fillMaxWidth(),
        color = Colors.white,
        fontSize = 14.sp
    )
    // Weighted spacer takes the free height left in the column between the notice text and the
    // button area.
    Spacer(Modifier.weight(1f))
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        Box(
            modifier = Modifier.fillMaxWidth().height(170.dp).align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ){
            // A tap while downTime > 0 does nothing. The half-strength background and gray label
            // are the only sign that the button is not active yet.
            Box(
                modifier = Modifier.height(50.dp).width(310.dp).
                background(if(downTime.value>0)Colors.accBtnBg50 else Colors.accBtnBg, RoundedCornerShape(50.dp)).
                clickable(
                    interactionSource  = source,
                    indication = null, onClick = {
                        if(downTime.value==0){
                            dialogShow.value = true
                        }
                    }),
                contentAlignment = Alignment.Center
            ){
                // Label example: with downTime 7 it reads the prompt followed by (7S), and at 0
                // the suffix is dropped.
                Text(
                    text = "已阅读注销须知，下一步" + if(downTime.value>0)"（${downTime.value}S）" else "",
                    fontSize = 16.sp,
                    style = TextStyle(
                        color = if(downTime.value>0)Colors.text_gray else Colors.white,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
    // The dialog exists only while dialogShow is true. onDismissRequest clears the flag, so an
    // outside tap or back press closes it without changing the page.
    if(dialogShow.value){
        Dialog(onDismissRequest = {
            dialogShow.value =false
        }) {
            // Remembered inside the dialog content, so it lives only while the dialog is shown.
            val destroySource = remember {
                MutableInteractionSource()
            }
            Box(
                modifier = Modifier.width(318.dp).wrapContentHeight()
                    .background(Colors.dialogBgGray, RoundedCornerShape(16.dp))
                    .padding(top = 16.dp, bottom = 20.dp)
                    .padding(horizontal = 27.dp),
                contentAlignment = Alignment.TopCenter
            ){
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    AsyncImage(
                        model = R.mipmap.ic_dialog_red_warning,
                        contentDescription = "",
                        modifier = Modifier.size(64.dp).clip(RoundedCornerShape(10.dp))
                    )
                    Text(
                        text = "警告",
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = "注销后，PC及移动端加速器权益及资产（会员、评论等）都将删除且无法恢复。确认要继续注销吗？",
                        color = Color(0xFFFF5151),
                        fontSize = 15.sp,
                    )
                    // This button does not advance the flow. It closes the dialog and pops the
                    // back stack, which leaves the cancellation screen altogether.
                    Box(
                        modifier = Modifier.padding(top = 28.dp).height(40.dp).fillMaxWidth().background(
                            Colors.dialogBtnBg, RoundedCornerShape(50.dp)
                        ).clip(RoundedCornerShape(50.dp))
                            .clickable(
                                interactionSource  = destroySource,
                                indication = null, onClick = {
                                    dialogShow.value = false
                                    navController.popBackStack()
                                }),
                        contentAlignment = Alignment.Center
                    ){
                        Text(
                            text = "注销",
                            style = TextStyle(
                                color = Colors.white,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                    // The plain text link is the path forward. It closes the dialog and moves
                    // currentPage from 1 to 2.
                    Text(
                        text = "确认注销",
                        color = Colors.textColorBlue,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(top = 16.dp).clickable(onClick = {
                            dialogShow.value = false
                            currentPage.value += 1
                        })
                    )
                }
            }
        }
    }
}
/**
 * Agreement page. It shows the agreement text in a scrolling column with a fixed bottom panel. The
 * panel's button moves currentPage from 2 to 3 once its own ten-second countdown has finished.
 */
@Composable
fun ColumnScope.page2(currentPage: MutableState<Int>) {
    val navController = LocalNavController.current
    val downTime = remember{
        mutableStateOf(10)
    }

    val source = remember {
        MutableInteractionSource()
    }
    // The agree button stays disabled until this countdown reaches zero
    LaunchedEffect(key1 = true, block = {
        for (i in 9 downTo 0) {
            // Same timing as the notice page: 9 after one second and 0 after ten. This countdown
            // starts again from 10 because page2 gets fresh remembered state when it enters
            // composition.
            delay(1000)
            downTime.value = i
        }
    })
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The scroll content sits under the bottom panel, which is a later child of the same Box
        // and is therefore drawn on top of it.
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "注销账户协议",
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                color = Colors.white,
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )
            Text(
                "在此特别提醒用户认真阅读、充分理解本协议∶\n本《账号注销协议》中“用户\"是指使用“TM加速器\"及其关联运营的其他软件服务，注册账号成为TM加速器的个人或者企业。\n本《账号注销协议》中“账号”是指用户以本人真实身份，并提供真实、完整的身份信息，通过相关实名注册验证，为使用TM加速器软件服务，而注册并使用的账号(以下简称“账号”)。\n用户阅读完本《账号注销协议》并完成TM加速器账号注销的，即视为对本协议的阅读和接受，并被理解为用户同意接受本协议各项条款的约束，对用户具有法律约束力。\n第一条本协议的组成\n1-1本协议是《用户协议》《隐私政策》的组成部分。如本协议与《用户协议》《隐私政策》内容存在冲突的，或存在未尽事宜，以本协议订立日之前，TM加速器发布最新的并经用户同意的《用户协议》《隐私政策》为准。\n第二条TM加速器账号的注销政策\n2-1TM加速器账号分为安卓端账号、IOS端账号和PC端账号。用户可分别通过点击进入TM加速器安卓端APP、TM加速器lOS端APP内的“账号注销”入口，勾选注销原因，阅读并勾选同意《账号注销协议》，通过验证，点击“确认注销\"后，即可完成TM加速器账号的注销，账号注销后所有平台（安卓端账号、IOS端账号和PC端账号）都不可登录。\n2-2在一个自然年度内，TM加速器账号的注销次数最多不超过两次(不含本数)。\n2-3若TM加速器账号与微信账号进行了绑定，用户需要先行自行解除前述绑定。在绑定解除后才可以完成账户注销。\n2-4若TM加速器IOS端账号与icloud账号进行了绑定，用户需要先行自行解除前述绑定。在绑定解除后才可以完成账户注销。\n2-5TM加速器账号注销后，账户内原有的优惠券、剩余时长、剩余翻译次数以及订单数据均将失效或清零。并且，剩余时长、剩余翻译球次数，在TM加速器账号注销后将无法申请退款。\n2-6请用户特别注意，因平台政策，TM加速器IOS端账号若开通了连续包月或者连续包季服务，在账户注销后，相应服务所对应的自动扣款程序需用户自行手动解除。若用户在注销TM加速器IOS端账号后，未能自行解除相应的自动扣款程序，由此发生一切损失，蓝海示例集团概不负责。\n第三条账号注销的注意事项及后果\n3-1TM加速器账号注销后，用户将无法再以该账号登录、使用或继续使用相关产品及服务，包括但不限于TM加速器Android版，iOS版，PC版，“TM加速器”微信公众号。\n3-2TM加速器账户注销后，将无法申请恢复。请用户对需要备份的内容和信息提前自行做好备份。\n3-3TM加速器账户注销后，通过该账号登录、使用对应产品及相关务下的所有内容、信息、数据、记录将会被删除或匿名化处理(但法律法规另有规定或本协议另有约定除外）。前述内容、信息、数据、记录被删除或匿名化处理，用户将无法再检索、访向、传输、获取、继续使用和找回，也无权要蓝海示例集团找回。如删除个人信息从技术上难以实现的，蓝海示例集团将依法停止除存储和采取必要的安全保护措施之外的处理。\n3-4请用户在TM加速器账号注销前,妥善处理该账号内的相关权益，包括但不限于会员时长、优惠券、等级、翻译球次数等其他虚拟权益。在账号注销后，蓝海示例集团将对该账号下的全部权益（如有)做清除处理。您理解并同意通过注销账号的方式，放弃该账号在相关产品及服务使用期间已产生但尚未消耗完毕的\n3-5TM加速器账号一旦注销，用户通过该账号与蓝海示例集团曾签署过的相关用户协议、其他权利义务文件将相应终止，除非蓝海示例集团与用户已约定继续有效或法律法规另有规定。\n3-6若申请注销的TM加速器账号曾因违反国家相关法律法规和/或与蓝海示例集团签署的有关使用用户协议、隐私政策等相关规定被蓝海示例集团采取封号和/或其他处理措施的，为了维护用户及其他相关权利人的合法权益，在账号注销申请通过后，蓝海示例集团将在民事诉讼法规定的诉讼时效内保留与该账号有关的数据。在保留期限内，除将相关数据用于就该账户及其用户所引发的诉讼、纠纷或监管调查等之外，蓝海示例集团不会进行存储和采取必要的安全保护措施之外的处理。\n3-7其他因TM加速器账号注销所（可能)产生的结果。\n第四条注销账号应具备的条件\n4-1申请注销的TM加速器账号是用户本人注册及使用，且符合用户服务协议及相关规范中有关账号的规定。注销过程中，完成相应的验证流程。\n4-2该账号无任何安全风险，包括但不限于:(1)该账号在申请注销期间，无未处理完毕的(被)投诉、举报、调查、仲裁、诉讼等;(2)该帐号在申请注销期间未处于非法的被检查、被调查、被限制的状态;(3）我司认为可能存在安全风险的其他情况。\n4-3该账号内无任何待结清的应付未付款项。\n4-4不存在任何由于该账号被注销而导致的与其他基于该账号的存在而产生的或维持的权利义务的纠纷，以及我司认为注销该账号会因此产生未了结的权利义务的纠纷的情况。\n第五条其他\n5-1用户已经仔细阅读与充分理解且同意本《账号注销协议》的全部内容。\n5-2用户已经自行检查并确认满足本协议第四条项下注销所需具备的全部条件。\n5-3用户在最终点击“确认注销”后，视为您已成功向我司提交了您的账号注销申请，理解为用户同意接受本协议各项条款。我们将为您进行注销操作，该账号将被永久注销，不得亦无法恢复。\n5-4用户理解并同意，在申请注销TM加速器账号期间，如蓝海示例集团需要对相关交易、投诉或其他与相关的事项进行核实的，或者有其他合理理由的，蓝海示例集团有权冻结该账号且暂不提供注销服务，直至相关事项消除。\n5-5用户理解并同意，即使TM加速器账号被注销，也并不代表减轻或免除用户本人理应根据相关法律法规、相关协议等需要承担的法律责任。",
                color = Colors.white,
                fontSize = 14.sp,
            )
            // The 260dp spacer, a little more than the 250dp panel, lets the end of the agreement
            // scroll clear of the panel that covers the bottom of the screen.
            Spacer(Modifier.height(260.dp))
        }
        // navigationBarsPadding lifts the panel above the system navigation bar. Its fixed height
        // is what the spacer above makes room for.
        Box(
            modifier = Modifier.navigationBarsPadding().fillMaxWidth().height(250.dp)
                .background(Colors.gameDetailBottomBg)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.BottomCenter
        ){
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier.padding(top = 12.dp).padding(bottom = 30.dp).height(50.dp).width(310.dp).
                    background(if(downTime.value>0)Colors.accBtnBg50 else Colors.accBtnBg, RoundedCornerShape(50.dp)).
                    clickable(
                        interactionSource  = source,
                        indication = null, onClick = {
                            if(downTime.value==0){
                                // Reached only when downTime is 0. Before that, the tap is
                                // ignored.
                                currentPage.value+=1
                            }
                        }
                    ),
                    contentAlignment = Alignment.Center
                ){
                    // Example labels: with 4 seconds left it shows the read prompt with (4S), and
                    // at 0 it switches to the agree-to-agreement wording.
                    Text(
                        text = if(downTime.value>0) "已阅读（${downTime.value}S）" else "已阅读并同意《注销协议》",
                        fontSize = 16.sp,
                        style = TextStyle(
                            color = if(downTime.value>0)Colors.text_gray else Colors.white,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}
/**
 * Verification page. It shows the stored phone number through getHideStr and lets the user request
 * a code and type it in. It calls checkLogoutCode only once exactly six characters are present.
 */
@Composable
fun ColumnScope.page3(currentPage: MutableState<Int>) {
    val navController = LocalNavController.current
    // Obtained through viewModel(), so each recomposition gets back the same instance from the
    // nearest ViewModelStoreOwner.
    val model : LoginViewModel = viewModel()
    // Reading the collected value makes this page recompose on every new SendCodeState. That
    // refreshes both the send-button label and the state captured by its click handler.
    val sendCodeState = model._sendCodeState.collectAsState().value
    // Written on every recomposition, so inputPhone matches UserInfo.phone whenever sendLogoutCode
    // is called from this page.
    model.inputPhone.value = UserInfo.phone
    // These checks run during composition rather than in an effect, so a toast appears on each
    // recomposition that observes the state. For Error, initSendCode is called right after the
    // toast.
    sendCodeState.apply {
        if (this is SendCodeState.Error) {
            this.exception.toast()
            model.initSendCode()
        }
        if(this is SendCodeState.Start){
            "发送成功！".toast()
        }
    }
    var selected by remember {
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "为保障您的权益，请验证手机号码",
                modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
                color = Colors.white,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontWeight = FontWeight.Bold
                )
            )
            // The phone number is shown only through getHideStr, while the unmodified
            // UserInfo.phone is what goes into inputPhone above.
            Text(
                getHideStr(UserInfo.phone),
                modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
                color = Colors.white,
                fontSize = 22.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontWeight = FontWeight.Bold
                )
            )
            Box(
                modifier = Modifier.height(60.dp).fillMaxWidth()
                    .background(Color(0xFF2C3B44), RoundedCornerShape(50.dp))
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ){
                Row(
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // The code text is held in the view model rather than in local state, which
                    // lets the confirm button further down read the same value.
                    val pwd = model.inputCode.value
                    val sendSource = remember {
                        MutableInteractionSource()
                    }
                    // Each edit is passed through replaceBlank and kept only if the result is at
                    // most six characters. A longer result, such as pasting seven digits, is
                    // dropped whole and the field keeps its previous text. The Phone keyboard type
                    // only picks a keypad and does not filter what is entered. The decoration box
                    // shows the hint only while inputCode is empty.
                    BasicTextField(
                        value = pwd,
                        onValueChange = {
                            val vehicle = replaceBlank(it)
                            if (vehicle.length <= 6) {
                                selected = vehicle.length == 6
                                model.inputCode.value = vehicle
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .padding(vertical = 0.dp)
                            .weight(1f),
                        textStyle = TextStyle(color = Colors.text_gray, fontSize = 15.sp),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone
                        ),
                        maxLines = 1,
                        cursorBrush = Colors.accBtnBg,
                        decorationBox = {
                                innerTextField ->
                            if (model.inputCode.value.isEmpty()) androidx.compose.material.Text(
                                text = "请输入验证码",
                                color = Colors.white50,
                                style = TextStyle(
                                    fontSize = 15.sp
                                )
                            )

                            innerTextField()
                        }
                    )
                    // Send-code button. The click uses the sendCodeState captured in the latest
                    // composition. Init, Finish and Error each request a code for inputPhone,
                    // while Success and Sending ignore the tap, so no new request starts from
                    // those two states.
                    Box(
                        modifier = Modifier.width(93.dp)
                            .height(30.dp).clickable(
                                interactionSource = sendSource,
                                indication = null,
                                onClick = {
                                    sendCodeState.apply {
                                        when(this){
                                            is SendCodeState.Init->
                                            {
                                                model.sendLogoutCode(model.inputPhone.value)
                                            }
                                            is SendCodeState.Success -> {}
                                            is SendCodeState.Finish->
                                            {
                                                model.sendLogoutCode(model.inputPhone.value)
                                            }
                                            is SendCodeState.Error -> {
                                                model.sendLogoutCode(model.inputPhone.value)
                                            }
                                            is SendCodeState.Sending ->{}
                                            else -> {}
                                        }
                                    }

                                }
                            ),
                        contentAlignment = Alignment.Center
                    ){
                        // The label follows the same state. Success shows its downTime next to the
                        // resend wording, while Finish, Error and Sending show the resend wording
                        // alone. Init or any other state shows the first-send wording.
                        val text = sendCodeState.run {
                            when(this){
                                is SendCodeState.Init->"发送验证码"
                                is SendCodeState.Success -> "重新获取 ${this.downTime}"
                                is SendCodeState.Finish-> "重新获取"
                                is SendCodeState.Error -> "重新获取"
                                is SendCodeState.Sending ->"重新获取"
                                else -> "发送验证码"
                            }
                        }
                        Text(
                            text,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = if (sendCodeState is SendCodeState.Success) Colors.blue2 else Colors.blue2,
                                fontSize = 13.sp
                            )
                        )
                    }
                }
            }
        }
        Box(
            modifier = Modifier.navigationBarsPadding().fillMaxWidth().height(250.dp)
                .background(Colors.gameDetailBottomBg)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.BottomCenter
        ){
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This scope is bound to the composition and is cancelled when the page leaves it.
                // A navigation launched here after that point will not run.
                val coroutineScope = rememberCoroutineScope()
                val confirmSource = remember {
                    MutableInteractionSource()
                }
                // Both the enabled look and the click depend on the code length. The input filter
                // keeps the length at six or below, so length < 6 and length == 6 cover every
                // case.
                Box(
                    modifier = Modifier.padding(top = 12.dp).padding(bottom = 30.dp).height(50.dp)
                        .width(310.dp).
                    background(if(model.inputCode.value.length<6)Colors.accBtnBg50 else Colors.accBtnBg, RoundedCornerShape(50.dp)).
                    clickable(
                        interactionSource  = confirmSource,
                        indication = null, onClick = {
                            if(model.inputCode.value.length==6){
                                // Only the first lambda acts: it launches popBackStack, closing
                                // the cancellation screen. The second lambda is empty, so the page
                                // stays as it is in that case.
                                model.checkLogoutCode({
                                    coroutineScope.launch {
                                        navController.popBackStack()
                                    }
                                }, {})
                            }
                        }
                    ),
                    contentAlignment = Alignment.Center
                ){
                    Text(
                        text = "确认注销",
                        fontSize = 18.sp,
                        style = TextStyle(
                            color = if(model.inputCode.value.length<6)Colors.white50 else Colors.white,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
        // Composed as the last child of the Box, so anything it draws is placed above the page
        // content and the bottom panel.
        PicCheckView(false, false)
    }
}
