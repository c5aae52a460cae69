/*
 * Supplies SQL with no placeholders that removes the directory row whose path is 'recycle_bin' in
 * any letter case; DirectoryDaoImpl.clearRecycleBin runs it without binding anything.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DirectoryRecycleBinDeleteQuery extends SharedSQLiteStatement {
    final DirectoryDaoImpl daoImpl;

    DirectoryRecycleBinDeleteQuery(DirectoryDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM directories WHERE path = 'recycle_bin' COLLATE NOCASE";
    }
}
