// Stand-in for the LitePal ORM (org.litepal), which no registry here serves: the static entry points
// the app calls. The database is named in assets/litepal.xml and lives on Android's SQLite (Store).
package org.litepal;

import android.content.Context;

import org.litepal.crud.Store;

import java.util.Arrays;
import java.util.List;

public class LitePal {

    public static void initialize(Context context) {
        Store.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    /** All rows, by id. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return order("id").find(modelClass);
    }

    /** Deletes the rows matching conditions[0] (with ? placeholders, the rest its arguments), or all rows. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) return Store.delete(modelClass, null, null);
        return Store.delete(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
