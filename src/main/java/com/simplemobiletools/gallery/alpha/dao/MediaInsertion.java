/*
 * Writes MediaEntity rows with INSERT OR REPLACE. The adapter prepares the statement from
 * createQuery, and bind fills its eleven placeholders from one entity. A row that conflicts with
 * an existing key is overwritten instead of rejected.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.simplemobiletools.gallery.alpha.models.MediaEntity;

class MediaInsertion extends EntityInsertionAdapter<MediaEntity> {
    final MediaDaoImpl daoImpl;

    MediaInsertion(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, MediaEntity entity) {
        // Positions 1 to 11 follow the column list in createQuery; absent id and text fields bind
        // NULL.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId());
        }
        if (entity.getFilename() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getFilename());
        }
        if (entity.getFullPath() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getFullPath());
        }
        if (entity.getParentPath() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getParentPath());
        }
        statement.bindLong(5, entity.getLastModified());
        statement.bindLong(6, entity.getDateTaken());
        statement.bindLong(7, entity.getSize());
        statement.bindLong(8, entity.getType());
        statement.bindLong(9, entity.getVideoDuration());
        // SQLite has no boolean type, so the flag is stored as 1 or 0, the same form that
        // MediaClearFavoritesQuery resets to 0.
        statement.bindLong(10, entity.isFavorite() ? 1 : 0);
        // A deleted_ts of 0 keeps the row out of the trash deletes, which skip rows where
        // deleted_ts is 0.
        statement.bindLong(11, entity.getDeletedTs());
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `media`(`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
