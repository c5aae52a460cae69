/*
 * Supplies SQL with no placeholders that deletes every media row with a nonzero deleted_ts,
 * however recently it was stamped.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MediaTrashEmptyQuery extends SharedSQLiteStatement {
    final MediaDaoImpl daoImpl;

    MediaTrashEmptyQuery(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM media WHERE deleted_ts != 0";
    }
}
