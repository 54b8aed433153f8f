/*
 * Constants shared by the ad, offer-wall and billing code: ad network identifiers, refresh
 * intervals, Tapjoy configuration, preference keys and an in-app product SKU. Nothing here runs.
 * The primitive and String values are compile-time constants, so callers copy them in at build
 * time and must be rebuilt after a change.
 */
package com.bratetix.common;

public class AdsContants {

    public static final boolean DEBUG_ADS = true;
    public static final String HEYZAP_ADS_ID = "YOUR_HEYZAP_ADS_ID";
    public static final String ADS_MMEDIA_BANNER_APID = "YOUR_MMEDIA_BANNER_APID";
    public static final String ADS_MMEDIA_INTERSTITIAL_APID = "YOUR_MMEDIA_INTERSTITIAL_APID";
    /**
     * 60 * 1000 = 60000, which is one minute if read as milliseconds; the interstitial interval
     * below has the same value.
     */
    public static final long BANNER_REFRESH_INTERVAL = 60 * 1000;
    public static final long INTERSTITIAL_REFRESH_INTERVAL = 60 * 1000;

    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";


    public static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    public static final String CHARTBOOST_APP_SIGN = "YOUR_CHARTBOOST_APP_SIGNATURE";

    public static final String MOPUB_ADS_BANNER_ID = "YOUR_MOPUB_BANNER_ID";
    public static final String MOPUB_ADS_INTERESTITIAL_ID = "YOUR_MOPUB_INTERSTITIAL_ID";


    public static final String APP_ID_NONMANAGED = "YOUR_TAPJOY_APP_ID_NONMANAGED";
    public static final String SECRET_KEY_NONMANAGED = "YOUR_TAPJOY_SECRET_KEY_NONMANAGED";
    /**
     * The non-managed currency list has two entries and the managed list below has one.
     */
    public static final String[] CURRENCY_IDS_NONMANAGED = {"YOUR_TAPJOY_APP_ID_NONMANAGED", "YOUR_TAPJOY_CURRENCY_ID"};


    public static final String APP_ID_MANAGED = "YOUR_TAPJOY_APP_ID_MANAGED";
    public static final String SECRET_KEY_MANAGED = "YOUR_TAPJOY_SECRET_KEY_MANAGED";
    public static final String[] CURRENCY_IDS_MANAGED = {"YOUR_TAPJOY_APP_ID_MANAGED"};

    /**
     * Each of these key names spells its own field name.
     */
    public static final String MANAGED = "MANAGED";
    public static final String APP_ID = "APP_ID";
    public static final String SECRET_KEY = "SECRET_KEY";
    public static final String CURRENCY_IDS = "CURRENCY_IDS";
    public static final String ACTIVE_CURRENCY_ID = "ACTIVE_CURRENCY_ID";

    public static final String TAPJOY_PREFS_KEY = "tapjoyPrefsKey";
    public static final String TAPJOY_SAMPLE_PREFS = "tapjoySamplePrefs";

    /**
     * The values differ from the field names, so look them up through these constants rather than
     * by guessing the literal.
     */
    public static final String MAX_ADS_PREF = "max_ads_pref";
    public static final String HAS_PREMIUM = "premiumSecurutyKey";
    public static final String SKU_PREMIUM = "premiumsubscription";
}
