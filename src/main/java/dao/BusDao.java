package dao;

import androidx.room.Dao;

/** Data access of the "main-db" database that AppDatabase hands out. */
@Dao
public interface BusDao {
}
