/*
 * Checks MediaDao on a fresh in-memory database per test. Rows come from medium(); each test
 * writes through DAO calls and reads back through getInFolder, getAll, getTrashed, getPaths or
 * exists. The expectations fix how deleted_ts splits rows into live and trashed, that path
 * arguments match in any letter case, and that a write colliding with a stored full_path replaces
 * that row.
 */
package com.simplemobiletools.gallery.alpha.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.simplemobiletools.gallery.alpha.databases.GalleryDatabase;
import com.simplemobiletools.gallery.alpha.models.MediaEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaDaoTest {
    private GalleryDatabase db;
    private MediaDao dao;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GalleryDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.mediaDao();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Splits at the last slash: "/dcim/a.jpg" gives parent "/dcim" and filename "a.jpg". The other
     * columns are fixed (dates 1 and 2, size 3, type 1, duration 0), and the path must contain a
     * slash or substring throws.
     */
    private static MediaEntity medium(Long id, String fullPath, boolean favorite, long deletedTs) {
        String parent = fullPath.substring(0, fullPath.lastIndexOf('/'));
        String name = fullPath.substring(fullPath.lastIndexOf('/') + 1);
        return new MediaEntity(id, name, fullPath, parent, 1L, 2L, 3L, 1, 0, favorite, deletedTs);
    }

    private static List<String> paths(List<MediaEntity> media) {
        List<String> paths = new ArrayList<>();
        for (MediaEntity medium : media) {
            paths.add(medium.getFullPath());
        }
        return paths;
    }

    @Test
    public void insertedMediaAreListedInTheirFolderUnlessTrashed() {
        dao.insert(medium(null, "/dcim/a.jpg", false, 0));
        dao.insertAll(Arrays.asList(medium(null, "/dcim/b.jpg", true, 0), medium(null, "/dcim/c.jpg", false, 9)));

        // "/DCIM" matches the stored "/dcim"; c.jpg, with deletedTs 9, is left out as trashed.
        List<MediaEntity> inFolder = dao.getInFolder("/DCIM");
        assertEquals(Arrays.asList("/dcim/a.jpg", "/dcim/b.jpg"), paths(inFolder));
        MediaEntity b = inFolder.get(1);
        assertEquals("b.jpg", b.getFilename());
        assertEquals(2L, b.getDateTaken());
        assertTrue(b.isFavorite());
        // An unknown folder gives an empty list, not null.
        assertTrue(dao.getInFolder("/nowhere").isEmpty());
    }

    @Test
    public void insertReplacesTheRowWithTheSameFullPath() {
        dao.insert(medium(null, "/dcim/a.jpg", false, 0));
        // Same full_path as the first insert, so the row is replaced, not added, and the flag read
        // back is this one's.
        dao.insert(medium(null, "/dcim/a.jpg", true, 0));

        List<MediaEntity> inFolder = dao.getInFolder("/dcim");
        assertEquals(1, inFolder.size());
        assertTrue(inFolder.get(0).isFavorite());
    }

    @Test
    public void deleteRemovesTheRowsWithTheGivenIds() {
        dao.insertAll(Arrays.asList(medium(5L, "/dcim/a.jpg", false, 0), medium(6L, "/dcim/b.jpg", false, 0)));

        // Matching is by id only: the first argument has id 5 but another path and still removes
        // a.jpg, while the second has a null id and removes nothing, although its path is b.jpg's.
        dao.delete(medium(5L, "/other/x.jpg", false, 0), medium(null, "/dcim/b.jpg", false, 0));

        assertEquals(Arrays.asList("/dcim/b.jpg"), paths(dao.getInFolder("/dcim")));
    }

    @Test
    public void getAllListsTrashedAndGetTrashedAndGetPathsListUntrashedFavorites() {
        dao.insertAll(Arrays.asList(medium(null, "/dcim/a.jpg", true, 0), medium(null, "/dcim/b.jpg", false, 0),
                medium(null, "/dcim/c.jpg", true, 7)));

        // Per these expectations getAll returns only trashed rows (c.jpg, deletedTs 7), while
        // getTrashed and getPaths both return live favorites; b.jpg, not a favorite, appears in
        // none.
        assertEquals(Arrays.asList("/dcim/c.jpg"), paths(dao.getAll()));
        assertEquals(Arrays.asList("/dcim/a.jpg"), paths(dao.getTrashed()));
        assertEquals(Arrays.asList("/dcim/a.jpg"), dao.getPaths());
    }

    @Test
    public void existsGivesTheFavoriteFlagOfAPath() {
        dao.insertAll(Arrays.asList(medium(null, "/dcim/a.jpg", true, 0), medium(null, "/dcim/b.jpg", false, 0)));

        // exists yields the favorite flag, not presence: the stored non-favorite b.jpg and the
        // missing none.jpg both give false, and the match ignores case.
        assertTrue(dao.exists("/DCIM/A.jpg"));
        assertFalse(dao.exists("/dcim/b.jpg"));
        assertFalse(dao.exists("/dcim/none.jpg"));
    }

    @Test
    public void moveToTrashSetsTheNewPathAndDeletedTs() {
        dao.insert(medium(null, "/dcim/a.jpg", false, 0));

        // Arguments are new full path, deleted timestamp, old path; setting deletedTs to 50 takes
        // the row out of the /dcim listing.
        dao.moveToTrash("/trash/a.jpg", 50L, "/DCIM/a.jpg");

        assertTrue(dao.getInFolder("/dcim").isEmpty());
        List<MediaEntity> trashed = dao.getAll();
        assertEquals(Arrays.asList("/trash/a.jpg"), paths(trashed));
        assertEquals(50L, trashed.get(0).getDeletedTs());
    }

    @Test
    public void emptyTrashAndDeleteExpiredKeepUntrashedRows() {
        dao.insertAll(Arrays.asList(medium(null, "/dcim/a.jpg", false, 0), medium(null, "/dcim/old.jpg", false, 10),
                medium(null, "/dcim/new.jpg", false, 100)));

        // Cutoff 50 removes old.jpg (10) and keeps new.jpg (100). The live a.jpg, whose deletedTs
        // of 0 is also below 50, survives, so only trashed rows are considered.
        dao.deleteExpired(50L);
        assertEquals(Arrays.asList("/dcim/new.jpg"), paths(dao.getAll()));
        assertEquals(1, dao.getInFolder("/dcim").size());

        // Removes every trashed row and no live one.
        dao.emptyTrash();
        assertTrue(dao.getAll().isEmpty());
        assertEquals(Arrays.asList("/dcim/a.jpg"), paths(dao.getInFolder("/dcim")));
    }

    @Test
    public void deleteByPathIgnoresCase() {
        dao.insertAll(Arrays.asList(medium(null, "/dcim/a.jpg", false, 0), medium(null, "/dcim/b.jpg", false, 0)));

        dao.deleteByPath("/DCIM/A.JPG");

        assertEquals(Arrays.asList("/dcim/b.jpg"), paths(dao.getInFolder("/dcim")));
    }

    @Test
    public void updateDateTakenWritesTheDateOfAPath() {
        dao.insert(medium(null, "/dcim/a.jpg", false, 0));

        // The old path is matched in any letter case, and only date_taken changes.
        dao.updateDateTaken("/DCIM/a.jpg", 1234L);

        assertEquals(1234L, dao.getInFolder("/dcim").get(0).getDateTaken());
    }

    @Test
    public void updateFavoriteSetsOneFlagAndClearFavoritesClearsAll() {
        dao.insertAll(Arrays.asList(medium(null, "/dcim/a.jpg", false, 0), medium(null, "/dcim/b.jpg", true, 0)));

        // After this call both rows are favorites, so getPaths returns both paths.
        dao.updateFavorite("/DCIM/a.jpg", true);
        assertEquals(Arrays.asList("/dcim/a.jpg", "/dcim/b.jpg"), dao.getPaths());

        dao.clearFavorites();
        assertTrue(dao.getPaths().isEmpty());
    }

    @Test
    public void updatePathMovesAMediumAndReplacesARowAtTheNewPath() {
        dao.insertAll(Arrays.asList(medium(null, "/old/b.jpg", false, 0), medium(null, "/new/c.jpg", true, 0)));

        // Arguments are new filename, new full path, new parent, old full path. Moving b.jpg onto
        // c.jpg's path replaces c's row, and the result keeps b's false favorite flag, so the rows
        // are not merged.
        dao.updatePath("c.jpg", "/new/c.jpg", "/new", "/old/b.jpg");

        assertTrue(dao.getInFolder("/old").isEmpty());
        List<MediaEntity> moved = dao.getInFolder("/new");
        assertEquals(Arrays.asList("/new/c.jpg"), paths(moved));
        assertEquals("c.jpg", moved.get(0).getFilename());
        assertFalse(moved.get(0).isFavorite());
    }
}
