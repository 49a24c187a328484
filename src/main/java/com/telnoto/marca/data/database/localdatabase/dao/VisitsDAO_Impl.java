/*
 * Stores VisitsData objects in the `visits` table of a Room database and reads them back. Each
 * object maps to nine columns: id, seven boolean flags stored as 1 or 0, and lastDate stored as a
 * Long through DateConverter. The insert adapter, update adapter and shared delete statement are
 * built once in the constructor and reused on every call. Each write runs in its own transaction.
 * No read filters by a key, so getVisits and getLastDate take whichever row the cursor returns
 * first.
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
import com.telnoto.marca.data.database.localdatabase.entities.VisitsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class VisitsDAO_Impl implements VisitsDAO {
  /**
   * Database that every statement and transaction here runs against. All write helpers are bound
   * to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Converts lastDate from Date to Long when writing and from Long back to Date when reading.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Writes a VisitsData through the INSERT OR REPLACE statement below.
   */
  private final EntityInsertionAdapter<VisitsData> __insertionAdapterOfVisitsData;

  /**
   * Used here only for updates, which find the row by id.
   */
  private final EntityDeletionOrUpdateAdapter<VisitsData> __updateAdapterOfVisitsData;

  /**
   * DELETE statement that is reused across calls. It is acquired and released around each
   * deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VisitsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisitsData = new EntityInsertionAdapter<VisitsData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides on a unique key overwrite the existing row
        // instead of failing. Slots 1 to 9 follow this column order, which bind must match
        // exactly.
        return "INSERT OR REPLACE INTO `visits` (`id`,`days25of7`,`days50of14`,`days100of28`,`days200of60`,`days300of90`,`days600of180`,`days1200of365`,`lastDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitsData value) {
        // A null id still occupies slot 1 as SQL NULL, so the slot numbers after it do not shift.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final int _tmp;
        // Slots 2 to 8 hold the seven flags in column order. true binds 1 and false binds 0.
        _tmp = value.getDays25of7() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDays50of14() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDays100of28() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getDays200of60() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDays300of90() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDays600of180() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getDays1200of365() ? 1 : 0;
        stmt.bindLong(8, _tmp_6);
        // The converter's Long goes into slot 9. A null result binds SQL NULL.
        final Long _tmp_7 = __dateConverter.dateToTimestamp(value.getLastDate());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_7);
        }
      }
    };
    this.__updateAdapterOfVisitsData = new EntityDeletionOrUpdateAdapter<VisitsData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation raises an error instead of replacing a row. Slot
        // 10 feeds WHERE id, so the update targets the entity's current id.
        return "UPDATE OR ABORT `visits` SET `id` = ?,`days25of7` = ?,`days50of14` = ?,`days100of28` = ?,`days200of60` = ?,`days300of90` = ?,`days600of180` = ?,`days1200of365` = ?,`lastDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitsData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final int _tmp;
        _tmp = value.getDays25of7() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDays50of14() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDays100of28() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getDays200of60() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDays300of90() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDays600of180() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getDays1200of365() ? 1 : 0;
        stmt.bindLong(8, _tmp_6);
        final Long _tmp_7 = __dateConverter.dateToTimestamp(value.getLastDate());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_7);
        }
        // The id is bound again for the WHERE clause. For id 7 the statement ends with WHERE id =
        // 7. A null id gives WHERE id = NULL, which matches no row, so no row changes.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from visits";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VisitsData visitData) {
    // The insert runs in its own transaction. A thrown exception skips setTransactionSuccessful,
    // so endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisitsData.insert(visitData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVisits(final VisitsData visit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of changed rows is dropped. An update that matches nothing therefore
      // returns normally.
      __updateAdapterOfVisitsData.handle(visit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
  public List<VisitsData> getAll() {
    // Returns every row in cursor order. An empty table gives an empty list, not null.
    final String _sql = "SELECT * from visits";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once. getColumnIndexOrThrow fails before any row is
      // mapped if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDays25of7 = CursorUtil.getColumnIndexOrThrow(_cursor, "days25of7");
      final int _cursorIndexOfDays50of14 = CursorUtil.getColumnIndexOrThrow(_cursor, "days50of14");
      final int _cursorIndexOfDays100of28 = CursorUtil.getColumnIndexOrThrow(_cursor, "days100of28");
      final int _cursorIndexOfDays200of60 = CursorUtil.getColumnIndexOrThrow(_cursor, "days200of60");
      final int _cursorIndexOfDays300of90 = CursorUtil.getColumnIndexOrThrow(_cursor, "days300of90");
      final int _cursorIndexOfDays600of180 = CursorUtil.getColumnIndexOrThrow(_cursor, "days600of180");
      final int _cursorIndexOfDays1200of365 = CursorUtil.getColumnIndexOrThrow(_cursor, "days1200of365");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
      // Sized to the cursor's row count, so adding items never forces the list to grow.
      final List<VisitsData> _result = new ArrayList<VisitsData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VisitsData _item;
        final Long _tmpId;
        // isNull is checked before reading id, because getLong returns a primitive and cannot
        // carry NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final boolean _tmpDays25of7;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDays25of7);
        // Any non-zero stored integer reads as true, which matches the 1 or 0 that bind writes.
        _tmpDays25of7 = _tmp != 0;
        final boolean _tmpDays50of14;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDays50of14);
        _tmpDays50of14 = _tmp_1 != 0;
        final boolean _tmpDays100of28;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDays100of28);
        _tmpDays100of28 = _tmp_2 != 0;
        final boolean _tmpDays200of60;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDays200of60);
        _tmpDays200of60 = _tmp_3 != 0;
        final boolean _tmpDays300of90;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDays300of90);
        _tmpDays300of90 = _tmp_4 != 0;
        final boolean _tmpDays600of180;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDays600of180);
        _tmpDays600of180 = _tmp_5 != 0;
        final boolean _tmpDays1200of365;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDays1200of365);
        _tmpDays1200of365 = _tmp_6 != 0;
        final Date _tmpLastDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfLastDate);
        }
        // The same converter instance that wrote lastDate maps the Long, or null, back to a Date.
        _tmpLastDate = __dateConverter.fromTimestamp(_tmp_7);
        _item = new VisitsData(_tmpId,_tmpDays25of7,_tmpDays50of14,_tmpDays100of28,_tmpDays200of60,_tmpDays300of90,_tmpDays600of180,_tmpDays1200of365,_tmpLastDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so neither leaks when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VisitsData getVisits() {
    // LIMIT 1 with no ORDER BY returns whichever row SQLite reaches first. With a single row
    // stored, that is the only row.
    final String _sql = "SELECT * from visits limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDays25of7 = CursorUtil.getColumnIndexOrThrow(_cursor, "days25of7");
      final int _cursorIndexOfDays50of14 = CursorUtil.getColumnIndexOrThrow(_cursor, "days50of14");
      final int _cursorIndexOfDays100of28 = CursorUtil.getColumnIndexOrThrow(_cursor, "days100of28");
      final int _cursorIndexOfDays200of60 = CursorUtil.getColumnIndexOrThrow(_cursor, "days200of60");
      final int _cursorIndexOfDays300of90 = CursorUtil.getColumnIndexOrThrow(_cursor, "days300of90");
      final int _cursorIndexOfDays600of180 = CursorUtil.getColumnIndexOrThrow(_cursor, "days600of180");
      final int _cursorIndexOfDays1200of365 = CursorUtil.getColumnIndexOrThrow(_cursor, "days1200of365");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDate");
      final VisitsData _result;
      // An empty table leaves _result null. Otherwise the one fetched row is mapped the same way
      // as in getAll.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final boolean _tmpDays25of7;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDays25of7);
        _tmpDays25of7 = _tmp != 0;
        final boolean _tmpDays50of14;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDays50of14);
        _tmpDays50of14 = _tmp_1 != 0;
        final boolean _tmpDays100of28;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDays100of28);
        _tmpDays100of28 = _tmp_2 != 0;
        final boolean _tmpDays200of60;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDays200of60);
        _tmpDays200of60 = _tmp_3 != 0;
        final boolean _tmpDays300of90;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDays300of90);
        _tmpDays300of90 = _tmp_4 != 0;
        final boolean _tmpDays600of180;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDays600of180);
        _tmpDays600of180 = _tmp_5 != 0;
        final boolean _tmpDays1200of365;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDays1200of365);
        _tmpDays1200of365 = _tmp_6 != 0;
        final Date _tmpLastDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfLastDate);
        }
        _tmpLastDate = __dateConverter.fromTimestamp(_tmp_7);
        _result = new VisitsData(_tmpId,_tmpDays25of7,_tmpDays50of14,_tmpDays100of28,_tmpDays200of60,_tmpDays300of90,_tmpDays600of180,_tmpDays1200of365,_tmpLastDate);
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
  public Date getLastDate() {
    // There is no WHERE or LIMIT. Only the cursor's first row is read, and any further rows are
    // ignored.
    final String _sql = "SELECT lastDate from visits";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      // Only lastDate is selected, so it sits at index 0. An empty table returns null without
      // calling the converter.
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
   * The list is empty because DateConverter is created by the field above and does not need to be
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
