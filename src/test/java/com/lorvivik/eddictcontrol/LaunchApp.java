package com.lorvivik.eddictcontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: launches the app from its launcher intent under Robolectric (the app's host here), on
 * Wi-Fi, then saves the screen as a PNG (-Dlaunch.png, default target/launch.png) and prints the
 * texts it shows. Not part of the test run: `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        AppHost.wifi();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        AppHost.run(Long.getLong("launch.idleMs", 1000));
        File png = new File(System.getProperty("launch.png", "target/launch.png"));
        AppHost.savePng(activity, png);
        System.out.println("Screen: " + launcher.getName() + " -> " + png);
        for (String text : AppHost.texts(activity)) System.out.println("  " + text);
    }
}
