/*
 * Splits the inbound byte stream into frames, each a 12-byte header of three little-endian ints,
 * the third being the payload length, followed by that many payload bytes.
 */
package com.lorvivik.eddictcontrol.netty;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.nio.ByteOrder;
import java.util.List;

public class LengthFieldDecoder extends ByteToMessageDecoder {
    int BASE_LENGTH = 12;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (!in.isReadable()) {
            return;
        }

        if (in.readableBytes() >= BASE_LENGTH) {
            ByteBuf byteBuf = in.order(ByteOrder.LITTLE_ENDIAN);
            if (byteBuf.readableBytes() < BASE_LENGTH) {
                return;
            }
            byteBuf.markReaderIndex();
            int dataSync = byteBuf.readInt();
            int dataType = byteBuf.readInt();
            int dataSize = byteBuf.readInt();
            int nDataSize = byteBuf.readableBytes();
            // A length outside 0 to 10000000 is logged and treated as 12, so 24 bytes are skipped
            // once 12 payload bytes are present.
            if (dataSize > 10000000 || dataSize < 0) {
                Log.e("TAG", "errorrrrrdecode: dataType0==" + dataType + " nDataSize=" + nDataSize + " length=" + dataSize);
                dataSize = BASE_LENGTH;
            }
            byteBuf.resetReaderIndex();
            // For example, a header length of 20 with 15 bytes after the header emits nothing and
            // waits for more data; with 20 or more, a retained duplicate starting at the header
            // goes out and 32 bytes are consumed.
            if (nDataSize >= dataSize) {
                ByteBuf buf = byteBuf.duplicate();
                buf.retain();
                out.add(buf);
                byteBuf.skipBytes(dataSize + BASE_LENGTH);
            }
        }
    }
}
