/*
 * Builds a crosshair settings screen in Compose. A preview shows the chosen crosshair over a
 * background image. Below it the user picks one of four styles and one of nine preset colors, then
 * sets size and opacity with sliders. Top-level mutableStateOf values are the shared state: the
 * screen reads them, the draw functions read them, and the selectors write them. Initial values
 * come from the AppSettings fields ending in 2, while every change is written straight away to the
 * fields without that suffix. startOverlay starts OverlayService when overlay permission is
 * granted; otherwise it opens the system permission page.
 */
package com.tm.jiasuqi.gameboost.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

import com.tm.jiasuqi.gameboost.LocalNavHostController
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.ui.aim.OverlayService

import image.DrawableImage
import app.user.AppSettings
import theme.AppColors
import util.logWarning
import util.showToast
import widget.arrowBackTopBar

/**
 * Nine colors. The position in this list is what gets stored as the color index, so reordering
 * entries changes which color a saved index picks.
 */
val presetColors = listOf(
    AppColors.accentColor,
    Color(0xFFFF3131),
    Color(0xFFFFC641),
    Color(0xFF41DE76),
    Color(0xFF34F0F0),
    Color(0xFF3194FF),
    Color(0xFFFC31FF),
    Color(0xFFFF5D9B),
    Color.Black
)

/**
 * These top-level states are created once, the first time this file's properties are used, and
 * live for the whole process rather than per screen visit.
 */
var colorIndex = mutableStateOf(AppSettings.aimColorIndex2)
/**
 * Taken from the stored index at startup. An index outside 0..8 makes this list lookup throw
 * IndexOutOfBoundsException.
 */
val crosshairColor = mutableStateOf(presetColors[colorIndex.value])
/**
 * Style codes 1 to 4 match the branches in AimSettingScreen and the arguments given to
 * selectableStyleModifier.
 */
val crosshairStyle = mutableStateOf(AppSettings.aimType2)
/**
 * Slider range is 0..2. The label shows value times 50, so 1.0 reads 50% and 2.0 reads 100%.
 */
val crosshairScale = mutableStateOf(AppSettings.aimSize2)
val crosshairOpacity = mutableStateOf(AppSettings.aimAlfa2)
/**
 * A plain var, not State, so assigning it does not by itself recompose the preview.
 */
var backgroundImage = ""

/**
 * Adds one clickable circle per preset color. The click updates the index and the color together,
 * then saves the index.
 */
internal fun buildColorGrid(scope: LazyGridScope) {
    val colors = presetColors
    scope.items(colors) { color ->
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .background(color)
                .clickable {
                    // indexOf returns the first match, so if two presets were equal, the lower
                    // index would be stored.
                    colorIndex.value = colors.indexOf(color)
                    crosshairColor.value = color
                    AppSettings.aimColorIndex = colorIndex.value
                }
        )
    }
}

