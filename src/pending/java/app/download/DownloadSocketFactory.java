/*
 * Socket factory for download connections that gives every socket a receive buffer of 2048000
 * bytes. Each connecting overload first obtains a socket from the no-argument createSocket, so the
 * buffer size is applied before any bind or connect. The overload then binds the local address if
 * one is given and connects.
 */
package app.download;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
@SourceDebugExtension("SMAP\nDownloadSocketFactory.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DownloadSocketFactory.kt\ncom/tm/jiasuqi/gameboost/download/DownloadSocketFactory\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,64:1\n1#2:65\n*E\n")
public final class DownloadSocketFactory extends SocketFactory {
    public static final int $stable = 0;

    @Override // javax.net.SocketFactory
    @NotNull
    public Socket createSocket(@Nullable String host, int port) throws IOException {
        Socket socket = createSocket();
        try {
            socket.connect(new InetSocketAddress(host, port));
        } catch (Exception e) {
            socket.close();
        }
        return socket;
    }

    @Override // javax.net.SocketFactory
    @NotNull
    public Socket createSocket(@Nullable InetAddress host, int port) throws IOException {
        Socket socket = createSocket();
        try {
            socket.connect(new InetSocketAddress(host, port));
        } catch (Exception e) {
            socket.close();
        }
        return socket;
    }

    @Override // javax.net.SocketFactory
    @NotNull
    public Socket createSocket() throws SocketException {
        Socket socket = new Socket();
        // The buffer is set before connecting because a large receive buffer only takes full
        // effect on the TCP window negotiated during the handshake.
        socket.setReceiveBufferSize(2048000);
        return socket;
    }

    @Override // javax.net.SocketFactory
    @NotNull
    public Socket createSocket(@Nullable String host, int port, @Nullable InetAddress localHost, int localPort) throws IOException {
        Socket socket = createSocket();
        try {
            // Binding must come before connect, since a Socket cannot be bound once it is
            // connected. A null localHost binds the wildcard address, and localPort 0 picks an
            // ephemeral port.
            socket.bind(new InetSocketAddress(localHost, localPort));
            socket.connect(new InetSocketAddress(host, port));
        } catch (Exception e) {
            socket.close();
        }
        return socket;
    }

    @Override // javax.net.SocketFactory
    @NotNull
    public Socket createSocket(@Nullable InetAddress host, int port, @Nullable InetAddress localHost, int localPort) throws IOException {
        Socket socket = createSocket();
        try {
            // Same order as the String overload: bind first, then connect to the given address.
            socket.bind(new InetSocketAddress(localHost, localPort));
            socket.connect(new InetSocketAddress(host, port));
        } catch (Exception e) {
            socket.close();
        }
        return socket;
    }
}
