/*
 * Supplies SQL that sets is_favorite on media rows whose full_path matches in any case; the flag
 * fills placeholder 1 and the path fills placeholder 2, the reverse of updateFavorite's parameter
 * order.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MediaFavoriteUpdateQuery extends SharedSQLiteStatement {
    final MediaDaoImpl daoImpl;

    MediaFavoriteUpdateQuery(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE media SET is_favorite = ? WHERE full_path = ? COLLATE NOCASE";
    }
}
