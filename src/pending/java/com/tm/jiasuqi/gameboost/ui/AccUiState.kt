/*
 * Holds small UI actions and composable content pieces for the acceleration screens. Four suspend
 * actions hide the shared sheet held by BottomSheetController, one shows an indefinite snackbar,
 * and two content classes bind a feedback image picker and a feedback text field to MutableState
 * objects owned by the caller. The other actions run once the user agreement is accepted, or
 * restart acceleration for a chosen server. None of these classes keeps state of its own; each
 * reads and writes the state it is given or global objects such as snackbarHostState and
 * userDealAccepted, and every invoke must be called from a coroutine.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.net.Uri
import androidx.compose.material3.SnackbarDuration
import coil.compose.AsyncImage
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.ServerData
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaType
import kotlinx.coroutines.delay
import acc.AccManager
import config.AppConfig
import util.EventTracker
import util.AccState
import app.boost.viewmodel.AccViewModel
import theme.AppColors
import engine.AccEngine

class AccUiState {

    /**
     * Each of the four hide actions runs the same steps: it reads BottomSheetController.sheetState
     * when invoked and suspends on its hide call, so they all act on whichever sheet state the
     * controller holds at that moment.
     */
    class HideBottomSheetAction {

        suspend operator fun invoke() {
            val ss = BottomSheetController.sheetState
            ss.hide()
        }

    }

    class HideVipTipsSheetAction {

        suspend operator fun invoke() {
            val ss = BottomSheetController.sheetState
            ss.hide()
        }

    }

    class HideBottomSheetSecondAction {

        suspend operator fun invoke() {
            val ss = BottomSheetController.sheetState
            ss.hide()
        }

    }

    class HideVipTipsSheetSecondAction {

        suspend operator fun invoke() {
            val ss = BottomSheetController.sheetState
            ss.hide()
        }

    }

    class ShowSnackBarJob {

        suspend operator fun invoke() {
            // With Indefinite duration and no action or dismiss button, the snackbar stays up
            // until it is dismissed elsewhere or this coroutine is cancelled, and the call
            // suspends until then.
            snackbarHostState.showSnackbar("", null, false, SnackbarDuration.Indefinite)
        }

    }

    /**
     * Only launches the picker and shows the image; the picked result reaches uriState through the
     * launcher's callback, which the caller owns.
     */
    class UploadPicContent(
        state: MutableState<String>,
        uriState: MutableState<Uri?>,
        launcher: ManagedActivityResultLauncher<Matisse, List<MediaResource>>
    ) {

        private val uriState = uriState

        private val state = state

        private val launcher = launcher

        private fun launchMediaPicker(
            mediaPickerLauncher: ManagedActivityResultLauncher<Matisse, List<MediaResource>>
        ) {
            // Asks the picker for images only, with the count argument set to 1 and Coil used to
            // load thumbnails.
            mediaPickerLauncher.launch(
                Matisse(
                    1,
                    CoilImageEngine(),
                    MediaType.ImageOnly
                )
            )
        }

        @Composable
        fun ColumnScope.Content() {
            val painter1 = painterResource(R.mipmap.ic_upload_pic_default)
            // A non-empty string in state takes priority over the picked Uri: with state "" and a
            // Uri picked, the Uri is shown. The same default painter covers loading and failure.
            AsyncImage(
                model = if (state.value.isEmpty()) uriState.value else state.value,
                modifier = Modifier
                    .size(190.dp, 99.dp)
                    .clickable {
                        launchMediaPicker(launcher)
                    },
                contentDescription = "",
                placeholder = painter1,
                error = painter1
            )
        }

    }


    class FeedbackInputContent(
        state: MutableState<String>
    ) {

        private val state = state

        // Accepts the new text only while it stays within the 300 character limit
        private fun setInputIfWithinLimit(inputText: MutableState<String>, it: String) {
            // An edit that would pass the limit is dropped whole rather than cut down: with 290
            // characters, pasting 20 more gives 310, so the text stays at 290.
            if (it.length <= 300) {
                inputText.value = it
            }
        }

        @Composable
        fun ColumnScope.Content() {
            Box(
                Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(123.dp)
                    .background(Color(0xFF465E6B), RoundedCornerShape(8.dp))
                    .padding(start = 14.dp, top = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                BasicTextField(
                    state.value,
                    {
                        setInputIfWithinLimit(state, it)
                    },
                    Modifier.padding(horizontal = 10.dp),
                    textStyle = TextStyle(
                        color = AppColors.textColor(),
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    ),
                    cursorBrush = AppColors.brandBrush()
                )
                // Reads the same state as the field, so the counter updates with each accepted
                // edit and tops out at 300/300.
                Text(
                    "${state.value.length}/300",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 9.dp, bottom = 4.dp),
                    color = AppColors.hintTextColor(),
                    fontSize = 12.sp,
                    lineHeight = 14.sp
                )
            }
        }

    }

    class OpenUserDealAction(
        ltstate: MutableState<Boolean>
    ) {

        private val ltstate = ltstate

        /**
         * Order: initialise the app with the first-open flag, wait 100 ms, then close the dialog
         * through ltstate, mark the agreement accepted globally, and finally log the event with
         * result "1".
         */
        suspend operator fun invoke() {
            val isFOpen = AppConfig.isFirstOpen2()
            App.initAfterOpen(isFOpen)
            delay(100)
            ltstate.value = false
            userDealAccepted.value = true
            EventTracker.trackEvent("Open_UserDeal", mapOf("result" to "1"))
        }

    }

    class ServerDataDelayedAction (
        data: ServerData,
        vm: AccViewModel
    ) {

        private val data: ServerData = data

        private val vm: AccViewModel = vm

        /**
         * Stops the running engine, waits 400 ms, clears AccState, and only then starts
         * acceleration again with the stored server data and view model.
         */
        suspend operator fun invoke() {
            AccEngine.stop()
            delay(400)
            AccState.clear()
            AccManager.startAcc(this.data, this.vm)
        }

    }

}
