/*
 * Stores on/off preferences as integer columns of one row, _id 1, in the userPrefsData table, and
 * reuses DBhelper to open the database. isEnabled reads a column and returns true when that row is
 * absent. setEnabled updates the row and inserts it on first write. Each call opens and closes the
 * database itself.
 */
package com.bratetix.gp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserPrefsData extends DBhelper {
    public static final String TABLE_NAME = "userPrefsData";
    public static final String SOUND = "sound";
    private final static int ROW_ID = 1;

    public UserPrefsData(Context context) {
        super(context);
    }

    public boolean isSoundEnabled() {
      return isEnabled(SOUND);
    }

    public void setSoundEnabled(boolean enabled) {
       setEnabled(SOUND, enabled);
    }

   /**
    * Any stored value other than 1 reads as false. A stored 0 gives false, and a missing row keeps
    * the default true.
    */
   public boolean isEnabled(String preference){
       boolean enabled = true;
       SQLiteDatabase db = this.getReadableDatabase();
       final String[] FROM = {"_id", preference};
       Cursor cursor = db.query(TABLE_NAME, FROM, "_id=" + ROW_ID, null, null, null, null);
       if (cursor != null) {
           while (cursor.moveToNext()) {
               enabled = cursor.getInt(1) == 1;
           }
           cursor.close();
       }
       db.close();
       return enabled;
   }

   /**
    * Example: the first setEnabled(SOUND, false) updates 0 rows, so {sound: 0, _id: 1} is
    * inserted, and later calls update that row. insertOrThrow raises SQLException if the insert
    * fails.
    */
   public void setEnabled(String preference, boolean enabled){
       SQLiteDatabase db = this.getWritableDatabase();
       ContentValues values = new ContentValues();
       values.put(preference, (enabled ? 1 : 0));
       int rowsAffected = db.update(TABLE_NAME, values, "_id=" + ROW_ID,
               null);
       if (rowsAffected < 1) {
           values.put("_id", ROW_ID);
           db.insertOrThrow(TABLE_NAME, null, values);
       }
       db.close();
   }


}
