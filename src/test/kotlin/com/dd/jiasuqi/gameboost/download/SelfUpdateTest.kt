/*
 * Checks self-update. The test backend is told to offer a version code one above this build's. The
 * start-up check then shows the update button. Tapping it saves the file as filesDir/tm.apk and
 * starts an ACTION_VIEW intent with the APK MIME type, whose content URI reads back the same
 * bytes. The backend serves the sample zip as the update, so byte equality shows the whole file
 * arrived.
 */
package com.dd.jiasuqi.gameboost.download

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.BuildConfig
import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.enterMain
import com.dd.jiasuqi.gameboost.runUntil
import com.dd.jiasuqi.gameboost.shows
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelfUpdateTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The start's update check finds a newer build: 更新 downloads it whole and hands it to the installer. */
    @Test
    fun aNewerBuildIsDownloadedAndHandedToTheInstaller() {
        // The offer must be in place before enterMain, because the check runs at start.
        TestBackend.server.offerUpdate(BuildConfig.VERSION_CODE + 1)
        rule.enterMain()
        assertTrue(rule.runUntil(10) { rule.shows("更新") })
        rule.onNodeWithText("更新").performClick()
        // The install button's appearance is taken as the end of the download.
        assertTrue(rule.runUntil(20) { rule.shows("立即安装") })

        val app = ApplicationProvider.getApplicationContext<App>()
        val zip = File("stubs/backend/data/sample_game.zip").readBytes()
        assertArrayEquals(zip, File(app.filesDir, "tm.apk").readBytes())
        // nextStartedActivity takes the activity intent the app started; if there were none, the
        // next line would fail.
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // Reading through the content resolver shows that the URI resolves to the downloaded
        // bytes, not just that some URI was set.
        assertArrayEquals(zip, app.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }
}
