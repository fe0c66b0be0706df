package com.tm.jiasuqi.gameboost.ui

import app.acc.ConnectState
import accelerator.stateFlow
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density
import com.tm.jiasuqi.gameboost.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Created once at first access and needs a live activity for its density; if
 * MainActivity.currentActivity is null then, the !! throws.
 */
val sheetState: ModalBottomSheetState = ModalBottomSheetState(
    initialValue = ModalBottomSheetValue.Hidden,
    density = Density(MainActivity.currentActivity!!),
    confirmValueChange = ::isHideAllowed,
    isSkipHalfExpanded = true
)
/**
 * Read by isHideAllowed, so the page decides whether the sheet may be hidden.
 */
val pageState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Default)
val sheetVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

// The sheet may always change state, except on the ConnectRequired page while not connected.
fun isHideAllowed(it: ModalBottomSheetValue): Boolean {
    return pageState.value != UiState.ConnectRequired || stateFlow.value is ConnectState.Connected
}

// Empty on purpose: calling it forces the top-level state above to be initialized.
fun prepare() {

}
