/*
 * Startup screen that sets up the app's shared services on a background thread, then opens
 * whichever activity Verifier chooses.
 */
package com.pelnoza.avocado;

import android.content.Context;
import android.os.Bundle;

import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.GeoFinder;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.Query;
import com.pelnoza.avocado.util.info.Info;
import com.pelnoza.avocado.util.verification.Verifier;
import com.pelnoza.avocado.util.verification.VerifierSelector;
import com.pelnoza.avocado.util.verification.countries.Countries;
import com.pelnoza.avocado.util.verification.endpoints.Endpoints;

public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        get(R.id.ivLogo).post(this::start);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start;
    }

    private void start() {
        // The steps run in a fixed sequence on one background thread, ending with
        // VerifierSelector.select() before Verifier.get() is asked which activity to open.
        new Thread(() -> {
            Context context = getApplicationContext();
            Query query = Query.get();

            query.openDatabase(context);
            App.init(context);
            Options.init(context);
            GeoFinder.setUserGeo(context);
            Countries.init();
            Endpoints.init();
            Info.init();
            new VerifierSelector().select();

            Class<?> startActivity = Verifier.get().start();

            // Switches back to the main thread, since activities are started from there.
            runOnUiThread(() -> start(startActivity, true));
        }).start();
    }
}
