package com.dd.jiasuqi.gameboost.ui

import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors

// While set, the loading dialog (a Lottie animation above a caption) is shown.
val showLoadingLocalAppDialog: MutableState<Boolean> = mutableStateOf(false)

@Composable
fun loadingDialog() {
    // The transition is created but never used for any animation here; the spinner's motion comes
    // from the Lottie iterations.
    rememberInfiniteTransition()
    val composition: LottieCompositionResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.akloading),
        cacheKey = "akloading",
    )
    // The composition is loaded before this check, so it is cached under "akloading" and ready
    // when the flag turns on; toggling the flag does not reload it.
    if (showLoadingLocalAppDialog.value) {
        // Back press, outside taps and onDismissRequest are all ignored, so the only way to close
        // the dialog is to set showLoadingLocalAppDialog back to false.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            content = {
                Column(
                    modifier = Modifier
                        .size(238.dp, 138.dp)
                        .background(color = Colors.dialogBgGray, shape = RoundedCornerShape(16.dp))
                        .padding(top = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // composition.value is null until the raw resource has been parsed, so the
                    // first frames may show an empty 48 dp slot above the caption.
                    LottieAnimation(
                        composition.value,
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .size(48.dp),
                        iterations = LottieConstants.IterateForever,
                    )
                    // The caption must fit on one line inside the 238 dp width.
                    Text(
                        text = "正在加载本地游戏列表...",
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            },
        )
    }
}
