/*
 * Declares media-table operations: inserting, deleting and listing entities, looking up paths,
 * trash handling by deletion timestamp, path and date updates, favorite flags and existence
 * checks. The query classes in this package supply the SQL for the path, trash, date and favorite
 * operations.
 */
package com.simplemobiletools.gallery.alpha.dao;

import com.simplemobiletools.gallery.alpha.models.MediaEntity;

import java.util.List;

public interface MediaDao {
    void insert(MediaEntity medium);

    void insertAll(List<MediaEntity> media);

    void delete(MediaEntity... media);

    List<MediaEntity> getAll();

    List<String> getPaths();

    List<MediaEntity> getInFolder(String path);

    List<MediaEntity> getTrashed();

    void deleteExpired(long deletedBefore);

    void emptyTrash();

    void deleteByPath(String path);

    void updatePath(String filename, String fullPath, String parentPath, String oldPath);

    void moveToTrash(String to, long deletedAt, String from);

    void updateDateTaken(String path, long dateTaken);

    void updateFavorite(String path, boolean isFavorite);

    void clearFavorites();

    boolean exists(String path);
}
