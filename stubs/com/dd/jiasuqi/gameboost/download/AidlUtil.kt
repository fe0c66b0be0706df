// Stand-in for the cache server's installer service (another app on the device, reached over
// AIDL; not available here): the connection is never made, so the caller's install branch is
// skipped and the download keeps its state as the code sets it.
package com.dd.jiasuqi.gameboost.download

class AidlUtil private constructor() {
    fun connectService(callback: (AidlAPI?, Boolean) -> Unit) {
        callback(null, false)
    }

    companion object {
        private val instance = AidlUtil()
        fun getInstance(): AidlUtil = instance
    }
}

/** The installer's remote interface, as the download code calls it. */
interface AidlAPI {
    fun install(
        path: String, id: Int, type: String, packageName: String, versionName: String,
        serverIp: String, aapsPort: String, pmPort: String, dst: String,
    )
}
