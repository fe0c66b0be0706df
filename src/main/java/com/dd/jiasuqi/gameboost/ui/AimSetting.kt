/*
 * Keeps the crosshair settings as top-level Compose state and draws a settings screen that edits
 * them, along with the drawing routines used by both the style picker and the live preview.
 * AimSettingPage reads aimType, aimColor, aimSize and aimAlfa to draw a preview over a background
 * image. Its controls write to those same state objects, so every composable that reads them
 * recomposes together. Style and color choices are written to UserInfo as soon as they are
 * clicked, while the sliders change only the in-memory state. clickOverlay starts OverlayService
 * once the overlay permission is granted, and otherwise sends the user to the screen where it can
 * be granted.
 */
package com.dd.jiasuqi.gameboost.ui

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
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ui.aim.OverlayService
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toast

/**
 * Palette in picker order. A stored color index is a position in this list, so it ranges from 0 to
 * 8, and reordering the entries changes which color a saved index means.
 */
val colorList = listOf(
    Colors.white,
    Color(0xffff3131),
    Color(0xffffc641),
    Color(0xff41de76),
    Color(0xff34f0f0),
    Color(0xff3194ff),
    Color(0xfffc31ff),
    Color(0xffff5d9b),
    Color(0xff000000),
)
/**
 * Selected palette position, seeded from UserInfo. The value must lie in 0..8, because the next
 * line indexes colorList with it when this state is first initialised.
 */
var aimColorIndex = mutableStateOf(UserInfo.AimColorIndex)
/**
 * Color actually used for drawing. It is a separate state from the index, so every place that
 * changes the index must also set this one, as the palette click handler does.
 */
val aimColor = mutableStateOf(colorList[aimColorIndex.value])

// 准星类型
val aimType = mutableStateOf(UserInfo.AimType)

// 准星大小
val aimSize = mutableStateOf(UserInfo.AimSize)
// 透明度
val aimAlfa = mutableStateOf(UserInfo.AimAlfa)
/**
 * Model passed to the preview's AsyncImage. Because it is a plain var rather than state, a new
 * value is picked up only when the preview recomposes for some other reason.
 */
var aimPicUrl = ""


/**
 * Settings screen: a scrolling column holding the preview, style, color, size and opacity
 * controls, with the save button layered on top at the bottom of the outer Box.
 */
