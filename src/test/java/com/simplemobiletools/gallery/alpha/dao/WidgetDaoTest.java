/*
 * Checks WidgetDao on a fresh in-memory database per test: insert returns the new row id, a
 * repeated widget id replaces the stored row, and deleteByWidgetId removes by widget id rather
 * than row id.
 */
package com.simplemobiletools.gallery.alpha.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.room.Room;

import com.simplemobiletools.gallery.alpha.databases.GalleryDatabase;
import com.simplemobiletools.gallery.alpha.models.WidgetEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetDaoTest {
    private GalleryDatabase db;
    private WidgetDao dao;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GalleryDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.widgetDao();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void insertReturnsTheRowIdAndTheSameWidgetIdReplacesTheRow() {
        // Both inserts use widget 7, so the second deletes the first row and adds a new one. Its
        // returned id therefore differs, and it is the id read back.
        long first = dao.insert(new WidgetEntity(null, 7, "/dcim"));
        long second = dao.insert(new WidgetEntity(null, 7, "/pictures"));

        assertNotEquals(first, second);
        List<WidgetEntity> widgets = dao.getAll();
        assertEquals(1, widgets.size());
        assertEquals(second, (long) widgets.get(0).getId());
        assertEquals(7, widgets.get(0).getWidgetId());
        assertEquals("/pictures", widgets.get(0).getFolderPath());
    }

    @Test
    public void deleteByWidgetIdRemovesOnlyThatWidget() {
        dao.insert(new WidgetEntity(null, 7, "/dcim"));
        dao.insert(new WidgetEntity(null, 8, "/pictures"));

        // 7 here is a widget id, not a row id; the row for widget 8 stays.
        dao.deleteByWidgetId(7);

        List<WidgetEntity> widgets = dao.getAll();
        assertEquals(1, widgets.size());
        assertEquals(8, widgets.get(0).getWidgetId());
    }
}
