/*
 * Reads and writes the media table through Room, with each public method running its own
 * statement. Writes go through holders built once in the constructor: the insertion and deletion
 * adapters, or a shared statement that is acquired, bound, executed inside a transaction and
 * released in finally. A failed write therefore rolls back, and its statement is still handed back
 * to its holder. Reads build a fresh RoomSQLiteQuery per call, walk the cursor into a list, and
 * close the cursor and release the query in finally. No query here selects the id column, so every
 * returned MediaEntity has null in that slot.
 */
package com.simplemobiletools.gallery.alpha.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.simplemobiletools.gallery.alpha.models.MediaEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MediaDaoImpl implements MediaDao {
  /**
   * Every statement, query and transaction in this class runs against this one database, and each
   * public method first asserts it is not inside a suspending transaction.
   */
  private final RoomDatabase db;

  /**
   * Binds a MediaEntity into its insert statement; insert uses it for a single entity and
   * insertAll for a list.
   */
  private final EntityInsertionAdapter<MediaEntity> mediaInsertionAdapter;

  /**
   * Used only by delete, which hands it every given entity inside one transaction.
   */
  private final EntityDeletionOrUpdateAdapter<MediaEntity> mediaDeletionAdapter;

  /**
   * Each SharedSQLiteStatement field keeps one compiled statement that a method acquires, binds,
   * runs and releases, so repeated calls reuse it instead of compiling the SQL again; the SQL
   * itself comes from the matching query class.
   */
  private final SharedSQLiteStatement deleteByPathQuery;

  private final SharedSQLiteStatement deleteExpiredQuery;

  private final SharedSQLiteStatement updatePathsQuery;

  private final SharedSQLiteStatement updateFavoriteQuery;

  private final SharedSQLiteStatement moveToTrashQuery;

  private final SharedSQLiteStatement updateDateTakenQuery;

  private final SharedSQLiteStatement emptyTrashQuery;

  private final SharedSQLiteStatement clearFavoritesQuery;

  /**
   * Builds every adapter and statement holder up front against the same database, each also given
   * this DAO; Room compiles their SQL only when a statement is first acquired.
   */
  public MediaDaoImpl(RoomDatabase database) {
    this.db = database;
    this.mediaInsertionAdapter = new MediaInsertion(this, database);
    this.mediaDeletionAdapter = new MediaDeletion(this, database);
    this.deleteByPathQuery = new MediaPathDeleteQuery(this, database);
    this.deleteExpiredQuery = new MediaExpiredDeleteQuery(this, database);
    this.updatePathsQuery = new MediaPathUpdateQuery(this, database);
    this.updateFavoriteQuery = new MediaFavoriteUpdateQuery(this, database);
    this.moveToTrashQuery = new MediaTrashUpdateQuery(this, database);
    this.updateDateTakenQuery = new MediaDateTakenUpdateQuery(this, database);
    this.emptyTrashQuery = new MediaTrashEmptyQuery(this, database);
    this.clearFavoritesQuery = new MediaClearFavoritesQuery(this, database);
  }

  @Override
  public void insert(final MediaEntity medium) {
    // The insert and the commit share one transaction; if the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.mediaInsertionAdapter.insert(medium);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteByPath(final String path) {
    this.db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts, and the statement is released in
    // finally only after endTransaction, so it returns to its holder even when execution throws.
    final SupportSQLiteStatement _stmt = this.deleteByPathQuery.acquire();
    // A null path is bound as SQL NULL rather than being passed to bindString.
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.deleteByPathQuery.release(_stmt);
    }
  }

  @Override
  public List<MediaEntity> getInFolder(final String path) {
    // Keeps rows with deleted_ts 0 whose parent_path equals the argument ignoring ASCII case, so
    // /DCIM/Camera matches a stored /dcim/camera. A null path is bound as NULL, and since = NULL
    // is never true the result is then an empty list.
    final String _sql = "SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts FROM media WHERE deleted_ts = 0 AND parent_path = ? COLLATE NOCASE";
    // The 1 is the number of ? placeholders; acquire hands out a pooled query object that release
    // in finally gives back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of silently reading the wrong field.
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfDeletedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      // Presized to the row count; when no row matches, the method returns an empty list, not
      // null.
      final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpVideoDuration;
        _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
        final boolean _tmpIsFavorite;
        // SQLite has no boolean type, so the stored integer is mapped: 0 gives false and any other
        // value, such as 1, gives true.
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        final long _tmpDeletedTs;
        _tmpDeletedTs = _cursor.getLong(_cursorIndexOfDeletedTs);
        // The first constructor argument is null because the query does not read the id column.
        _result.add(new MediaEntity(null, _tmpFilename, _tmpFullPath, _tmpParentPath, _tmpLastModified, _tmpDateTaken, _tmpSize, _tmpType, _tmpVideoDuration, _tmpIsFavorite, _tmpDeletedTs));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MediaEntity> getTrashed() {
    // Selects rows whose deleted_ts is 0 and is_favorite is 1; nothing is bound, so acquire is
    // told 0 parameters.
    final String _sql = "SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts FROM media WHERE deleted_ts = 0 AND is_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfDeletedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      // Rows are mapped exactly as in getInFolder, with the id left null.
      final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpVideoDuration;
        _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
        final boolean _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        final long _tmpDeletedTs;
        _tmpDeletedTs = _cursor.getLong(_cursorIndexOfDeletedTs);
        _result.add(new MediaEntity(null, _tmpFilename, _tmpFullPath, _tmpParentPath, _tmpLastModified, _tmpDateTaken, _tmpSize, _tmpType, _tmpVideoDuration, _tmpIsFavorite, _tmpDeletedTs));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getPaths() {
    // Uses the same filter as getTrashed but selects only full_path.
    final String _sql = "SELECT full_path FROM media WHERE deleted_ts = 0 AND is_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only column, since the query selects just full_path.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<MediaEntity> media) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so a failure on any element rolls back
      // the elements already inserted; an empty list inserts nothing.
      this.mediaInsertionAdapter.insert(media);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void delete(final MediaEntity... media) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete statement once per entity in the array; all
      // deletions commit together or not at all, and the affected-row count it returns is not
      // used.
      this.mediaDeletionAdapter.handleMultiple(media);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void emptyTrash() {
    this.db.assertNotSuspendingTransaction();
    // The statement takes no parameters, so it is executed as acquired.
    final SupportSQLiteStatement _stmt = this.emptyTrashQuery.acquire();
    this.db.beginTransaction();
    try {
      // The affected-row count from executeUpdateDelete is discarded, so callers learn nothing
      // about how many rows were removed.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.emptyTrashQuery.release(_stmt);
    }
  }

  /**
   * deletedBefore is the only bound parameter, at position 1.
   */
  @Override
  public void deleteExpired(final long deletedBefore) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteExpiredQuery.acquire();
    // The threshold is bound unchanged; which rows it removes depends only on the SQL in
    // MediaExpiredDeleteQuery.
    _stmt.bindLong(1, deletedBefore);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.deleteExpiredQuery.release(_stmt);
    }
  }

  /**
   * The bind positions follow the parameter order: filename at 1, fullPath at 2, parentPath at 3
   * and oldPath at 4. They must match the placeholder order of the statement built by
   * MediaPathUpdateQuery.
   */
  @Override
  public void updatePath(final String filename, final String fullPath, final String parentPath,
      final String oldPath) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updatePathsQuery.acquire();
    // Each null argument becomes SQL NULL at its own position; all four positions are bound before
    // the transaction begins.
    if (filename == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, filename);
    }
    if (fullPath == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, fullPath);
    }
    if (parentPath == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, parentPath);
    }
    if (oldPath == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, oldPath);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.updatePathsQuery.release(_stmt);
    }
  }

  @Override
  public List<MediaEntity> getAll() {
    // Selects every row whose deleted_ts is nonzero, with no parameters; rows are mapped as in
    // getInFolder.
    final String _sql = "SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts FROM media WHERE deleted_ts != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfDeletedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final String _tmpFullPath;
        _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
        final String _tmpParentPath;
        _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        final long _tmpDateTaken;
        _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpVideoDuration;
        _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
        final boolean _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        final long _tmpDeletedTs;
        _tmpDeletedTs = _cursor.getLong(_cursorIndexOfDeletedTs);
        _result.add(new MediaEntity(null, _tmpFilename, _tmpFullPath, _tmpParentPath, _tmpLastModified, _tmpDateTaken, _tmpSize, _tmpType, _tmpVideoDuration, _tmpIsFavorite, _tmpDeletedTs));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateFavorite(final String path, final boolean isFavorite) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateFavoriteQuery.acquire();
    // The flag is stored as an integer: true binds 1 and false binds 0, matching the != 0 test the
    // read methods apply to is_favorite.
    _stmt.bindLong(1, isFavorite ? 1 : 0);
    // path goes to position 2 after the flag at 1, so the statement's placeholders must appear in
    // that order.
    if (path == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, path);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.updateFavoriteQuery.release(_stmt);
    }
  }

  /**
   * Positions are to at 1, deletedAt at 2 and from at 3. They must match the placeholder order of
   * the statement behind moveToTrashQuery.
   */
  @Override
  public void moveToTrash(final String to, final long deletedAt, final String from) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.moveToTrashQuery.acquire();
    if (to == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, to);
    }
    // Position 2 takes a primitive long, so unlike the two string positions it is never bound as
    // NULL.
    _stmt.bindLong(2, deletedAt);
    if (from == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, from);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.moveToTrashQuery.release(_stmt);
    }
  }

  /**
   * dateTaken is bound at 1 and path at 2, using the statement held in updateDateTakenQuery.
   */
  @Override
  public void updateDateTaken(final String path, final long dateTaken) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateDateTakenQuery.acquire();
    _stmt.bindLong(1, dateTaken);
    // A null path becomes SQL NULL at position 2, while dateTaken, a primitive, is always bound as
    // a number.
    if (path == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, path);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.updateDateTakenQuery.release(_stmt);
    }
  }

  /**
   * Executes the statement held in clearFavoritesQuery, which takes no parameters.
   */
  @Override
  public void clearFavorites() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.clearFavoritesQuery.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.clearFavoritesQuery.release(_stmt);
    }
  }

  @Override
  public boolean exists(final String path) {
    // The path match ignores ASCII case as in getInFolder, and only the is_favorite column of a
    // matching row is read.
    final String _sql = "SELECT is_favorite FROM media WHERE full_path = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final boolean _result;
      // moveToFirst is false when no row matches, giving false; otherwise only the first matching
      // row's column 0 decides, nonzero giving true, so a matching row with is_favorite 0 yields
      // false.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
