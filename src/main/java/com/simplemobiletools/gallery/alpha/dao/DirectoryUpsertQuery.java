/*
 * Supplies the one SQL upsert for the directories table to Room's shared-statement support, which
 * compiles the text from createQuery and reuses it, with the seven placeholders bound by the
 * caller before each run.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DirectoryUpsertQuery extends SharedSQLiteStatement {
    final DirectoryDaoImpl daoImpl;

    DirectoryUpsertQuery(DirectoryDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    /**
     * The ON CONFLICT(path) target only works because Directory declares a unique index on path;
     * "excluded" names the row the insert proposed.
     */
    @Override
    public String createQuery() {
        // Adds a row for a new path. For a path already stored, the bound values are written into
        // that row and its id, filename and media_types stay.
        return "INSERT INTO directories (path, media_count, last_modified, date_taken, size, location, thumbnail) VALUES (?, ?, ?, ?, ?, ?, ?) ON CONFLICT(path) DO UPDATE SET media_count = excluded.media_count, last_modified = excluded.last_modified, date_taken = excluded.date_taken, size = excluded.size, location = excluded.location, thumbnail = excluded.thumbnail";
    }
}
