/*
 * Declares bulk directory operations: deleting a list of files, deleting everything, updating a
 * list of directories and clearing a cache.
 */
package com.simplemobiletools.gallery.alpha.dao;

import com.simplemobiletools.gallery.alpha.models.Directory;

import java.io.File;
import java.util.ArrayList;

public interface DirectoryBatchDao {
    void deleteFiles(ArrayList<File> files);

    void deleteAll();

    void updateDirectories(ArrayList<Directory> directories);

    void clearCache();
}
