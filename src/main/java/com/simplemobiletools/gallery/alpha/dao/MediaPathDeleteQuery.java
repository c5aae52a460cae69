/*
 * Supplies SQL that deletes media rows whose full_path equals the bound path in any letter case,
 * so "/DCIM/a.jpg" also removes a row stored as "/dcim/A.JPG".
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MediaPathDeleteQuery extends SharedSQLiteStatement {
    final MediaDaoImpl daoImpl;

    MediaPathDeleteQuery(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM media WHERE full_path = ? COLLATE NOCASE";
    }
}
