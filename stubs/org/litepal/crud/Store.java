// Stand-in for the LitePal ORM (org.litepal), which no registry here serves: the SQLite side of it.
// Each model class is a table named after the class, one column per non-static, non-transient field
// of a plain type, with an "id" row key (also written to a numeric field named id, if the class has one).
// Tables are made (and new fields added as columns) on first use; a new row takes the next id after the
// highest. Values always go in as parameters.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps LitePalSupport models onto one SQLite database, opened on first use after init: fields()
 * picks each class's storable fields by reflection and caches them, table() creates or widens a
 * class's table once per init, and select, ids, delete and write build the SQL from the caller's
 * where-clause and ? arguments, copy values between columns and fields, and set the row id back on
 * the object.
 */
public final class Store {
    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> made = new HashSet<>();
    private static final Map<Class<?>, List<Field>> fields = new ConcurrentHashMap<>();

    private Store() {
    }

    /** Forgets any open database; the next use opens the one named in assets/litepal.xml. */
    public static synchronized void init(Context c) {
        if (db != null) db.close();
        db = null;
        made.clear();
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static synchronized SQLiteDatabase db() {
        if (db != null) return db;
        if (context == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        String name = "litepal";
        List<String> models = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = android.util.Xml.newPullParser();
            p.setInput(in, "UTF-8");
            // Only dbname and mapping are read and the version tag is ignored, so, unlike LitePal,
            // which upgrades the tables when the version in litepal.xml rises, this stub changes a
            // table only by adding columns for new fields on first use.
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                if ("dbname".equals(p.getName())) name = p.getAttributeValue(null, "value");
                if ("mapping".equals(p.getName())) models.add(p.getAttributeValue(null, "class"));
            }
        } catch (Exception ignored) {
            // no litepal.xml: default name, tables made on first use
        }
        if (!name.endsWith(".db")) name += ".db";
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        for (String m : models) {
            try {
                table(Class.forName(m));
            } catch (ClassNotFoundException ignored) {
            }
        }
        return db;
    }

    static String q(String name) {
        return "\"" + name + "\"";
    }

    private static String type(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        if (t.isPrimitive() || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Boolean.class || t == Date.class) return "INTEGER";
        return null;
    }