@Composable
fun AimSettingScreen() {
    // Read during composition because the save button's click lambda runs outside composition and
    // cannot read the composition local.
    val controller = LocalNavHostController.current
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxSize()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.pageBackground)
        ) {
            arrowBackTopBar("准心设置")

            // The 78dp spacer at the bottom of this scrolling column leaves room so the last
            // slider can scroll clear of the overlaid save button.
            Column(horizontalAlignment = Alignment.Start,verticalArrangement = Arrangement.Top,modifier = Modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState()) ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    DrawableImage(
                        model = backgroundImage,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = ""
                    )

                    // Any style value other than 1 to 4 draws no crosshair over the background.
                    when (crosshairStyle.value) {
                        1 -> scaledDotPreview()
                        2 -> scaledChevronPreview()
                        3 -> scaledGapCrossPreview()
                        4 -> scaledCrossDotPreview()
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = "准心样式", fontSize = 14.sp, color = Color.White, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(15.dp))

                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp)
                ) {
                    // Each tile writes crosshairStyle when tapped, and the tile that matches gets
                    // a border.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(36.dp)
                    ) {
                        DotPreview()
                        ChevronPreview()
                        GapCrossPreview()
                        CrossDotPreview()
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))
                Text(text = "准心颜色", fontSize = 14.sp, color = Color.White, fontWeight = FontWeight.Bold)

                // Five fixed columns turn nine colors into two rows. A fixed height is required
                // because a lazy grid inside a verticalScroll column cannot take unbounded height.
                // Grid scrolling is disabled, so only the outer column scrolls.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalArrangement = Arrangement.spacedBy(35.dp),
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth()
                        .height(104.dp),
                    userScrollEnabled = false,
                    content = { buildColorGrid(this) }
                )

                Spacer(modifier = Modifier.height(32.dp))
                Text(text = "准心大小", fontSize = 14.sp, color = Color.White, fontWeight = FontWeight.Bold)

                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Example: a scale of 1.3 gives 65, shown as "65%".
                        Text(
                            text = "${(crosshairScale.value * 50).toInt()}%",
                            modifier = Modifier.width(35.dp),
                            fontSize = 14.sp,
                            color = Color.White,
                            fontWeight = FontWeight.Bold
                        )
                        // Each drag step both saves to AppSettings and updates the state that
                        // drives the preview.
                        Slider(
                            value = crosshairScale.value,
                            onValueChange = { onScaleChanged(it) },
                            modifier = Modifier.weight(1f),
                            valueRange = 0f..2f,
                            colors = SliderDefaults.colors(
                                thumbColor = Color(0xFF41DE76),
                                activeTrackColor = Color(0x4DFFFFFF)
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(32.dp))
                    Text(text = "透明度", fontSize = 14.sp, color = Color.White, fontWeight = FontWeight.Bold)

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Example: an opacity of 0.42 shows as "42%", because toInt truncates.
                        Text(
                            text = "${(crosshairOpacity.value * 100).toInt()}%",
                            modifier = Modifier.width(35.dp),
                            fontSize = 14.sp,
                            color = Color.White,
                            fontWeight = FontWeight.Bold
                        )
                        Slider(
                            value = crosshairOpacity.value,
                            onValueChange = { setCrosshairOpacity(it) },
                            modifier = Modifier.weight(1f),
                            valueRange = 0f..1f,
                            colors = SliderDefaults.colors(
                                thumbColor = Color(0xFF41DE76),
                                activeTrackColor = Color(0x4DFFFFFF)
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(78.dp))

            }


        }
        // Aligned to the bottom of the outer Box, so it floats above the scrolling content instead
        // of scrolling with it.
        Box(
            modifier = Modifier
                .padding(bottom = 48.dp)
                .width(327.dp)
                .align(Alignment.BottomCenter)
                .height(40.dp)
                .clip(RoundedCornerShape(25.dp))
                .background(AppColors.buttonBackground, RoundedCornerShape(25.dp))
                .clickable { popBack(controller) },
            contentAlignment = Alignment.Center
        ) {
            Text(text = "保存", fontWeight = FontWeight.Bold, fontSize = 17.sp, color = Color.White)
        }
    }
}

/**
 * Only leaves the screen. Nothing is saved here, because each control already wrote its value when
 * it changed.
 */
internal fun popBack(navController: NavHostController) {
    navController.popBackStack()

}

// 圆点准心
fun DrawScope.drawDot() {
    // Drawn at the center of the draw area, so it sits centered in whatever canvas calls it.
    drawCircle(color = crosshairColor.value, radius = 3.5.dp.toPx())
}

// 箭头准心
fun DrawScope.drawChevron() {
    // An upward chevron 16dp wide and 8dp tall, stroked rather than filled.
    val path = Path().apply {
        moveTo(center.x - 8.dp.toPx(), center.y + 4.dp.toPx())
        lineTo(center.x, center.y - 4.dp.toPx())
        lineTo(center.x + 8.dp.toPx(), center.y + 4.dp.toPx())
    }
    drawPath(path, color = crosshairColor.value, style = Stroke(width = 2.dp.toPx()))
}

/**
 * Three arms, left, right and down, each 8dp long and starting 5dp from the center. There is no
 * upward arm.
 */
fun DrawScope.drawGapCross() {
    val path = Path().apply {
        // 水平左
        moveTo(center.x - 13.dp.toPx(), center.y)
        lineTo(center.x - 5.dp.toPx(), center.y)
        // 水平右
        moveTo(center.x + 5.dp.toPx(), center.y)
        lineTo(center.x + 13.dp.toPx(), center.y)
        // 垂直下
        moveTo(center.x, center.y + 5.dp.toPx())
        lineTo(center.x, center.y + 13.dp.toPx())
    }
    drawPath(path, color = crosshairColor.value, style = Stroke(width = 2.dp.toPx()))
}

