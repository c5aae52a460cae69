/*
 * Declares the directory-table operations that DirectoryDaoImpl runs against a Room database:
 * inserting, reading every row or one thumbnail, deleting, upserting and renaming rows by path.
 */
package com.simplemobiletools.gallery.alpha.dao;

import com.simplemobiletools.gallery.alpha.models.Directory;

import java.util.List;

public interface DirectoryDao {
    void insert(Directory directory);

    void insertAll(List<Directory> directories);

    String getThumbnail(String path);

    List<Directory> getAll();

    void deleteByPath(String path);

    void clearRecycleBin();

    void upsert(String thumbnail, String path, int mediaCount, long lastModified, long dateTaken, long size, int location);

    void updatePath(String thumbnail, String filename, String path, String oldPath);
}
