/*
 * Produces one identifier string per install and keeps it both in a static field shared by every
 * instance and in a private preferences file. The constructor fills the static value once: from
 * the stored entry, else from a name-based UUID of the Android ID and serial number, else from a
 * random UUID, then stores it. getDeviceUuid only reads the static value, so an instance must be
 * constructed first.
 */
package com.bratetix.gp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceUuidFactory {
    protected static final String PREFS_FILE = "device_uuid.xml";
    protected static final String PREFS_DEVICE_ID = "device_uuid";
    /**
     * Shared by all instances; volatile so a value set under the constructor's lock is seen by
     * threads that read it without the lock.
     */
    protected static volatile String uuid = null;

    private final String LOG_TAG = DeviceUuidFactory.class.getSimpleName();

    public DeviceUuidFactory(Context context) {

        // The class lock stops two concurrent constructors from both deriving and storing a value,
        // and the empty check skips all work once uuid is filled.
        synchronized (DeviceUuidFactory.class) {
            if (TextUtils.isEmpty(uuid)) {
                final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                uuid = prefs.getString(PREFS_DEVICE_ID, null);

                if (TextUtils.isEmpty(uuid)) {
                    // Find out Android ID
                    String strAndroidId = getAndroidID(context);
                    // Find out Serial Number
                    String strSerial = getSerialNumber();
                    Log.v(LOG_TAG, "UUiD : AndroidID = " + strAndroidId);
                    Log.v(LOG_TAG, "UUiD : Serial Number = " + strSerial);
                    String deviceId = null;
                    String deviceId2 = null;
                    if (!TextUtils.isEmpty(strAndroidId)) {
                        deviceId = strAndroidId;
                    } else if (!TextUtils.isEmpty(strSerial)) {
                        deviceId = strSerial;
                    } else if (!TextUtils.isEmpty(strSerial)) {
                        deviceId = strSerial;
                    }
                    
                    // Another serial Id
                    if (!TextUtils.isEmpty(strSerial)) {
                        deviceId2 = strSerial;
                    } else if (!TextUtils.isEmpty(strAndroidId)) {
                        // Already assigned before
                    } else if (!TextUtils.isEmpty(strSerial)) {
                        deviceId2 = strSerial;
                    }else if (!TextUtils.isEmpty(deviceId) && deviceId.equals(strAndroidId)) {
                        if (!TextUtils.isEmpty(strSerial)) {
                            deviceId2 = strSerial;
                        }
                    }
                    
                    if (!TextUtils.isEmpty(deviceId) || !TextUtils.isEmpty(deviceId2)) {
                        // A null part is appended as the text "null": with Android ID "a1" and no
                        // serial the key is "a1null". Changing this concatenation changes the UUID
                        // for devices that have not stored one yet.
                        String uid = deviceId + deviceId2;
                        try {
                            // nameUUIDFromBytes is name-based, so the same key always maps to the
                            // same UUID string.
                            uuid = UUID.nameUUIDFromBytes(uid.getBytes("utf8")).toString();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached when both identifiers are empty or encoding failed; a random value
                    // is stable only through the stored copy.
                    if (TextUtils.isEmpty(uuid)) {
                        Log.w(LOG_TAG, "Cannot find any unique ID for this device, try random ID...");
                        uuid = UUID.randomUUID().toString();
                    }
                    Log.v(LOG_TAG, "UUiD : UUiD = " + uuid);
                    // commit writes synchronously, so later constructions in a new process read
                    // this value instead of deriving again.
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                }
            }
        }
    }

    /**
     * Explicitly save UUID into shareRefrences
     *
     * @param context
     * @param uUID
     */

    public static void saveUuiD(Context context, String uUID) {

        // Writes only the preferences entry and leaves the cached static uuid as it is, so a
        // constructor picks up the saved value only while uuid is still empty, as in a fresh
        // process.
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        prefs.edit().putString(PREFS_DEVICE_ID, uUID).commit();
    }

    /**
     * Returns a unique UUID for the current android device. It is derived from the
     * Secure.ANDROID_ID and the serial number, or is random if neither is available.
     *
     * @return UUID string
     */
    public String getDeviceUuid() {
        return uuid;
    }


    private String getAndroidID(Context ctx) {

        try {
            String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            // This one fixed value counts as no Android ID, as does any exception from the lookup;
            // both return empty text so the caller falls through to the serial.
            if (!"9774d56d682e549c".equals(androidId)) {
                return androidId;
            } else {
                return "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @SuppressLint("NewApi")
    public static String getSerialNumber() {
        String serialnum = null;
        // Older platforms lack Build.SERIAL, so the system property is read by reflection; any
        // failure leaves serialnum null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            serialnum = Build.SERIAL;
        } else {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                serialnum = (String) (get.invoke(c, "ro.serialno", "unknown"));
            } catch (Exception e) {
            }
        }
        // Empty text, or the placeholder of a platform that hides the serial, becomes null, so
        // callers get either null or a real serial.
        if (TextUtils.isEmpty(serialnum) || Build.UNKNOWN.equals(serialnum)) {
            serialnum = null;
        }
        return serialnum;
    }

}
