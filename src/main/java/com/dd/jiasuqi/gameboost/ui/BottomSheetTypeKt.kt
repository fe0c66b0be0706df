@file:JvmName("BottomSheetTypeKt")

package com.dd.jiasuqi.gameboost.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density
import com.dd.jiasuqi.gameboost.App

import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accState

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Skipping half-expanded means the sheet only moves between hidden and fully expanded. The density
 * (for the sheet's drag thresholds) comes from App.CONTEXT, so bs must first be read after the
 * App has started.
 */
@OptIn(ExperimentalMaterialApi::class)
val bs = ModalBottomSheetState(
    initialValue = ModalBottomSheetValue.Hidden,
    density = Density(App.CONTEXT),
    isSkipHalfExpanded = true,
    confirmValueChange = {
        // The sheet refuses state changes (including swipe-to-dismiss) while the start-acceleration
        // layer is shown, unless acceleration has failed; every other type can change freely.
        !(bottomSheetType.value is BottomSheetType.StartAcc && accState.value !is AccState.Fail)
    }
)

/**
 * Empty is the resting value so observers always have a type to read before any sheet is
 * requested.
 */
val bottomSheetType = MutableStateFlow<BottomSheetType>(BottomSheetType.Empty)

val bsShow = MutableStateFlow(false)