@Composable
fun AimSettingPage() {
    val navController = LocalNavController.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        Column(
            Modifier
                .fillMaxSize().background(Colors.accMainBgColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppBar(title = "准心设置")
            Column(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Preview area. The background image fills the 160dp rounded box, and the current
                // crosshair is drawn centered over it, because Box stacks later children above
                // earlier ones.
                Box(
                    Modifier
                        .fillMaxWidth().height(160.dp).clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    AsyncImage(
                        model = aimPicUrl,
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // Only types 1 to 4 draw anything. Any other stored value leaves the preview
                    // showing just the background image, since this when has no else branch.
                    when(aimType.value) {
                        1 -> overlayAimType1()
                        2 -> overlayAimType2()
                        3 -> overlayAimType3()
                        4 -> overlayAimType4()
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = "准心样式", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(15.dp))
                Box(modifier = Modifier.fillMaxWidth().height(42.dp), contentAlignment = Alignment.TopStart) {
                    // Each picker tile sets and persists its own type when clicked, and shows a
                    // border while it is selected; see AimModifier.
                    Row(horizontalArrangement = Arrangement.spacedBy(36.dp), verticalAlignment = Alignment.Top) {
                        aimType1()
                        aimType2()
                        aimType3()
                        aimType4()
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))
                Text(text = "准心颜色", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // Nine colors in five fixed columns make two rows, which fit the fixed 104dp
                // height: two 30dp swatches plus 20dp of row spacing.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    modifier = Modifier.padding(top = 15.dp).fillMaxWidth().height(104.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalArrangement = Arrangement.spacedBy(35.dp),
                ) {
                    items(colorList.size) { index ->
                        Box(
                            Modifier
                                .size(30.dp)
                                .clip(CircleShape)
                                .background(colorList[index])
                                .clickable {
                                    // Index and color are updated together so that aimColor stays
                                    // equal to colorList[aimColorIndex]. Only the index is
                                    // persisted, and the color is rebuilt from it at startup.
                                    aimColorIndex.value = index
                                    aimColor.value = colorList[index]
                                    UserInfo.AimColorIndex = index
                                }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))
                Text(text = "准心大小", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The slider range 0..2 maps to 0..100 percent on the label. A scale of
                        // 1.0 shows 50% and 2.0 shows 100%. toInt truncates, so 0.999 shows 49%.
                        Text(text = ((aimSize.value * 50).toInt()).toString() + "%", modifier = Modifier.width(35.dp), color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        // Size is the scale factor applied to the 39dp preview canvas, and its
                        // value is kept only in aimSize.
                        Slider(
                            value = aimSize.value,
                            onValueChange = { aimSize.value = it },
                            modifier = Modifier.weight(1f),
                            valueRange = 0f..2f,
                            steps = 0,
                            colors = SliderDefaults.colors(
                                thumbColor = Color(0xff41de76),
                                activeTrackColor = Color(0x4dffffff),
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(text = "透明度", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Opacity from 0 to 1, shown as a truncated whole percent; for example,
                        // 0.355 shows 35%.
                        Text(text = ((aimAlfa.value * 100).toInt()).toString() + "%", modifier = Modifier.width(35.dp), color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Slider(
                            value = aimAlfa.value,
                            onValueChange = { aimAlfa.value = it },
                            modifier = Modifier.weight(1f),
                            valueRange = 0f..1f,
                            steps = 0,
                            colors = SliderDefaults.colors(
                                thumbColor = Color(0xff41de76),
                                activeTrackColor = Color(0x4dffffff),
                            ),
                        )
                    }
                }
                // Trailing space that lets the last controls scroll clear of the save button,
                // which is 40dp tall and sits 48dp above the bottom edge.
                Spacer(modifier = Modifier.height(78.dp))
            }
        }
        // Save only pops the back stack. Style and color were already persisted when clicked, and
        // nothing here writes the slider values.
        Box(modifier = Modifier.padding(bottom = 48.dp).width(327.dp).align(Alignment.BottomCenter).height(40.dp).clip(
            RoundedCornerShape(25.dp)).background(Colors.accBtnBg, RoundedCornerShape(25.dp)).clickable { navController.popBackStack() }, contentAlignment = Alignment.Center) {
            Text(text = "保存", fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color.White)

        }
    }
}

/**
 * Builds the picker tile modifier for one style index. clickable comes first, so the whole 42dp
 * tile is the touch target. composed reads aimType.value during composition, so the border appears
 * or disappears as the selection changes. The 3dp padding comes before background, so the dark
 * fill covers only the inner 36dp square and the border stays visible around it.
 */
fun AimModifier(index: Int): Modifier {
    return Modifier
        .clickable { aimType.value = index; UserInfo.AimType = index }

        .composed {
            if (aimType.value == index) Modifier.size(42.dp).border(2.dp, Colors.blue3).padding(3.dp) else Modifier.size(42.dp).padding(3.dp) }
        .background(Color(0xff324249))
}

/**
 * The four picker tiles differ only in the style index and the draw routine they pass to the
 * shared Canvas setup.
 */
@Composable
fun aimType1() {
    Canvas(modifier = AimModifier(1), onDraw = { DrawAim1() })
}
@Composable
fun aimType2() {
    Canvas(modifier = AimModifier(2), onDraw = { DrawAim2() })
}
@Composable
fun aimType3() {
    Canvas(modifier = AimModifier(3), onDraw = { DrawAim3() })
}
@Composable
fun aimType4() {
    Canvas(modifier = AimModifier(4), onDraw = { DrawAim4() })
}
/**
 * Style 1: a filled dot with a 3.5dp radius, which drawCircle centers on the canvas by default.
 */
fun DrawScope.DrawAim1() {
    drawCircle(
        aimColor.value,
        3.5.dp.toPx(),
    )
}
/**
 * Style 2: an open chevron pointing up. It runs from 8dp left of and 4dp below center, to an apex
 * 4dp above center, and back down to 8dp right, stroked 2dp wide.
 */
fun DrawScope.DrawAim2() {
    val p1 = Path().apply {
        moveTo(size.center.x - 8.dp.toPx(), size.center.y + 4.dp.toPx())
        lineTo(size.center.x, size.center.y - 4.dp.toPx())
        lineTo(size.center.x + 8.dp.toPx(), size.center.y + 4.dp.toPx())
    }
    drawPath(path = p1, aimColor.value, style = Stroke(2.dp.toPx()))
}
/**
 * Style 3: three arms (left, right and downward), each spanning 5dp to 13dp from center. This
 * leaves an empty 5dp gap around the center and no upper arm. Each moveTo starts a separate
 * subpath, so the arms are not joined.
 */
fun DrawScope.DrawAim3() {
    val p1 = Path().apply {
        moveTo(size.center.x - 13.dp.toPx(), size.center.y)
        lineTo(size.center.x - 5.dp.toPx(), size.center.y)

        moveTo(size.center.x + 5.dp.toPx(), size.center.y)
        lineTo(size.center.x + 13.dp.toPx(), size.center.y)

        moveTo(size.center.x, size.center.y + 5.dp.toPx())
        lineTo(size.center.x, size.center.y + 13.dp.toPx())
    }
    drawPath(path = p1, aimColor.value, style = Stroke(2.dp.toPx()))

}
/**
 * Style 4: four arms spanning 6dp to 13dp from center in every direction, plus a filled 2dp dot at
 * the center, so a small gap separates the dot from the arms.
 */
fun DrawScope.DrawAim4() {
    val p1 = Path().apply {
        moveTo(size.center.x - 13.dp.toPx(), size.center.y)
        lineTo(size.center.x - 6.dp.toPx(), size.center.y)

        moveTo(size.center.x + 6.dp.toPx(), size.center.y)
        lineTo(size.center.x + 13.dp.toPx(), size.center.y)

        moveTo(size.center.x, size.center.y + 6.dp.toPx())
        lineTo(size.center.x, size.center.y + 13.dp.toPx())

        moveTo(size.center.x, size.center.y - 6.dp.toPx())
        lineTo(size.center.x, size.center.y - 13.dp.toPx())
    }
    drawPath(path = p1, aimColor.value, style = Stroke(2.dp.toPx()))
    drawCircle(aimColor.value, 2.dp.toPx())
}

/**
 * Preview versions of the styles: a 39dp canvas scaled by aimSize and faded by aimAlfa. scale acts
 * on the drawn layer, not the layout, so at scale 2 the crosshair appears about 78dp wide while
 * still taking up 39dp, and at scale 0 it vanishes.
 */
@Composable
fun overlayAimType1() {
    Canvas(modifier = Modifier.size(39.dp).scale(aimSize.value).alpha(aimAlfa.value), onDraw = { DrawAim1() })
}

@Composable
fun overlayAimType2() {
    Canvas(modifier = Modifier.size(39.dp).scale(aimSize.value).alpha(aimAlfa.value), onDraw = { DrawAim2() })
}

@Composable
fun overlayAimType3() {
    Canvas(modifier = Modifier.size(39.dp).scale(aimSize.value).alpha(aimAlfa.value), onDraw = { DrawAim3() })
}

@Composable
fun overlayAimType4() {
    Canvas(modifier = Modifier.size(39.dp).scale(aimSize.value).alpha(aimAlfa.value), onDraw = { DrawAim4() })
}

/**
 * Requires MainActivity.mainActivity to be set; the !! throws a NullPointerException when it is
 * null.
 */
fun showOverlay() {
    clickOverlay(MainActivity.mainActivity!!)
}

/**
 * Starts OverlayService only when the app may draw over other apps. Otherwise it shows a toast
 * asking for that permission and opens the system permission screen for this package. Nothing
 * restarts the flow after the permission is granted, so the user has to trigger this again.
 */
fun clickOverlay(context: Context) {
    if (Settings.canDrawOverlays(context)) {
        "canDrawOverlays startService ".logD()
        context.startService(Intent(context, OverlayService::class.java))
    } else {
        "请授予“显示在其他应用上层”权限后重试".toast()
        context.startActivity(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${context.packageName}")
            )
        )
    }
}
