/*
 * Decides which activity to open at launch from a stored subscription option. With nothing stored,
 * the user goes to the subclass's verifier screen; an option checked less than 24 hours ago goes
 * straight on; an older one is verified again over the network. Subclasses fill the shared fields
 * and the static self that get returns.
 */
package com.pelnoza.avocado.util.verification;

import com.pelnoza.avocado.HomeActivity;
import com.pelnoza.avocado.ProfileActivity;
import com.pelnoza.avocado.util.Options;

public abstract class Verifier {
    private static final int PERIOD = 24;//hours
    protected static volatile Verifier self;
    protected Class<?> classVerifier;
    protected String option;
    protected volatile Subscription subscription;

    public Class<?> start() {

        int hours = Options.getHoursPassed(option);
        String subscription = Options.get(option);

        if (subscription.isEmpty()) return classVerifier;

        // Past the period, verify does network I/O on the calling thread; a paid result stores the
        // option again through Options.update, and anything else sends the user back to
        // verification.
        if (hours < PERIOD) return getClassSuccess();
        else {
            this.subscription.verify();
            if (this.subscription.isPaid()) {
                Options.update(option, subscription);
                return getClassSuccess();
            } else return classVerifier;
        }
    }

    public static Verifier get() {
        return self;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * A blank stored user name sends the user to profile setup first.
     */
    public Class<?> getClassSuccess() {
        return Options.get("userName").isEmpty() ? ProfileActivity.class : HomeActivity.class;
    }
}
