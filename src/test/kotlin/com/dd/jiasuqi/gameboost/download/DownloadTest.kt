package com.dd.jiasuqi.gameboost.download

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.advanceUntil
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.enterMain
import com.dd.jiasuqi.gameboost.logIn
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.route
import com.dd.jiasuqi.gameboost.runUntil
import com.dd.jiasuqi.gameboost.shows
import com.dd.jiasuqi.gameboost.ui.showGameUpdateDialog
import com.dd.jiasuqi.gameboost.ui.showNoSpaceDialogState
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * The download job's ground: the app on its home page, no download recorded. One test a class:
 * each class runs in a JVM of its own (see the README).
 */
@RunWith(RobolectricTestRunner::class)
abstract class DownloadFixture {
    @get:Rule
    val rule = createEmptyComposeRule()

    protected val app get() = ApplicationProvider.getApplicationContext<App>()
    protected val zip = File("stubs/backend/data/sample_game.zip").readBytes()

    @Before
    fun enter() {
        rule.enterMain()
        downLoadInfoDao()!!.deleteAll()
    }

    /** The game as the app receives it from the backend (PUBG MOBILE and Clash of Clans have a download). */
    protected fun game(id: Int): ServerData =
        runBlocking { (UserRepository().getAreaServer(listOf(id)) as TMResult.Success).data!!.first() }

    protected fun record(id: Int) = downLoadInfoDao()!!.getAll()!!.firstOrNull { it?.id == id }

    /** The internal storage's free space, as StatFs reports it (whole blocks of 4 KB, rounded down). */
    protected fun freeSpace(bytes: Long) {
        val blocks = (bytes / 4096).toInt()
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks)
    }

    /** Runs the download service the app started, as the system would. */
    protected fun runDownloadService() {
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == DownLoadGameService::class.java.name }
        Robolectric.buildService(DownLoadGameService::class.java, intent).create().startCommand(0, 1)
    }
}

class DownloadTest : DownloadFixture() {
    @Test
    fun aFullDiskIsRefusedOtherwiseTheWholeFileArrivesAndInstallingItClearsIt() {
        val game = game(5)
        freeSpace(zip.size * 2L - 1)   // more than the file, less than twice it
        downLoadGame(game)
        assertTrue(showNoSpaceDialogState.value)
        assertFalse(showGameUpdateDialog.value)
        rule.waitForIdle()
        assertTrue(showNoSpaceDialogState.value)   // the shown dialog stays up until its button
        rule.onNodeWithText("存储空间不足").assertExists()
        rule.onNodeWithText("确定").performClick()
        assertFalse(showNoSpaceDialogState.value)

        freeSpace(zip.size * 2L + 4096)
        downLoadGame(game)
        rule.onNodeWithText("下载").performClick()
        rule.waitForIdle()
        runDownloadService()
        assertTrue(advanceUntil(20) { record(5)?.downLoadState == GAME_DOWNLOAD_SUCESS })
        assertEquals(zip.size.toLong(), record(5)!!.totalSize)
        val file = File(DownloadUtil.getGamePath(5, game.game_version!!.download_url))
        assertArrayEquals(zip, file.readBytes())

        // the system announces the installed package: the finished-install page opens and the download goes
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:${game.game_package}")))
        assertTrue(advanceUntil(10) { route == "finishInstall/{id}" })
        assertEquals(5, MainActivity.appNavController!!.currentBackStackEntry!!.arguments!!.getInt("id"))
        assertEquals(null, record(5))
        assertFalse(file.exists())
    }
}

class FailedDownloadTest : DownloadFixture() {
    @Test
    fun aDownloadThatCannotReachTheServerEndsFailed() {
        val game = game(5)
        freeSpace(zip.size * 2L + 4096)
        downLoadGame(game)
        rule.onNodeWithText("下载").performClick()
        rule.waitForIdle()
        val backend = TestBackend.server.url
        System.setProperty("gameboost.backend", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        try {
            runDownloadService()
            assertTrue(advanceUntil(20) { record(5)?.downLoadState == GAME_DOWNLOAD_FAILD })
        } finally {
            System.setProperty("gameboost.backend", backend)
        }
    }
}

class ResumeDownloadTest : DownloadFixture() {
    @Test
    fun aStoppedDownloadResumesFromItsPartialFile() {
        val game = game(6)
        val url = game.game_version!!.download_url
        val half = zip.size / 2
        File(DownloadUtil.getGamePath(6, url)).writeBytes(zip.copyOf(half))
        downLoadInfoDao()!!.insert(DownLoadGameInfo(6, game.game_name, game.game_icon, 50, GAME_DOWNLOAD_CANCEL,
            url, zip.size.toLong(), half.toLong(), game.game_package, 1))
        // the game is already in the download list: the app restarts that download
        downLoadGame(game)
        runDownloadService()
        assertTrue(advanceUntil(20) { record(6)?.downLoadState == GAME_DOWNLOAD_SUCESS })
        assertArrayEquals(zip, File(DownloadUtil.getGamePath(6, url)).readBytes())
    }
}

class DownloadListTest : DownloadFixture() {
    @Test
    fun theListsGameIconOpensTheGamesPage() {
        val game = game(5)
        downLoadInfoDao()!!.insert(DownLoadGameInfo(5, game.game_name, game.game_icon, 0, GAME_DOWNLOAD_CANCEL,
            game.game_version!!.download_url, zip.size.toLong(), 0, game.game_package, 1))
        TestBackend.server.setRemainingMinutes("13700000005", 60)
        logIn("13700000005")   // the download list is for logged-in users
        rule.onNodeWithText("我的").performClick()
        // the centre offers the list once the backend has said downloads are supported
        assertTrue(rule.runUntil(10) { rule.shows("下载列表") })
        rule.onNodeWithText("下载列表").performSemanticsAction(SemanticsActions.OnClick)   // below the fold
        rule.waitForIdle()
        assertEquals("downLoadList", route)
        // the row's icon: the first of its two tappable pictures (the other deletes the row)
        rule.onAllNodes(hasContentDescription("") and hasClickAction())[0].performClick()
        rule.waitForIdle()
        assertEquals("gameDetails/{id}", route)
        assertEquals(5, MainActivity.appNavController!!.currentBackStackEntry!!.arguments!!.getInt("id"))
    }
}
