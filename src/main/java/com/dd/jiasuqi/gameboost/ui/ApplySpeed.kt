/*
 * Shows a screen listing apps fetched through AccViewModel.getApplyGames, lets the user tick any
 * of them, and sends the ticked apps to applyGame from a bottom button. The selection lives in the
 * file-level selectetApp set, which applySpeedList reads and every applyItem row writes. Nothing
 * shown here clears that set, so it persists across recompositions and later visits to the screen.
 * Each row seeds its tick from the set when it is first composed, then updates the set and its own
 * flag together on every click.
 */
package com.dd.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.itemsIndexed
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
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.PackageData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Insertion-ordered set shared by all rows. It is a plain set, not Compose state, so adding or
 * removing entries triggers no recomposition; each row shows its tick from its own chose flag. add
 * and remove rely on PackageData equality.
 */
val selectetApp: MutableSet<PackageData> = linkedSetOf()
@SuppressLint("StateFlowValueCalledInComposition")
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun applySpeedList() {

    val list = remember { mutableStateListOf<PackageData>() }
    val model = viewModel<AccViewModel>()
    // The constant key makes the fetch run once when this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = true){
        model.getApplyGames {
            // Clearing first means each callback replaces the list instead of appending to it, and
            // a null result leaves the list empty.
            list.clear()
            if(it != null){
                list.addAll(it)
            }
        }
    }
    val state = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        AppBar(title = "申请加速")
        // weight(1f) gives the list all the height left after the app bar and the button, so the
        // button stays at the bottom. Only the bottom system-bar inset is added as padding.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.systemBars,
                applyTop = false,
                applyBottom = true
            ),
            state = state,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            itemsIndexed(items = list) { index: Int, item: PackageData ->
                applyItem(data = item)
            }
        }
        Box(modifier = Modifier
            .padding(top = 10.dp, bottom = 40.dp)
            .width(310.dp)
            .height(50.dp)
            .clickable(remember {
                MutableInteractionSource()
            }, null) {
                // With nothing ticked, only a toast is shown and applyGame is not called.
                if (selectetApp.size == 0) {
                    "请选择加速游戏".toast()
                } else {
                    // Passes the shared set itself rather than a copy taken at click time.
                    model.applyGame(selectetApp)
                }
            }
            .background(Colors.accBtnBg, shape = RoundedCornerShape(50.dp)),
            contentAlignment = Alignment.Center) {
            Text(text = "申请加速",
                style = TextStyle(
                    color = Colors.white,
                    fontSize = 20.sp
                )
                )
        }
    }
}

@Composable
fun applyItem(data: PackageData) {
    // Computed only when this row is first composed, matching by package name. A row already in
    // selectetApp therefore starts ticked, but later changes made to the set from elsewhere do not
    // reach this flag.
    val chose = remember {
        mutableStateOf(selectetApp.map { it.applicationInfo.packageName }
            .contains(data.applicationInfo.packageName))
    }

    Box(modifier = Modifier
        .padding(horizontal = 17.dp)
        .fillMaxWidth()
        .height(96.dp)
        .background(Colors.black2c3c44, shape = RoundedCornerShape(16.dp))
        .padding(horizontal = 12.dp), contentAlignment = Alignment.CenterStart) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = if (chose.value) R.mipmap.ic_mode_choose else R.mipmap.ic_mode_unchoose),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(remember {
                        MutableInteractionSource()
                    }, null) {
                        // The set and the flag change in the same click so they stay in step. For
                        // example, on an unticked row the data is added, chose becomes true, and
                        // the icon switches to ic_mode_choose.
                        if (chose.value) {
                            selectetApp.remove(data)
                        } else {
                            selectetApp.add(data)
                        }
                        chose.value = !chose.value
                    })
            // The drawable from the package manager is handed to Coil as the image model. When
            // mainActivity is null, the model passed is null.
            AsyncImage(model = MainActivity.mainActivity?.packageManager?.getApplicationIcon(
                data.applicationInfo), contentDescription = "",
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp)
                    .size(60.dp)
            )
            Text(text = MainActivity.mainActivity?.packageManager?.getApplicationLabel(data.applicationInfo).toString(),
                style =TextStyle(
                    color = Colors.white,
                    fontSize = 17.sp))
        }
    }
}
