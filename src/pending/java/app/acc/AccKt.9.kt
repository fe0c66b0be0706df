/*
 * Keeps the acceleration state in top-level private variables and exposes it through plain getter
 * functions, so every caller in the process shares one set of values. Several getters return the
 * Compose MutableState or flow object itself rather than a snapshot of its value, so UI code that
 * reads one recomposes when it changes, and any holder can also write to it. refreshNetState works
 * out a network label on a background coroutine and stores it for getNetState to read. The
 * requestDbApi functions each fetch socks5 data through a new UserRepository and pass the outcome
 * to the caller's onCredentials or onError through handleResultSuspend, using handler classes
 * specific to each endpoint.
 */
package app.acc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.user.UserRepository
import app.util.handleResultSuspend
import app.util.logError
import com.blankj.utilcode.util.p0_2
import com.tm.jiasuqi.gameboost.db.Socks5ReqData
import com.tm.jiasuqi.gameboost.mode.NodeResult
import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * getSecondProxy returns nodeJob, getCurrentProxy returns accJob and getFirstProxy returns
 * firstProxy, so each reads null until that job is assigned.
 */
private var nodeJob : Job? = null
private var accelerating = false
private var retryCount = 0
private var accelerating2 = false
private var accJob: Job? = null
private var accRunning = false
private var connecting = false
private var accStarting = false
    private val directPings = mutableMapOf<String, Long>()
private var selectedNode: NodeResult.NodeInfo? = null
private val boostCount = mutableStateOf(0)
private val accTimes = mutableStateOf(0)
private val selectedServer = mutableStateOf(ServerData.Server())
/**
 * getConnectState returns this same MutableState, so a write made through any holder is seen by
 * every reader.
 */
private val connected = mutableStateOf(false)
private val progressState= mutableStateOf(0.0f)
    private val accStartTime = mutableStateOf(0L)
    private val boostStartTime = mutableStateOf(0L)
    private var enabled = false
    private val progressFlow: Flow<Boolean> = MutableStateFlow(false)
    private var statusCode = 0
    /**
     * A shared flow with no replay, so messages emitted while nobody is collecting are lost.
     */
    private val errorFlow = MutableSharedFlow<String>()

        private val allDelayMap = mutableMapOf<String, Long>()
    private val acceleratedPings = mutableMapOf<String, Long>()
    private var currentIp = ""

/**
 * Hands out the mutable flow itself, so callers can emit into it as well as collect from it.
 */
fun getStatusFlow(): MutableSharedFlow<String> {
    return errorFlow
}
/**
 * Returns progressState itself, so a caller holding it sees later updates and can also change the
 * shared value.
 */
fun getSpeedRatio(): MutableState<Float> {
    return progressState
}

private var firstProxy : Job? = null
fun getFirstProxy(): Job? {
    return firstProxy
}
fun getSecondProxy(): Job? {
    return nodeJob
}
fun getServerState(): MutableState<ServerData.Server> {
    return selectedServer
}
fun getSelectedNode(): NodeResult.NodeInfo? {
    return selectedNode
}
/**
 * Some getter names differ from the variables they read: isAutoReconnect reads accelerating2 and
 * isSwitchingNode reads accStarting.
 */
fun isBooster(): Boolean {
    return enabled
}
fun getCurrentProxy(): Job? {
    return accJob
}
/**
 * Returns whatever label refreshNetState stored last, and is empty until the first refresh has
 * finished. Because the refresh runs asynchronously, a call made right after refreshNetState can
 * still return the older label.
 */
fun getNetState(): String {
    return currentIp
}
fun isAutoReconnect(): Boolean {
    return accelerating2
}
fun refreshNetState() {
    // Runs on the IO dispatcher inside a new MainScope, so the result is stored in currentIp off
    // the main thread.
    MainScope().launch(Dispatchers.IO) {
        try {
            val netType = run {
                val hasWifi = p0_2.S()
                val hasCellular = p0_2.N()

                // Order matters: having both networks must be checked first, or it would be
                // reported as WiFi alone.
                when {
                    hasWifi && hasCellular -> "WiFi + 蜂窝"
                    hasWifi -> "WiFi"
                    hasCellular -> "蜂窝"
                    else -> "没有网络"
                }
            }

            currentIp = netType
        } catch (e : Exception){
            // If an exception is thrown, currentIp keeps its previous label.
            e.printStackTrace()
            logError("error : ${e.message}")
        }
    }
}
fun getConnectState(): MutableState<Boolean> {
    return connected
}
fun isSwitchingNode(): Boolean {
    return accStarting
}
fun isConnecting(): Boolean {
    return connecting
}

