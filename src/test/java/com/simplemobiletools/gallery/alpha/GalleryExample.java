/*
 * Runs the gallery database once on an in-memory instance and prints each table's rows after
 * writing them, so the output can be checked by eye; it asserts nothing.
 */
package com.simplemobiletools.gallery.alpha;

import androidx.room.Room;

import com.simplemobiletools.gallery.alpha.databases.GalleryDatabase;
import com.simplemobiletools.gallery.alpha.models.Directory;
import com.simplemobiletools.gallery.alpha.models.MediaEntity;
import com.simplemobiletools.gallery.alpha.models.WidgetEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: Robolectric hosts Android, and the database lives in memory. Run it with
 * mvn -q test -Dtest=GalleryExample (its name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryExample {
    @Test
    public void run() {
        // Room refuses queries on the main thread unless this is allowed, and Robolectric runs the
        // test on that thread. The in-memory database is gone after close, so each run starts
        // empty.
        GalleryDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GalleryDatabase.class)
                .allowMainThreadQueries().build();

        // The null id lets SQLite assign the key; both rows share parent /dcim and deletedTs 0, so
        // getInFolder below lists both.
        db.mediaDao().insert(new MediaEntity(null, "a.jpg", "/dcim/a.jpg", "/dcim", 1L, 2L, 300L, 1, 0, true, 0L));
        db.mediaDao().insert(new MediaEntity(null, "b.mp4", "/dcim/b.mp4", "/dcim", 1L, 2L, 900L, 2, 15, false, 0L));
        for (MediaEntity medium : db.mediaDao().getInFolder("/dcim")) {
            System.out.println("medium: " + medium.getFullPath() + " size=" + medium.getSize() + " favorite=" + medium.isFavorite());
        }

        // Arguments run thumbnail, path, media count, last modified, date taken, size, location,
        // as DirectoryDaoTest checks; /dcim is new here, so a row is added with a null filename.
        db.directoryDao().upsert("/dcim/a.jpg", "/dcim", 2, 1L, 2L, 1200L, 0);
        for (Directory directory : db.directoryDao().getAll()) {
            System.out.println("directory: " + directory.getPath() + " media=" + directory.getMediaCount() + " thumbnail=" + directory.getThumbnail());
        }

        // Widget id 42 is new, so a row is added; inserting 42 again would replace it.
        db.widgetDao().insert(new WidgetEntity(null, 42, "/dcim"));
        for (WidgetEntity widget : db.widgetDao().getAll()) {
            System.out.println("widget: " + widget.getWidgetId() + " shows " + widget.getFolderPath());
        }
        db.close();
    }
}
