/*
 * Keeps one integer day value per row, with a category, in regVisitData, and reads rows back in
 * full or newest first by id. bindRow serves both the insert and update adapters, the update
 * adding the id for its WHERE clause, and readRows maps any query's rows and releases its
 * statement. removeFirstDays trims by a count without looking at category. Each write runs in its
 * own transaction, which is rolled back when the statement throws.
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

import com.telnoto.marca.data.database.localdatabase.entities.RegVisitData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the `regVisitData` table, written as Room's generator would write it.
 */
@SuppressWarnings("unchecked")
public final class RegVisitDayDAO_Impl implements RegVisitDayDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RegVisitData> __insertionAdapterOfRegVisitData;

  private final EntityDeletionOrUpdateAdapter<RegVisitData> __updateAdapterOfRegVisitData;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFirstDays;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RegVisitDayDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegVisitData = new EntityInsertionAdapter<RegVisitData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `regVisitData` (`id`,`category`,`day`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegVisitData value) {
        bindRow(stmt, value);
      }
    };
    this.__updateAdapterOfRegVisitData = new EntityDeletionOrUpdateAdapter<RegVisitData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `regVisitData` SET `id` = ?,`category` = ?,`day` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegVisitData value) {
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
        // Deletes at most the number of rows bound to LIMIT, across all categories; 0 removes
        // nothing and a negative value means no limit in SQLite, emptying the table.
        return "DELETE FROM regVisitData WHERE id IN (SELECT id FROM regVisitData LIMIT ?);";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM regVisitData";
      }
    };
  }

  /**
   * Unlike id and category, day has no null branch and is always written as a number.
   */
  private static void bindRow(SupportSQLiteStatement stmt, RegVisitData value) {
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
    stmt.bindLong(3, value.getDay());
  }

  /**
   * Column indexes are looked up once before the loop; the statement is released in finally, so
   * the caller gives up ownership of it.
   */
  private List<RegVisitData> readRows(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _category = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _day = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final List<RegVisitData> _result = new ArrayList<RegVisitData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // day is read with getInt and no null check, matching the unconditional bind in bindRow.
        _result.add(new RegVisitData(
            _cursor.isNull(_id) ? null : _cursor.getLong(_id),
            _cursor.isNull(_category) ? null : _cursor.getString(_category),
            _cursor.getInt(_day)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RegVisitData> getAllVisits() {
    return readRows(RoomSQLiteQuery.acquire("SELECT * FROM regVisitData", 0));
  }

  @Override
  public List<RegVisitData> getLastDays(final int numDays) {
    // Returns the numDays rows with the highest ids, newest first: with ids 1 to 5 and numDays 2,
    // the list holds ids 5 then 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM regVisitData ORDER BY id DESC LIMIT ?", 1);
    _statement.bindLong(1, numDays);
    return readRows(_statement);
  }

  @Override
  public void insert(final RegVisitData dayInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegVisitData.insert(dayInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRegVisitInfo(final RegVisitData day) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by id; a null id binds NULL in the WHERE clause, so no row changes.
      __updateAdapterOfRegVisitData.handle(day);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFirstDays(final int numDays) {
    __db.assertNotSuspendingTransaction();
    // The count is bound on the shared statement before the transaction, and release in finally
    // returns it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFirstDays.acquire();
    _stmt.bindLong(1, numDays);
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
