// Stand-in for the player's screen service on 127.0.0.1:9530 (screen view). A connection asks for
// its role with a 16-byte big-endian header (seq, pri, type, len): 21 = control, answered 22, then
// touch frames (type 200) come in; 22 = video, answered 24, then the player's screen goes out as
// H.264 frames (SPS, PPS and an IDR picture of I_PCM macroblocks), key-frame bit 0x40 in pri's
// first byte. Its screen is dark with a bright block where it was last touched.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ScreenServer {
    public static final int PORT = 9530, W = 160, H = 80, TOUCH_W = 2160, TOUCH_H = 1080;
    private final ServerSocket server;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final List<float[]> touches = new CopyOnWriteArrayList<>();
    private final AtomicInteger framesSent = new AtomicInteger();

    public ScreenServer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    sockets.add(s);
                    new Thread(() -> serve(s), "screen-conn").start();
                }
            } catch (IOException closed) {
            }
        }, "screen-accept");
        t.setDaemon(true);
        t.start();
    }

    /** Touches read so far, each {action, pointer count, x, y} of the first pointer in 2160x1080. */
    public List<float[]> touches() {
        return touches;
    }

    public int framesSent() {
        return framesSent.get();
    }

    public void close() throws IOException {
        server.close();
        for (Socket s : sockets) s.close();
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            DataInputStream in = new DataInputStream(sock.getInputStream());
            DataOutputStream out = new DataOutputStream(sock.getOutputStream());
            int type = readFrame(in, null);
            out.write(header(0, 0, type == 21 ? 22 : 24, 0));
            out.flush();
            if (type == 21) {
                while (true) readFrame(in, touches);
            }
            for (int seq = 1; ; seq++) {
                byte[] body = picture(seq);
                out.write(header(seq, 0x40 << 24, 0, body.length));
                out.write(body);
                out.flush();
                framesSent.incrementAndGet();
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException gone) {
        } finally {
            sockets.remove(s);
        }
    }

    private static int readFrame(DataInputStream in, List<float[]> touches) throws IOException {
        in.readInt();
        in.readInt();
        int type = in.readInt();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        if (touches != null && type == 200) {
            ByteBuffer b = ByteBuffer.wrap(body);
            b.getShort();
            int action = b.getInt(), count = b.getShort();
            b.getInt();
            touches.add(new float[]{action, count, b.getFloat(), b.getFloat()});
        }
        return type;
    }

    private static byte[] header(int seq, int pri, int type, int len) {
        return ByteBuffer.allocate(16).putInt(seq).putInt(pri).putInt(type).putInt(len).array();
    }

    /** One H.264 access unit of the current screen. */
    private byte[] picture(int idrId) {
        int bx = -1, by = -1;
        if (!touches.isEmpty()) {
            float[] t = touches.get(touches.size() - 1);
            bx = (int) (t[2] * W / TOUCH_W) / 16;
            by = (int) (t[3] * H / TOUCH_H) / 16;
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        Bits b = new Bits();
        b.u(8, 66).u(8, 0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(W / 16 - 1).ue(H / 16 - 1).u(4, 0b1100);
        nal(o, 0x67, b.trailing());
        b = new Bits();
        b.ue(0).ue(0).u(2, 0).ue(0).ue(0).ue(0).u(3, 0).ue(0).ue(0).ue(0).u(3, 0);
        nal(o, 0x68, b.trailing());
        b = new Bits();
        b.ue(0).ue(7).ue(0).u(4, 0).ue(idrId & 0xffff).u(2, 0).ue(0);
        for (int my = 0; my < H / 16; my++)
            for (int mx = 0; mx < W / 16; mx++) {
                b.ue(25).align();
                int y = mx == bx && my == by ? 220 : 40;
                for (int i = 0; i < 256; i++) b.u(8, y);
                for (int i = 0; i < 128; i++) b.u(8, 128);
            }
        nal(o, 0x65, b.trailing());
        return o.toByteArray();
    }

    /** Start code, NAL header, then the payload with emulation-prevention bytes. */
    private static void nal(ByteArrayOutputStream o, int head, byte[] rbsp) {
        o.write(0); o.write(0); o.write(0); o.write(1); o.write(head);
        int zeros = 0;
        for (byte v : rbsp) {
            if (zeros >= 2 && (v & 0xff) <= 3) { o.write(3); zeros = 0; }
            o.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
    }

    private static class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur, n;

        Bits u(int bits, int v) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (v >> i & 1);
                if (++n == 8) { out.write(cur); cur = 0; n = 0; }
            }
            return this;
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits align() {
            while (n != 0) u(1, 0);
            return this;
        }

        byte[] trailing() {
            u(1, 1).align();
            return out.toByteArray();
        }
    }
}
