/*
 * Stores one boolean day flag per row under a category in regDaysData and reads them back as whole
 * rows or as a bare list of flags. Inserts and updates share bindRow, which writes id, category
 * and day, the day as 1, 0 or NULL; the update binds the id again for its WHERE clause. Queries
 * built by byCategory carry the category in their first argument, and readRows runs a statement,
 * maps each row and releases it. Category filters use LIKE, and each write runs in its own
 * transaction.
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

import com.telnoto.marca.data.database.localdatabase.entities.RegDayData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the `regDaysData` table, written as Room's generator would write it.
 */
@SuppressWarnings("unchecked")
public final class RegDaysDAO_Impl implements RegDaysDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RegDayData> __insertionAdapterOfRegDayData;

  private final EntityDeletionOrUpdateAdapter<RegDayData> __updateAdapterOfRegDayData;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFirstDays;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RegDaysDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegDayData = new EntityInsertionAdapter<RegDayData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `regDaysData` (`id`,`category`,`day`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegDayData value) {
        bindRow(stmt, value);
      }
    };
    this.__updateAdapterOfRegDayData = new EntityDeletionOrUpdateAdapter<RegDayData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `regDaysData` SET `id` = ?,`category` = ?,`day` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegDayData value) {
        bindRow(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfRemoveFirstDays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most numDays matching rows, those the subquery returns; a numDays of 0
        // removes nothing, and a negative LIMIT means no limit in SQLite, removing every matching
        // row.
        return "DELETE FROM regDaysData WHERE id IN (SELECT id FROM regDaysData WHERE category LIKE ? LIMIT ?);";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM regDaysData";
      }
    };
  }

  /**
   * Static because it needs no converter. A null day is stored as NULL rather than false, and
   * readRows keeps that difference by returning null for it.
   */
  private static void bindRow(SupportSQLiteStatement stmt, RegDayData value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getCategory() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getCategory());
    }
    if (value.getDay() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getDay() ? 1 : 0);
    }
  }

  /**
   * Maps every row to a RegDayData with nullable fields and releases the given statement in
   * finally, so callers hand over ownership of it.
   */
  private List<RegDayData> readRows(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _category = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _day = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final List<RegDayData> _result = new ArrayList<RegDayData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new RegDayData(
            _cursor.isNull(_id) ? null : _cursor.getLong(_id),
            _cursor.isNull(_category) ? null : _cursor.getString(_category),
            _cursor.isNull(_day) ? null : _cursor.getInt(_day) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Acquires a query with count bind slots and fills slot 1 with the category or NULL, leaving
   * later slots to the caller. A NULL pattern makes LIKE yield NULL, so no row matches.
   */
  private static RoomSQLiteQuery byCategory(String sql, int count, String category) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, count);
    if (category == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, category);
    }
    return _statement;
  }

  @Override
  public List<RegDayData> getAllDays() {
    return readRows(RoomSQLiteQuery.acquire("SELECT * FROM regDaysData", 0));
  }

  @Override
  public List<RegDayData> getAllDaysByCategory(final String category) {
    // In SQLite, LIKE compares ASCII letters without regard to case, and a % or _ inside category
    // acts as a wildcard rather than a literal.
    return readRows(byCategory("SELECT * FROM regDaysData WHERE category LIKE ?", 1, category));
  }

  @Override
  public List<Boolean> getLastDays(final String category, final int numDays) {
    // The inner query takes the numDays highest ids in the category and the outer one puts them
    // back in ascending order. With ids 1 to 5 and numDays 3, the inner query yields 5, 4, 3 and
    // the result is the days of 3, 4, 5.
    final RoomSQLiteQuery _statement = byCategory("SELECT day FROM (SELECT id, day FROM regDaysData WHERE category LIKE ? ORDER BY id DESC LIMIT ?) ORDER BY id ASC", 2, category);
    _statement.bindLong(2, numDays);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Boolean> _result = new ArrayList<Boolean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Reads the single selected column by position; a NULL day stays null in the list.
        _result.add(_cursor.isNull(0) ? null : _cursor.getInt(0) != 0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final RegDayData dayInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegDayData.insert(dayInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFirstDays(final String category, final int numDays) {
    __db.assertNotSuspendingTransaction();
    // Category and count are bound on the shared statement before the transaction; release in
    // finally hands it back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFirstDays.acquire();
    if (category == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, category);
    }
    _stmt.bindLong(2, numDays);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFirstDays.release(_stmt);
    }
  }

  @Override
  public void updateDays(final RegDayData day) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by id; an entity with a null id binds NULL in the WHERE clause and changes
      // nothing.
      __updateAdapterOfRegDayData.handle(day);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
