/*
 * Supplies SQL that sets date_taken on media rows whose full_path matches in any case; the date
 * fills placeholder 1 and the path fills placeholder 2, the reverse of updateDateTaken's parameter
 * order.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MediaDateTakenUpdateQuery extends SharedSQLiteStatement {
    final MediaDaoImpl daoImpl;

    MediaDateTakenUpdateQuery(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE media SET date_taken = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
