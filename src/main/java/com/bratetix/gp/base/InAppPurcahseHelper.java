/*
 * Wraps the IabHelper billing helper for one QuizHomeActivity. The constructor starts billing
 * setup at once, and a successful setup queries inventory asynchronously. The inventory and
 * purchase callbacks record premium status, report SUCCESS to the activity through
 * onInAppPurchaseResult, and mark ads removed through AdUtil. The activity must forward
 * onActivityResult here so purchase results reach IabHelper, and it must call onDestroy; after
 * that, mHelper is null and every callback returns early. State flags are exposed through
 * isInAppAvailable, isInPurcahseLaunchFlow and isVerificationComplete.
 */
package com.bratetix.gp.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bratetix.gp.QuizHomeActivity;
import com.bratetix.iab.IabHelper;
import com.bratetix.iab.IabResult;
import com.bratetix.iab.Inventory;
import com.bratetix.iab.Purchase;
import com.maxlogx.grammarpractice.R;

public class InAppPurcahseHelper {
    // Does the user have the premium upgrade?
    boolean mIsPremium = false;
    private SharedPreferences securePref;
    /**
     * Set true once an inventory query or a purchase flow has returned, whether it succeeded or
     * failed.
     */
    boolean mIsVerificationCompleted = false;
    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    /**
     * True from the moment launchPurchaseFlow is called until the purchase callback or a handled
     * activity result clears it.
     */
    boolean mIsLaunchingInapp = false;
    /**
     * Written only by the setup callback: true when setup succeeds and false when it fails. It
     * gates purchasePremiumSubscription.
     */
    boolean isInAppAvailable = false;
    /*******Inapp===Starts *********/
    String TAG = "InAppPurcahseHelper";
    /**
     * Set to null by onDestroy; the callbacks and onActivityResult check for that so late results
     * are ignored.
     */
    IabHelper mHelper;
    QuizHomeActivity mActivity;

    /**
     * Public key handed to IabHelper when it is created in setUpInAppPurchase.
     */
    String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjgV4ScUI36lkilF/oPpe462E6BD4nWKJzPL9y86av6BxlV0eMbuYCq9aI3HjmEPGSwha7D9bc9plZn1wQKaDUyUYLQsoPAv3TgM04EsYjM4qqNcI8pFsHnaPADYiB83E76eho28YGVtYfHHhYEOGsRjjBHtQcJSUqFkLedO3O7H4KRGYYI/s/N9uo4N3g24ae6bGCevOr9iQQCq7VY8cS6bqMau9NqtIE1DuXvI0qltZz0tmrZaygw641v6mXRpWC6QVRcmaikchV5fYd9QhbZu8au5F7hSRaX++eEdIvsD/zKOtM+nTOMzJjmLotx8XOmUeU4R0++nFtNtCR46CMQIDAQAB";

    /**
     * Setup starts before the constructor returns, but its result arrives later, so billing flags
     * stay false until the callbacks run.
     */
    public InAppPurcahseHelper(QuizHomeActivity mActivity, SharedPreferences securePref) {
        this.mActivity = mActivity;
        this.securePref = securePref;
        setUpInAppPurchase();
    }

