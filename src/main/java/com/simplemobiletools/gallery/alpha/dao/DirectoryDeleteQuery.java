/*
 * Supplies SQL that deletes directory rows whose path matches the bound value in any letter case;
 * DirectoryDaoImpl.deleteByPath fills its only placeholder.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DirectoryDeleteQuery extends SharedSQLiteStatement {
    final DirectoryDaoImpl daoImpl;

    DirectoryDeleteQuery(DirectoryDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM directories WHERE path = ? COLLATE NOCASE";
    }
}
