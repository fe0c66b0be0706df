// Stand-in for the native tun2socks library (not available): libmobile_ysvpn_ar.so is not shipped, so
// Tun2SocksJni sends StartFromJNI/StopFromJNI here when System.loadLibrary fails. It keeps the tunnel
// state (started or stopped, tun fd, socks server, ports) and answers 0 for done, -1 for refused
// (start while started, stop while stopped). It moves no packets.
package com.quatator.sockslibrary;

public final class NativeTunnelStandIn {
    private static boolean started;
    private static int fd = -1;
    private static String host = "";
    private static int port;
    private static int localPort;

    private NativeTunnelStandIn() {
    }

    /** A tun fd of -1 means the service has no tun interface (establish gave none). */
    public static synchronized int start(int tunFd, String socksHost, int socksPort, int tunnelLocalPort) {
        if (started) {
            return -1;
        }
        // Only records the values: unlike the real library, which carries the tun device's packets
        // over SOCKS, this opens no connection to socksHost and never reads tunFd.
        started = true;
        fd = tunFd;
        host = socksHost;
        port = socksPort;
        localPort = tunnelLocalPort;
        return 0;
    }

    public static synchronized int stop() {
        if (!started) {
            return -1;
        }
        started = false;
        fd = -1;
        return 0;
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    public static synchronized int getFd() {
        return fd;
    }

    public static synchronized String getHost() {
        return host;
    }

    public static synchronized int getPort() {
        return port;
    }

    public static synchronized int getLocalPort() {
        return localPort;
    }
}
