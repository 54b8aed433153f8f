// Stand-in for the in-app billing helper (billing is a service, not rebuilt). Setup succeeds; the
// store answers unpaid: the inventory holds no purchase and a purchase flow fails as cancelled.
// Only a test's own call to setStoreAnswerForTest changes that answer.
package com.bratetix.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    private static final String TAG = "IabHelper";

    private static String ownedSku = null;
    private static int purchaseResponse = BILLING_RESPONSE_RESULT_USER_CANCELED;

    private boolean debugLogging;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * For tests only: the item the store reports owned (null for none) and the response a
     * purchase flow gets.
     */
    public static void setStoreAnswerForTest(String ownedSku, int purchaseResponse) {
        IabHelper.ownedSku = ownedSku;
        IabHelper.purchaseResponse = purchaseResponse;
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Reports success at once on the caller's thread, whereas the billing helper this imitates
     * binds to the store service and answers later.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        log("setup");
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        Inventory inventory = new Inventory();
        if (ownedSku != null) {
            inventory.addPurchase(new Purchase(ownedSku, ""));
        }
        log("inventory owns " + ownedSku);
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        log("purchase " + sku + " answered " + purchaseResponse);
        Purchase purchase = purchaseResponse == BILLING_RESPONSE_RESULT_OK ? new Purchase(sku, extraData) : null;
        listener.onIabPurchaseFinished(new IabResult(purchaseResponse, "Purchase of " + sku), purchase);
    }

    /**
     * Always false in this stub, even for the pending purchase's request code, for which the
     * imitated helper returns true.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() throws IabAsyncInProgressException {
        log("dispose");
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
