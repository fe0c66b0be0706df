/*
 * Shows a purchase screen for acceleration-time packages: a scrollable list of product cards over
 * a background image, with a fixed pay bar laid over the bottom. Products come from the products
 * flow of CodeExchangeViewModel and are loaded only when that list is empty. Tapping a card moves
 * the single selection by flipping each Product's mutable selected flag and storing the card in
 * the top-level selectedProduct state, which the cards and the pay button read. Paying shows the
 * bottom sheet only once the agreement checkbox is ticked; otherwise a notice dialog appears, and
 * accepting it ticks the box and shows the sheet.
 */
package com.tm.jiasuqi.gameboost.ui

import app.ad.sdk3.WindMillRewardAd

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.AsyncImage

import com.tm.jiasuqi.gameboost.LocalNavHostController
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.Product

import common.AppBar
import common.AppBottomSheet
import common.toWebView

import kotlinx.coroutines.launch

import theme.AppColors

import util.LogUtils

import viewmodel.CodeExchangeViewModel

/**
 * Body text for the charge-notice dialog further down. Each pushStringAnnotation and pop pair
 * wraps only the coloured link word, so each annotation covers exactly that span. Without the pop,
 * the annotation would run on over the text that follows. The two spans carry different tags,
 * "tag" and "tag2".
 */
private val agreementText = buildAnnotatedString {
    append("Nova只提供合法加速，不提供翻墙功能。此套餐涵盖面APP内广告，并且赠送对应时长，无其他权益。请同意")
    // Attaches the service agreement page address to everything appended until the matching pop on
    // the next lines.
    pushStringAnnotation("tag", "https://www.speedbooster.example/mobile/html/service-agreement.html")
    withStyle(style = SpanStyle(color = Color(0xFFFF458C))) {
        append("《服务协议》")
    }
    pop()
    // This plain space sits between the two annotated ranges, so it carries no annotation.
    append(" ")

    pushStringAnnotation("tag2", "https://www.speedbooster.example/mobile/html/privacy-agreement.html")
    withStyle(style = SpanStyle(color = Color(0xFFFF458C))) {
        append("《隐私政策》")
    }
    pop()
}

/**
 * Top-level state, shared by every composition of this page and by any code that reads it. Null
 * means nothing is chosen, which is also the state at start. Reading .value inside a composable
 * subscribes it, which is how the cards and the pay button label follow the selection. It keeps
 * the last chosen Product after the page is left.
 */
var selectedProduct = mutableStateOf<Product?>(null)


/**
 * Builds the whole screen inside AppBottomSheet, whose content lambda receives the sheet object
 * that both pay paths show. The per-page flags (tips dialog, checkbox, notice dialog) are
 * remembered locally, while the selection lives in selectedProduct.
 */
