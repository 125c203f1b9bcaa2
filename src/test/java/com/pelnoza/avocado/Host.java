package com.pelnoza.avocado;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.Query;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stubs.GeoStub;
import stubs.SubscriptionStub;

/**
 * Runs the app in Robolectric for the tests and the start command: the stand-ins of stubs/, the
 * app's process-wide singletons (which outlive one test in Robolectric's sandbox), and waiting for
 * the screen that the app opens.
 */
public class Host {
    public static final File KEY_STORE = new File("target/stub-keystore.p12");

    private static GeoStub geo;
    private static SubscriptionStub subscription;
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /**
     * Starts the IP look-up stand-in answering the country, and the subscription stand-in, and
     * points this JVM at both.
     */
    public static void startStubs(String country) throws Exception {
        SubscriptionStub.makeKeyStore(KEY_STORE);
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", SubscriptionStub.PASSWORD);
        geo = new GeoStub(country.toUpperCase(Locale.ROOT), 0);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(geo.getPort()));
        useSubscription(new SubscriptionStub(KEY_STORE, 0));
    }

    public static void useSubscription(SubscriptionStub stub) {
        if (subscription != null) subscription.stop();
        subscription = stub;
        System.setProperty("subscription.server", "https://localhost:" + stub.getPort() + "/");
    }

    public static SubscriptionStub getSubscription() {
        return subscription;
    }

    public static void stopStubs() {
        geo.stop();
        subscription.stop();
    }

    /**
     * Forgets the singletons of an earlier test, so that each test starts as a fresh process.
     */
    public static void reset() throws Exception {
        Field db = Query.class.getDeclaredField("db");
        db.setAccessible(true);
        Object database = db.get(Query.get());
        if (database != null) ((AutoCloseable) database).close();
        controllers.clear();
        clear("com.pelnoza.avocado.util.Query", "self");
        clear("com.pelnoza.avocado.util.Options", "options");
        clear("com.pelnoza.avocado.util.verification.Verifier", "self");
        clear("com.pelnoza.avocado.model.workouts.Lesson", "self");
    }

    private static void clear(String className, String fieldName) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Makes the local time between 21:00 and 22:00, after the day's water reminders and well
     * before midnight, by choosing the default time zone (null gives the machine's back).
     */
    public static void setEvening(boolean evening) {
        if (!evening) {
            TimeZone.setDefault(null);
            return;
        }
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = 21 - utcHour > 14 ? 21 - utcHour - 24 : 21 - utcHour;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    /**
     * Runs the main looper, while the app's worker threads go on, until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("waited 10 s in vain");
    }

    /**
     * Waits until the app has started an activity, and returns its intent.
     */
    public static Intent waitForStartedActivity() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Launches the app with the SIM of the country (none for null) and opens the screen that it
     * starts.
     */
    public static Activity launch(String simCountry) throws Exception {
        TelephonyManager telephony = (TelephonyManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        if (simCountry == null) {
            shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        } else {
            shadowOf(telephony).setSimCountryIso(simCountry);
        }
        Robolectric.buildActivity(StartActivity.class).setup();
        return open(waitForStartedActivity());
    }

    /**
     * Launches the app for a user whose subscription was confirmed a moment ago, so that it opens
     * Profile (no name) or Home without asking any server.
     */
    public static Activity launchSubscribed(String userName, String simCountry) throws Exception {
        Options.init(RuntimeEnvironment.getApplication());
        Options.update(Options.PHONE, "612345678");
        Options.update(Options.SMS, "1234");
        if (userName != null) Options.set(Options.USER_NAME, userName);
        return launch(simCountry);
    }

    /**
     * Taps a row of the list (below its header rows) and opens the screen that it starts.
     */
    public static Activity tapRow(Activity activity, int listId, int position) throws Exception {
        ListView list = activity.findViewById(listId);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        return open(waitForStartedActivity());
    }

    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Stops and restarts the screen, as leaving it for another one and coming back does.
     */
    public static void comeBack(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
    }

    /**
     * The screen's name and the texts that it shows, one a line.
     */
    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName());
        appendTexts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void appendTexts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) appendTexts(group.getChildAt(i), text);
        }
    }
}
