package com.pelnoza.avocado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric launches the manifest's launcher activity as for a new
 * user, with the stand-ins of stubs/ running (the IP look-up answers the country given as the
 * argument), and prints the screen that the app reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) throws Exception {
        Host.startStubs(args[0]);
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        Host.stopStubs();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity start = Host.open(launcher);
        System.out.println(Host.screen(start));
        System.out.println(Host.screen(Host.open(Host.waitForStartedActivity())));
    }
}
