/*
 * Runs the directory-table reads and writes of DirectoryDao against one Room database. The
 * constructor builds one insertion adapter and four reusable shared statements over that database.
 * Each write acquires its statement, binds arguments, executes inside a transaction and releases
 * the statement in finally. Each read acquires a pooled RoomSQLiteQuery, runs it through
 * DBUtil.query, then closes the cursor and releases the query in finally. Every method first
 * asserts that the caller is not inside a suspending Room transaction.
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

import com.simplemobiletools.gallery.alpha.models.Directory;

import java.util.ArrayList;
import java.util.List;

public final class DirectoryDaoImpl implements DirectoryDao {
  /**
   * Shared by the adapter and every statement below, so the transactions opened here cover their
   * work.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Directory> directoryInsertion;

  private final SharedSQLiteStatement directoryDeleteQuery;

  private final SharedSQLiteStatement directoryUpsertQuery;

  private final SharedSQLiteStatement directoryUpdateQuery;

  private final SharedSQLiteStatement directoryRecycleBinQuery;

  public DirectoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.directoryInsertion = new DirectoryInsertion(this, database);
    this.directoryDeleteQuery = new DirectoryDeleteQuery(this, database);
    this.directoryUpsertQuery = new DirectoryUpsertQuery(this, database);
    this.directoryUpdateQuery = new DirectoryUpdateQuery(this, database);
    this.directoryRecycleBinQuery = new DirectoryRecycleBinDeleteQuery(this, database);
  }

  @Override
  public void insert(final Directory directory) {
    database.assertNotSuspendingTransaction();
    // Only setTransactionSuccessful commits; if insert throws, endTransaction in finally rolls the
    // write back.
    database.beginTransaction();
    try {
      directoryInsertion.insert(directory);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public String getThumbnail(final String path) {
    // Here the path match is exact, unlike the delete and update statements, which use COLLATE
    // NOCASE: "/DCIM" finds a row stored as "/DCIM" but not one stored as "/dcim".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT thumbnail FROM directories WHERE path = ?", 1);
    // A null path binds NULL, and path = NULL is never true in SQL, so a null path always yields
    // null.
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final String _result;
      // Only the first row is read; the result is null both when no row matches and when the
      // stored thumbnail is NULL.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Directory> getAll() {
    // No WHERE or ORDER BY, so every row comes back in SQLite's order; id is not selected, so each
    // returned Directory keeps whatever id its constructor sets.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types FROM directories", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop, and throw if the query lacks a
      // column.
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMediaTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "media_types");
      final List<Directory> _result = new ArrayList<Directory>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; an empty table
      // gives an empty list, not null.
      while(_cursor.moveToNext()) {
        final Directory _item = new Directory();
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        _item.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
        _item.setFilename(_cursor.getString(_cursorIndexOfFilename));
        _item.setMediaCount(_cursor.getInt(_cursorIndexOfMediaCount));
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _item.setDateTaken(_cursor.getLong(_cursorIndexOfDateTaken));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setLocation(_cursor.getInt(_cursorIndexOfLocation));
        _item.setMediaTypes(_cursor.getInt(_cursorIndexOfMediaTypes));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<Directory> directories) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure part way leaves none of the
      // rows inserted.
      directoryInsertion.insert(directories);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByPath(final String path) {
    database.assertNotSuspendingTransaction();
    // The statement is shared and must go back through release in finally, otherwise it stays
    // locked to this call.
    final SupportSQLiteStatement _stmt = directoryDeleteQuery.acquire();
    // Matching uses COLLATE NOCASE, so "/DCIM/Camera" also deletes a row stored as "/dcim/camera";
    // a null path matches nothing.
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      directoryDeleteQuery.release(_stmt);
    }
  }

  @Override
  public void upsert(final String thumbnail, final String path, final int mediaCount,
      final long lastModified, final long dateTaken, final long size, final int location) {
    database.assertNotSuspendingTransaction();
    // Binding order is path, mediaCount, lastModified, dateTaken, size, location, thumbnail, which
    // differs from the parameter order; the statement's placeholders are filled by these
    // positions.
    final SupportSQLiteStatement _stmt = directoryUpsertQuery.acquire();
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    // The int arguments widen to long for binding; SQLite stores both as integers.
    _stmt.bindLong(2, mediaCount);
    _stmt.bindLong(3, lastModified);
    _stmt.bindLong(4, dateTaken);
    _stmt.bindLong(5, size);
    _stmt.bindLong(6, location);
    if (thumbnail == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindString(7, thumbnail);
    }
    database.beginTransaction();
    try {
      // The returned count of affected rows is ignored, so matching no row is not reported.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      directoryUpsertQuery.release(_stmt);
    }
  }

  @Override
  public void updatePath(final String thumbnail, final String filename, final String path,
      final String oldPath) {
    database.assertNotSuspendingTransaction();
    // Placeholders 1 to 3 receive the new thumbnail, filename and path; placeholder 4 receives
    // oldPath, which is matched without regard to case.
    final SupportSQLiteStatement _stmt = directoryUpdateQuery.acquire();
    if (thumbnail == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, thumbnail);
    }
    if (filename == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, filename);
    }
    if (path == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, path);
    }
    if (oldPath == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, oldPath);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      directoryUpdateQuery.release(_stmt);
    }
  }

  @Override
  public void clearRecycleBin() {
    database.assertNotSuspendingTransaction();
    // Nothing is bound; the statement text fixes the row to delete.
    final SupportSQLiteStatement _stmt = directoryRecycleBinQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      directoryRecycleBinQuery.release(_stmt);
    }
  }
}
