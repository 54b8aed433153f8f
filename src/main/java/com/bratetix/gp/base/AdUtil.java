package com.bratetix.gp.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shared access to the ad-removed flag in default SharedPreferences.
 */
public class AdUtil {

	private static AdUtil mInstance = null;
	 
    private Context context;
    
    SharedPreferences defaultpref;
    
    private AdUtil(Context c) {
        context = c.getApplicationContext();
		defaultpref = PreferenceManager.getDefaultSharedPreferences(context);
    }
 
    /**
     * Initialize class, if no previous instance exist
     *
     * @param c context whose application context is kept when the instance is first created
     * @return Instance of the class
     */
    public static AdUtil with(Context c) {
        if (mInstance == null)
            mInstance = new AdUtil(c);
 
        return mInstance;
    }
    
    public void setContext(Context context) {
        this.context = context;
    }
    
    public boolean isAdRemoved() {
    	return  defaultpref.getBoolean("premiumSecurutyKey",false);
    }
    
    public void setAdRemoved() {
    	// commit writes synchronously, so isAdRemoved sees true straight after.
    	defaultpref.edit().putBoolean("premiumSecurutyKey", true).commit();
    }
    
    public SharedPreferences getSecurePref() {
    	return defaultpref;
    }
    
}
