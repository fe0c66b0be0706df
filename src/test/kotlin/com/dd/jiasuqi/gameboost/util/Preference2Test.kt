/*
 * Checks, under Robolectric, that values written through UserInfo can be read back through
 * separate Preference2 delegates with the keys "phone" and "AimSize", so the values are shared by
 * key, and that reading a Double delegate throws.
 */
package com.dd.jiasuqi.gameboost.util

import com.dd.jiasuqi.gameboost.user.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.RobolectricTestRunner
import org.junit.runner.RunWith

@RunWith(RobolectricTestRunner::class)
class Preference2Test {
    private class Other {
        var phone by Preference2("phone", "")
        var aimSize by Preference2("AimSize", 1.0f)
        var broken by Preference2<Double>("broken", 1.0)
    }

    @Test
    fun valuesOutliveTheirDelegate() {
        UserInfo.phone = "13800000003"
        UserInfo.AimSize = 2.5f
        // Other is created only after the writes, so its delegates can get these values only from
        // the shared store.
        val other = Other()
        assertEquals("13800000003", other.phone)
        assertEquals(2.5f, other.aimSize)
        // a type it can't store is refused
        assertThrows(IllegalArgumentException::class.java) { other.broken }
    }
}