val ipList = listOf("203.0.113.1", "203.0.113.2", "203.0.113.3")

// Each requestDbApi* asks one socks5 endpoint; results go to onCredentials, failures to onError.
fun requestDbApi1(
    data: Socks5ReqData,
    onCredentials: suspend (CoroutineScope, String, String) -> Unit,
    onError: (String) -> Unit
) {
    // Each call opens a fresh MainScope that is never cancelled, so the request outlives whatever
    // started it and cannot be stopped from here.
    MainScope().launch {
        try {
            // A new UserRepository is built on every call; none is kept between requests.
            val result =  UserRepository().getSocks5Info1(data)
            // A null result skips both callbacks, so neither onCredentials nor onError runs and
            // the caller gets no signal at all.
            if (result!=null) {
                // DbApi1ResponseHandler wraps onError and DbApi1CredentialsCallback wraps
                // onCredentials, so handleResultSuspend receives callbacks in the form it expects.
                handleResultSuspend(
                    result = result,
                    onFailure = DbApi1ResponseHandler(onError),
                    onSuccess = DbApi1CredentialsCallback(onCredentials),
                )
            }
        } catch (e: Exception) {
            // A thrown exception with no message reaches onError as the text "null", because
            // toString on a null String gives that text.
            val msg = e.message
            onError(msg.toString())
        }
    }
}

/**
 * Same flow as requestDbApi1, but the data comes from getSocks5Info2 and passes through the
 * handler classes for endpoint 2.
 */
fun requestDbApi2(
    data: Socks5ReqData,
    onCredentials: suspend (CoroutineScope, String, String) -> Unit,
    onError: (String) -> Unit
) {
    MainScope().launch {
        try {
            val result =  UserRepository().getSocks5Info2(data)
            // As in requestDbApi1, a null result reports nothing to either callback.
            if (result!=null) {
                handleResultSuspend(
                    result = result,
                    onFailure = DbApi2ResponseHandler(onError),
                    onSuccess = DbApi2CredentialsCallback(onCredentials),
                )
            }
        } catch (e: Exception) {
            val msg = e.message
            onError(msg.toString())
        }
    }
}

/**
 * Same flow as requestDbApi1, but the data comes from getSocks5Info3, with a null result again
 * reporting nothing.
 */
fun requestDbApi3(
    data: Socks5ReqData,
    onCredentials: suspend (CoroutineScope, String, String) -> Unit,
    onError: (String) -> Unit
) {
    MainScope().launch {
        try {
            val result =  UserRepository().getSocks5Info3(data)
            if (result!=null) {
                handleResultSuspend(
                    result = result,
                    onFailure = DbApi3ResponseHandler(onError),
                    onSuccess = DbApi3CredentialsCallback(onCredentials),
                )
            }
        } catch (e: Exception) {
            val msg = e.message
            onError(msg.toString())
        }
    }
}

/**
 * Unlike the numbered variants, the success callback here also receives onError, so the success
 * path can report a failure to the caller.
 */
fun requestDbApiBack(
    data: Socks5ReqData,
    onCredentials: suspend (CoroutineScope, String, String) -> Unit,
    onError: (String) -> Unit
) {
    MainScope().launch {
        try {
            val result =  UserRepository().getSocks5InfoBack(data)
            if (result!=null) {
                handleResultSuspend(
                    result = result,
                    onFailure = DbApiBackResponseHandler(onError),
                    onSuccess = DbApiBackCredentialsCallback(onCredentials, onError),
                )
            }
        } catch (e: Exception) {
            val msg = e.message
            onError(msg.toString())
        }
    }
}
