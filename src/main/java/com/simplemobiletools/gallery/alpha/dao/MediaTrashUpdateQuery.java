/*
 * Supplies SQL that sets a new full_path and deleted_ts where full_path matches placeholder 3 in
 * any case; OR REPLACE deletes any row the new path would conflict with.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MediaTrashUpdateQuery extends SharedSQLiteStatement {
    final MediaDaoImpl daoImpl;

    MediaTrashUpdateQuery(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR REPLACE media SET full_path = ?, deleted_ts = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
