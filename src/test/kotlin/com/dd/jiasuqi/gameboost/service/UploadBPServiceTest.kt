/*
 * Tests that queued events reach the test backend despite upload failures. failThrice points the
 * "gameboost.backend" property at a closed local port, queues one event, starts the service and
 * waits until its private retryTime field reaches 3. Each test then restores the backend URL and
 * checks that the event arrives exactly once. The @After hook restores the URL again, so a failed
 * assertion cannot leave later code unable to reach the backend.
 */
package com.dd.jiasuqi.gameboost.service

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.advanceUntil
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadBPServiceTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Pulls started-service intents until one targets UploadBPService. Intents for other services
     * are dropped along the way, and first throws if the queue empties before a match.
     */
    private fun nextUpload(): Intent = generateSequence { shadowOf(app).nextStartedService }
        .first { it.component?.className == UploadBPService::class.java.name }

    /**
     * Matches events recorded by the test backend on the "action" string in their "context"
     * object.
     */
    private fun uploaded(action: String) = TestBackend.server.events().filter {
        it.getAsJsonObject("context")["action"].asString == action
    }

    /**
     * retryTime is private, so reflection makes it readable.
     */
    private val failures = UploadBPService::class.java.getDeclaredField("retryTime").apply { isAccessible = true }

    private val backend = TestBackend.server.url

    @After
    fun reachTheBackendAgain() {
        System.setProperty("gameboost.backend", backend)
    }

    /**
     * With the backend unreachable, queues [action] in a started service and waits until the
     * event, tried and put back, has made the service's three failures in a row pause it.
     */
    private fun failThrice(action: String): ServiceController<UploadBPService> {
        // Port 0 gets a free port, and closing the socket at once leaves nothing listening there,
        // so every upload is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("gameboost.backend", "http://127.0.0.1:$closedPort/")
        addBuriedPointEvent(action, "a")
        val service = Robolectric.buildService(UploadBPService::class.java, nextUpload()).create().startCommand(0, 1)
        assertTrue(advanceUntil(10) { failures.getInt(service.get()) >= 3 })
        return service
    }

    @Test
    fun eventsReachTheBackendAndOneThatFailedIsSentAgain() {
        val service = failThrice("mine_first")
        assertTrue(uploaded("mine_first").isEmpty())

        System.setProperty("gameboost.backend", backend)
        // a new event clears the failure streak; the one put back goes out with it
        addBuriedPointEvent("download_second", "b")
        // Reusing the same controller with a new intent and start id 2 keeps the service instance
        // and its failure count.
        service.withIntent(nextUpload()).startCommand(0, 2)
        assertTrue(advanceUntil(75) { uploaded("mine_first").isNotEmpty() && uploaded("download_second").isNotEmpty() })
        // Exactly one copy shows that the event put back was not sent twice.
        assertEquals(1, uploaded("mine_first").size)
        assertEquals("mine", uploaded("mine_first")[0]["type"].asString)
        assertEquals("download", uploaded("download_second")[0]["type"].asString)
    }

    @Test
    fun anEventPutBackGoesOutAfterThePauseWithNoNewEvent() {
        failThrice("mine_alone")
        System.setProperty("gameboost.backend", backend)
        assertTrue(advanceUntil(75) { uploaded("mine_alone").isNotEmpty() })
        assertEquals(1, uploaded("mine_alone").size)
    }
}