    private void setUpInAppPurchase() {
        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(mActivity, base64EncodedPublicKey);

        mHelper.enableDebugLogging(true);

        Log.d(TAG, "Starting setup.");
        // The result arrives asynchronously, and inventory is queried only on success, so
        // mGotInventoryListener never runs after a failed setup.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    isInAppAvailable = false;
                    return;
                }
                // Covers the case where onDestroy ran while setup was still pending.
                if (mHelper == null) return;
                isInAppAvailable = true;
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Set before the failure check, so isVerificationComplete turns true even when the
            // query fails.
            mIsVerificationCompleted = true;
            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }
            Log.d(TAG, "Query inventory was successful.");

            Purchase premiumPurchase = inventory.getPurchase("premiumsubscription");
            boolean isPurchased = inventory.hasPurchase("premiumsubscription");
            // An owned premiumsubscription notifies the activity and disables ads right away.
            if (isPurchased) {
                Log.d("InterPreter", "Item already purchased");
                mActivity.onInAppPurchaseResult(SUCCESS);
                AdUtil.with(mActivity).setAdRemoved();
                mIsPremium = true;
            }

            // The final premium flag is true only when a purchase object exists and
            // verifyDeveloperPayload accepts it.
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Both flags are reset first, so they change even if the helper has since been disposed.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            mIsLaunchingInapp = false;
            mIsVerificationCompleted = true;
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // Response code 7 is handled as ownership, not as an error. Ads are removed, a dialog
            // is shown and the activity is recreated. Returning here skips the isFailure branch,
            // which would otherwise only log it.
            if (result.getResponse() == 7) {
                AdUtil.with(mActivity).setAdRemoved();
                showAlredyPurchasedAlert1();
                // Activity.recreate() exists from API 11 onward, so older devices keep the current
                // activity instance.
                if (Build.VERSION.SDK_INT >= 11) {
                    mActivity.recreate();
                }
                return;
            }
            // Is it a failure?
            else if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            // verifyDeveloperPayload returns true for any purchase, so this branch is not taken as
            // the code stands.
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // Only the premiumsubscription SKU changes premium state; any other SKU passes through
            // with nothing set beyond the flags cleared at the top.
            if (purchase.getSku().equals("premiumsubscription")) {
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for upgrading to premium!");
                mIsPremium = true;
                mActivity.onInAppPurchaseResult(SUCCESS);
                AdUtil.with(mActivity).setAdRemoved();
                if (Build.VERSION.SDK_INT >= 11) {
                    mActivity.recreate();
                }

            }
            mIsLaunchingInapp = false;
        }
    };

    /**
     * complain and alert only log at error level and show nothing to the user.
     */
    void complain(String message) {
        Log.e(TAG, "**** Inapp Error : " + message);
    }

    void alert(String message) {
        Log.e(TAG, "**** Inapp Alert : " + message);
    }

    /**
     * Must be called from the activity's onActivityResult. When IabHelper recognises the result,
     * it dispatches to mPurchaseFinishedListener and the launch flag is cleared here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
            mIsLaunchingInapp = false;
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Reads the payload but accepts every purchase by returning true.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    /**
     * Does nothing unless setup succeeded. It launches with request code RC_REQUEST and an empty
     * payload, and the outcome comes back through mPurchaseFinishedListener.
     */
    public void purchasePremiumSubscription() {
        if (isInAppAvailable()) {
            mIsLaunchingInapp = true;
            String payload = "";
            try {
                mHelper.launchPurchaseFlow(mActivity, "premiumsubscription", RC_REQUEST,
                        mPurchaseFinishedListener, payload);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Disposes the billing helper once and nulls it, which makes later callbacks and
     * onActivityResult return early.
     */
    public void onDestroy() {
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
            mHelper = null;
        }
    }
/******Inapp====Ends********/

    public static final int SUCCESS = 1;
    public static final int FAILIURE = 0;


    public boolean isInPurcahseLaunchFlow() {
        if (mIsLaunchingInapp)
            return true;
        else
            return false;
    }

    public boolean isInAppAvailable() {
        return isInAppAvailable;
    }

    /**
     * Reached only from the response-7 branch. The dialog needs a live activity as its context,
     * and its single OK button just dismisses it.
     */
    private void showAlredyPurchasedAlert1() {
        if (mActivity != null) {
            new MaterialDialog.Builder(mActivity)
                    .title("Premium Upgrade")
                    .content("Item already purchased. Thanks for your support.")
                    .positiveText("Ok")
                    .positiveColorRes(R.color.holo_red_light)
                    .negativeColorRes(R.color.holo_red_light)
                    .titleColorRes(R.color.holo_red_light)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Stays false until the first inventory query or purchase callback returns.
     */
    public boolean isVerificationComplete() {
        return mIsVerificationCompleted;
    }
}
