// Stand-in for the LitePal ORM (org.litepal), which no registry here serves: the base class of the
// stored models, with the members the app calls on them. Rows are kept by Store on Android's SQLite.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class LitePalSupport {
    long baseObjId;

    /** Inserts this object, or writes all its fields to its own row once it has one. */
    public synchronized boolean save() {
        if (baseObjId > 0 && Store.write(this, baseObjId) > 0) return true;
        return Store.write(this, 0) > 0;
    }

    /**
     * conditions[0] is a where-clause with ? placeholders, the rest its arguments. Every matching
     * row gets this object's fields; with no match the object is saved as a new row.
     */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        List<Long> ids = Store.ids(getClass(), conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
        if (ids.isEmpty()) {
            baseObjId = 0;
            return save();
        }
        for (long id : ids) Store.write(this, id);
        return true;
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public synchronized int delete() {
        if (baseObjId <= 0) return 0;
        int n = Store.delete(getClass(), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }
}
