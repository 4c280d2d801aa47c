/*
 * Checks that frames written by SyncInstance.clientWrite survive TCP cutting and joining:
 * LengthFieldDecoder must rebuild each whole frame and DataHandlerAdapter must pass each decoded
 * message to the callback registered in NettyData. Two encoded responses are joined into one byte
 * stream, cut 7 bytes into the second frame, and written to an EmbeddedChannel in two chunks. The
 * main looper is idled before checking, as delivery may be posted there, and the recorded list
 * must hold both messages once each, in stream order.
 */
package com.lorvivik.eddictcontrol.netty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvivik.eddictcontrol.synclink.AbsImpl;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Frames written the app's way reach the right callback, however TCP cuts or joins them. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    @Test
    public void joinedAndSplitFramesEachReachTheirCallback() {
        List<String> seen = new ArrayList<>();
        // Only these two callbacks record anything; each adds one line to seen, so its order shows
        // delivery order.
        AbsImpl callback = new AbsImpl() {
            @Override
            public void allMusicList(int id, SyncLinkMsg.GetSongsListResp resp) {
                // getItems(1) is the second song, so the songs frame yields "songs 2 Two".
                seen.add("songs " + resp.getTotal() + " " + resp.getItems(1).getTitle());
            }

            @Override
            public void playlist(int id, SyncLinkMsg.GetPlaylistListResp resp) {
                seen.add("playlists " + resp.getItems(0).getPlaylist());
            }
        };
        // Registered under its own key and removed before the assertion, so later tests do not get
        // its callbacks.
        NettyData.register("FrameTest", callback);
        byte[] songs = SyncInstance.getInstance().clientWrite(514, SyncLinkMsg.GetSongsListResp.newBuilder().setTotal(2)
                .addItems(SyncLinkMsg.SongDetail.newBuilder().setTitle("One"))
                .addItems(SyncLinkMsg.SongDetail.newBuilder().setTitle("Two")).build().toByteArray());
        byte[] playlists = SyncInstance.getInstance().clientWrite(1028, SyncLinkMsg.GetPlaylistListResp.newBuilder()
                .addItems(SyncLinkMsg.PlaylistInfo.newBuilder().setPlaylist("Evening")).build().toByteArray());
        byte[] stream = new byte[songs.length + playlists.length];
        System.arraycopy(songs, 0, stream, 0, songs.length);
        System.arraycopy(playlists, 0, stream, songs.length, playlists.length);
        // The first chunk holds the whole songs frame plus the first 7 bytes of the playlists
        // frame, so one write carries a complete frame joined to a partial one, and the second
        // write completes it.
        int cut = songs.length + 7;

        EmbeddedChannel channel = new EmbeddedChannel(new LengthFieldDecoder(), new DataHandlerAdapter()) {
            @Override
            protected SocketAddress remoteAddress0() {
                return new InetSocketAddress("127.0.0.1", 9527);
            }
        };
        channel.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOfRange(stream, 0, cut)));
        channel.writeInbound(Unpooled.wrappedBuffer(Arrays.copyOfRange(stream, cut, stream.length)));
        shadowOf(Looper.getMainLooper()).idle();
        NettyData.unRegister("FrameTest");

        // Comparing the exact list also fails if a frame is delivered twice, dropped or to the
        // wrong callback.
        assertEquals(Arrays.asList("songs 2 Two", "playlists Evening"), seen);
    }
}
