// Stand-in for the traffic detail library (not served): measures traffic with android.net.TrafficStats.
// Each call blocks for one sampling window and returns the rate seen in it, in KB/s: "after" counts
// this app's own traffic (the tunnel runs in the app), "before" the whole device. 0 means no traffic
// or no traffic counters on this device.
package com.tencent.trafficstats;

import android.net.TrafficStats;
import android.os.Process;

public final class GetTrafficDetail {
    private static final long WINDOW_MS = 500;

    private GetTrafficDetail() {
    }

    public static int getTrafficByPortAfter() {
        int uid = Process.myUid();
        long start = uidBytes(uid);
        sleepWindow();
        return rate(start, uidBytes(uid));
    }

    public static int getTrafficByPortBefore() {
        long start = totalBytes();
        sleepWindow();
        return rate(start, totalBytes());
    }

    private static long uidBytes(int uid) {
        return sum(TrafficStats.getUidRxBytes(uid), TrafficStats.getUidTxBytes(uid));
    }

    private static long totalBytes() {
        return sum(TrafficStats.getTotalRxBytes(), TrafficStats.getTotalTxBytes());
    }

    private static long sum(long rx, long tx) {
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            return TrafficStats.UNSUPPORTED;
        }
        return rx + tx;
    }

    private static int rate(long start, long end) {
        if (start == TrafficStats.UNSUPPORTED || end == TrafficStats.UNSUPPORTED || end <= start) {
            return 0;
        }
        return (int) ((end - start) * 1000 / WINDOW_MS / 1024);
    }

    private static void sleepWindow() {
        try {
            Thread.sleep(WINDOW_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