    static boolean isId(Field f) {
        Class<?> t = f.getType();
        return f.getName().equalsIgnoreCase("id") && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    /** The stored fields of a model, its superclasses' first, the id field included. */
    static List<Field> fields(Class<?> cls) {
        List<Field> list = fields.get(cls);
        if (list != null) return list;
        list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || type(f.getType()) == null) continue;
                if (f.getName().equalsIgnoreCase("id") && !isId(f)) continue;
                f.setAccessible(true);
                own.add(f);
            }
            list.addAll(0, own);
        }
        fields.put(cls, list);
        return list;
    }

    /** The quoted table name of a model; makes the table, or adds columns for new fields. */
    public static synchronized String table(Class<?> cls) {
        String name = q(cls.getSimpleName());
        if (made.contains(cls)) return name;
        SQLiteDatabase d = db();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY");
        for (Field f : fields(cls)) {
            if (!isId(f)) sql.append(", ").append(q(f.getName())).append(' ').append(type(f.getType()));
        }
        d.execSQL(sql.append(')').toString());
        Set<String> have = new HashSet<>();
        try (Cursor c = d.rawQuery("PRAGMA table_info(" + name + ")", null)) {
            while (c.moveToNext()) have.add(c.getString(1).toLowerCase());
        }
        for (Field f : fields(cls)) {
            if (!have.contains(f.getName().toLowerCase())) {
                d.execSQL("ALTER TABLE " + name + " ADD COLUMN " + q(f.getName()) + ' ' + type(f.getType()));
            }
        }
        made.add(cls);
        return name;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) return null;
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) return c.getString(i).isEmpty() ? null : c.getString(i).charAt(0);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == Date.class) return new Date(c.getLong(i));
        return c.getBlob(i);
    }

    private static void bind(SQLiteStatement s, int i, Object v) {
        if (v == null) s.bindNull(i);
        else if (v instanceof Boolean) s.bindLong(i, (Boolean) v ? 1 : 0);
        else if (v instanceof Date) s.bindLong(i, ((Date) v).getTime());
        else if (v instanceof Double || v instanceof Float) s.bindDouble(i, ((Number) v).doubleValue());
        else if (v instanceof Number) s.bindLong(i, ((Number) v).longValue());
        else if (v instanceof byte[]) s.bindBlob(i, (byte[]) v);
        else s.bindString(i, v.toString());
    }

    /** A model object to fill from a row: the no-argument constructor, else the one that accepts blank arguments. */
    private static <T> T create(Class<T> cls) throws Exception {
        Constructor<?>[] all = cls.getDeclaredConstructors();
        Arrays.sort(all, Comparator.comparingInt(Constructor::getParameterCount));
        Exception last = new InstantiationException(cls.getName());
        for (Constructor<?> k : all) {
            Class<?>[] ps = k.getParameterTypes();
            Object[] args = new Object[ps.length];
            for (int i = 0; i < ps.length; i++) {
                args[i] = ps[i].isPrimitive() ? Array.get(Array.newInstance(ps[i], 1), 0) : null;
            }
            try {
                k.setAccessible(true);
                return cls.cast(k.newInstance(args));
            } catch (Exception e) {
                last = e;
            }
        }
        throw last;
    }

    private static void setId(Object obj, long id) throws IllegalAccessException {
        if (obj instanceof LitePalSupport) ((LitePalSupport) obj).baseObjId = id;
        for (Field f : fields(obj.getClass())) {
            if (isId(f)) f.set(obj, f.getType() == long.class || f.getType() == Long.class ? (Object) id : (Object) (int) id);
        }
    }

    public static <T> List<T> select(Class<T> cls, String where, String[] args, String order, int limit) {
        String sql = "SELECT * FROM " + table(cls) + (where != null ? " WHERE " + where : "")
                + (order != null ? " ORDER BY " + order : "") + " LIMIT ?";
        List<String> all = new ArrayList<>(Arrays.asList(args));
        all.add(String.valueOf(limit));
        List<T> list = new ArrayList<>();
        try (Cursor c = db().rawQuery(sql, all.toArray(new String[0]))) {
            while (c.moveToNext()) {
                T obj = create(cls);
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : fields(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    Object v = i < 0 || isId(f) ? null : read(c, i, f.getType());
                    if (v != null || !f.getType().isPrimitive()) f.set(obj, v);
                }
                setId(obj, id);
                list.add(obj);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    public static List<Long> ids(Class<?> cls, String where, String[] args) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT id FROM " + table(cls) + (where != null ? " WHERE " + where : ""), args)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    public static int delete(Class<?> cls, String where, String[] args) {
        return db().delete(table(cls), where, args);
    }

    /** Inserts the object's fields as a new row (id <= 0) or writes them all to the row with that id. */
    static long write(LitePalSupport obj, long id) {
        Class<?> cls = obj.getClass();
        String table = table(cls);
        List<Field> cols = new ArrayList<>();
        for (Field f : fields(cls)) if (!isId(f)) cols.add(f);
        StringBuilder sql = new StringBuilder();
        if (id > 0) {
            sql.append("UPDATE ").append(table).append(" SET id = id");
            for (Field f : cols) sql.append(", ").append(q(f.getName())).append(" = ?");
            sql.append(" WHERE id = ?");
        } else {
            sql.append("INSERT INTO ").append(table).append(" (id");
            for (Field f : cols) sql.append(", ").append(q(f.getName()));
            sql.append(") VALUES (NULL");
            for (int i = 0; i < cols.size(); i++) sql.append(", ?");
            sql.append(')');
        }
        try (SQLiteStatement s = db().compileStatement(sql.toString())) {
            int i = 1;
            for (Field f : cols) bind(s, i++, f.get(obj));
            if (id > 0) {
                s.bindLong(i, id);
                if (s.executeUpdateDelete() == 0) return -1;
            } else {
                id = s.executeInsert();
            }
            setId(obj, id);
            return id;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
