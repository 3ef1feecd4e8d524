// Stand-in for LitePal 1.x (org.litepal.android:core, not served by Maven Central): a query built
// from select / where / order / limit, run against the model class's table.
package org.litepal.crud;

import android.database.Cursor;

import java.util.List;

/**
 * LitePal's ClusterQuery also has offset, average, max and min; this one stops at count and sum.
 */
public class ClusterQuery {
    String[] mColumns;
    String[] mConditions;
    String mOrderBy;
    String mLimit;

    public ClusterQuery select(String... columns) {
        mColumns = columns;
        return this;
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mColumns, mConditions, mOrderBy, mLimit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, mColumns, mConditions, mOrderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return aggregate(modelClass, "count(1)", int.class);
    }

    public <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate(modelClass, "sum(" + columnName + ")", columnType);
    }

    @SuppressWarnings("unchecked")
    private <T> T aggregate(Class<?> modelClass, String expression, Class<T> type) {
        String sql = "select " + expression + " from " + DataSupport.tableName(modelClass)
                + DataSupport.whereSql(mConditions);
        try (Cursor c = DataSupport.db(modelClass).rawQuery(sql, DataSupport.whereArgs(mConditions))) {
            c.moveToFirst();
            Object value;
            if (type == int.class || type == Integer.class) {
                value = c.getInt(0);
            } else if (type == long.class || type == Long.class) {
                value = c.getLong(0);
            } else if (type == float.class || type == Float.class) {
                value = c.getFloat(0);
            } else {
                value = c.getDouble(0);
            }
            return (T) value;
        }
    }
}
