/*
 * Writes Directory rows with INSERT OR REPLACE for DirectoryDaoImpl.insert and insertAll. The
 * adapter prepares the statement from createQuery and calls bind once per entity, so a batch
 * reuses one statement. A row that conflicts with an existing key is overwritten instead of
 * rejected.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.simplemobiletools.gallery.alpha.models.Directory;

class DirectoryInsertion extends EntityInsertionAdapter<Directory> {
    final DirectoryDaoImpl daoImpl;

    DirectoryInsertion(DirectoryDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Directory entity) {
        // Positions 1 to 10 follow the column list in createQuery, so changing one side alone
        // would write values into the wrong columns; absent id and text fields bind NULL.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId());
        }
        if (entity.getPath() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getPath());
        }
        if (entity.getThumbnail() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getThumbnail());
        }
        if (entity.getFilename() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getFilename());
        }
        statement.bindLong(5, entity.getMediaCount());
        statement.bindLong(6, entity.getLastModified());
        statement.bindLong(7, entity.getDateTaken());
        statement.bindLong(8, entity.getSize());
        statement.bindLong(9, entity.getLocation());
        statement.bindLong(10, entity.getMediaTypes());
    }

    @Override
    public String createQuery() {
        // OR REPLACE removes the row that a new one conflicts with and then inserts the new row,
        // so inserting a known directory again replaces it.
        return "INSERT OR REPLACE INTO `directories`(`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
