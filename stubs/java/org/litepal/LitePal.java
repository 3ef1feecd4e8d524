// Stand-in for LitePal 1.x (org.litepal.android:core, not served by Maven Central): holds the
// application context and opens the app's SQLite database "litepal.db".
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public class LitePal {
    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    /** Tables created in the open database. */
    private static final Set<String> sTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = null;
        sTables.clear();
    }

    /** The database, with a table made for modelClass if it has none yet. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass, String createSql, String table) {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        // LitePal's own getDatabase() takes no arguments and builds all the litepal.xml tables at
        // once; here each table appears on its first use.
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            sTables.clear();
        }
        if (table != null && sTables.add(table)) {
            sDatabase.execSQL(createSql);
        }
        return sDatabase;
    }
}
