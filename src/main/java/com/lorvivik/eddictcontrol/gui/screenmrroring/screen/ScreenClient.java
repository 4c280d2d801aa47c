/*
 * Opens the screen protocol's TCP connections with Netty, one per call, each on its own background
 * executor and event loop group. Each pipeline is built by ScreenClientInitializer with the given
 * role. The connected channel is kept as the control channel when role is 1, and as the video
 * channel for any other role. isActive reports only on the video channel, and close disconnects
 * both channels from a background thread.
 */
package com.lorvivik.eddictcontrol.gui.screenmrroring.screen;

import android.util.Log;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ScreenClient {
    private static final String TAG = "SClient";
    private Channel controlChannel;
    private Channel videoChannel;

    public void connectSServer(String host, int port, int role) {
        connectServer(host, port, role);
    }

    public void connectServer(String host, int port, int role) {
        // The task blocks until the channel closes, so it runs off the calling thread. The finally
        // block shuts the group down whether the connect fails or the channel later closes.
        Executors.newSingleThreadScheduledExecutor().submit(new Runnable() {
            @Override
            public void run() {
                EventLoopGroup group = new NioEventLoopGroup();
                try {
                    Bootstrap bootstrap = new Bootstrap();
                    bootstrap.group(group)
                            .channel(NioSocketChannel.class)
                            .option(ChannelOption.TCP_NODELAY, true)
                            .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
                            .handler(new ScreenClientInitializer(role));

                    ChannelFuture future = bootstrap.connect(host, port).sync();
                    Channel channel = future.channel();
                    if (1 == role)
                        controlChannel = channel;
                    else
                        videoChannel = channel;
                    // Blocks here for the whole life of the connection.
                    channel.closeFuture().sync();
                } catch (Exception e) {
                    Log.e(TAG, "connectServer (" + role + ") Exception ------\n" + e);
                } finally {
                    group.shutdownGracefully();
                }
            }
        });
    }
    //记录重连统计
    private AtomicInteger recconnectCounter = new AtomicInteger();

    /**
     * The counter is reset on each call, and the loop runs only while a video channel exists and
     * is inactive, for at most reconnectNum attempts with reconnectInterval ms between them.
     * Example: with reconnectNum 3, getAndIncrement returns 0, 1 and 2 and passes, then returns 3
     * and stops. If videoChannel is null the loop never runs. The finally block logs the outcome
     * either way.
     */
    public void reconnect(long reconnectInterval,int reconnectNum) {
        try {
            //置零
            recconnectCounter.set(0);
            //重连
            for (; videoChannel != null && !videoChannel.isActive() && recconnectCounter.getAndIncrement() < reconnectNum; ) {
                reconnect();
                if(videoChannel.isActive()){
                    break;
                }
                TimeUnit.MILLISECONDS.sleep(reconnectInterval);
                Log.e("TAG", "reconnect: ccc=" + videoChannel.isActive());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            //判断是否连接成功
            if (videoChannel == null || !videoChannel.isActive()) {
                Log.e(TAG, "reconnect: 连接失败");
            } else {
                Log.e(TAG, "reconnect: 连接成功");
            }
        }
    }

    private void reconnect(){

    }

    private AtomicInteger connectCounter;
    public boolean isActive(){
        return videoChannel != null && videoChannel.isActive();
    }

    /**
     * Disconnects both channels from a separate thread so the caller does not wait.
     */
    public void close() {
        Executors.newSingleThreadScheduledExecutor().submit(new Runnable() {
            @Override
            public void run() {
                if (controlChannel != null)
                    controlChannel.disconnect();

                if (videoChannel != null)
                    videoChannel.disconnect();
            }
        });
    }
}
