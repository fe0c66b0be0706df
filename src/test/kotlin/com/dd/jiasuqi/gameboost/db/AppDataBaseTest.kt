/*
 * Builds the Room database and checks that a ServerData row keeps its list and nested fields
 * through the converters. It also checks that the two read queries differ: getAll's flow drops
 * rows with isDelete set, and getAllList keeps them. Row 2 (lastAcTime 9) lists before row 1
 * (lastAcTime 5).
 */
package com.dd.jiasuqi.gameboost.db

import androidx.test.core.app.ApplicationProvider
import com.dd.jiasuqi.gameboost.mode.GameVersion
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.ToolDataV2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RobolectricTestRunner
import org.junit.runner.RunWith

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {
    @Test
    fun gameRowKeepsItsConvertedFields() {
        val db = AppDataBase.buildDatabase(ApplicationProvider.getApplicationContext())
        // The class name confirms that buildDatabase returns Room's generated implementation.
        assertTrue(db.javaClass.name.endsWith("AppDataBase_Impl"))
        val dao = db.gameAccListDao()!!
        val server = ServerData.Server("hk", 7, 1, "", listOf("10.0.0.1", "10.0.0.2"), "10.0.0.1", "香港")
        val tool = ToolDataV2(1, "icon", "zh", "tool", "title")
        dao.insert(ServerData(1, "Game", "com.game", servers = listOf(server), lastAcTime = 5,
            game_version = GameVersion("http://x/game.apk", file_size = 42), toolData = listOf(tool)))
        // Row 2 is both deleted and later by lastAcTime, so one insert exercises both the filter
        // and the ordering.
        dao.insert(ServerData(2, "Deleted", lastAcTime = 9, isDelete = 1))

        val read = dao.getGameById(1)!!
        assertEquals(listOf(server), read.servers)
        assertEquals(42L, read.game_version!!.file_size)
        assertEquals(listOf(tool), read.toolData)
        // the flow leaves out deleted rows, the plain list keeps them (newest first)
        assertEquals(listOf(1), runBlocking { dao.getAll()!!.first() }.map { it.game_id })
        assertEquals(listOf(2, 1), dao.getAllList()!!.map { it.game_id })
        // Closing the database leaves no open handle behind for the next test class.
        db.close()
    }
}
