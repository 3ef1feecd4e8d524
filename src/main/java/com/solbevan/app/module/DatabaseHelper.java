/*
 * Process-wide ORMLite helper over a SQLite file: it creates three tables on first open and hands
 * out DAOs for them. It is built from the Application context, so it lives for the whole process.
 */
package com.solbevan.app.module;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.solbevan.app.Application;
import com.solbevan.app.module.bean.LocationBean;
import com.solbevan.app.module.bean.SearchBean;
import com.solbevan.app.module.entity.ShopInformation;

import java.sql.SQLException;

/**
 * 旧页面的本地数据库（ORMLite）：搜索历史、位置历史、去过的店铺
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static DatabaseHelper instance;

    private DatabaseHelper() {
        // The null is the cursor factory and 1 is the schema version; raising the version makes
        // the helper call onUpgrade.
        super(Application.getInstance(), "solbevan_old.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists makes onCreate harmless when a table already exists.
            TableUtils.createTableIfNotExists(connectionSource, SearchBean.class);
            TableUtils.createTableIfNotExists(connectionSource, LocationBean.class);
            TableUtils.createTableIfNotExists(connectionSource, ShopInformation.class);
        } catch (SQLException e) {
            // onCreate cannot throw the checked SQLException, so it is rethrown unchecked and
            // opening the database fails.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<SearchBean, Integer> getSearchDao() throws SQLException {
        return getDao(SearchBean.class);
    }

    public Dao<LocationBean, Integer> getLocationDao() throws SQLException {
        return getDao(LocationBean.class);
    }

    /**
     * 去过的店铺
     */
    public Dao<ShopInformation, Integer> getDao() throws SQLException {
        // No-argument overload of the library's getDao(Class), fixed to ShopInformation.
        return getDao(ShopInformation.class);
    }
}
