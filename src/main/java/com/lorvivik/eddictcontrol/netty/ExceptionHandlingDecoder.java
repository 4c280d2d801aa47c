/*
 * Prints any exception reaching this inbound handler and, by not forwarding it, stops it going
 * further down the pipeline.
 */
package com.lorvivik.eddictcontrol.netty;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class ExceptionHandlingDecoder extends ChannelInboundHandlerAdapter {

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
    }

}
