/*
 * Declares callbacks for a refresh, a changed list of directories and a list of deleted paths.
 */
package com.simplemobiletools.gallery.alpha.dao;

import com.simplemobiletools.gallery.alpha.models.Directory;

import java.util.ArrayList;

public interface DirectoryOperations {
    void onRefresh();

    void onDirectoriesChanged(ArrayList<Directory> directories);

    void onPathsDeleted(ArrayList<String> deletedPaths);
}
