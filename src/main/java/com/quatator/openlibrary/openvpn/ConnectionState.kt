/*
 * Connection lifecycle states; canStop is true only for Connecting and Connected.
 */
package com.quatator.openlibrary.openvpn

enum class ConnectionState(val canStop: Boolean = false) {
    Idle,
    /**
     * 开始连接
     */
    Connecting(true),

    /**
     * 连接成功，通道已打开
     */
    Connected(true),

    Stopping,
    Stopped

}
