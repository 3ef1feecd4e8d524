// Stand-in for LitePal 1.x (org.litepal.android:core, not served by Maven Central): models that
// extend it are stored one table per class (the lowercased simple name) with an "id" primary key
// and one lowercased column per int/long/float/double/boolean/String/Date field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.async.SaveExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DataSupport {

    /** Row id of this object; 0 while unsaved. */
    transient long baseObjId;

    // ---------------------------------------------------------------- queries

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery().select(columns);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** sql[0] is the statement, the rest its arguments. */
    public static Cursor findBySQL(String... sql) {
        // Unlike LitePal, where every mapped table exists once the database opens, no table is
        // created here. On a fresh database, a raw query on a model's table can fail with "no such
        // table" until that class has been used through another call.
        return LitePal.getDatabase(null, null, null)
                .rawQuery(sql[0], Arrays.copyOfRange(sql, 1, sql.length));
    }

    // ---------------------------------------------------------------- changes

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return db(modelClass).update(tableName(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db(modelClass).update(tableName(modelClass), values, whereClause(conditions), whereArgs(conditions));
    }

    public static int delete(Class<?> modelClass, long id) {
        // LitePal also deletes the rows associated with this one; here only the row itself goes.
        return db(modelClass).delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(tableName(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    /** Inserts this object, or updates its row once it has one. */
    public synchronized boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field f : columnFields(getClass())) {
                putValue(values, f.getName().toLowerCase(), f.get(this));
            }
            SQLiteDatabase db = db(getClass());
            if (baseObjId > 0) {
                db.update(tableName(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                setId(this, db.insertOrThrow(tableName(getClass()), null, values));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Saves on a background thread. */
    public SaveExecutor saveAsync() {
        final SaveExecutor executor = new SaveExecutor();
        new Thread(new Runnable() {
            @Override
            public void run() {
                executor.finish(save());
            }
        }).start();
        return executor;
    }

    // ---------------------------------------------------------------- internals

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    static String whereSql(String[] conditions) {
        String where = whereClause(conditions);
        return where == null ? "" : " where " + where;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The database, with modelClass's table created on first use. */
    static SQLiteDatabase db(Class<?> modelClass) {
        // The table is made with "create table if not exists" from the current fields. LitePal
        // alters its tables when the litepal.xml version rises, but here a field added later gets
        // no column in an existing database, so save() then fails and returns false.
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(modelClass))
                .append(" (id integer primary key autoincrement");
        for (Field f : columnFields(modelClass)) {
            sql.append(", ").append(f.getName().toLowerCase()).append(' ').append(sqlType(f.getType()));
            Column column = f.getAnnotation(Column.class);
            if (column != null && column.unique()) {
                sql.append(" unique");
            }
        }
        return LitePal.getDatabase(modelClass, sql.append(')').toString(), tableName(modelClass));
    }

    static <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions, String orderBy, String limit) {
        String[] cols = null;
        if (columns != null) {
            cols = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {
                cols[i] = columns[i].toLowerCase();
            }
        }
        List<T> list = new ArrayList<>();
        try (Cursor c = db(modelClass).query(tableName(modelClass), cols, whereClause(conditions), whereArgs(conditions),
                null, null, orderBy, limit)) {
            List<Field> fields = columnFields(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields) {
                    int index = c.getColumnIndex(f.getName().toLowerCase());
                    if (index >= 0 && !c.isNull(index)) {
                        f.set(model, readValue(c, index, f.getType()));
                    }
                }
                int idIndex = c.getColumnIndex("id");
                if (idIndex >= 0) {
                    setId((DataSupport) model, c.getLong(idIndex));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /** Keeps the row id, and copies it into the model's own id field if it declares one. */
    private static void setId(DataSupport model, long id) throws IllegalAccessException {
        model.baseObjId = id;
        for (Class<?> c = model.getClass(); c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isIdField(f)) {
                    f.setAccessible(true);
                    if (f.getType() == int.class || f.getType() == Integer.class) {
                        f.set(model, (int) id);
                    } else {
                        f.set(model, id);
                    }
                    return;
                }
            }
        }
    }

    private static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        return (f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id"))
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    /** Stored fields: not static, transient, ignored, the id, or of a type with no column. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || (column != null && column.ignore())
                        || isIdField(f) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * LitePal also maps fields that hold other models as associations; here any type not listed
     * gives null, and such a field is silently not stored.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "integer";
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        } else if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        return null;
    }

    private static void putValue(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(key, ((Date) v).getTime());
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else {
            values.put(key, v.toString());
        }
    }

    private static Object readValue(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return c.getShort(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) == 1;
        } else if (t == Date.class) {
            return new Date(c.getLong(i));
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        } else if (t == char.class || t == Character.class) {
            return c.getString(i).charAt(0);
        }
        return c.getString(i);
    }
}
