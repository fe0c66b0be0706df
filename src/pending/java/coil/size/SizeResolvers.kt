/*
 * Converts lists of hr items into (key, value) pairs and stores them through editors on a ba
 * service. getOcVersion reads per-type integers that saveOcVersions writes to the a_7 store. Both
 * save methods end by calling baseService.b(), whether or not anything was saved.
 */
package coil.size

import android.util.Pair
import com.xiaomi.channel.commonutils.logger.b_2
import com.xiaomi.push.ac
import com.xiaomi.push.hm
import com.xiaomi.push.hr
import com.xiaomi.push.id
import com.xiaomi.push.ie
import com.xiaomi.push.service.ba
import com.xiaomi.push.service.bc
import java.util.ArrayList
import kotlin.coroutines.Continuation

object SizeResolvers {

    @JvmField
    val EMPTY_RESUMES: Array<Continuation<*>> = emptyArray()

    /**
     * Returns oc version
     * @param type  OC type
     */
    @JvmStatic
    fun getOcVersion(baseService: ba, type: hm): Int {
        var def = 1
        // only the first case of the hm switch map defaults to version 1
        if (bc.`$SwitchMap$com$xiaomi$push$hm`[type.ordinal] != 1) {
            def = 0
        }
        // A failing read is logged and falls through to the default.
        try {
            // The key is "oc_version_" plus the type's a_6, the same key saveOcVersions writes.
            return baseService.a_7.getInt("oc_version_" + type.a_6, def)
        } catch (e: Exception) {
            b_2.a("$type version error $e")
        }
        return def
    }

    @JvmStatic
    fun toVersionPairs(
        _bandWidthItems: ArrayList<hr>,
        isOc: Boolean
    ): ArrayList<Pair<Int, Any?>?>? {
        // Returns null rather than an empty list when ac.a holds for the input.
        if (ac.a(_bandWidthItems)) return null
        val list = ArrayList<Pair<Int, Any?>?>()
        for (item in _bandWidthItems) {
            val bandWidthType = item.a_6
            // Only b_5 values 1 to 4 are kept; any other value maps to 0 and the item is skipped,
            // so b_5 = 7 adds nothing.
            val type =
                when (item.b_5) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    4 -> 4
                    else -> 0
                }
            if (type == 0) continue
            // In oc mode an item with a_9 set yields a pair with a null value, which saveConfigs
            // turns into a removal of that key.
            if (isOc && item.a_9) {
                list.add(Pair(bandWidthType, null))
                continue
            }
            // type is 1..4, so type - 1 is its index in the switch map
            val pair: Pair<Int, Any?>? = when (bc.b[type - 1]) {
                1 -> Pair(bandWidthType, item.c_4)
                2 -> Pair(bandWidthType, item.a_7)
                3 -> Pair(bandWidthType, item.a_8)
                4 -> Pair(
                    bandWidthType,
                    item.b_6
                )
                else -> null
            }
            list.add(pair)
        }
        return list
    }

    @JvmStatic
    fun saveConfigs(baseService: ba, result: id) {
        val list = toVersionPairs(result.a_6, true)
        if (!ac.a(list)) {
            val edit = baseService.b.edit()
            for (pair in list!!) {
                val k = pair!!.first ?: continue
                val key = ba.a(k)
                if (pair.second == null) {
                    edit.remove(key)
                    continue
                }
                ba.a(edit, pair, key)
            }
            edit.apply()
        }
        baseService.b()
    }



    @JvmStatic
    fun saveOcVersions(baseService: ba, result: ie) {
        val tmpOcVersions = ArrayList<Pair<Any?, Any?>>()
        val tmpConfigs = ArrayList<Pair<Int, Any?>?>()
        for (item in result.a_6) {
            tmpOcVersions.add(Pair(item.a_7, item.a_6))
            val pair = toVersionPairs(item.a_8, false)
            if (!ac.a(pair)) {
                tmpConfigs.addAll(pair!!)
            }
        }
        // If ac.a holds for either list, nothing is edited, but b() is still called.
        if (ac.a(tmpOcVersions) || ac.a(tmpConfigs)) {
            b_2.a("not update oc, because versions or configs are empty")
            baseService.b()
            return
        }
        val edit = baseService.a_7.edit()
        // The editor is cleared before any version or config is put into it.
        edit.clear()
        for (pair in tmpOcVersions) {
            val k = pair.first ?: continue
            if (pair.second == null) continue
            edit.putInt("oc_version_" + (k as hm).a_6, (pair.second as Int?)!!)
        }
        for (pair in tmpConfigs) {
            val k = pair!!.first ?: continue
            if (pair.second == null) continue
            ba.a(edit, pair, ba.a(k))

        }
        edit.apply()
        baseService.b()
    }


}
