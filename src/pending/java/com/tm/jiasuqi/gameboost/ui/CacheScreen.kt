/*
 * Shows a list of applications fetched from AccViewModel, lets the user tick some of them and
 * submits the ticked ones. The selection lives in one file-level set that every row and the submit
 * button share; it is not Compose state, so nothing redraws when it changes. Each row instead
 * keeps its own boolean state, seeded from that set when the row first composes and flipped
 * alongside the set on each tap. The list loads once when the screen enters composition, and
 * selectedPackageNames exposes the same set to other code.
 */
package com.tm.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.boost.viewmodel.AccViewModel
import insets.LocalWindowInsets
import insets.rememberInsetsPaddingValues
import widget.arrowBackTopBar
import theme.AppColors
import util.toast
import common.DrawableImage
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.PackageData

/**
 * Lives for the whole process and nothing in this file clears it, so ticks made on one visit are
 * still here on the next.
 */
private val selectedPackages = mutableSetOf<PackageData>()
@Composable
fun packageItem(data: PackageData) {
    // Runs only when this row first enters composition. It matches by package name, so a different
    // PackageData instance for the same app still shows as ticked.
    val isSelected = remember {
        mutableStateOf(
            selectedPackages.map { it.applicationInfo.packageName }
                .contains(data.applicationInfo.packageName)
        )
    }
    Box(
      Modifier
          .padding(horizontal = 17.dp)
          .fillMaxWidth()
          .height(96.dp)
          .background(AppColors.cardBackground, shape = RoundedCornerShape(16.dp))
          .padding(horizontal = 12.dp),
      contentAlignment = Alignment.CenterStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tick image comes only from the row's local state, not from a fresh read of the
            // shared set.
            val resource = if (isSelected.value) {
                R.mipmap.ic_mode_choose
            } else {
                R.mipmap.ic_mode_unchoose
            }
            // 勾选控件
            Image(
                painter = painterResource(id = resource),
                contentDescription = "",
                Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (isSelected.value) {
                                // remove and add use PackageData equality, while the seeding check
                                // above compares package names.
                                selectedPackages.remove(data)
                            } else {
                                selectedPackages.add(data)
                            }
                            isSelected.value = !isSelected.value
                        }
                    ),
            )

            val activity = MainActivity.currentActivity
            // With no current activity both the icon and the label below are null. The null icon
            // is passed to DrawableImage as is.
            val drawableIcon = activity?.packageManager?.getApplicationIcon(data.applicationInfo)
            DrawableImage(
                drawable = drawableIcon,
                contentDescription = "",
                Modifier
                    .padding(start = 12.dp, end = 12.dp)
                    .size(60.dp),
            )
            // A null label prints as the text "null" through the string template.
            val title = MainActivity.currentActivity?.packageManager?.getApplicationLabel(data.applicationInfo)
            Text(
                text = "$title",
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 17.sp
                )
            )
        }
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun applySpeedList() {
    // Uses snapshot list state so that filling it from the fetch callback recomposes the
    // LazyColumn.
    val packageList = remember { mutableStateListOf<PackageData>() }
    val view: AccViewModel = viewModel()
    // The constant key runs the fetch once per entry into composition. The callback clears before
    // adding, so a second delivery replaces the rows instead of appending; a null result leaves
    // the list empty.
    LaunchedEffect(true) {
        view.fetchApplyGames() {
            packageList.clear()
            if (it != null) {
                packageList.addAll(it)
            }
        }
    }
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier.fillMaxSize()
            .background(AppColors.pageBackground),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        arrowBackTopBar("申请加速")
        // weight(1f) gives the list only the height left after the top bar and the button, which
        // keeps the button below it. Bottom padding equals the navigation bar inset.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            contentPadding = rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.navigationBars,
                applyStart = false,
                applyTop = false,
                applyEnd = false,
                applyBottom = true
            ),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without a key, rows are identified by index. Each index keeps the remembered tick
            // state of whatever row first composed there.
            items(count = packageList.size,
                key = null,
                contentType = { null },
                itemContent = { index ->
                    val item = packageList[index]
                    packageItem(item)
                })
        }
        // clickable comes after the size modifiers, so the tap area is the 310 by 50 dp box,
        // excluding the padding.
        Box(
            Modifier
                .padding(top = 10.dp, bottom = 40.dp)
                .width(310.dp)
                .height(50.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (selectedPackages.isEmpty()) {
                            toast("请选择加速游戏")
                        } else {
                            // Passes the shared mutable set itself, so later taps on rows modify
                            // the same object.
                            view.saveSelectedApps(selectedPackages)
                        }
                    }
                )
                .background(AppColors.buttonColor, RoundedCornerShape(50.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "申请加速",
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 20.sp
                )
            )
        }
    }
}
/**
 * Typed as a read-only Set but backed by the same mutable set, so readers see every later tick and
 * untick.
 */
val selectedPackageNames: Set<PackageData>
    get() = selectedPackages
