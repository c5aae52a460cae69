/*
 * Immutable row model for the widgets table, filled by Room through its constructor. The unique
 * widget_id index makes a second insert for the same widget replace the row under a new id, so
 * each widget maps to at most one folder.
 */
package com.simplemobiletools.gallery.alpha.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A row of the widgets table: the folder a home screen widget shows, unique by widget_id.
 */
@Entity(tableName = "widgets", indices = {@Index(value = "widget_id", unique = true)})
public class WidgetEntity {
    @PrimaryKey(autoGenerate = true)
    private final Integer id;

    @ColumnInfo(name = "widget_id")
    private final int widgetId;

    @ColumnInfo(name = "folder_path")
    private final String folderPath;

    public WidgetEntity(Integer id, int widgetId, String folderPath) {
        this.id = id;
        this.widgetId = widgetId;
        this.folderPath = folderPath;
    }

    public Integer getId() {
        return id;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public String getFolderPath() {
        return folderPath;
    }
}
