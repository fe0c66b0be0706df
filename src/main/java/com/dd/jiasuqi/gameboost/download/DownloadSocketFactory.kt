/*
 * Socket factory whose sockets all request a receive buffer of 2048*1000 bytes before connecting.
 * Each overload builds its socket with the no-argument createSocket, binds a local address where
 * one is given, then connects.
 */
package com.dd.jiasuqi.gameboost.download

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

import javax.net.SocketFactory

class DownloadSocketFactory : SocketFactory() {
    override fun createSocket(): Socket {
        val socket = Socket()
        // Set before connect because a TCP receive window above 64 KB is negotiated when the
        // connection opens; the size is only a request, and the system may grant a different one.
        socket.receiveBufferSize = 2048*1000
        return socket
    }

    override fun createSocket(host: String?, port: Int): Socket {
        val socket = createSocket()
        try {
            socket.connect(InetSocketAddress(host, port))
        } catch (e: Exception) {
            socket.close()
        }
        return socket
    }

    override fun createSocket(
        host: String?,
        port: Int,
        localHost: InetAddress?,
        localPort: Int
    ): Socket {
        val socket = createSocket()
        try {
            // Binding has to happen before connect; a local port of 0 lets the system choose one.
            socket.bind(InetSocketAddress(localHost, localPort))
            socket.connect(InetSocketAddress(host, port))
        } catch (e: Exception) {
            socket.close()
        }
        return socket
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket {
        val socket = createSocket()
        try {
            socket.connect(InetSocketAddress(host, port))
        } catch (e: Exception) {
            socket.close()
        }
        return socket
    }

    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ): Socket {
        val socket = createSocket()
        try {
            socket.bind(InetSocketAddress(localAddress, localPort))
            socket.connect(InetSocketAddress(address, port))
        } catch (e: Exception) {
            socket.close()
        }
        return socket
    }


}
