/*
 * Ties the directory, media and widget tables into one Room database and hands out one DAO per
 * table, each built over this same database object. Room creates the tables from the three entity
 * classes when the database is first opened. The schema is version 1 with no migrations, so
 * changing an entity's columns means raising the version and giving Room a way to move stored
 * data.
 */
package com.simplemobiletools.gallery.alpha.databases;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.simplemobiletools.gallery.alpha.dao.DirectoryDao;
import com.simplemobiletools.gallery.alpha.dao.DirectoryDaoImpl;
import com.simplemobiletools.gallery.alpha.dao.MediaDao;
import com.simplemobiletools.gallery.alpha.dao.MediaDaoImpl;
import com.simplemobiletools.gallery.alpha.dao.WidgetDao;
import com.simplemobiletools.gallery.alpha.dao.WidgetDaoImpl;
import com.simplemobiletools.gallery.alpha.models.Directory;
import com.simplemobiletools.gallery.alpha.models.MediaEntity;
import com.simplemobiletools.gallery.alpha.models.WidgetEntity;

/**
 * The gallery's database. Room writes the table creation from the entities; each DAO is made once
 * on this database. Open it with Room.databaseBuilder(context, GalleryDatabase.class, name).build().
 */
@Database(entities = {Directory.class, MediaEntity.class, WidgetEntity.class}, version = 1, exportSchema = false)
public abstract class GalleryDatabase extends RoomDatabase {
    // Field initialisers run while Room constructs the database object, so each DAO exists once
    // per database. The getters below always return these same instances, so a caller may keep a
    // DAO for the database's whole life.
    private final DirectoryDao directoryDao = new DirectoryDaoImpl(this);

    private final MediaDao mediaDao = new MediaDaoImpl(this);

    private final WidgetDao widgetDao = new WidgetDaoImpl(this);

    public DirectoryDao directoryDao() {
        return directoryDao;
    }

    public MediaDao mediaDao() {
        return mediaDao;
    }

    public WidgetDao widgetDao() {
        return widgetDao;
    }
}
