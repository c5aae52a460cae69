/*
 * Mutable row model for the directories table; Room and the tests fill it through the no-argument
 * constructor and setters, and read it back through the getters. The unique index on path is what
 * both the directory upsert's ON CONFLICT target and the replace-by-path inserts in the tests rely
 * on. Because writes key on path, changing a stored row's path goes through the DAO's updatePath
 * rather than by editing this object.
 */
package com.simplemobiletools.gallery.alpha.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A row of the directories table. The path is unique; media_types defaults to 0 for rows that
 * DirectoryDao.upsert adds.
 */
@Entity(tableName = "directories", indices = {@Index(value = "path", unique = true)})
public class Directory {
    // Boxed so a new object can leave it null and let SQLite assign the key on insert; the tests
    // never set it.
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private String path;

    private String thumbnail;

    // The upsert never writes this column, so a row that the upsert creates keeps filename null
    // until updatePath or a full insert sets it.
    private String filename;

    // Written by the upsert on every call, so it always reflects the latest count passed in, 9 in
    // the DAO test's update.
    @ColumnInfo(name = "media_count")
    private int mediaCount;

    @ColumnInfo(name = "last_modified")
    private long lastModified;

    @ColumnInfo(name = "date_taken")
    private long dateTaken;

    private long size;

    private int location;

    @ColumnInfo(name = "media_types", defaultValue = "0")
    private int mediaTypes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getMediaTypes() {
        return mediaTypes;
    }

    public void setMediaTypes(int mediaTypes) {
        this.mediaTypes = mediaTypes;
    }
}