// 十字准心，中心带圆点
fun DrawScope.drawCrossDot() {
    // Four 7dp arms leave a 6dp gap around the center, and a 2dp dot fills the middle.
    val path = Path().apply {
        moveTo(center.x - 13.dp.toPx(), center.y)
        lineTo(center.x - 6.dp.toPx(), center.y)
        moveTo(center.x + 6.dp.toPx(), center.y)
        lineTo(center.x + 13.dp.toPx(), center.y)
        moveTo(center.x, center.y + 6.dp.toPx())
        lineTo(center.x, center.y + 13.dp.toPx())
        moveTo(center.x, center.y - 6.dp.toPx())
        lineTo(center.x, center.y - 13.dp.toPx())
    }
    drawPath(path, color = crosshairColor.value, style = Stroke(width = 2.dp.toPx()))
    drawCircle(color = crosshairColor.value, radius = 2.dp.toPx())
}

/**
 * A style tile. The size, border and click all come from selectableStyleModifier(1).
 */
@Composable fun DotPreview() {
    Canvas(
        modifier = selectableStyleModifier(1),
        onDraw = { drawDot() }
    )
}
@Composable fun ChevronPreview() {
    Canvas(
        modifier = selectableStyleModifier(2),
        onDraw = { drawChevron() }
    )
}
@Composable fun GapCrossPreview() {
    Canvas(
        modifier = selectableStyleModifier(3),
        onDraw = { drawGapCross() }
    )
}
@Composable fun CrossDotPreview() {
    Canvas(
        modifier = selectableStyleModifier(4),
        onDraw = { drawCrossDot() }
    )
}

/**
 * With permission, starts OverlayService. Without it, shows a toast and opens the overlay
 * permission page for this package, and the user must then call again to start the service.
 */
internal fun startOverlay(context: Context) {
    if (Settings.canDrawOverlays(context)) {
        logWarning("canDrawOverlays startService ")
        context.startService(Intent(context, OverlayService::class.java))
    } else {
        showToast("请授予“显示在其他应用上层”权限后重试")
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + context.packageName)
        )
        context.startActivity(intent)
    }
}
/**
 * A 39dp canvas scaled around its center by crosshairScale. At scale 0 nothing is visible, and at
 * 2 the crosshair draws at double size, past the canvas bounds.
 */
@Composable fun scaledDotPreview() {
    Canvas(
        modifier = Modifier
            .size(39.dp)
            .scale(crosshairScale.value)
            .alpha(crosshairOpacity.value),
        onDraw = { drawDot() }
    )
}
@Composable fun scaledChevronPreview() {
    Canvas(
        modifier = Modifier
            .size(39.dp)
            .scale(crosshairScale.value)
            .alpha(crosshairOpacity.value),
        onDraw = { drawChevron() }
    )
}
@Composable fun scaledGapCrossPreview() {
    Canvas(
        modifier = Modifier
            .size(39.dp)
            .scale(crosshairScale.value)
            .alpha(crosshairOpacity.value),
        onDraw = { drawGapCross() }
    )
}
@Composable fun scaledCrossDotPreview() {
    Canvas(
        modifier = Modifier
            .size(39.dp)
            .scale(crosshairScale.value)
            .alpha(crosshairOpacity.value),
        onDraw = { drawCrossDot() }
    )
}
/**
 * The !! throws NullPointerException when MainActivity.currentActivity is null.
 */
internal fun startOverlayFromActivity() {
    val t: FragmentActivity? = MainActivity.currentActivity
    startOverlay(t!!)
}

/**
 * Saves the value first, then updates the state that drives the slider, the label and the preview.
 */
internal fun onScaleChanged(value: Float) {
    AppSettings.aimSize = value
    crosshairScale.value = value
}

// 样式选择框，选中的样式带边框
fun selectableStyleModifier(style: Int): Modifier = Modifier
    .clickable { setCrosshairStyle(style) }
    .composed {
        // Reads crosshairStyle inside composed, so the border moves whenever the selection
        // changes. The border is drawn at 42dp, then the 3dp padding insets the background that
        // follows it.
        if (crosshairStyle.value == style) {
            size(42.dp)
                .border(2.dp, AppColors.selectedBorder)
                .padding(3.dp)

        } else {
            size(42.dp)
                .padding(3.dp)

        }
    }
    .background(Color(0xFF324249))

/**
 * Updates the UI state and saves the style together, so the preview and the stored setting stay in
 * step.
 */
fun setCrosshairStyle(style: Int) {
    crosshairStyle.value = style
    AppSettings.aimType = style
}

/**
 * Called on every slider change. The value is applied to the preview through alpha and saved at
 * once.
 */
fun setCrosshairOpacity(value: Float) {
    crosshairOpacity.value = value
    AppSettings.aimAlfa = value
}
