/*
 * Gives Room a concrete AppDatabase. It supplies an open helper built from the builder's
 * configuration, an invalidation tracker, and one fixed instance of each DAO that the accessors
 * return every time.
 */
package com.obdelix.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.BusDao;
import dao.RouteDao;
import dao.StationDao;

/**
 * The implementation Room.databaseBuilder looks up for AppDatabase (Room's processor would write
 * it; this build runs none). The DAOs declare no queries, so the "main-db" database has no tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Created once with the database and shared by every call of stationDao, routeDao and busDao.
     */
    private final StationDao stationDao = new StationDao() { };
    private final RouteDao routeDao = new RouteDao() { };
    private final BusDao busDao = new BusDao() { };

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                })
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Built with no table names, so it has nothing to watch.
        return new InvalidationTracker(this);
    }

    @Override
    public void clearAllTables() {
    }

    @Override
    public StationDao stationDao() {
        return stationDao;
    }

    @Override
    public RouteDao routeDao() {
        return routeDao;
    }

    @Override
    public BusDao busDao() {
        return busDao;
    }
}
