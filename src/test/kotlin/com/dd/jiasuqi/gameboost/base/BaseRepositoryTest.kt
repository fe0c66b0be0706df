/*
 * Checks UserRepository and BaseRepository against the test backend. Login accepts only the code
 * the backend issued. A stale token resets the global login and acceleration state. safeApiCall
 * maps an ApiResponse's code, message and info onto TMResult. Each test reads the real code back
 * from TestBackend.server.lastCode instead of guessing it. UserInfo and accState are global, so a
 * test sets the values it later checks before it makes the call.
 */
package com.dd.jiasuqi.gameboost.base

import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RobolectricTestRunner
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BaseRepositoryTest {
    private val server = TestBackend.server
    private val repository = UserRepository()

    @Test
    fun loginTakesOnlyTheIssuedCode() = runBlocking {
        // Each test uses a phone number of its own, so codes and tokens issued in one test never
        // mix with another's.
        val phone = "13800000001"
        assertTrue(repository.sendCode(phone) is TMResult.Success)
        val wrong = repository.login(phone, "000000")
        assertTrue(wrong is TMResult.Error)
        // another code: the server's own message comes through
        assertTrue((wrong as TMResult.Error).exception.message!!.isNotEmpty())
        // lastCode returns the latest code issued for this phone, so this login uses exactly what
        // sendCode produced.
        val ok = repository.login(phone, server.lastCode(phone)!!)
        assertTrue((ok as TMResult.Success).data!!.token!!.isNotEmpty())
    }

    @Test
    fun staleTokenLogsTheUserOut() = runBlocking {
        val phone = "13800000002"
        repository.sendCode(phone)
        val first = (repository.login(phone, server.lastCode(phone)!!) as TMResult.Success).data!!.token!!
        repository.sendCode(phone)
        // A second login for the same phone issues a new token; the test expects the first one to
        // be rejected from then on.
        val second = (repository.login(phone, server.lastCode(phone)!!) as TMResult.Success).data!!.token!!
        // The global state is set to a logged-in user with the newer token and active
        // acceleration, so the heartbeat's effects show up as changes.
        UserInfo.isLogin = true
        UserInfo.token = second
        accState.value = AccState.Success

        assertTrue(repository.getHeartBeat(second) is TMResult.Success)
        // a newer login made the first token stale: the server answers 403
        assertTrue(repository.getHeartBeat(first) is TMResult.Error)
        // The rejected heartbeat alone cleared the login flag and the token and reset accState to
        // Init.
        assertFalse(UserInfo.isLogin)
        assertEquals("", UserInfo.token)
        assertEquals(AccState.Init, accState.value)
    }

    @Test
    fun codesWithoutDataOrMessage() = runBlocking {
        // An empty anonymous subclass is enough because safeApiCall is fed ApiResponse values
        // directly, with no network.
        val base = object : BaseRepository() {}
        // 200 with no data hands back the message in its place
        assertEquals(TMResult.Success("done"), base.safeApiCall(ApiResponse<String>(200, "done", null)))
        // any other code: the info when the message is empty, else the message
        val info = base.safeApiCall(ApiResponse<String>(500, "", null, "busy")) as TMResult.Error
        assertEquals("busy", info.exception.message)
        val msg = base.safeApiCall(ApiResponse<String>(500, "bad", null, "busy")) as TMResult.Error
        assertEquals("bad", msg.exception.message)
    }
}
