/*
 * Supplies SQL that renames media rows by setting filename, full_path and parent_path where
 * full_path matches placeholder 4 in any case; OR REPLACE deletes any row the new values would
 * conflict with.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MediaPathUpdateQuery extends SharedSQLiteStatement {
    final MediaDaoImpl daoImpl;

    MediaPathUpdateQuery(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR REPLACE media SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
