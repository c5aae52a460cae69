/*
 * Supplies WidgetDaoImpl's insert SQL and binds a WidgetEntity into its three placeholders; when a
 * row conflicts on a key, SQLite replaces it instead of failing.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.simplemobiletools.gallery.alpha.models.WidgetEntity;

@SuppressWarnings("unchecked")
class WidgetInsertionAdapter extends EntityInsertionAdapter<WidgetEntity> {
  final WidgetDaoImpl dao;

  WidgetInsertionAdapter(final WidgetDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind(SupportSQLiteStatement statement, WidgetEntity entity) {
    // Positions follow the column list id, widget_id, folder_path; a null id or folder path is
    // bound as SQL NULL rather than passed to bindLong or bindString.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getId());
    }
    statement.bindLong(2, entity.getWidgetId());
    if (entity.getFolderPath() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getFolderPath());
    }
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `widgets`(`id`,`widget_id`,`folder_path`) VALUES (?,?,?)";
  }
}
