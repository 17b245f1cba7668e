/*
 * Keeps a static copy of the purchase flag so that a later read does not depend on
 * AppGlobals.purchased at that moment. Only the value 1 counts as purchased.
 */
package state;

import core.AppGlobals;

/**
 * The paid state of this run as last confirmed: update() records AppGlobals.purchased, and
 * DocViewActivity.onCreate takes it back with isPurchased().
 */
public final class PurchaseStatus {
    private static boolean purchased;

    public static void update() {
        purchased = AppGlobals.purchased == 1;
    }

    public static boolean isPurchased() {
        return purchased;
    }
}
