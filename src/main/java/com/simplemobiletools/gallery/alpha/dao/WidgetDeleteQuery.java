/*
 * Holds the reusable DELETE statement that WidgetDaoImpl binds with a widget id to remove each
 * widgets row carrying that widget_id.
 */
package com.simplemobiletools.gallery.alpha.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class WidgetDeleteQuery extends SharedSQLiteStatement {
  final WidgetDaoImpl dao;

  WidgetDeleteQuery(final WidgetDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM widgets WHERE widget_id = ?";
  }
}
