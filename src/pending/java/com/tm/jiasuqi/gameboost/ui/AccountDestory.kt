/*
 * Runs account cancellation as a three-step flow. A single Int state, currentPage, chooses among
 * the notice page, the agreement page and the verification page. Each page gets that same
 * MutableState and moves forward by incrementing it, so the steps always run in order from 1 to 3.
 * The notice and agreement pages each run their own ten-second countdown, and their click handlers
 * do nothing until it reaches zero; the notice page also asks for confirmation in a dialog. The
 * verification page uses LoginViewModel's uiState2 flow to label the code button and show toasts,
 * and it keeps the entered code in viewModel.code. Once the code has six characters, confirming
 * calls logOut; its success callback clears local data, pops the back stack and launches
 * AccountDestroyCoroutine. The click logic lives in private top-level helpers, so the composables
 * only pass in their state holders.
 */
package com.tm.jiasuqi.gameboost.ui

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.navigation.NavHostController
import image.ModelImage
import app.user.AppSettings
import theme.ThemeColors
import util.clearLocalData
import util.digitsOnly
import util.maskPhone
import util.showToast
import widget.arrowBackTopBar
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.getNavHostController
import com.tm.jiasuqi.gameboost.viewmodel.DataResult
import com.tm.jiasuqi.gameboost.viewmodel.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the flow. currentPage starts at 1 and is remembered only while this screen is in
 * composition, so opening the screen again always starts at the notice page.
 */
