package com.simplemobiletools.gallery.alpha.dao;

import java.util.ArrayList;

/**
 * Callbacks for a refresh, a changed directory list and deleted paths.
 */
public interface DirectoryOperations {
    void onRefresh();

    void onDirectoriesChanged(ArrayList<b.d.a.g.b_2> directories);

    void onPathsDeleted(ArrayList<String> deletedPaths);
}
