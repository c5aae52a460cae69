/*
 * Supplies SQL that sets thumbnail, filename and path on directory rows whose path matches
 * placeholder 4 in any case; DirectoryDaoImpl.updatePath binds the four values in that order.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DirectoryUpdateQuery extends SharedSQLiteStatement {
    final DirectoryDaoImpl daoImpl;

    DirectoryUpdateQuery(DirectoryDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE directories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE";
    }
}
