/*
 * Changes one setting of each kind in the settings tab and checks that the player's stored value
 * and the list's row both follow. The kinds covered are a choice list, a slider, a switch with a
 * colour slider, a row switch and the timed-shutdown sheet. Rows are found by their keys through
 * SettingsHost's helpers, and each check of the list waits up to 5 s for the player's reply.
 */
package com.lorvivik.eddictcontrol.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.utils.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings tab: a change of each kind goes to the player and comes back in the list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListTest extends SettingsHost {
    @Test
    public void audioGainFromTheList() {
        MainActivity main = settingsTab();
        rowView(main, "gain").performClick();
        RecyclerView choices = dialog().findViewById(R.id.recycler_view);
        item(choices, 2).performClick();
        // The row must show the label of choice 2 from Config.gain(), and the player stores the
        // index 2.
        AppHost.waitFor("the new gain in the list", () -> Config.gain()[2].equals(row(main, "gain").content), 5000);
        assertEquals(2, setting("gain"));
    }

    @Test
    public void displayBrightnessSlider() {
        MainActivity main = settingsTab();
        assertEquals("50%", row(main, "screen_brightness").content);
        rowView(main, "screen_brightness").performClick();
        // Slides to Config.max_brightNess_balue(). The row then reads 100%, and the player holds
        // 1000 plus that value.
        slide(dialog().findViewById(R.id.seekBar), Config.max_brightNess_balue());
        AppHost.waitFor("full brightness in the list", () -> "100%".equals(row(main, "screen_brightness").content), 5000);
        assertEquals(1000 + Config.max_brightNess_balue(), setting("screen_brightness"));
    }

    @Test
    public void displayLightRingColour() {
        MainActivity main = settingsTab();
        rowView(main, "rotate_brightness").performClick();
        dialog().findViewById(R.id.switch_status).performClick();
        SeekBar colour = dialog().findViewById(R.id.sb_colorful_light);
        // Turning the ring on shows the player's colour, 300, on the slider.
        AppHost.waitFor("the ring on at the player's colour", () -> colour.getProgress() == 300, 5000);
        // 5 * 256 + 100 = 1380, and the player must store exactly that.
        slide(colour, 5 * 256 + 100);
        AppHost.waitFor("the player's colour", () -> setting("rotate_brightness") == 5 * 256 + 100, 5000);
    }

    @Test
    public void networkUpnpSwitch() {
        MainActivity main = settingsTab();
        // UPnP and DLNA start on, and the TIDAL row is titled TIDAL.
        assertTrue(row(main, "upnp").switchStatus);
        assertTrue(row(main, "dlna").switchStatus);
        assertEquals("TIDAL", row(main, "tidal_connect").title);
        rowView(main, "upnp").findViewById(R.id.switch_status).performClick();
        AppHost.waitFor("UPnP off in the list", () -> !row(main, "upnp").switchStatus, 5000);
        assertEquals(0, setting("upnp"));
    }

    @Test
    public void generalTimedShutdown() {
        MainActivity main = settingsTab();
        rowView(main, "time_shutdown").performClick();
        Dialog sheet = dialog();
        // The sheet offers the OFF and 30 min presets.
        assertTrue(shows(main, "OFF") && shows(main, "30 min"));
        // The sleep row opens a minute slider, which is moved to 45.
        sheet.findViewById(R.id.rl_sleep).performClick();
        SeekBar minutes = dialog().findViewById(R.id.seekBar);
        slide(minutes, 45);
        AppHost.waitFor("the player's sleep timer", () -> settings.sleepShutdown == 45, 5000);
        // After 300 ms the sheet is closed and reopened, and it must show the 45 min the player
        // now holds.
        AppHost.run(300);
        dialog().cancel();
        rowView(main, "time_shutdown").performClick();
        assertTrue(shows(main, "45 min"));
    }
}