@Composable
fun AccountDestoryScreen() {
    //页面：注销须知 注销协议 验证密函
    val currentPage = remember { mutableStateOf(1) }
    Column(
        modifier = Modifier.fillMaxSize()
            .background(ThemeColors.pageBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        arrowBackTopBar("账号注销")
        Spacer(Modifier.height(20.dp))
        Column(modifier = Modifier.padding(horizontal = 24.dp).fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Only one branch is composed at a time. Moving from 1 to 2 removes NoticePage from
            // composition, which discards its remembered countdown and dialog flag, so every page
            // starts with a fresh state. A value outside 1..3 would show only the top bar, but the
            // shown code never pushes the value past 3.
            when (currentPage.value) {
                1 -> NoticePage(currentPage)
                2 -> AgreementPage(currentPage)
                3 -> VerifyPage(currentPage)
            }
        }

    }

}

/**
 * Declared on ColumnScope because the spacer below uses Modifier.weight, which is only available
 * inside a Column.
 */
@Composable
fun ColumnScope.NoticePage(currentPage: MutableState<Int>) {
    val navController = getNavHostController().current
    val dialogShow = remember { mutableStateOf(false) }
    // Starts at 10 so the first frame shows "（10S）". The effect below then lowers it one step per
    // second.
    val downTime = remember { mutableStateOf(10) }
    // Keyed on the constant true, so the effect runs once each time the page enters composition.
    // It is cancelled if the page leaves composition. Each pass waits 1000 ms and then stores the
    // loop value; for example, after 3 seconds downTime is 7, and after 10 seconds it is 0 and
    // stays there.
    LaunchedEffect(
        true
    ) {
        for (i in 9 downTo 0) {
            delay(1000)
            downTime.value = i

        }

    }
    Text(
        text = "注销须知：",
        color = ThemeColors.textPrimary,
        fontSize = 17.sp,
        modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)
    )
    Text(
        text = "1、账户一旦被注销将不可恢复（手机端&PC端），账户相关的私有数据将被永久删除。\n\n" +
                "2、您将无法登录使用本账户。个人资料和历史信息(包括但不限于用户名、头像等)都将无法找回。\n\n" +
                "3、此账号(包括移动端&PC端&网页端但不限于)对应会员时长、优惠券、时长卡都将失效，账户剩余时长无法转移，且注销后不可恢复不可退款。",
        color = ThemeColors.textPrimary,
        fontSize = 14.sp,
        modifier = Modifier.fillMaxWidth()
            .padding(top = 14.dp)
    )
    // Takes all the leftover height of the parent Column, which pushes the button area to the
    // bottom of the screen.
    Spacer(Modifier.weight(1f))
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A 170dp strip pinned to the bottom of the outer box, with the button centred inside it.
        Box(modifier = Modifier.fillMaxWidth().height(170.dp).align(Alignment.BottomCenter), contentAlignment = Alignment.Center) {
            // The background colour and the label both depend on whether downTime is still above
            // zero, so they update on every countdown tick.
            Box(
                modifier = Modifier
                    .width(310.dp)
                    .height(50.dp)
                    .background(
                        if (downTime.value > 0) ThemeColors.buttonActive else ThemeColors.buttonDisabled,
                        RoundedCornerShape(50.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { showDialogOnCountdown(downTime, dialogShow) },
                contentAlignment = Alignment.Center
            ) {
                // While counting, the remaining seconds are appended, for example "（4S）". At 0 an
                // empty suffix is added, so the plain label remains.
                Text(
                    text = "已阅读注销须知，下一步" + if (downTime.value > 0) "（${downTime.value}S）" else "",
                    style = TextStyle(
                        color = if (downTime.value > 0) ThemeColors.countdownText else ThemeColors.textPrimary,
                        fontWeight = FontWeight.Bold
                    ),
                    fontSize = 16.sp
                )
            }
        }
    }
    // The dialog is composed only while dialogShow is true. A back press or an outside tap calls
    // dismissDialog, which hides it without changing the page.
    if (dialogShow.value) {
        Dialog(
            onDismissRequest = { dismissDialog(dialogShow) }
        ) {
            Box(
                modifier = Modifier
                    .width(318.dp)
                    .wrapContentHeight()
                    .background(ThemeColors.dialogBackground, RoundedCornerShape(16.dp))
                    .padding(top = 16.dp, bottom = 20.dp)
                    .padding(horizontal = 27.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ModelImage(
                        R.mipmap.ic_dialog_red_warning,
                        "",
                        Modifier.size(64.dp)
                            .clip(RoundedCornerShape(10.dp))
                    )
                    Text(
                        text = "警告", color = ThemeColors.textPrimary, fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = "注销后，PC及移动端加速器权益及资产（会员、评论等）都将删除且无法恢复。确认要继续注销吗？",
                        color = Color(0xFFFF5151), fontSize = 15.sp
                    )
                    // The cancel button hides the dialog and also pops the navigation back stack,
                    // so it leaves the whole cancellation screen rather than returning to the
                    // notice text.
                    Box(
                        modifier = Modifier
                            .padding(top = 28.dp)
                            .height(40.dp)
                            .fillMaxWidth()
                            .background(ThemeColors.dialogBrush, RoundedCornerShape(50.dp))
                            .clip(RoundedCornerShape(50.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { dialogShow.value = false; navController.popBackStack() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "取消",
                            style = TextStyle(
                                color = ThemeColors.textPrimary,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    // The confirm text moves the flow to page 2. As a result, AccountDestoryScreen
                    // swaps NoticePage, and this dialog with it, for AgreementPage.
                    Text(
                        text = "确认注销",
                        modifier = Modifier.padding(top = 16.dp)
                            .clickable {
                                currentPage.value = currentPage.value + 1
                                dialogShow.value = false
                            },
                        color = ThemeColors.confirmText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold

                    )
                }
            }
        }
    }

}

/**
 * Shows the cancellation agreement with a countdown of its own. The countdown restarts at 10
 * because this page is newly composed when page 2 is selected.
 */
@Composable
fun ColumnScope.AgreementPage(currentPage: MutableState<Int>) {
    val downTime = remember { mutableStateOf(10) }
    // Uses the same one-shot countdown as NoticePage: it goes from 10 down to 0 over ten seconds
    // and is cancelled if the page leaves composition.
    LaunchedEffect(
        true
    ) {
        for (i in 9 downTo 0) {
            delay(1000)
            downTime.value = i
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),   // 占满父容器
        contentAlignment = Alignment.TopCenter
    ) {
        // The scrolling column sits underneath the bottom button box drawn after it. The bottom
        // padding and the trailing spacer give the last lines of the agreement enough room to
        // scroll out from behind that 200dp overlay.
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(bottom = 64.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "注销账户协议",
                modifier = Modifier.fillMaxWidth()
                    .padding(bottom = 16.dp),
                color = ThemeColors.textPrimary,
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = "在此特别提醒用户认真阅读、充分理解本协议∶\n" +
                        "本《账号注销协议》中“用户\"是指使用“TM加速器\"及其关联运营的其他软件服务，注册账号成为TM加速器的个人或者企业。\n" +
                        "本《账号注销协议》中“账号”是指用户以本人真实身份，并提供真实、完整的身份信息，通过相关实名注册验证，为使用TM加速器软件服务，而注册并使用的账号(以下简称“账号”)。\n" +
                        "用户阅读完本《账号注销协议》并完成TM加速器账号注销的，即视为对本协议的阅读和接受，并被理解为用户同意接受本协议各项条款的约束，对用户具有法律约束力。\n" +
                        "第一条本协议的组成\n" +
                        "1-1本协议是《用户协议》《隐私政策》的组成部分。如本协议与《用户协议》《隐私政策》内容存在冲突的，或存在未尽事宜，以本协议订立日之前，TM加速器发布最新的并经用户同意的《用户协议》《隐私政策》为准。\n" +
                        "第二条TM加速器账号的注销政策\n" +
                        "2-1TM加速器账号分为安卓端账号、IOS端账号和PC端账号。用户可分别通过点击进入TM加速器安卓端APP、TM加速器lOS端APP内的“账号注销”入口，勾选注销原因，阅读并勾选同意《账号注销协议》，通过验证，点击“确认注销\"后，即可完成TM加速器账号的注销，账号注销后所有平台（安卓端账号、IOS端账号和PC端账号）都不可登录。\n" +
                        "2-2在一个自然年度内，TM加速器账号的注销次数最多不超过两次(不含本数)。\n" +
                        "2-3若TM加速器账号与微信账号进行了绑定，用户需要先行自行解除前述绑定。在绑定解除后才可以完成账户注销。\n" +
                        "2-4若TM加速器IOS端账号与icloud账号进行了绑定，用户需要先行自行解除前述绑定。在绑定解除后才可以完成账户注销。\n" +
                        "2-5TM加速器账号注销后，账户内原有的优惠券、剩余时长、剩余翻译次数以及订单数据均将失效或清零。并且，剩余时长、剩余翻译球次数，在TM加速器账号注销后将无法申请退款。\n" +
                        "2-6请用户特别注意，因平台政策，TM加速器IOS端账号若开通了连续包月或者连续包季服务，在账户注销后，相应服务所对应的自动扣款程序需用户自行手动解除。若用户在注销TM加速器IOS端账号后，未能自行解除相应的自动扣款程序，由此发生一切损失，示例服务提供方概不负责。\n" +
                        "第三条账号注销的注意事项及后果\n" +
                        "3-1TM加速器账号注销后，用户将无法再以该账号登录、使用或继续使用相关产品及服务，包括但不限于TM加速器Android版，iOS版，PC版，“TM加速器”微信公众号。\n" +
                        "3-2TM加速器账户注销后，将无法申请恢复。请用户对需要备份的内容和信息提前自行做好备份。\n" +
                        "3-3TM加速器账户注销后，通过该账号登录、使用对应产品及相关务下的所有内容、信息、数据、记录将会被删除或匿名化处理(但法律法规另有规定或本协议另有约定除外）。前述内容、信息、数据、记录被删除或匿名化处理，用户将无法再检索、访向、传输、获取、继续使用和找回，也无权要示例服务提供方找回。如删除个人信息从技术上难以实现的，示例服务提供方将依法停止除存储和采取必要的安全保护措施之外的处理。\n" +
                        "3-4请用户在TM加速器账号注销前,妥善处理该账号内的相关权益，包括但不限于会员时长、优惠券、等级、翻译球次数等其他虚拟权益。在账号注销后，示例服务提供方将对该账号下的全部权益（如有)做清除处理。您理解并同意通过注销账号的方式，放弃该账号在相关产品及服务使用期间已产生但尚未消耗完毕的\n" +
                        "3-5TM加速器账号一旦注销，用户通过该账号与示例服务提供方曾签署过的相关用户协议、其他权利义务文件将相应终止，除非示例服务提供方与用户已约定继续有效或法律法规另有规定。\n" +
                        "3-6若申请注销的TM加速器账号曾因违反国家相关法律法规和/或与示例服务提供方签署的有关使用用户协议、隐私政策等相关规定被示例服务提供方采取封号和/或其他处理措施的，为了维护用户及其他相关权利人的合法权益，在账号注销申请通过后，示例服务提供方将在民事诉讼法规定的诉讼时效内保留与该账号有关的数据。在保留期限内，除将相关数据用于就该账户及其用户所引发的诉讼、纠纷或监管调查等之外，示例服务提供方不会进行存储和采取必要的安全保护措施之外的处理。\n" +
                        "3-7其他因TM加速器账号注销所（可能)产生的结果。\n" +
                        "第四条注销账号应具备的条件\n" +
                        "4-1申请注销的TM加速器账号是用户本人注册及使用，且符合用户服务协议及相关规范中有关账号的规定。注销过程中，完成相应的验证流程。\n" +
                        "4-2该账号无任何安全风险，包括但不限于:(1)该账号在申请注销期间，无未处理完毕的(被)投诉、举报、调查、仲裁、诉讼等;(2)该帐号在申请注销期间未处于非法的被检查、被调查、被限制的状态;(3）我司认为可能存在安全风险的其他情况。\n" +
                        "4-3该账号内无任何待结清的应付未付款项。\n" +
                        "4-4不存在任何由于该账号被注销而导致的与其他基于该账号的存在而产生的或维持的权利义务的纠纷，以及我司认为注销该账号会因此产生未了结的权利义务的纠纷的情况。\n" +
                        "第五条其他\n" +
                        "5-1用户已经仔细阅读与充分理解且同意本《账号注销协议》的全部内容。\n" +
                        "5-2用户已经自行检查并确认满足本协议第四条项下注销所需具备的全部条件。\n" +
                        "5-3用户在最终点击“确认注销”后，视为您已成功向我司提交了您的账号注销申请，理解为用户同意接受本协议各项条款。我们将为您进行注销操作，该账号将被永久注销，不得亦无法恢复。\n" +
                        "5-4用户理解并同意，在申请注销TM加速器账号期间，如示例服务提供方需要对相关交易、投诉或其他与相关的事项进行核实的，或者有其他合理理由的，示例服务提供方有权冻结该账号且暂不提供注销服务，直至相关事项消除。\n" +
                        "5-5用户理解并同意，即使TM加速器账号被注销，也并不代表减轻或免除用户本人理应根据相关法律法规、相关协议等需要承担的法律责任。",
                color = ThemeColors.textPrimary,
                fontSize = 14.sp
            )
            // Extra space at the end of the scroll content, so the final clause can be scrolled
            // above the fixed bottom box.
            Spacer(modifier = Modifier.height(260.dp))
        }
        // Drawn after the column inside the same Box, so it overlays the scrolled text.
        // navigationBarsPadding keeps the button above the system navigation bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .height(200.dp)
                .background(ThemeColors.bottomBackground)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 30.dp)
                        .height(50.dp)
                        .width(310.dp)
                        .background(
                            if (downTime.value > 0) ThemeColors.buttonActive else ThemeColors.buttonDisabled,
                            RoundedCornerShape(50.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Advances to page 3 only once downTime is 0. Earlier taps are
                            // ignored.
                            advanceOnCountdown(downTime, currentPage)

                        },
                    contentAlignment = Alignment.Center
                ) {
                    // While counting, the label shows the seconds left, for example "已阅读（7S）". At
                    // 0 it switches to the agree label.
                    Text(
                        text = if (downTime.value > 0) "已阅读（${downTime.value}S）" else "已阅读并同意《注销协议》",
                        style = TextStyle(
                            color = if (downTime.value > 0) ThemeColors.countdownText else ThemeColors.textPrimary,
                            fontWeight = FontWeight.Bold
                        ),
                        fontSize = 16.sp
                    )
                }

            }
        }
    }
}

/**
 * Verifies the user by SMS code before cancellation. It reads the view model's state again on
 * every recomposition, so the toasts and the button label follow each new DataResult.
 */
@Composable
fun ColumnScope.VerifyPage(currentPage: MutableState<Int>) {
    val navController = getNavHostController().current
    // viewModel() with no key returns the instance tied to the current ViewModelStoreOwner, so
    // state such as code survives recomposition of this page.
    val viewModel: LoginViewModel = viewModel()
    val uiState = viewModel.uiState2.collectAsState().value
    // Copies AppSettings.phone2 into viewModel.phone on every recomposition. onVerifyClick later
    // sends a code to this number, which is the same one displayed, masked, below.
    viewModel.phone.value = AppSettings.phone2
    val isError = uiState is DataResult.ResultError
    // An error is handled during composition: it shows the exceptionMessage as a toast and then
    // calls resetUiState on the view model.
    if (isError) {
        //失败弹窗
        (uiState as DataResult.ResultError).exceptionMessage.showToast()
        viewModel.resetUiState()
    }
    if (uiState is DataResult.ResultCancelled) {
        "发送成功！".showToast()

    }
    // Set by onPhoneChanged to true exactly when the accepted code has six characters.
    val selected = remember { mutableStateOf(false) }
    // This scope is tied to VerifyPage's composition. It is handed to confirmDestroy so the
    // success callback can launch AccountDestroyCoroutine.
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "为保障您的权益，请验证手机号码",
                modifier = Modifier.fillMaxWidth()
                    .padding(bottom = 32.dp),
                color = ThemeColors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(fontWeight = FontWeight.Bold)
            )
            // Shows the stored phone number after it has been passed through maskPhone.
            Text(
                maskPhone(AppSettings.phone2),
                modifier = Modifier.fillMaxWidth()
                    .padding(bottom = 32.dp),
                color = ThemeColors.textPrimary,
                fontSize = 22.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(fontWeight = FontWeight.Bold)
            )
            // The pill-shaped row holding the code field on the left and the send/resend button on
            // the right.
            Box(//验证码输入
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(
                        Color(0xFF2C3B44),
                        RoundedCornerShape(50.dp)
                    )
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 输入框
                    BasicTextField(
                        value = viewModel.code.value,
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .weight(1f),
                        onValueChange = {
                            onPhoneChanged(
                                viewModel,
                                selected,
                                it
                            )
                        },
                        textStyle = TextStyle(
                            color = ThemeColors.countdownText,
                            fontSize = 15.sp
                        ),
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        decorationBox = { innerTextField ->
                            if (viewModel.code.value.isEmpty()) {
                                androidx.compose.material.Text(
                                    text = "请输入验证码",
                                    color = ThemeColors.hintText,
                                    style = TextStyle(fontSize = 15.sp)
                                )
                            }
                            innerTextField()
                        },
                        cursorBrush = ThemeColors.buttonDisabled
                    )
                    // 验证码按钮
                    val text = when (uiState) {
                        is DataResult.ResultEmpty -> "发送验证码"
                        is DataResult.ResultLoading -> "重新获取"
                        is DataResult.ResultSuccess -> "重新获取 ${(uiState as DataResult.ResultSuccess).downTimeValue}"
                        is DataResult.ResultError -> "重新获取"
                        is DataResult.ResultIdle -> "重新获取"
                        else -> {"发送验证码"}
                    }
                    Box(
                        modifier = Modifier
                            .width(93.dp)
                            .height(30.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                            // The click is passed to onVerifyClick, which decides from the same
                            // uiState whether a new code request is sent.
                            onVerifyClick(uiState,viewModel)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = text,
                            color = ThemeColors.secondaryText,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }

            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .height(250.dp)
                .background(ThemeColors.bottomBackground)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.BottomCenter
        ) {
            // 确认注销按钮
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The confirm button's colours depend on whether fewer than six characters have
                // been entered. The click itself is gated separately in confirmDestroy.
                Box(
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 30.dp)
                        .height(50.dp)
                        .width(310.dp)
                        .background(
                            if (viewModel.code.value.length< 6) ThemeColors.buttonActive else ThemeColors.buttonDisabled,
                            RoundedCornerShape(50.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Passes the navController and coroutineScope captured from this page,
                            // so the success callback can leave the screen and launch follow-up
                            // work.
                            confirmDestroy(
                                viewModel,
                                navController,
                                coroutineScope
                            )

                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "确认注销",
                        style = TextStyle(
                            color = if (viewModel.code.value.length< 6) ThemeColors.hintText else ThemeColors.textPrimary,
                            fontWeight = FontWeight.Bold
                        ),
                        fontSize = 18.sp
                    )
                }

            }
        }
        // Composed last inside the Box, so it is layered above every other child on this page.
        BoxOverlay(false, false)
    }
}

