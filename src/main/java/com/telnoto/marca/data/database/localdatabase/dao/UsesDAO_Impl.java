/*
 * Stores UsesData objects in the `uses` table of a Room database and reads them back. Each object
 * maps to ten columns: id, typeQuery, seven boolean flags stored as 1 or 0, and lastDate stored as
 * a Long through DateConverter. The constructor builds the insert adapter, the update adapter and
 * the shared delete statement once, and later calls reuse them. Each write runs in its own
 * transaction, so a failure rolls it back. Each read builds a pooled query, maps cursor rows into
 * UsesData by column name, and closes the cursor and releases the query in finally.
 */
package com.telnoto.marca.data.database.localdatabase.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnoto.marca.data.database.localdatabase.converters.DateConverter;
import com.telnoto.marca.data.database.localdatabase.entities.UsesData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UsesDAO_Impl implements UsesDAO {
  /**
   * Database that every statement and transaction here runs against. The constructor binds all
   * three write helpers to it.
   */
  private final RoomDatabase __db;

  /**
   * One converter serves both directions: Date to Long when binding lastDate, and Long back to
   * Date when reading it.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Writes a UsesData through the INSERT OR REPLACE statement below.
   */
  private final EntityInsertionAdapter<UsesData> __insertionAdapterOfUsesData;

  /**
   * Used here only for updates, which match rows by id.
   */
  private final EntityDeletionOrUpdateAdapter<UsesData> __updateAdapterOfUsesData;

  /**
   * DELETE statement that is reused across calls. It is acquired and released around each
   * deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UsesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsesData = new EntityInsertionAdapter<UsesData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a unique key is removed and replaced by the new
        // one, so inserting twice with the same id overwrites instead of failing. Slots 1 to 10
        // follow this column list, and bind must fill them in the same order.
        return "INSERT OR REPLACE INTO `uses` (`id`,`typeQuery`,`days5of7`,`days10of14`,`days20of28`,`days40of60`,`days60of90`,`days120of180`,`days240of365`,`lastDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsesData value) {
        // A null id is bound as SQL NULL instead of being skipped, so all ten slots are always
        // filled.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTypeQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeQuery());
        }
        final int _tmp;
        // Flags are stored as integers: true binds 1 and false binds 0. Slots 3 to 9 carry the
        // seven flags in column order.
        _tmp = value.getDays5of7() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDays10of14() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDays20of28() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getDays40of60() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDays60of90() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDays120of180() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getDays240of365() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        // The converter turns lastDate into a Long. A null result binds SQL NULL in slot 10.
        final Long _tmp_7 = __dateConverter.dateToTimestamp(value.getLastDate());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_7);
        }
      }
    };
    this.__updateAdapterOfUsesData = new EntityDeletionOrUpdateAdapter<UsesData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation aborts the statement with an error instead of
        // replacing the row. An example is setting id to a value another row already holds. Slot
        // 11 feeds the WHERE clause, so the row is found by the entity's current id.
        return "UPDATE OR ABORT `uses` SET `id` = ?,`typeQuery` = ?,`days5of7` = ?,`days10of14` = ?,`days20of28` = ?,`days40of60` = ?,`days60of90` = ?,`days120of180` = ?,`days240of365` = ?,`lastDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsesData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTypeQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeQuery());
        }
        final int _tmp;
        _tmp = value.getDays5of7() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDays10of14() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDays20of28() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getDays40of60() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDays60of90() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDays120of180() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getDays240of365() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final Long _tmp_7 = __dateConverter.dateToTimestamp(value.getLastDate());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_7);
        }
        // The id is bound a second time for the WHERE clause. For id 4 the statement becomes SET
        // id = 4 ... WHERE id = 4. A null id gives WHERE id = NULL, which SQL treats as matching
        // no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from uses";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UsesData daysData) {
    // The insert runs in its own transaction. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the work back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsesData.insert(daysData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDays(final UsesData days) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, and that count is dropped here. An update that
      // matched no row therefore returns without any signal.
      __updateAdapterOfUsesData.handle(days);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends. This returns the shared statement for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<UsesData> getAll() {
    // Returns every row in cursor order. An empty table gives an empty list, not null.
    final String _sql = "SELECT * from uses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent, so a missing column fails here instead of partway through a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "typeQuery");
      final int _cursorIndexOfDays5of7 = CursorUtil.getColumnIndexOrThrow(_cursor, "days5of7");
      final int _cursorIndexOfDays10of14 = CursorUtil.getColumnIndexOrThrow(_cursor, "days10of14");
      final int _cursorIndexOfDays20of28 = CursorUtil.getColumnIndexOrThrow(_cursor, "days20of28");
      final int _cursorIndexOfDays40of60 = CursorUtil.getColumnIndexOrThrow(_cursor, "days40of60");
      final int _cursorIndexOfDays60of90 = CursorUtil.getColumnIndexOrThrow(_cursor, "days60of90");
      final int _cursorIndexOfDays120of180 = CursorUtil.getColumnIndexOrThrow(_cursor, "days120of180");
      final int _cursorIndexOfDays240of365 = CursorUtil.getColumnIndexOrThrow(_cursor, "days240of365");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
      // Sized to the row count so that adding items never has to grow the list.
      final List<UsesData> _result = new ArrayList<UsesData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UsesData _item;
        final Long _tmpId;
        // Nullable columns are checked with isNull first, because getLong returns a primitive and
        // cannot represent NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTypeQuery;
        if (_cursor.isNull(_cursorIndexOfTypeQuery)) {
          _tmpTypeQuery = null;
        } else {
          _tmpTypeQuery = _cursor.getString(_cursorIndexOfTypeQuery);
        }
        final boolean _tmpDays5of7;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDays5of7);
        // Any non-zero integer reads back as true, which matches the 1 or 0 written by bind.
        _tmpDays5of7 = _tmp != 0;
        final boolean _tmpDays10of14;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDays10of14);
        _tmpDays10of14 = _tmp_1 != 0;
        final boolean _tmpDays20of28;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDays20of28);
        _tmpDays20of28 = _tmp_2 != 0;
        final boolean _tmpDays40of60;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDays40of60);
        _tmpDays40of60 = _tmp_3 != 0;
        final boolean _tmpDays60of90;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDays60of90);
        _tmpDays60of90 = _tmp_4 != 0;
        final boolean _tmpDays120of180;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDays120of180);
        _tmpDays120of180 = _tmp_5 != 0;
        final boolean _tmpDays240of365;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDays240of365);
        _tmpDays240of365 = _tmp_6 != 0;
        final Date _tmpLastDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfLastDate);
        }
        // The same converter that wrote lastDate turns the Long, or null, back into a Date.
        _tmpLastDate = __dateConverter.fromTimestamp(_tmp_7);
        _item = new UsesData(_tmpId,_tmpTypeQuery,_tmpDays5of7,_tmpDays10of14,_tmpDays20of28,_tmpDays40of60,_tmpDays60of90,_tmpDays120of180,_tmpDays240of365,_tmpLastDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally stops both from leaking if
      // mapping throws. _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UsesData getDays(final String typeQuery) {
    final String _sql = "SELECT * from uses where typeQuery= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null typeQuery is bound as NULL. The condition typeQuery = NULL is never true in SQL, so
    // the cursor is empty and the method returns null.
    if (typeQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeQuery);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "typeQuery");
      final int _cursorIndexOfDays5of7 = CursorUtil.getColumnIndexOrThrow(_cursor, "days5of7");
      final int _cursorIndexOfDays10of14 = CursorUtil.getColumnIndexOrThrow(_cursor, "days10of14");
      final int _cursorIndexOfDays20of28 = CursorUtil.getColumnIndexOrThrow(_cursor, "days20of28");
      final int _cursorIndexOfDays40of60 = CursorUtil.getColumnIndexOrThrow(_cursor, "days40of60");
      final int _cursorIndexOfDays60of90 = CursorUtil.getColumnIndexOrThrow(_cursor, "days60of90");
      final int _cursorIndexOfDays120of180 = CursorUtil.getColumnIndexOrThrow(_cursor, "days120of180");
      final int _cursorIndexOfDays240of365 = CursorUtil.getColumnIndexOrThrow(_cursor, "days240of365");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
      final UsesData _result;
      // Only the first matching row is mapped, and any other rows with the same typeQuery are
      // ignored. With no match, _result is null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTypeQuery;
        if (_cursor.isNull(_cursorIndexOfTypeQuery)) {
          _tmpTypeQuery = null;
        } else {
          _tmpTypeQuery = _cursor.getString(_cursorIndexOfTypeQuery);
        }
        final boolean _tmpDays5of7;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDays5of7);
        _tmpDays5of7 = _tmp != 0;
        final boolean _tmpDays10of14;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDays10of14);
        _tmpDays10of14 = _tmp_1 != 0;
        final boolean _tmpDays20of28;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDays20of28);
        _tmpDays20of28 = _tmp_2 != 0;
        final boolean _tmpDays40of60;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDays40of60);
        _tmpDays40of60 = _tmp_3 != 0;
        final boolean _tmpDays60of90;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDays60of90);
        _tmpDays60of90 = _tmp_4 != 0;
        final boolean _tmpDays120of180;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDays120of180);
        _tmpDays120of180 = _tmp_5 != 0;
        final boolean _tmpDays240of365;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDays240of365);
        _tmpDays240of365 = _tmp_6 != 0;
        final Date _tmpLastDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfLastDate);
        }
        _tmpLastDate = __dateConverter.fromTimestamp(_tmp_7);
        _result = new UsesData(_tmpId,_tmpTypeQuery,_tmpDays5of7,_tmpDays10of14,_tmpDays20of28,_tmpDays40of60,_tmpDays60of90,_tmpDays120of180,_tmpDays240of365,_tmpLastDate);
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
  public Date getLastDate(final String typeQuery) {
    // Only lastDate is selected, so the value is read at cursor index 0 instead of being looked up
    // by name.
    final String _sql = "SELECT lastDate from uses where typeQuery= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeQuery);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      // When no row matches typeQuery, the converter is not called and null is returned directly.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = __dateConverter.fromTimestamp(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because the DateConverter field creates its converter directly, so none has
   * to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