@Composable
fun FreeTimePage() {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the loaded
    // list survives recomposition and later visits under the same owner.
    val viewModel: CodeExchangeViewModel = viewModel()
    val router = LocalNavHostController.current
    val scope = rememberCoroutineScope()
    // collectAsState subscribes to the flow; each newly emitted list recomposes the page and
    // rebuilds the card items.
    val products = viewModel.products.collectAsState().value
    val resp = WindMillRewardAd.awardVideoInfo.collectAsState().value
    // Keyed on Unit, this effect runs once each time the page enters composition and not on
    // recomposition. The empty check reads the flow's current value, so a list the view model
    // already holds is reused. loadAwardVideoInfo runs on every entry regardless.
    LaunchedEffect(Unit) {
        if (viewModel.products.value.isEmpty()) {
            viewModel.loadProducts()
        }
        WindMillRewardAd.loadAwardVideoInfo()
    }
    //时长说明
    val showTipsDialog = remember { mutableStateOf(false) }

    AppBottomSheet(
        {},
        statusBarsColor = Color(0xFF27201D)
    ) { bottomSheet ->

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

            // Drawn first in the Box, so the column and the pay bar paint over it. Crop fills the
            // screen while keeping the aspect ratio and cuts off whatever overflows.
            Image(
                painter = painterResource(id = R.mipmap.ic_charge_bg),
                modifier = Modifier.fillMaxSize(),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )


            // Fills the Box; the app bar takes its own height, and the list below is weighted to
            // take the rest.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppBar("免费加速时长", backgroundColor = Color.Transparent)

                // Driven by showTipsDialog, which only the explain icon sets to true. It is built
                // with singleButton = true and an empty negative label, and its settings are
                // assigned inside the builder lambda.
                CommonDialog(showTipsDialog, singleButton = true) {
                    icon = null
                    title = "时长说明"
                    message = "1、时长仅限手机端使用\n2、可加速时长会优先消耗免广告权益的时长，免广告权益时长到期后，才会消耗看广告赠送的时长"
                    positiveBtnText = "我知道了"
                    negativeBtnText = ""
                    positiveButtonBgColor = Brush.horizontalGradient(
                        listOf(
                            Color(0xFFCB2665),
                            Color(0xFFFF899A)
                        )
                    )
                }

                // weight(1f) gives the list all the height below the app bar. The pay bar is not
                // in this column but is overlaid on the outer Box, so the list runs underneath it.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Header row. The weighted Spacer pushes the explain icon to the right edge.
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "累计可用加速时长",
                                color = Color(0xFF9A9A9A),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painterResource(id = R.mipmap.ic_times_explain),
                                modifier = Modifier
                                    .size(16.dp)
                                    .clickable {
                                        // Opens the duration-explanation dialog declared above.
                                        showTipsDialog.value = true
                                    },
                                contentDescription = "",
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                    // One card per product. No key is given, so items are identified by position,
                    // and remembered values such as the interaction source stay with an index when
                    // the list changes.
                    items(products) { product ->
                        // Reading selectedProduct here makes each card recompose when the choice
                        // changes, so product.selected is read again.
                        selectedProduct.value

                        // The modifier order builds a bordered card. It applies the outer
                        // horizontal padding, then either the selected gradient or the grey fill,
                        // then 1dp of padding so that fill shows only as a 1dp rim, then the inner
                        // fill. For a selected card, the inner vertical gradient spans the first
                        // 200 pixels and keeps its end colour below that. An unselected card gets
                        // a transparent inner fill, so the grey shows across the whole card.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clip(RoundedCornerShape(12.dp))
                                .padding(start = 16.dp, end = 16.dp)
                                .then(
                                    if (product.selected) Modifier.background(
                                        Brush.horizontalGradient(
                                            listOf(
                                                Color(0xFFFF3DBE),
                                                Color(0XFFFF5454)
                                            )
                                        )
                                    ) else Modifier.background(
                                        Color(
                                            0xFF403F47
                                        )
                                    )
                                )
                                .padding(1.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .then(
                                    if (product.selected) Modifier.background(
                                        Brush.verticalGradient(
                                            listOf(
                                                Color(0xFF4C1230),
                                                Color(0XFF403F47)
                                            ),
                                            startY = 0f,
                                            endY = 200f
                                        )
                                    ) else Modifier.background(
                                        Color.Transparent
                                    )
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Example: A is selected and the user taps B. A.selected
                                    // becomes false, B.selected becomes true, and selectedProduct
                                    // becomes B. Because selected is a plain property, only the
                                    // state write on the third line recomposes the cards that read
                                    // it. Clearing comes first, so tapping the already selected
                                    // card clears and then sets the same flag and leaves it
                                    // selected. On the first tap, the state is null and the safe
                                    // call skips the clear.
                                    selectedProduct.value?.selected = false
                                    product.selected = true
                                    selectedProduct.value = product

                                },
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Column(
                                        horizontalAlignment = Alignment.Start,
                                        modifier = Modifier
                                            .padding(12.dp)
                                            .wrapContentSize()
                                    ) {
                                        // Shows the minutes as a bare number. Turning off
                                        // includeFontPadding removes Android's extra font padding
                                        // above and below the glyphs, so the two stacked texts sit
                                        // close together.
                                        Text(
                                            text = "${product.minutes}",
                                            fontSize = 16.sp,
                                            color = Color(0xFFFFFFFF),
                                            modifier = Modifier,
                                            style = LocalTextStyle.current.copy(
                                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                                            )
                                        )

                                        // Secondary price line, shown under the minutes in smaller
                                        // grey text.
                                        Text(
                                            text = "约¥${product.productPrice}",
                                            fontSize = 12.sp,
                                            color = Color(0xFF9A9A9A),
                                            style = LocalTextStyle.current.copy(
                                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                                            )
                                        )
                                    }
                                    // The weighted Spacer pushes the icon and the large price to
                                    // the right end of the row.
                                    Spacer(modifier = Modifier.weight(1f))
                                    // Padding is applied after width, so out of 18dp the end
                                    // padding takes 12dp and leaves 6dp for drawing the image.
                                    Image(
                                        painter = painterResource(id = R.mipmap.ic_vip),
                                        modifier = Modifier
                                            .width(18.dp)
                                            .padding(end = 12.dp)
                                            .height(12.dp),
                                        contentDescription = "",
                                        contentScale = ContentScale.Fit,
                                    )
                                    Text(
                                        text = "¥${product.productPrice}",
                                        fontSize = 24.sp,
                                        color = Color(0xFFFFFFFF),
                                        modifier = Modifier.padding(end = 12.dp),
                                        style = LocalTextStyle.current.copy(
                                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                                        )
                                    )
                                }
                                // A card with a non-empty desc shows it as a badge whose fill
                                // follows the selection. Any other card shows the return line with
                                // its discount minutes instead, so a card never shows both.
                                if (product.desc.isNotEmpty()) {
                                    Box(modifier = Modifier
                                        .padding(horizontal = 12.dp, vertical = 4.dp)
                                        .then(
                                            if (product.selected) Modifier.background(
                                                Brush.verticalGradient(
                                                    listOf(
                                                        Color(0xFFFF3DBE),
                                                        Color(0XFFFF5454)
                                                    )
                                                ),
                                                shape = RoundedCornerShape(4.dp)
                                            ) else Modifier.background(
                                                Color(0xffFF5454),
                                                shape = RoundedCornerShape(4.dp)
                                            )
                                        )
                                        .padding(horizontal = 6.dp, vertical = 2.dp),
                                        contentAlignment = Alignment.Center) {
                                        Text(
                                            text = product.desc,
                                            color = Color(0xffFFFFFF),
                                            textAlign = TextAlign.Center,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Medium,
                                            style = LocalTextStyle.current.copy(
                                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                                            )
                                        )
                                    }
                                } else {
                                    // Only this branch pads 12dp at the bottom; the badge branch
                                    // uses 4dp top and bottom around the badge.
                                    Row(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .padding(
                                                start = 12.dp,
                                                bottom = 12.dp,
                                                top = 4.dp
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.mipmap.icon_return),
                                            contentDescription = "",
                                            colorFilter = ColorFilter.tint(Color(0xFF9A9A9A)),
                                            modifier = Modifier
                                                .width(12.dp)
                                                .height(12.dp),
                                            contentScale = ContentScale.Fit,
                                        )
                                        // Shows product.discount as minutes; for example, a
                                        // discount of 30 renders as "返30分钟".
                                        Text(
                                            text = "返${product.discount}分钟",
                                            color = Color(0xFF9A9A9A),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.W400,
                                            modifier = Modifier.padding(start = 8.dp),
                                            style = LocalTextStyle.current.copy(
                                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                                            )
                                        )
                                    }

                                }
                            }
                        }


                    }
                    //占位
                    item {
                        // A blank tail item taller than the 153dp pay bar, so the last card can
                        // scroll clear of the bar overlaid at the bottom.
                        Spacer(modifier = Modifier.height(180.dp))
                    }

                }
            }

            // Agreement checkbox state. It is remembered only while the page stays in composition,
            // so it is false on every fresh entry and must be ticked again or set by accepting the
            // dialog.
            val chooseTips = remember { mutableStateOf(false) }

            // Aligned to the bottom of the outer Box and composed after the list, so it draws over
            // the list. navigationBarsPadding comes after the fixed 153dp height, so it shrinks
            // the inner space rather than making the bar taller.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(153.dp)
                    .background(Color(0xFF1A1311))
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Picks the unchosen or chosen icon from chooseTips. A tap toggles the flag
                    // with no ripple, because indication is null.
                    AsyncImage(
                        model = if (!chooseTips.value) R.mipmap.ic_charge2unchoose else R.mipmap.ic_charge_choose,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(14.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                chooseTips.value = !chooseTips.value
                            }
                    )
                    // Built again on each recomposition. Both links use the same "tag", and the
                    // click handler reads annotations without filtering by tag, so the tag value
                    // has no effect here.
                    val annotatedText = buildAnnotatedString {
                        append("支付前请确认")
                        pushStringAnnotation("tag", "https://www.speedbooster.example/mobile/html/service-agreement.html")
                        withStyle(style = SpanStyle(color = Color(0xFFD83C5E))) {
                            append("《服务协议》")
                        }
                        pop()
                        pushStringAnnotation("tag", "https://www.speedbooster.example/mobile/html/privacy-agreement.html")
                        withStyle(style = SpanStyle(color = Color(0xFFD83C5E))) {
                            append("《隐私政策》")
                        }
                        pop()
                        // Plain trailing text with no annotation; taps on it open nothing.
                        append("Nova加速器仅支持加 速境内、境外法律法规允许访问的内容，无翻墙功能")
                    }
                    // onClick receives the character offset of the tap.
                    // getStringAnnotations(offset, offset) returns the annotations whose range
                    // covers that offset, so a tap on a link word opens its page through
                    // router.toWebView. A tap on plain text finds no annotation and does nothing.
                    ClickableText(
                        text = annotatedText,
                        modifier = Modifier.wrapContentWidth(),
                        style = TextStyle(
                            color = Color(0xFF76818B),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp
                        ),
                        onClick = { offset ->
                            LogUtils.log("offset ： $offset")
                            val annotation = annotatedText.getStringAnnotations(offset, offset).firstOrNull()
                            if (!annotation?.item.isNullOrEmpty()) {
                                // The isNullOrEmpty check above already guarantees a non-empty
                                // item, so the empty-string fallback is not used on this path.
                                router.toWebView(annotation?.item ?: "")
                            }
                        },
                    )
                }

                // Controls the charge-notice dialog. It is set only by the pay button when the
                // checkbox is not ticked, and it is cleared by either dialog button.
                val showDialog = remember {
                    mutableStateOf(false)
                }
                // Placed 59dp below the top of the bar, so it sits under the agreement row.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 59.dp)
                        .width(310.dp)
                        .height(50.dp)
                        .background(AppColors.buttonBrush, RoundedCornerShape(50.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // show() is a suspending call, so it runs in the page's coroutine
                            // scope. Any Exception it throws is caught and dropped here.
                            if (chooseTips.value) {
                                scope.launch {
                                    try {
                                        bottomSheet.show()
                                    } catch (_: Exception) {

                                    }
                                }
                            } else {
                                showDialog.value = true
                            }
                        }
                ) {
                    // Reading selectedProduct.value subscribes the label to the selection.
                    // Example: with no selection the label is just "立即支付"; with a product whose
                    // price renders as 6 it becomes "立即支付 6元".
                    Text(
                        text = "立即支付" + if (selectedProduct.value != null) " ${selectedProduct.value!!.productPrice}元" else "",
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = 20.sp,
                        style = TextStyle(color = Color.White, fontWeight = FontWeight.Bold)
                    )
                }

                // richContent = true is passed together with context set to agreementText, the
                // annotated body built at the top of the file.
                CommonDialog(showDialog, richContent = true) {
                    icon = null
                    title = "充值须知"
                    context = agreementText
                    positiveBtnText = "我已同意"
                    negativeBtnText = "不同意并退出"
                    positiveButtonBgColor = Brush.horizontalGradient(
                        listOf(
                            Color(0xFFCB2665),
                            Color(0xFFFF899A)
                        )
                    )
                    // Colours the decline label to match the link colour used in agreementText.
                    negativeButtonTextColor = Color(0xFFFF458C)
                    // Accepting ticks the checkbox, so later pay taps go straight to the sheet. It
                    // then hides the dialog and shows the sheet the same way the pay button does.
                    onPositiveButtonClick = {
                        chooseTips.value = true
                        showDialog.value = false
                        scope.launch {
                            try {
                                bottomSheet.show()
                            } catch (_: Exception) {

                            }
                        }

                    }
                    // Declining only hides the dialog, leaving the checkbox unticked and the page
                    // as it was.
                    onNegativeButtonClick = {
                        showDialog.value = false

                    }
                }
            }
        }
    }
    // Composed after AppBottomSheet at the page's top level, outside the sheet's content lambda,
    // and driven by the shared globalDialogState.
    GlobalDialog(globalDialogState)
}