/**
 * Requests cancellation only when the code is exactly six characters long; with any other length
 * the tap does nothing. The code is passed to logOut together with two callbacks, one for success
 * and one for failure.
 */
private fun confirmDestroy(
    viewModel: LoginViewModel,
    navController: NavHostController,
    coroutineScope: CoroutineScope
) {
    if (viewModel.code.value.length == 6) {
        viewModel.logOut(viewModel.code.value, { onDestroySuccess(navController, coroutineScope) }, { onDestroyFailure() })
    }
}

/**
 * Reads and writes the selected flag. onPhoneChanged sets it through setSelected.
 */
private fun isSelected(selected: MutableState<Boolean>) = selected.value
private fun setSelected(selected: MutableState<Boolean>,value: Boolean) { selected.value = value }

/**
 * Filters new field text with digitsOnly and accepts it only if the result has at most six
 * characters. For example, "12345" is stored with selected set to false, "123456" is stored with
 * selected set to true, and "1234567" is rejected, so the field keeps its earlier value.
 */
private fun onPhoneChanged(
    viewModel: LoginViewModel,
    selected: MutableState<Boolean>,
    it: String
) {
    val filtered = it.digitsOnly()
    if (filtered.length <= 6) {
        setSelected(selected, filtered.length == 6)
        viewModel.code.value = filtered
    }
}

