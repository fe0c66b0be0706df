/*
 * Helpers that drive the app under Robolectric the way a device would. launchApp starts the test
 * backend, binds a component and starts the content providers, then builds MainActivity from its
 * launch intent. advanceUntil moves the main looper clock in 500 ms steps until a condition holds,
 * and runUntil also moves compose's clock. enterMain and logIn build on these to reach the home
 * page and a signed-in user. saveScreen renders the window and any open dialogs to a PNG.
 */
package com.dd.jiasuqi.gameboost

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.ui.showLoadingLocalAppDialog
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.viewmodel.reFreshLoginData
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Starts MainActivity as the launcher does: from the package's launch intent. */
fun launchApp(): ActivityController<MainActivity> {
    // Reading the lazy property starts the server and sets the backend system property before any
    // app code below runs.
    TestBackend.server
    val app = ApplicationProvider.getApplicationContext<App>()
    // a bound service reports its component, as on a device (the push SDK's binds read it)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, "bound-service"), null)
    // the process starts the manifest's content providers, as Android does (Robolectric waits for a first use)
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        ?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    // Throws if the package has no launcher activity.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // setup() takes the activity through create, start and resume and makes it visible. Idling the
    // main looper then runs the work those steps posted.
    return Robolectric.buildActivity(MainActivity::class.java, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
        .also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Saves what the activity shows as target/screens/NAME.png. */
fun MainActivity.saveScreen(name: String): File {
    val root = window.decorView.rootView
    // The size comes from the laid-out decor view, and createBitmap throws for a zero width or
    // height, so the activity has to be set up first.
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    root.draw(canvas)
    // dialogs are windows of their own: drawn over the page, centred
    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
        val view = it.window!!.decorView
        canvas.save()
        // Example: a 1080-wide page and a 900-wide dialog give a left offset of 90. save and
        // restore keep this translation from reaching the next dialog.
        canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
        view.draw(canvas)
        canvas.restore()
    }
    // The path is relative to the working directory of the test run.
    val file = File("target/screens/$name.png")
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/**
 * Runs the main looper's clock on (the pages' timers use it) until [done] or [seconds] of it pass.
 * Then, with that clock still, the app's work off the main thread (the backend's answers) gets up to
 * a minute of real time to get there: a busy machine can be that slow.
 */
fun advanceUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
    val looper = shadowOf(Looper.getMainLooper())
    // With the default of 30 this is 60 rounds of 100 ms real sleep and 500 ms of looper clock: 30
    // s of clock for about 6 s of real time.
    repeat(seconds * 2) {
        if (done()) return true
        Thread.sleep(100)
        looper.idleFor(Duration.ofMillis(500))
    }
    // 60 s in nanoseconds. This phase only runs tasks that are due and never moves the looper
    // clock.
    val end = System.nanoTime() + 60_000_000_000
    while (!done()) {
        if (System.nanoTime() > end) return false
        Thread.sleep(100)
        looper.idle()
    }
    return true
}

/**
 * [advanceUntil] with compose's clock run on too: the splash view waits on it, and with the app's
 * endless loading animations a test may turn autoAdvance off.
 */
fun ComposeTestRule.runUntil(seconds: Int = 30, done: () -> Boolean) = advanceUntil(seconds) {
    // Runs before each check, so the compose clock moves 500 ms per round along with the looper's
    // clock.
    mainClock.advanceTimeBy(500)
    done()
}

/** Whether a node with [text] is on screen. */
fun ComposeTestRule.shows(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/**
 * Null until appNavController is set and has a current destination.
 */
val route: String? get() = MainActivity.appNavController?.currentDestination?.route

/** Starts the app ([app]), agrees to the privacy dialog if it shows and waits for the home page. */
fun ComposeTestRule.enterMain(app: ActivityController<MainActivity> = launchApp()): MainActivity {
    val activity = app.get()
    if (shows("同意")) {
        onNodeWithText("同意").performClick()
        waitForIdle()
    }
    // the local game list loads behind a spinner that keeps compose busy: wait until it is done
    runUntil { route == "main" && !showLoadingLocalAppDialog.value }
    return activity
}

/** Logs [phone] in with the code the backend sent it, through the app's own login handling. */
fun logIn(phone: String) = runBlocking {
    // sendCode comes first so the backend holds a code for the phone. The !! and the cast throw,
    // failing the test, when no code was recorded or the login is not a Success.
    UserRepository().sendCode(phone)
    reFreshLoginData((UserRepository().login(phone, TestBackend.server.lastCode(phone)!!) as TMResult.Success).data)
}
