// Stand-in for LitePal (org.litepal.crud.LitePalSupport), which no registry serves. Written from the app's
// calls: a model class that extends it is stored as one row of its own table (see org.litepal.LitePal).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id once saved; transient so that JSON parsers leave it alone. */
    transient long baseObjId;

    /** Inserts this object as a new row, or updates its row when it was saved or found before. */
    public boolean save() {
        SQLiteDatabase db = LitePal.database(getClass());
        ContentValues values = LitePal.toValues(this);
        String table = LitePal.tableName(getClass());
        if (baseObjId > 0) {
            if (db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        LitePal.setIdField(this, id);
        return true;
    }
}
