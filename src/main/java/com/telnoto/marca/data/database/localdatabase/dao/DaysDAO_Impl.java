/*
 * Stores and reads rows of the daysData table, each a typeQuery key with eight boolean flags
 * stored as 1 or 0 and a lastDate kept as a timestamp through DateConverter. The insert and update
 * adapters share bindRow, so both write the same twelve values in the same positions; the update
 * adds a thirteenth, the id for its WHERE clause. Reads go through readRow, which finds columns by
 * name and rebuilds a DaysData. Each write runs in its own transaction, which is rolled back if
 * the statement throws.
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
import com.telnoto.marca.data.database.localdatabase.entities.DaysData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the `daysData` table, written as Room's generator would write it.
 */
@SuppressWarnings("unchecked")
public final class DaysDAO_Impl implements DaysDAO {
  /**
   * The eleven column names after id, in the order bindRow binds positions 2 to 12; the insert
   * query puts id in front, giving its twelve placeholders.
   */
  private static final String COLUMNS = "`typeQuery`,`days3of7`,`days6of14`,`days12of28`,`days24of60`,`days36of90`,`days72of180`,`days144of365`,`registered`,`isMarcaPro`,`lastDate`";

  private final RoomDatabase __db;

  /**
   * One converter instance turns lastDate into a Long on write and back into a Date on read.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<DaysData> __insertionAdapterOfDaysData;

  private final EntityDeletionOrUpdateAdapter<DaysData> __updateAdapterOfDaysData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DaysDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDaysData = new EntityInsertionAdapter<DaysData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, so the caller's transaction ends without
        // being marked successful and nothing is kept.
        return "INSERT OR ABORT INTO `daysData` (`id`," + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DaysData value) {
        bindRow(stmt, value);
      }
    };
    this.__updateAdapterOfDaysData = new EntityDeletionOrUpdateAdapter<DaysData>(__db) {
      @Override
      public String createQuery() {
        // The SET list has the insert's twelve columns in the insert's order, so bindRow fills
        // positions 1 to 12 and position 13 is the id the row is matched on.
        return "UPDATE OR ABORT `daysData` SET `id` = ?,`typeQuery` = ?,`days3of7` = ?,`days6of14` = ?,`days12of28` = ?,`days24of60` = ?,`days36of90` = ?,`days72of180` = ?,`days144of365` = ?,`registered` = ?,`isMarcaPro` = ?,`lastDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DaysData value) {
        bindRow(stmt, value);
        // A null id binds NULL into the WHERE clause; id = NULL is never true in SQL, so such an
        // entity updates no row.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
    // A shared statement is compiled once and handed out by acquire; deleteAll releases it so the
    // next call can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM daysData";
      }
    };
  }

  /**
   * Binds the twelve values common to insert and update. Flags go in as 1 for true and 0 for
   * false, the storage that readRow reverses with != 0; lastDate becomes NULL when the converter
   * gives no timestamp.
   */
  private void bindRow(SupportSQLiteStatement stmt, DaysData value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    stmt.bindString(2, value.getTypeQuery());
    stmt.bindLong(3, value.getDays3of7() ? 1 : 0);
    stmt.bindLong(4, value.getDays6of14() ? 1 : 0);
    stmt.bindLong(5, value.getDays12of28() ? 1 : 0);
    stmt.bindLong(6, value.getDays24of60() ? 1 : 0);
    stmt.bindLong(7, value.getDays36of90() ? 1 : 0);
    stmt.bindLong(8, value.getDays72of180() ? 1 : 0);
    stmt.bindLong(9, value.getDays144of365() ? 1 : 0);
    stmt.bindLong(10, value.getRegistered() ? 1 : 0);
    stmt.bindLong(11, value.isMarcaPro() ? 1 : 0);
    final Long _tmp = __dateConverter.dateToTimestamp(value.getLastDate());
    if (_tmp == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, _tmp);
    }
  }

  /**
   * Builds one DaysData from the cursor's current row. Columns are looked up by name, so the
   * column order of SELECT * does not matter, and a missing column throws. Only id and lastDate
   * can come back null, and any non-zero integer in a flag column reads as true.
   */
  private DaysData readRow(Cursor _cursor) {
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _lastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
    return new DaysData(
        _cursor.isNull(_id) ? null : _cursor.getLong(_id),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "typeQuery")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "days3of7")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "days6of14")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "days12of28")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "days24of60")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "days36of90")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "days72of180")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "days144of365")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "registered")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isMarcaPro")) != 0,
        __dateConverter.fromTimestamp(_cursor.isNull(_lastDate) ? null : _cursor.getLong(_lastDate)));
  }

  @Override
  public void insert(final DaysData daysData) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back.
      __insertionAdapterOfDaysData.insert(daysData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDays(final DaysData days) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches the row by the entity's id; the count of changed rows that handle returns is not
      // used.
      __updateAdapterOfDaysData.handle(days);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the statement returns to reuse
    // even when the delete fails.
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
  public List<DaysData> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daysData", 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count; an empty table gives an empty list, not null.
      final List<DaysData> _result = new ArrayList<DaysData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readRow(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both on every path, including
      // a throw from readRow.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DaysData getDays(final String typeQuery) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daysData WHERE typeQuery = ?", 1);
    // A null typeQuery binds NULL, and typeQuery = NULL matches no row, so the method then returns
    // null.
    if (typeQuery == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, typeQuery);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is read: extra rows with the same typeQuery are ignored, and
      // no match gives null.
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Date getLastDate(final String typeQuery) {
    // Selects only lastDate, so the value is read by position 0 instead of by name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT lastDate FROM daysData WHERE typeQuery = ?", 1);
    if (typeQuery == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, typeQuery);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        // A stored NULL reaches the converter as null; no matching row also returns null, so a
        // null result does not tell the two cases apart.
        return __dateConverter.fromTimestamp(_cursor.isNull(0) ? null : _cursor.getLong(0));
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
