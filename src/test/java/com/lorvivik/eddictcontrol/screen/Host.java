package com.lorvivik.eddictcontrol.screen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvivik.eddictcontrol.broadcast.NsdInfo;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The phone's clock for these tests: the main looper runs with time going on, delayed tasks too. */
final class Host {
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Connected to the stand-in player and saved, as Search device leaves it. */
    static void connect() {
        SyncInstance.getInstance().connectInfo = new NsdInfo();
        NettyShare.getInstance().isDis = false;
        NettyShare.getInstance().connectIp("127.0.0.1");
        waitFor("connected", () -> "127.0.0.1".equals(SyncInstance.getInstance().connectInfo.ip));
        NsdInfo.saveDns(SyncInstance.getInstance().connectInfo);
    }
}
