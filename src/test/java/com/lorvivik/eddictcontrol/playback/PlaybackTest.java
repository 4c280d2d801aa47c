/*
 * Exercises playback from the app's screens over a real connection to a player whose PlayerState s
 * is loaded from a library file before each test. Each test starts activities through start, which
 * records their controllers. disconnect then pauses, stops and destroys them before the player is
 * stopped. Taps, drags and key presses go through the views. Each result is awaited in s, read
 * under its lock by the small readers at the end, and usually also on screen or in the app's
 * SyncInstance. waitFor polls through AppHost with an 8 s limit.
 */
package com.lorvivik.eddictcontrol.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.device.MyDeviceActivity;
import com.lorvivik.eddictcontrol.gui.home.AddQueueActivity;
import com.lorvivik.eddictcontrol.gui.home.AppPlaylistActivity;
import com.lorvivik.eddictcontrol.gui.home.HomePlayFragment;
import com.lorvivik.eddictcontrol.gui.music.activity.PlayingSetActivity;
import com.lorvivik.eddictcontrol.gui.playing.PlayingActivity;
import com.lorvivik.eddictcontrol.gui.playing.PlayingBigImageActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.synclink.SyncInstance;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.ControlType;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.GetVolumeInfoResp;
import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.PromptInfo;
import com.lorvivik.eddictcontrol.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.DeviceReplies;
import standin.MineReplies;
import standin.PlaybackReplies;
import standin.PlayerState;
import standin.StandInPlayer;