/**
 * Requests a new code only in the Empty, Loading or Error states. Taps in ResultSuccess,
 * ResultIdle or any other state are ignored, so no resend happens while the success label is
 * shown.
 */
private fun onVerifyClick(uiState: DataResult, viewModel: LoginViewModel) {
    when (uiState) {
        is DataResult.ResultEmpty, is DataResult.ResultLoading, is DataResult.ResultError -> {
            viewModel.sendLogoutCode(viewModel.phone.value)
        }
        else -> { }
    }
}

/**
 * Opens the confirmation dialog only after the notice countdown has reached exactly 0.
 */
private fun showDialogOnCountdown(downTime: MutableState<Int>, dialogShow: MutableState<Boolean>) {
    if (downTime.value == 0) dialogShow.value = true
}

/**
 * Used as the dialog's onDismissRequest. It only hides the dialog, so the user stays on the notice
 * page.
 */
private fun dismissDialog(dialogShow: MutableState<Boolean>) { dialogShow.value = false }

/**
 * Increments currentPage only when downTime is 0. AgreementPage calls it on page 2, so it moves
 * the flow to page 3.
 */
private fun advanceOnCountdown(downTime: MutableState<Int>, currentPage: MutableState<Int>) {
    if (downTime.value == 0) currentPage.value = currentPage.value + 1
}

/**
 * Runs these steps in order: a success toast, clearLocalData, popping the back stack, and then
 * launching AccountDestroyCoroutine in the scope that VerifyPage remembered.
 */
private fun onDestroySuccess(navController: NavHostController, coroutineScope: CoroutineScope) {
    "注销成功".showToast()
    clearLocalData()
    navController.popBackStack()
    coroutineScope.launch { AccountDestroyCoroutine() }
}

/**
 * Only shows a failure toast. The page, the entered code and the view model state are left as they
 * are, so the user can tap confirm again.
 */
private fun onDestroyFailure() {
    "注销失败 请重试".showToast(true)
}
