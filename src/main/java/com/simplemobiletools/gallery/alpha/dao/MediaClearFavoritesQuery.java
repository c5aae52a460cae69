/*
 * Supplies SQL with no placeholders that sets is_favorite to 0 on every media row, whatever its
 * path or trash state.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MediaClearFavoritesQuery extends SharedSQLiteStatement {
    final MediaDaoImpl daoImpl;

    MediaClearFavoritesQuery(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "UPDATE media SET is_favorite = 0";
    }
}
