/*
 * Room database base class exposing station, route and bus DAOs, plus a mutable static slot for
 * one shared instance.
 */
package com.obdelix.app.db

import dao.BusDao
import dao.RouteDao
import dao.StationDao

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {

    abstract fun stationDao(): StationDao
    abstract fun routeDao(): RouteDao
    abstract fun busDao(): BusDao

    companion object {
        @JvmField
        var instance: AppDatabase? = null
    }
}
