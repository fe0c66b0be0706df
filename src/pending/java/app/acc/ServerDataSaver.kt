/*
 * Sets lastAcTime on the given ServerData to now and writes it back through the DAO; null data
 * does nothing.
 */
package app.acc

import app.util.getGameAccListDao

import com.tm.jiasuqi.gameboost.mode.ServerData

class ServerDataSaver(private val data: ServerData?) {
    suspend operator fun invoke() {
        data?.lastAcTime = System.currentTimeMillis()
        data?.let { getGameAccListDao()?.update(it) }
    }
}
