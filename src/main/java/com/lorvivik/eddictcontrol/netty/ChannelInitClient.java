/*
 * Builds each new channel's pipeline in order: idle detection, a read timeout, length-based
 * framing, then the shared DataHandlerAdapter that receives the decoded frames.
 */
package com.lorvivik.eddictcontrol.netty;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.handler.timeout.ReadTimeoutHandler;

import java.util.concurrent.TimeUnit;

public class ChannelInitClient extends ChannelInitializer<Channel> {

    /**
     * One adapter instance goes into the pipeline of every channel this initializer sets up.
     */
    private DataHandlerAdapter adapter;

    ChannelInitClient(DataHandlerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void initChannel(Channel channel) {
        try {
            ChannelPipeline pipeline = channel.pipeline();
            //3秒没写,触发userEventTriggered
            pipeline.addLast(new IdleStateHandler(3000, 3000, 3000, TimeUnit.MILLISECONDS));
            // Fails with a read timeout and closes the channel after 6 seconds with nothing read.
            pipeline.addLast(new ReadTimeoutHandler(6));
            pipeline.addLast(new LengthFieldDecoder());

            pipeline.addLast(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
