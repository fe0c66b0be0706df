package app.acc

import app.user.UserRepository
import app.util.logDebug
import kotlinx.coroutines.flow.FlowCollector

// Reports each new value once for the current game, unless it matches the IP list.
class CodUploadCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        try {
            logDebug("codUploadFlow collect:" + value)
            logDebug("accGameDetail?.game_id " + current?.game_id)
            // blockedApps makes each value report only once; values matching the IP list are never
            // reported.
            if (containsIp(ipList, value) == 0 && !blockedApps.contains(value)) {
                blockedApps.add(value)
                // Without a current game the tag is reported with game id 0.
                UserRepository().reportTag(value, current?.game_id ?: 0)
            }
        } catch (e: Exception) {
            // A failed report is only logged, so collection keeps going.
            logDebug("error : " + e.message)
        }
    }

}
