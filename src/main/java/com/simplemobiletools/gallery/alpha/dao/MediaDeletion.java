/*
 * Deletes media rows by id. The adapter prepares the DELETE from createQuery, and bind puts each
 * entity's id into its one placeholder.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.simplemobiletools.gallery.alpha.models.MediaEntity;

class MediaDeletion extends EntityDeletionOrUpdateAdapter<MediaEntity> {
    final MediaDaoImpl daoImpl;

    MediaDeletion(MediaDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, MediaEntity entity) {
        // A null id binds NULL, and id = NULL matches no row, so an entity without an id deletes
        // nothing.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId());
        }
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `media` WHERE `id` = ?";
    }
}
