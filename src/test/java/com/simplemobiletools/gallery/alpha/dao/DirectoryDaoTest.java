/*
 * Checks DirectoryDao against a fresh in-memory database per test: each test writes through the
 * DAO, then reads back with getAll or getThumbnail. The expected getAll order is the order in
 * which rows were last inserted: a row replaced by insert moves to the end, while a row updated by
 * upsert keeps its place. Path matching in updatePath and deleteByPath ignores case.
 */
package com.simplemobiletools.gallery.alpha.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.simplemobiletools.gallery.alpha.databases.GalleryDatabase;
import com.simplemobiletools.gallery.alpha.models.Directory;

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
public class DirectoryDaoTest {
    private GalleryDatabase db;
    private DirectoryDao dao;

    /**
     * Runs before every test, so no test sees another's rows.
     */
    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GalleryDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.directoryDao();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Fills every column with fixed values (count 4, size 7, media types 3) and takes filename
     * from the last path segment. "/dcim/camera" gives "camera"; "Recycle_Bin" has no slash, so
     * lastIndexOf gives -1 and the whole string is used.
     */
    private static Directory directory(String path, String thumbnail) {
        Directory directory = new Directory();
        directory.setPath(path);
        directory.setThumbnail(thumbnail);
        directory.setFilename(path.substring(path.lastIndexOf('/') + 1));
        directory.setMediaCount(4);
        directory.setLastModified(5L);
        directory.setDateTaken(6L);
        directory.setSize(7L);
        directory.setLocation(1);
        directory.setMediaTypes(3);
        return directory;
    }

    /**
     * Keeps getAll's order, which the order assertions compare.
     */
    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (Directory directory : dao.getAll()) {
            paths.add(directory.getPath());
        }
        return paths;
    }

    @Test
    public void insertedDirectoriesAreReadBackAndReplacedByPath() {
        dao.insert(directory("/dcim/camera", "/dcim/camera/a.jpg"));
        dao.insertAll(Arrays.asList(directory("/pictures", "/pictures/b.jpg"), directory("/dcim/camera", "/dcim/camera/c.jpg")));

        // The second /dcim/camera replaced the first row instead of adding one, and the
        // replacement lands after /pictures.
        assertEquals(Arrays.asList("/pictures", "/dcim/camera"), paths());
        Directory camera = dao.getAll().get(1);
        // The thumbnail from the later insert, c.jpg, shows the whole row was replaced.
        assertEquals("/dcim/camera/c.jpg", camera.getThumbnail());
        assertEquals("camera", camera.getFilename());
        assertEquals(4, camera.getMediaCount());
        assertEquals(7L, camera.getSize());
        assertEquals(3, camera.getMediaTypes());
    }

    @Test
    public void getThumbnailGivesNullForAnUnknownPath() {
        dao.insert(directory("/dcim", "/dcim/a.jpg"));

        assertEquals("/dcim/a.jpg", dao.getThumbnail("/dcim"));
        // An unknown path yields null, not an exception.
        assertNull(dao.getThumbnail("/nowhere"));
    }

    @Test
    public void upsertAddsANewPathAndUpdatesAStoredOne() {
        dao.insert(directory("/dcim", "/dcim/a.jpg"));

        // Only /dcim is stored, so this call updates that row in place and the next one adds /new.
        dao.upsert("/dcim/b.jpg", "/dcim", 9, 10L, 11L, 12L, 2);
        dao.upsert("/new/c.jpg", "/new", 1, 2L, 3L, 4L, 0);

        List<Directory> all = dao.getAll();
        assertEquals(2, all.size());
        // The update kept the row's id, so /dcim still comes first.
        Directory updated = all.get(0);
        assertEquals("/dcim/b.jpg", updated.getThumbnail());
        assertEquals(9, updated.getMediaCount());
        assertEquals(10L, updated.getLastModified());
        assertEquals(11L, updated.getDateTaken());
        assertEquals(12L, updated.getSize());
        assertEquals(2, updated.getLocation());
        assertEquals("dcim", updated.getFilename());
        assertEquals(3, updated.getMediaTypes());
        Directory added = all.get(1);
        assertEquals("/new", added.getPath());
        assertEquals("/new/c.jpg", added.getThumbnail());
        assertEquals(1, added.getMediaCount());
        // Null because the upsert binds no filename for a new row.
        assertNull(added.getFilename());
        assertEquals(0, added.getMediaTypes());
    }

    @Test
    public void updatePathAndDeleteByPathMatchTheOldPathIgnoringCase() {
        dao.insertAll(Arrays.asList(directory("/dcim", "/dcim/a.jpg"), directory("/pictures", "/pictures/b.jpg")));

        // Arguments are new thumbnail, new filename, new path, then old path; "/DCIM" finds the
        // row stored as "/dcim".
        dao.updatePath("/photos/a.jpg", "photos", "/photos", "/DCIM");
        assertEquals(Arrays.asList("/photos", "/pictures"), paths());
        assertEquals("/photos/a.jpg", dao.getThumbnail("/photos"));
        assertEquals("photos", dao.getAll().get(0).getFilename());

        dao.deleteByPath("/PICTURES");
        assertEquals(Arrays.asList("/photos"), paths());
    }

    @Test
    public void clearRecycleBinDeletesOnlyTheRecycleBinRow() {
        // The Recycle_Bin row has a null thumbnail, which the column accepts.
        dao.insertAll(Arrays.asList(directory("Recycle_Bin", null), directory("/dcim", "/dcim/a.jpg")));

        // Removes the row whose path is Recycle_Bin and leaves /dcim untouched.
        dao.clearRecycleBin();

        assertEquals(Arrays.asList("/dcim"), paths());
    }
}
