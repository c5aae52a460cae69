/*
 * Supplies SQL removing media rows with deleted_ts below the bound cutoff and not 0; with a cutoff
 * of 1000, a row stamped 999 is deleted but a row stamped 0 is kept.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MediaExpiredDeleteQuery extends SharedSQLiteStatement {
    final MediaDaoImpl daoImpl;

    MediaExpiredDeleteQuery(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM media WHERE deleted_ts < ? AND deleted_ts != 0";
    }
}
