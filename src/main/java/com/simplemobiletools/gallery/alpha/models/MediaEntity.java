/*
 * Immutable row model for the media table. Room fills it through the eleven-argument constructor,
 * whose parameter names match the fields, and reads it through the getters, so a loaded entity
 * never changes; edits go through DAO calls that rewrite rows by path. The unique full_path index
 * is why inserting the same path again replaces the earlier row, as the tests show.
 */
package com.simplemobiletools.gallery.alpha.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A row of the media table, unique by full_path. A deleted_ts other than 0 marks it as trashed.
 */
@Entity(tableName = "media", indices = {@Index(value = "full_path", unique = true)})
public class MediaEntity {
    // Boxed so a new entity can pass null and let SQLite assign the key; MediaDao.delete matches
    // rows by this id alone.
    @PrimaryKey(autoGenerate = true)
    private final Long id;

    private final String filename;

    @ColumnInfo(name = "full_path")
    private final String fullPath;

    // The tests list a folder's media by passing this parent value to getInFolder, in any letter
    // case.
    @ColumnInfo(name = "parent_path")
    private final String parentPath;

    @ColumnInfo(name = "last_modified")
    private final long lastModified;

    @ColumnInfo(name = "date_taken")
    private final long dateTaken;

    private final long size;

    private final int type;

    @ColumnInfo(name = "video_duration")
    private final int videoDuration;

    // getPaths and exists read this flag; updateFavorite and clearFavorites change it in place.
    @ColumnInfo(name = "is_favorite")
    private final boolean isFavorite;

    // 0 keeps the row in folder listings and any other value hides it there. deleteExpired(50)
    // removes a trashed row holding 10 and keeps one holding 100.
    @ColumnInfo(name = "deleted_ts")
    private final long deletedTs;

    public MediaEntity(Long id, String filename, String fullPath, String parentPath, long lastModified,
            long dateTaken, long size, int type, int videoDuration, boolean isFavorite, long deletedTs) {
        this.id = id;
        this.filename = filename;
        this.fullPath = fullPath;
        this.parentPath = parentPath;
        this.lastModified = lastModified;
        this.dateTaken = dateTaken;
        this.size = size;
        this.type = type;
        this.videoDuration = videoDuration;
        this.isFavorite = isFavorite;
        this.deletedTs = deletedTs;
    }

    public Long getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public String getFullPath() {
        return fullPath;
    }

    public String getParentPath() {
        return parentPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public long getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public long getDeletedTs() {
        return deletedTs;
    }
}
