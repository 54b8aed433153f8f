// Stand-in for the AdMob SDK (not served): the banner size that AdmobAds asks for.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