/** The playback jobs, through the real screens and the real link, against the stand-in player. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1400dp")
public class PlaybackTest {
    private StandInPlayer player;
    private PlayerState s;
    /**
     * Controllers of the activities started by start, torn down in order by disconnect.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void connect() throws Exception {
        s = PlayerState.load(Paths.get("stubs/player/library.txt"));
        // Paused first, so every test starts from a known status and the play tap in
        // seeWhatPlaysAndControlIt has a change to make.
        s.control(ControlType.PAUSE_SONG);
        player = AppHost.startPlayer(s);
        // SyncInstance is a shared singleton. Clearing its play and volume info makes the wait
        // below see the info sent over this test's connection, not info left by an earlier test.
        SyncInstance.getInstance().setPlayInfo(null);
        SyncInstance.getInstance().setVolumeInfo(null);
        AppHost.connect();
        waitFor("play info", () -> SyncInstance.getInstance().getPlayInfo() != null);
    }

    @After
    public void disconnect() throws Exception {
        // Activities go first, so none is still running when the player stops.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        AppHost.stop(player);
    }

    @Test
    public void seeWhatPlaysAndControlIt() {
        MainActivity main = start(MainActivity.class, null);
        View home = home(main);
        TextView title = home.findViewById(R.id.tv_title);
        // Waits for the first song's title so the taps below act on a loaded screen.
        waitFor("first song", () -> title.getText().toString().equals("Morning Tide"));
        home.findViewById(R.id.iv_play).performClick();
        // The player's status and the app's copy must both show play, so the change made the round
        // trip.
        waitFor("playing", () -> status() == ControlType.PLAY_SONG && SyncInstance.getInstance().playStatus == ControlType.PLAY_SONG);
        home.findViewById(R.id.iv_next).performClick();
        waitFor("next song", () -> title.getText().toString().equals("Salt and Glass"));
        home.findViewById(R.id.iv_previous).performClick();
        waitFor("previous song", () -> title.getText().toString().equals("Morning Tide"));
        SeekBar seek = home.findViewById(R.id.seekBar);
        // Setting the progress from code does not call onStopTrackingTouch, so the test calls the
        // listener itself. 120 000 ms is 2:00.
        seek.setProgress(120_000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        TextView elapsed = home.findViewById(R.id.tv_start_time);
        // The elapsed text is only checked to start with 02:0, because the song keeps playing
        // after the seek.
        waitFor("seek", () -> position() >= 120_000 && elapsed.getText().toString().startsWith("02:0"));
        // the mini bar opens the full player, once
        main.switchFragment(1);
        idle();
        // Clicking the mini bar must start PlayingActivity. The second read of the next started
        // activity being null shows it was started only once.
        main.binding.layoutPlay.performClick();
        assertEquals(PlayingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void volumeWithLoModeRefused() {
        MainActivity main = start(MainActivity.class, null);
        View home = home(main);
        TextView vol = home.findViewById(R.id.tv_vol);
        // The volume shown starts at 30.
        waitFor("volume", () -> vol.getText().toString().equals("30"));
        // press sends down and up at the same moment, so the button takes exactly one step.
        press(home.findViewById(R.id.iv_add));
        waitFor("volume up", () -> volume() == 31 && vol.getText().toString().equals("31"));
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        waitFor("volume key down", () -> volume() == 30 && vol.getText().toString().equals("30"));
        // Locking the volume on the player and pushing the new volume info puts the app in LO
        // mode, seen as getLo() == 1.
        synchronized (s) {
            s.volumeLocked = 1;
        }
        player.pushAll(778, GetVolumeInfoResp.newBuilder().setVolInfo(DeviceReplies.volume(s)).build());
        waitFor("LO mode", () -> SyncInstance.getInstance().getVolumeInfo().getLo() == 1);
        // In LO mode the up button only shows the tip.
        press(home.findViewById(R.id.iv_add));
        assertEquals(main.getString(R.string.lo_mode_tip), ShadowToast.getTextOfLatestToast());
        // Waits 300 ms so that any volume change sent anyway would reach the player before the
        // check that it stayed at 30.
        AppHost.run(300);
        assertEquals(30, volume());
    }

    @Test
    public void devicePromptShowsOneToast() {
        start(MainActivity.class, null);
        // Clears earlier toasts so only those caused by the prompt are counted.
        ShadowToast.reset();
        player.pushAll(1306, PromptInfo.newBuilder().setPrompt("USB disk inserted").build());
        waitFor("the prompt", () -> "USB disk inserted".equals(ShadowToast.getTextOfLatestToast()));
        // The set of shown Toast objects must hold exactly one, so the prompt was not shown as two
        // toasts.
        assertEquals(1, new HashSet<>(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()).size());
    }

    @Test
    public void playModeCycles() {
        MainActivity main = start(MainActivity.class, null);
        ImageView mode = home(main).findViewById(R.id.iv_play_mode);
        // One click must move the player's play mode to 2 and the icon to play_random.
        mode.performClick();
        waitFor("random mode", () -> playMode() == 2
                && shadowOf(mode.getDrawable()).getCreatedFromResId() == R.drawable.play_random);
    }

    @Test
    public void favouriteTheCurrentSong() {
        MainActivity main = start(MainActivity.class, null);
        View heart = home(main).findViewById(R.id.iv_fav);
        // Waits for the title so the heart acts on the current song rather than an empty screen.
        waitFor("home shows the song", () -> ((TextView) home(main).findViewById(R.id.tv_title)).getText().toString().equals("Morning Tide"));
        heart.performClick();
        // The heart is selected on screen, and the first library song's fav flag is 1 on the
        // player.
        waitFor("favourite", () -> heart.isSelected() && fav(0) == 1);
    }

    @Test
    public void queuePlayDeleteClear() {
        MainActivity main = start(MainActivity.class, null);
        home(main).findViewById(R.id.iv_queue).performClick();
        Dialog queue = main.queueDialog;
        RecyclerView list = queue.findViewById(R.id.recycler_view);
        // Queue length read before the rows load, used as the expected row count.
        int n = queueSize();
        // More than two children are needed so the third row exists to tap.
        waitFor("queue rows", () -> list.getAdapter().getItemCount() == n && list.getChildCount() > 2);
        list.getChildAt(2).performClick();
        // Tapping the third row plays queue position 2, "Low Fog".
        waitFor("third song plays", () -> queuePos() == 2 && status() == ControlType.PLAY_SONG
                && "Low Fog".equals(SyncInstance.getInstance().getPlayInfo().title));
        // Deleting the first row must leave n - 1 songs, both on the player and in the list.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitFor("one deleted", () -> queueSize() == n - 1 && list.getAdapter().getItemCount() == n - 1);
        assertEquals(main.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        // findViewById on the whole window returns the first iv_delete it reaches. The wait below
        // expects the whole queue to empty and the dialog to close.
        queue.getWindow().getDecorView().findViewById(R.id.iv_delete).performClick();
        waitFor("queue cleared", () -> queueSize() == 0 && !queue.isShowing());
        // with nothing left to play the queue is refused
        waitFor("nothing plays", () -> SyncInstance.getInstance().getPlayInfo().title.isEmpty());
        home(main).findViewById(R.id.iv_queue).performClick();
        assertEquals(main.getString(R.string.no_playing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addQueueSongsToANewPlaylist() {
        MainActivity main = start(MainActivity.class, null);
        main.binding.ivQueue.performClick();
        main.queueDialog.findViewById(R.id.iv_add_playlist).performClick();
        // The add button in the queue dialog started AddQueueActivity; it is built here from that
        // recorded intent.
        AddQueueActivity add = start(AddQueueActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView songs = add.findViewById(R.id.recycler_view);
        waitFor("queue rows", () -> songs.getAdapter().getItemCount() == queueSize() && songs.getChildCount() > 1);
        // With no song selected, adding is refused.
        add.findViewById(R.id.ll_add).performClick();
        assertEquals(add.getString(R.string.please_add_item), ShadowToast.getTextOfLatestToast());
        // Selects the second queue row; the playlist later holds song id 2.
        songs.getChildAt(1).performClick();
        add.findViewById(R.id.ll_add).performClick();
        AppPlaylistActivity lists = start(AppPlaylistActivity.class, shadowOf(add).getNextStartedActivity());
        RecyclerView rows = lists.findViewById(R.id.recycler_view);
        // A lone row is the one that creates a new playlist.
        waitFor("create row", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_content)).setText("Evening");
        // Confirms the name, which adds a second row for the new playlist.
        name.findViewById(R.id.ll_right).performClick();
        waitFor("new playlist row", () -> rows.getChildCount() == 2);
        // Tapping the new playlist adds the one selected song. The toast is the success text, the
        // count 1 and the piece text joined.
        rows.getChildAt(1).performClick();
        waitFor("added", () -> (lists.getString(R.string.successfully_adding) + 1 + lists.getString(R.string.piece))
                .equals(ShadowToast.getTextOfLatestToast()));
        synchronized (s) {
            // Takes the first playlist in MineReplies' state, which the test expects to be the
            // only one.
            MineReplies.Playlist evening = MineReplies.of(s).playlists.values().iterator().next();
            assertEquals("Evening", evening.name);
            assertEquals(List.of(2L), evening.songs);
        }
    }

    @Test
    public void fullPlayerWithLyricsAndDetails() {
        // Deleting the cached lyrics file means the later wait can only pass on a fresh download.
        new File(Config.cacheLyricsPath, "Morning Tide_Harbor Lights.lrc").delete();
        PlayingActivity playing = start(PlayingActivity.class, null);
        View desc = playing.findViewById(R.id.ll_desc);
        waitFor("title and album", () -> text(desc, R.id.tv_title).equals("Morning Tide")
                && text(desc, R.id.tv_album).equals("Quiet Coast"));
        // The details page shows the song's path and style.
        waitFor("details page", () -> text(playing, R.id.tv_path).equals("/mnt/sdcard/Music/Harbor Lights/Quiet Coast/01 Morning Tide.flac")
                && text(playing, R.id.tv_style).equals("Ambient"));
        waitFor("lyrics downloaded", () -> new File(Config.cacheLyricsPath, "Morning Tide_Harbor Lights.lrc").exists());
        // Gives the downloaded lyrics 300 ms to reach the lyric view before it is dragged.
        AppHost.run(300);
        // dragging the lyrics two lines on seeks to that line (a quarter of 245 s each)
        View lrc = playing.findViewById(R.id.lrc_view);
        long t = SystemClock.uptimeMillis();
        // The drag starts at the view's vertical middle and moves 400 px up within 100 ms.
        float y = lrc.getHeight() / 2f;
        lrc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        lrc.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y - 400, 0));
        lrc.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y - 400, 0));
        // The wait only asks for 61 250 ms, which is 245 000 / 4.
        waitFor("seek from the lyrics", () -> position() >= 61_250);
        playing.findViewById(R.id.iv_next).performClick();
        waitFor("next song shown", () -> text(desc, R.id.tv_title).equals("Salt and Glass"));
        // Tapping the lyric text must open PlayingBigImageActivity.
        playing.findViewById(R.id.tv_lyric).performClick();
        assertEquals(PlayingBigImageActivity.class.getName(), shadowOf(playing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playSettingsFadeAndSleepTimer() {
        PlayingSetActivity set = start(PlayingSetActivity.class, null);
        RecyclerView rows = set.findViewById(R.id.recycler_view);
        // The settings list has 11 rows once loaded. Row 8 is checked to be fade, and row 2,
        // tapped below, opens the sleep timer.
        waitFor("setting rows", () -> rows.getChildCount() == 11);
        assertEquals(set.getString(R.string.playing_set_fade), text(rows.getChildAt(8), R.id.tv_name));
        rows.getChildAt(8).performClick();
        Dialog fade = ShadowDialog.getLatestDialog();
        // Turning the switch on must set the player's setting 520 on, with both of its values at
        // 2000.
        fade.findViewById(R.id.switch_change).performClick();
        waitFor("fade on", () -> setting(520).getSwitch());
        assertEquals(2000, setting(520).getProgress());
        assertEquals(2000, setting(520).getProgress2());
        rows.getChildAt(2).performClick();
        Dialog sleep = ShadowDialog.getLatestDialog();
        RecyclerView presets = sleep.findViewById(R.id.recycler_view);
        // Lets the preset list lay out its rows before the third one is tapped.
        idle();
        presets.getChildAt(2).performClick();
        // The third preset is 30 min. The countdown may already have ticked into 29:5x, which the
        // pattern also allows.
        waitFor("30 min timer", () -> setting(514).getPosition() == 2
                && ((TextView) sleep.findViewById(R.id.tv_custom_time)).getText().toString().matches("00:(30:00|29:5\\d)"));
    }

    @Test
    public void powerOff() {
        MainActivity main = start(MainActivity.class, null);
        home(main).findViewById(R.id.iv_power).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_right).performClick();
        // Confirming the dialog turns the player off, so the link drops and the device_off toast
        // shows.
        waitFor("off", () -> !NettyShare.getInstance().isConnected()
                && main.getString(R.string.device_off).equals(ShadowToast.getTextOfLatestToast()));
        // Runs the main looper 3 s ahead so the delayed move to MyDeviceActivity takes place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MyDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void powerOffThenLeave() {
        MainActivity main = start(MainActivity.class, null);
        home(main).findViewById(R.id.iv_power).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_right).performClick();
        waitFor("off", () -> !NettyShare.getInstance().isConnected());
        // Destroys the main activity before that delay ends. Removing it from started keeps
        // disconnect from destroying it a second time, and the test passes if the idling then
        // throws nothing.
        started.remove(0).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void lineInputRefusesTransportAndQueue() {
        synchronized (s) {
            // Input port 2 is set on the player before MainActivity starts; the wait below sees it
            // in the play info.
            s.inputPort = 2;
        }
        MainActivity main = start(MainActivity.class, null);
        waitFor("line input", () -> SyncInstance.getInstance().getPlayInfo().inputPort == 2);
        // Next and the queue button are both refused with no_local_song.
        home(main).findViewById(R.id.iv_next).performClick();
        assertEquals(main.getString(R.string.no_local_song), ShadowToast.getTextOfLatestToast());
        main.binding.ivQueue.performClick();
        assertEquals(main.getString(R.string.no_local_song), ShadowToast.getTextOfLatestToast());
        // After 300 ms the queue position is still 0 and no queue dialog is showing.
        AppHost.run(300);
        assertEquals(0, queuePos());
        assertFalse(main.queueDialog != null && main.queueDialog.isShowing());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() brings the activity up to resumed and visible. The controller is kept for
        // teardown, and the main looper runs 50 ms so posted work is done.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    private static View home(MainActivity main) {
        // Finds the HomePlayFragment among MainActivity's fragments and fails the test when none
        // is attached.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomePlayFragment) return f.getView();
        throw new AssertionError("no home tab");
    }

    /** Down and up at once: one step, no long-press repeat. */
    private static void press(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView v = root.findViewById(id);
        // A missing view gives an empty string, so conditions polled by waitFor can compare
        // without a null check.
        return v == null ? "" : v.getText().toString();
    }

    private static void idle() {
        // Advances the main looper by 50 ms of clock time, running every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        AppHost.waitFor(what, condition, 8000);
    }

    /**
     * Each reader takes s's lock, as the tests' writes to s do, so a value is not read while the
     * player is changing it.
     */
    private ControlType status() { synchronized (s) { return s.status(); } }
    private int position() { synchronized (s) { return s.positionMs(); } }
    private int volume() { synchronized (s) { return s.volume; } }
    private int playMode() { synchronized (s) { return s.playMode; } }
    private int fav(int i) { synchronized (s) { return s.library.get(i).fav; } }
    private int queuePos() { synchronized (s) { return s.queuePos(); } }
    private int queueSize() { synchronized (s) { return s.queue.size(); } }
    /**
     * Builds the player's current setting of one type from PlaybackReplies.SETTINGS, under the
     * same lock.
     */
    private com.lorvivik.eddictcontrol.synclink.SyncLinkMsg.ItemSetBean setting(int type) {
        synchronized (s) { return PlaybackReplies.SETTINGS.get(s).get(type).build(); }
    }
}
