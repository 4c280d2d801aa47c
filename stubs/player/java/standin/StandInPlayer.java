// Stand-in for the network music player, used to run and test the app: a small TCP server that
// speaks the SyncLink framing (12-byte little-endian header, then a protobuf body) on 127.0.0.1.
package standin;

import com.google.protobuf.MessageLite;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StandInPlayer {
    /** Answers one request; runs with the state locked. */
    public interface Handler { void handle(Client c, byte[] body) throws IOException; }

    public final PlayerState state;
    /** Its screen, served on 9530 while the player is started (screen view). */
    public ScreenServer screen;
    private final int wantPort;
    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<Object[]> jobs = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private ScheduledExecutorService timer;
    private int serial, port;

    public StandInPlayer(PlayerState state, int port) {
        this.state = state;
        this.wantPort = port;
        DeviceReplies.install(this);
        PlaybackReplies.install(this);
        SettingsReplies.install(this);
        MineReplies.install(this, LibraryReplies.install(this));
        NasReplies.install(this);
    }

    /** Adds a handler for cmd; handlers of one command all run, in order, each answering its own cases. */
    public void on(int cmd, Handler h) { handlers.merge(cmd, h, (a, b) -> (c, body) -> { a.handle(c, body); b.handle(c, body); }); }

    /** Runs the task every periodMs while the player is started, with the state locked. */
    public void every(long periodMs, Runnable task) { jobs.add(new Object[]{periodMs, task}); }

    public synchronized void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantPort), 50);
        screen = new ScreenServer(ScreenServer.PORT);
        port = server.getLocalPort();
        timer = Executors.newSingleThreadScheduledExecutor();
        for (Object[] j : jobs) {
            Runnable task = (Runnable) j[1];
            timer.scheduleAtFixedRate(() -> { synchronized (state) { task.run(); } },
                    (Long) j[0], (Long) j[0], TimeUnit.MILLISECONDS);
        }
        ServerSocket ss = server;
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try { new Client(ss.accept()).start(); } catch (IOException e) { break; }
            }
        }, "standin-accept");
        t.setDaemon(true);
        t.start();
    }

    public synchronized void stop() {
        if (server == null) return;
        timer.shutdownNow();
        try { screen.close(); } catch (IOException ignored) { }
        try { server.close(); } catch (IOException ignored) { }
        for (Client c : clients) c.close();
        server = null;
    }

    public int getPort() { return port; }

    public int clientCount() { return clients.size(); }

    /** Sends an unsolicited frame to every connected client. */
    public void pushAll(int cmd, MessageLite msg) {
        for (Client c : clients) c.send(cmd, msg);
    }

    public class Client {
        private final Socket socket;
        private final OutputStream out;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            socket.setTcpNoDelay(true);
            out = socket.getOutputStream();
        }

        public StandInPlayer player() { return StandInPlayer.this; }

        void start() {
            clients.add(this);
            Thread t = new Thread(this::readLoop, "standin-client");
            t.setDaemon(true);
            t.start();
        }

        private void readLoop() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] head = new byte[12];
                while (true) {
                    in.readFully(head);
                    ByteBuffer b = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                    int cmd = b.getInt(4), len = b.getInt(8);
                    if (len < 0 || len > 10_000_000) throw new IOException("bad length " + len);
                    byte[] body = new byte[len];
                    in.readFully(body);
                    Handler h = handlers.get(cmd);
                    if (h == null) { System.out.println("stand-in player: no reply for " + cmd); continue; }
                    synchronized (state) { h.handle(this, body); }
                }
            } catch (IOException e) {
                close();
            }
        }

        /** Sends one frame (cmd + protobuf body, or no body when msg is null) to this client. */
        public void send(int cmd, MessageLite msg) {
            byte[] body = msg == null ? new byte[0] : msg.toByteArray();
            ByteBuffer b = ByteBuffer.allocate(12 + body.length).order(ByteOrder.LITTLE_ENDIAN);
            int sn;
            synchronized (StandInPlayer.this) { sn = serial = (serial + 1) & 0x7FFFFF; }
            b.putInt(sn | 0x40 << 24).putInt(cmd).putInt(body.length).put(body);
            try {
                synchronized (out) { out.write(b.array()); out.flush(); }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try { socket.close(); } catch (IOException ignored) { }
        }
    }

    /** Args: [libraryFile] [port]. Runs until killed. */
    public static void main(String[] args) throws IOException {
        PlayerState state = args.length > 0 ? PlayerState.load(java.nio.file.Paths.get(args[0])) : new PlayerState();
        StandInPlayer p = new StandInPlayer(state, args.length > 1 ? Integer.parseInt(args[1]) : 9527);
        p.start();
        System.out.println("stand-in player listening on 127.0.0.1:" + p.getPort()
                + " with " + state.library.size() + " songs");
        try { Thread.currentThread().join(); } catch (InterruptedException e) { p.stop(); }
    }
}
