/*
 * Implements WidgetDao on a Room database: inserts go through WidgetInsertionAdapter and deletions
 * through the shared WidgetDeleteQuery statement, each inside its own transaction, while getAll
 * maps every widgets row into a WidgetEntity.
 */
package com.simplemobiletools.gallery.alpha.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.simplemobiletools.gallery.alpha.models.WidgetEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WidgetDaoImpl implements WidgetDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<WidgetEntity> widgetInsertionAdapter;

  private final SharedSQLiteStatement widgetDeleteQuery;

  public WidgetDaoImpl(RoomDatabase database) {
    this.db = database;
    this.widgetInsertionAdapter = new WidgetInsertionAdapter(this, database);
    this.widgetDeleteQuery = new WidgetDeleteQuery(this, database);
  }

  @Override
  public long insert(final WidgetEntity widget) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the inserted row; it is captured before the
      // commit and returned after endTransaction has run in finally.
      final long _result = this.widgetInsertionAdapter.insertAndReturnId(widget);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteByWidgetId(final int widgetId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.widgetDeleteQuery.acquire();
    // widgetId is the only parameter, widened from int to long for binding, and every widgets row
    // with that widget_id is deleted.
    _stmt.bindLong(1, widgetId);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.widgetDeleteQuery.release(_stmt);
    }
  }

  @Override
  public List<WidgetEntity> getAll() {
    // SELECT * fixes no column order, so the three needed columns are found by name, and a missing
    // one throws.
    final String _sql = "SELECT * FROM widgets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
      final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpId;
        // id may be NULL in a row, and getInt alone cannot tell NULL from a number, so isNull is
        // checked first and the entity then gets a null Integer.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        _result.add(new WidgetEntity(_tmpId, _tmpWidgetId, _tmpFolderPath));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
