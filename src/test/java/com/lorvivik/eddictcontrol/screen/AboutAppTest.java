/*
 * Checks the About page's update check against a local update server. A newer release shows as new
 * on the page and in the upgrade dialog. A release equal to the app's version gives the
 * latest-version toast. The page is reached from SearchDeviceActivity by replaying the intent it
 * started, and the test ends with the privacy policy link.
 */
package com.lorvivik.eddictcontrol.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvivik.eddictcontrol.AppHost;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.device.SearchDeviceActivity;
import com.lorvivik.eddictcontrol.gui.home.AboutAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {
    private UpdateServer server;

    @Before
    public void setUp() throws Exception {
        // The server's release is named 1.0.2, newer than the app's 1.0.1 shown on the page.
        server = new UpdateServer(UpdateServer.PORT, 7, "1.0.2");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aboutAppChecksForUpdate() {
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        search.findViewById(R.id.tv_about_app).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, intent).setup().get();
        assertTrue(AppHost.texts(about).contains("Version1.0.1"));
        TextView newVersion = about.findViewById(R.id.tv_check_version);
        // The page checks without any tap and then shows the new version.
        AppHost.waitFor("the silent update check", () -> newVersion.getText().toString().equals("NEW V1.0.2"), 5000);

        // Tapping the version row checks again and opens the upgrade dialog, whose title is the
        // two strings and the version joined.
        about.findViewById(R.id.rl_version).performClick();
        String title = about.getString(R.string.version_upgrade) + about.getString(R.string.version_new) + "V1.0.2";
        AppHost.waitFor("the update dialog", () -> AppHost.texts(about).contains(title), 5000);

        // Lowering the release to the app's own 1.0.1 makes the next check report the latest
        // version.
        server.release(6, "1.0.1");
        about.findViewById(R.id.rl_version).performClick();
        AppHost.waitFor("latest version", () -> about.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_latest).getVisibility());

        // The privacy policy link leaves the app through an ACTION_VIEW intent carrying the page
        // address.
        about.findViewById(R.id.tv_privacy_policy).performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.example:9000/pdf/Controller_Yszc_en.html", browser.getDataString());
    }
}
