/*
 * Opens each screen reached from the settings tab or the home tab, or AboutSetActivity directly,
 * and acts on it as a user would. Each step waits for the player's reply to reach the screen, then
 * checks both the screen and the player's values through settings or setting. Rows are opened with
 * rowView, list items with item and dialogs with dialog, all from SettingsHost. The tests cover
 * date and time, the IIS input mode, music services, screen saver mode, storage release, factory
 * reset, input selection, renaming and firmware update.
 */
package com.lorvivik.eddictcontrol.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.device.MyDeviceActivity;
import com.lorvivik.eddictcontrol.gui.io.IOActivity;
import com.lorvivik.eddictcontrol.gui.systemset.AboutSetActivity;
import com.lorvivik.eddictcontrol.gui.systemset.DateTimeActivity;
import com.lorvivik.eddictcontrol.gui.systemset.IisActivity;
import com.lorvivik.eddictcontrol.gui.systemset.MusicControlServiceActivity;
import com.lorvivik.eddictcontrol.gui.systemset.ReleaseSpaceActivity;
import com.lorvivik.eddictcontrol.gui.systemset.RestoreFactoryActivity;
import com.lorvivik.eddictcontrol.gui.systemset.ScreenSaverModeActivity;
import com.lorvivik.eddictcontrol.gui.systemset.StorageSpaceActivity;
import com.lorvivik.eddictcontrol.gui.systemset.UpgradeActivity;
import com.lorvivik.eddictcontrol.netty.NettyShare;
import com.lorvivik.eddictcontrol.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The screens the settings tab and the home tab open, each against the stand-in player. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends SettingsHost {
    @Test
    public void dateTimeZoneAndFormat() {
        MainActivity main = settingsTab();
        rowView(main, "time_or_timezone").performClick();
        DateTimeActivity screen = opened(DateTimeActivity.class);
        // The player starts with UTC and 24-hour format; both must show before anything is
        // changed.
        AppHost.waitFor("the player's time zone", () -> shows(screen, "UTC") && shows(screen, "24-hour"), 5000);
        ((Switch) screen.findViewById(R.id.switch_status)).performClick();
        AppHost.waitFor("12-hour format", () -> shows(screen, "12-hour"), 5000);
        // The switch flips the format on screen and in the player.
        assertFalse(settings.hour24);
        screen.findViewById(R.id.rl_zone).performClick();
        // The zone list sits in a dialog's RecyclerView; item 3 is the one that selects
        // "Asia/Shanghai".
        item(dialog().findViewById(R.id.recycler_view), 3).performClick();
        AppHost.waitFor("the new zone", () -> shows(screen, "Asia/Shanghai"), 5000);
        screen.findViewById(R.id.rl_date).performClick();
        ((DatePicker) dialog().findViewById(R.id.date_picker)).updateDate(2030, 0, 2);
        AppHost.waitFor("the new date", () -> shows(screen, "2030/01/02"), 5000);
    }

    @Test
    public void iisInputMode() {
        MainActivity main = settingsTab();
        rowView(main, "iis_input_mode").performClick();
        IisActivity screen = opened(IisActivity.class);
        RecyclerView modes = screen.findViewById(R.id.recycler_view);
        // Position 4 is the fifth mode, and the player stores it as 4, the position itself.
        item(modes, 4).findViewById(R.id.layout_bg).performClick();
        AppHost.waitFor("mode 5 selected", () -> item(modes, 4).findViewById(R.id.img_source).isSelected(), 5000);
        assertEquals(4, setting("iis_input_mode"));
        // Only one mode is selected at a time, so the first loses its mark.
        assertFalse(item(modes, 0).findViewById(R.id.img_source).isSelected());
    }

    @Test
    public void musicControlServices() {
        MainActivity main = settingsTab();
        rowView(main, "music_control_service").performClick();
        MusicControlServiceActivity screen = opened(MusicControlServiceActivity.class);
        Switch roon = screen.findViewById(R.id.switch_roon);
        // The player starts with switch_dlan on and Roon off.
        AppHost.waitFor("the player's services", () -> ((Switch) screen.findViewById(R.id.switch_dlan)).isChecked(), 5000);
        assertFalse(roon.isChecked());
        roon.performClick();
        // The player's services map holds Roon under "MUSIC_ROON".
        AppHost.waitFor("Roon on in the player", () -> settings.services.get("MUSIC_ROON"), 5000);
        assertTrue(roon.isChecked());
    }

    @Test
    public void screenSaverMode() {
        MainActivity main = settingsTab();
        rowView(main, "screen_saver_mode").performClick();
        ScreenSaverModeActivity screen = opened(ScreenSaverModeActivity.class);
        RecyclerView modes = screen.findViewById(R.id.recycler_view);
        item(modes, 2).findViewById(R.id.layout_bg).performClick();
        AppHost.waitFor("clock selected", () -> item(modes, 2).findViewById(R.id.img_source).isSelected(), 5000);
        assertEquals(2, setting("screen_saver_mode"));
        screen.finish();
        // After the screen closes, the settings row shows the label at index 2 of
        // Config.screenSaverMode(), the same number as the stored mode.
        AppHost.waitFor("clock in the list", () -> Config.screenSaverMode()[2].equals(row(main, "screen_saver_mode").content), 5000);
    }

    @Test
    public void storageAndReleaseSpace() {
        MainActivity main = settingsTab();
        rowView(main, "storage_space").performClick();
        ActivityController<StorageSpaceActivity> storageScreen = openedController(StorageSpaceActivity.class);
        StorageSpaceActivity storage = storageScreen.get();
        AppHost.waitFor("the player's storage", () -> shows(storage, "Total: 32.00 GB"), 5000);
        TextView used = storage.findViewById(R.id.tv_used2);
        String usedBefore = used.getText().toString();
        storage.findViewById(R.id.tv_release).performClick();
        ReleaseSpaceActivity release = opened(ReleaseSpaceActivity.class);
        // The storage screen is paused and stopped while the release screen is on top, so resuming
        // it later makes it read the player again.
        storageScreen.pause().stop();
        assertTrue(shows(release, "Cache  0.80 GB"));
        release.findViewById(R.id.tv_release).performClick();
        // Releasing with nothing selected only shows release_select_tip.
        assertEquals(storage.getString(R.string.release_select_tip), ShadowToast.getTextOfLatestToast());
        item(release.findViewById(R.id.recycler_view), 0).performClick();
        release.findViewById(R.id.tv_release).performClick();
        // With the cache row picked, releasing closes the screen at once, and the player then
        // drops "/data/cache" from what it can release.
        assertTrue(release.isFinishing());
        AppHost.waitFor("cache released in the player", () -> !settings.releasable.containsKey("/data/cache"), 5000);
        storageScreen.restart().start().resume();
        // The used figure must change from what it showed before the release.
        AppHost.waitFor("less space used", () -> !usedBefore.equals(used.getText().toString()), 5000);
    }

    @Test
    public void restoreFactorySettings() {
        synchronized (player.state) {
            // Set under the lock so the reset has something to undo: gain goes from 3 back to 0.
            settings.groups.get("audio").put("gain", 3);
        }
        MainActivity main = settingsTab();
        rowView(main, "restore_factory").performClick();
        RestoreFactoryActivity screen = opened(RestoreFactoryActivity.class);
        screen.findViewById(R.id.tv_reset).performClick();
        dialog().findViewById(R.id.ll_right).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyDeviceActivity.class.getName(), back.getComponent().getClassName());
        // The reset returns to MyDeviceActivity with RESTORY_INTENT set to 1; the default 0 makes
        // a missing extra fail.
        assertEquals(1, back.getIntExtra(MyDeviceActivity.RESTORY_INTENT, 0));
        AppHost.waitFor("the player reset", () -> setting("gain") == 0, 5000);
        AppHost.waitFor("the link dropped", () -> !NettyShare.getInstance().isConnected(), 5000);
    }

    @Test
    public void ioSelectionFromTheHomeTab() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Gives the home tab time to read the player before the IO control is tapped.
        AppHost.run(300);
        main.findViewById(R.id.layout_io).performClick();
        ActivityController<IOActivity> io = openedController(IOActivity.class);
        // The home screen is paused and stopped while the input screen is on top, as in a real
        // back stack.
        home.pause().stop();
        IOActivity screen = io.get();
        AppHost.waitFor("the player's inputs", () -> shows(screen, screen.getString(R.string.usb_dac)), 5000);
        RecyclerView inputs = screen.findViewById(R.id.recycler_view);
        item(inputs, 2).performClick();
        AppHost.waitFor("optical selected", () -> item(inputs, 2).findViewById(R.id.iv_select).isShown()
                && !item(inputs, 0).findViewById(R.id.iv_select).isShown(), 5000);
        // Position 2 is optical, which the player stores as type 3, so the stored type is not the
        // list position.
        assertEquals(3, settings.ioType);
        io.pause().stop().destroy();
        home.restart().start().resume();
        // Coming back, the home tab shows the new input with its ll_play area gone.
        AppHost.waitFor("the home tab on the input", () -> main.findViewById(R.id.ll_play).getVisibility() == View.GONE, 5000);
    }

    @Test
    public void aboutDeviceRenameAndFirmwareUpdate() {
        MainActivity main = settingsTab();
        rowView(main, "about").performClick();
        AboutSetActivity about = opened(AboutSetActivity.class);
        // The player starts named "StandIn-Player" at firmware "1.0.0".
        AppHost.waitFor("the player's name and firmware", () -> shows(about, "StandIn-Player") && shows(about, "1.0.0"), 5000);
        about.findViewById(R.id.rl_editName).performClick();
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.et_content)).setText("Den");
        rename.findViewById(R.id.ll_right).performClick();
        AppHost.waitFor("the new name", () -> shows(about, "Den"), 5000);
        assertEquals("Den", player.state.name);
        about.findViewById(R.id.tv_check_version).performClick();
        // The check must bring a new dialog, not the rename dialog still returned by dialog().
        AppHost.waitFor("the update offer", () -> dialog() != rename && dialog().isShowing(), 5000);
        dialog().findViewById(R.id.ll_right).performClick();
        UpgradeActivity upgrade = opened(UpgradeActivity.class);
        ProgressBar progress = upgrade.findViewById(R.id.progress_bar);
        // A value strictly between 0 and 100 proves the download was seen under way, not only at
        // its end.
        AppHost.waitFor("the download under way", () -> progress.getProgress() > 0 && progress.getProgress() < 100, 5000);
        AppHost.waitFor("the download done", () -> shows(upgrade, "100%")
                && shows(upgrade, upgrade.getString(R.string.upgrade_installing)), 5000);
        // Installing moves the player to "1.1.0".
        assertEquals("1.1.0", player.state.version);
    }

    @Test
    public void emptyNameRefusedAndLatestFirmwareSaidSo() {
        // Starting at "1.1.0" leaves nothing newer, so the version check must say the firmware is
        // the latest.
        player.state.version = "1.1.0";
        AboutSetActivity about = Robolectric.buildActivity(AboutSetActivity.class).setup().get();
        AppHost.waitFor("the player's name", () -> shows(about, "StandIn-Player"), 5000);
        about.findViewById(R.id.rl_editName).performClick();
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.et_content)).setText("");
        rename.findViewById(R.id.ll_right).performClick();
        // An empty name is refused on the phone with input_not_empty; the dialog stays open and
        // the player keeps its name.
        assertEquals(about.getString(R.string.input_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        // The rename dialog is cancelled so it is out of the way before the version check.
        rename.cancel();
        about.findViewById(R.id.tv_check_version).performClick();
        AppHost.waitFor("the latest-version toast",
                () -> about.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("StandIn-Player", player.state.name);
    }
}
