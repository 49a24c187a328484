/*
 * Persists tooltip rows, each an id plus a start and an end date held as timestamps through
 * DateConverter, and reads them back as entities or as single dates. bindRow feeds both the insert
 * and update adapters, the update adding the id for its WHERE clause. readRows and readDate run
 * argument-less queries and release them in finally. The single-value readers take whichever row
 * the query returns first; with several rows the others are not seen.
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
import com.telnoto.marca.data.database.localdatabase.entities.TooltipRMData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the `tooltip` table, written as Room's generator would write it. The columns the
 * DAO's queries read, `firstTime` and `lastTime`, hold the start and end dates.
 */
@SuppressWarnings("unchecked")
public final class TooltipRMDAO_Impl implements TooltipRMDAO {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<TooltipRMData> __insertionAdapterOfTooltipRMData;

  private final EntityDeletionOrUpdateAdapter<TooltipRMData> __updateAdapterOfTooltipRMData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TooltipRMDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTooltipRMData = new EntityInsertionAdapter<TooltipRMData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tooltip` (`id`,`firstTime`,`lastTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TooltipRMData value) {
        bindRow(stmt, value);
      }
    };
    this.__updateAdapterOfTooltipRMData = new EntityDeletionOrUpdateAdapter<TooltipRMData>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL in the WHERE clause, which matches no row, so the update changes
        // nothing.
        return "UPDATE OR ABORT `tooltip` SET `id` = ?,`firstTime` = ?,`lastTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TooltipRMData value) {
        bindRow(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tooltip";
      }
    };
  }

  /**
   * Start and end dates go to positions 2 and 3; a date the converter turns into null is stored as
   * NULL.
   */
  private void bindRow(SupportSQLiteStatement stmt, TooltipRMData value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    final Long _start = __dateConverter.dateToTimestamp(value.getStartDate());
    if (_start == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, _start);
    }
    final Long _end = __dateConverter.dateToTimestamp(value.getEndDate());
    if (_end == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, _end);
    }
  }

  /**
   * Columns are found by name, so only a query returning id, firstTime and lastTime may be passed;
   * a missing column throws.
   */
  private List<TooltipRMData> readRows(String sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _first = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
      final int _last = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
      final List<TooltipRMData> _result = new ArrayList<TooltipRMData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TooltipRMData(
            _cursor.isNull(_id) ? null : _cursor.getLong(_id),
            __dateConverter.fromTimestamp(_cursor.isNull(_first) ? null : _cursor.getLong(_first)),
            __dateConverter.fromTimestamp(_cursor.isNull(_last) ? null : _cursor.getLong(_last))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads column 0 of the first row; both an empty table and a NULL in that column return null.
   */
  private Date readDate(String sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return __dateConverter.fromTimestamp(_cursor.isNull(0) ? null : _cursor.getLong(0));
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TooltipRMData getInfoTooltip() {
    // Reads every row to return the first; an empty table gives null.
    final List<TooltipRMData> _rows = readRows("SELECT * FROM tooltip");
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public List<TooltipRMData> getAll() {
    return readRows("SELECT * FROM tooltip");
  }

  @Override
  public Date getStartDateTooltip() {
    // Same first-row rule as getInfoTooltip, reading only firstTime.
    return readDate("SELECT firstTime FROM tooltip");
  }

  @Override
  public Date getEndDateTooltip() {
    return readDate("SELECT lastTime FROM tooltip");
  }

  @Override
  public void insert(final TooltipRMData daysData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTooltipRMData.insert(daysData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInfoTooltip(final TooltipRMData tooltipData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by the entity's id; the changed-row count is not used.
      __updateAdapterOfTooltipRMData.handle(tooltipData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the statement is returned even
    // if the delete throws.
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
}
