/*
 * Keeps one TCP connection to a configured host and port through a Netty Bootstrap whose pipeline
 * ChannelInitClient builds around a single DataHandlerAdapter. connect() starts an asynchronous
 * attempt, while reconnect(long, int) is a blocking retry loop for a channel that has gone
 * inactive. The adapter's connection events are forwarded to the ConnectDelegate, and its success
 * also clears isReconnect, which ends the retry loop. stop() shuts the event loop group down in
 * the background, and ensureGroup() replaces that group before the next attempt.
 */
package com.lorvivik.eddictcontrol.netty;

import android.util.Log;

import com.lorvivik.eddictcontrol.synclink.SyncInstance;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NettyClient {
    private static final String TAG = "NettyClient";
    private ConnectDelegate delegate;
    /**
     * Failed connect() attempts since the last success; reset on success and only counted while a
     * delegate is set.
     */
    private AtomicInteger connectCounter;
    InetSocketAddress inetSocketAddress;
    private Channel channel;
    private DataHandlerAdapter dataHandlerAdapter;
    private String address;
    private int port;
    private AtomicInteger recconnectCounter;
    private Bootstrap bootstrap;
    private NioEventLoopGroup group;
    /**
     * Set to false by the adapter's connect success; reconnect(long, int) returns as soon as it
     * sees false.
     */
    public boolean isReconnect = true;

    public interface ConnectDelegate {
        void onConnectSuccess(String address);

        void onConnectFailed(String address);

        void onDisconnect(String address);
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * connect() reads this on each call, so a change takes effect on the next connect(); the
     * private reconnect() uses the bootstrap's last remote address.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public NettyClient(final String ipAddress, final int port) {
        address = ipAddress;
        this.port = port;
        dataHandlerAdapter = new DataHandlerAdapter();
        // Adapter callbacks are relayed to the delegate; a connect success first clears
        // isReconnect so a running retry loop stops.
        dataHandlerAdapter.setDelegate(new DataHandlerAdapter.AdapterDelegate() {
            @Override
            public void onConnectSuccess(String address) {
                isReconnect = false;
                if (delegate != null) {
                    delegate.onConnectSuccess(address);

                }
            }

            @Override
            public void onDisconnect(String address) {
                if (delegate != null) {
                    delegate.onDisconnect(address);
                }
            }
        });

        this.inetSocketAddress = new InetSocketAddress(ipAddress, port);
        this.recconnectCounter = new AtomicInteger(0);
        this.connectCounter = new AtomicInteger(0);

        this.bootstrap = new Bootstrap();
        ChannelInitClient init = new ChannelInitClient(dataHandlerAdapter);
        // Each instance creates its own NioEventLoopGroup, which stop shuts down.
        this.group = new NioEventLoopGroup();
        this.bootstrap.group(group)
                .channel(NioSocketChannel.class)
                .remoteAddress(inetSocketAddress)
                .handler(init)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true);
    }

    public void setDelegate(ConnectDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * After stop() has begun shutting the group down, a fresh group and a bootstrap clone bound to
     * it are swapped in, keeping handler, options and remote address.
     */
    private void ensureGroup() {
        if (group.isShuttingDown()) {
            group = new NioEventLoopGroup();
            bootstrap = bootstrap.clone(group);
        }
    }

    /**
     * 异步连接，结果在监听器中处理。
     */
    public void connect() {
        // An already active channel makes this a no-op with no callback.
        if (this.channel != null && this.channel.isActive()) {
            return;
        }
        ensureGroup();
        this.bootstrap.remoteAddress(address, port);
        long currentTime = System.currentTimeMillis();
        bootstrap.connect().addListener(new GenericFutureListener<ChannelFuture>() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                // Runs when the attempt completes; success only stores the channel and resets the
                // counter, making no delegate call here.
                if (channelFuture.isSuccess()) {
                    channel = channelFuture.channel();
                    connectCounter.set(0);//连接成功，次数置为0
                } else {// 失败
                    if (delegate != null) {
                        connectCounter.incrementAndGet();//从上次失败后+1
                        delegate.onConnectFailed(address);
                    }
                }
            }
        });
    }

    private void reconnect() {
        if (this.bootstrap == null) {
            throw new IllegalArgumentException("bootstrap cannot be null");
        }
        ensureGroup();
        if (this.channel == null || !this.channel.isActive()) {
            // 重新连一次
            ChannelFuture future = this.bootstrap.connect();
            this.channel = future.channel();
        }
    }

    long timeoutMills = 10 * 1000;

    /**
     * Blocks the caller and retries only while a channel exists and is inactive, so it does
     * nothing before connect() has stored a channel. With maxTryTimes 3 the counter reads 0, 1 and
     * 2 for three attempts, each followed by a sleep of timeoutMills, and 3 breaks the loop.
     */
    public void reconnect(long timeoutMills, int maxTryTimes) {
        try {
            recconnectCounter.set(0);
            while (this.channel != null && !this.channel.isActive()) {
                if (recconnectCounter.getAndIncrement() < maxTryTimes) {
                    if (!isReconnect) {
                        return;
                    }
                    Log.e("TAG", "reconnect: " + Thread.currentThread().getName() + ",重连(" + recconnectCounter.get() + ")次...");
                    this.reconnect();
                    if (this.channel.isActive()) {
                        return;
                    }
                    TimeUnit.MILLISECONDS.sleep(timeoutMills);
                    Log.e("TAG", "reconnect: ccc=" + this.channel.isActive());
                } else {
                    break;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs after success, exhaustion or interruption; success is reported with the peer's
            // IP read from the channel rather than the configured address.
            if (this.channel != null && this.channel.isActive()) {
                Log.e(TAG, "reconnect: 连接成功");
                if (delegate != null) {
                    String address = ((InetSocketAddress) channel.remoteAddress()).getAddress().getHostAddress();
                    delegate.onConnectSuccess(address);
                }
            }
        }
    }

    public boolean isConnected() {
        return channel != null && channel.isActive();
    }

    /**
     * SyncInstance encodes the command into the outgoing bytes, which the adapter then sends.
     */
    public void writeData(int command) {
        if (dataHandlerAdapter != null) {
            byte[] data = SyncInstance.getInstance().clientWrite(command);
            dataHandlerAdapter.sendData(data);
        }
    }

    public void writeData(int command, byte[] packet) {
        if (dataHandlerAdapter != null) {
            byte[] data = SyncInstance.getInstance().clientWrite(command, packet);
            dataHandlerAdapter.sendData(data);
        }
    }

    public void stop() {
        // The current group is captured so the shutdown reaches it even if ensureGroup() swaps in
        // a new one; the work runs on a separate thread so the caller does not wait.
        final NioEventLoopGroup stoppingGroup = group;
        Executors.newSingleThreadScheduledExecutor().submit(new Runnable() {
            @Override
            public void run() {
                if (channel != null) {
                    channel.disconnect();
                }
                stoppingGroup.shutdownGracefully();
            }
        });
    }
}
