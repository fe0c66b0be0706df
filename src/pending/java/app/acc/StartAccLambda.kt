/*
 * Picks the package name to send with a node request for the chosen game server, then calls
 * reportNodeState or startNodeConnection depending on useNodeState. Both branches choose the same
 * way: useProxyPath comes first, then a non-empty game_url selects the app's own package, and
 * otherwise game_package is used.
 */
package app.acc

import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Suspend lambda from startAcc: picks the package name for the selected game and passes it on.
class StartAccLambda(
    private val useNodeState: Ref.BooleanRef,
    private val node: Ref.ObjectRef<String>,
    private val gameServer: ServerData
) : suspend (CoroutineScope, String, String) -> Unit {
    override suspend fun invoke(p1: CoroutineScope, p2: String, p3: String) {
        updateMaxProgress(900f)
        setProgressStage(3)
        if (useNodeState.element) {
            // For example, with useProxyPath false and game_url empty, the server's game_package
            // is sent.
            var game: String=if (useProxyPath) {
                "com.a.b"
            } else if (!gameServer.game_url.isNullOrEmpty()) {
                "com.tm.jiasuqi.gameboost"
            } else {
                gameServer.game_package
            }
            reportNodeState(
                node.element,
                p2,
                p3,
                game,
                gameServer.game_id,
                useProxyPath,
                gameServer.is_speed_gp == 1
            )
        } else {
            updateMaxProgress(900f)
            setProgressStage(3)
            var game: String = "com.tm.jiasuqi.gameboost"
            if (useProxyPath) {
                game = "com.a.b"
            } else if (gameServer.game_url.isNullOrEmpty()) {
                game = gameServer.game_package.toString()
            }
            // The call passes p3 before p2, the reverse of the reportNodeState call.
            startNodeConnection(node.element, p3, p2, game, gameServer.game_id)
        }
    }
}
