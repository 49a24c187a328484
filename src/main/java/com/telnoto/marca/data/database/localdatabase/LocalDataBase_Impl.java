/*
 * Room opens the local_database file through createOpenHelper. A new file gets every table from
 * CREATE, and each open stores the database and starts the invalidation tracker. TABLES is the
 * single list of table names used for dropping, change tracking and clearing, so a new table must
 * go into both TABLES and CREATE. Each DAO is made on first request and then reused for the life
 * of this instance.
 */
package com.telnoto.marca.data.database.localdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telnoto.marca.data.database.localdatabase.dao.DaysDAO;
import com.telnoto.marca.data.database.localdatabase.dao.DaysDAO_Impl;
import com.telnoto.marca.data.database.localdatabase.dao.RegDaysDAO;
import com.telnoto.marca.data.database.localdatabase.dao.RegDaysDAO_Impl;
import com.telnoto.marca.data.database.localdatabase.dao.RegVisitDayDAO;
import com.telnoto.marca.data.database.localdatabase.dao.RegVisitDayDAO_Impl;
import com.telnoto.marca.data.database.localdatabase.dao.TooltipRMDAO;
import com.telnoto.marca.data.database.localdatabase.dao.TooltipRMDAO_Impl;
import com.telnoto.marca.data.database.localdatabase.dao.UsesDAO;
import com.telnoto.marca.data.database.localdatabase.dao.UsesDAO_Impl;
import com.telnoto.marca.data.database.localdatabase.dao.VisitsDAO;
import com.telnoto.marca.data.database.localdatabase.dao.VisitsDAO_Impl;

import java.util.HashMap;

/**
 * The schema and DAOs of LocalDataBase, written as Room's generator would write them. The table
 * names are the ones the DAO implementations query.
 */
@SuppressWarnings("unchecked")
public final class LocalDataBase_Impl extends LocalDataBase {

  /**
   * The order is the same as in CREATE, and the names must match the tables the DAOs read and
   * write.
   */
  private static final String[] TABLES = {"daysData", "uses", "regDaysData", "visits", "regVisitData", "tooltip"};

  /**
   * IF NOT EXISTS lets a statement run without failing on a file that already has the table.
   * AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
   */
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `daysData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `typeQuery` TEXT NOT NULL, `days3of7` INTEGER NOT NULL, `days6of14` INTEGER NOT NULL, `days12of28` INTEGER NOT NULL, `days24of60` INTEGER NOT NULL, `days36of90` INTEGER NOT NULL, `days72of180` INTEGER NOT NULL, `days144of365` INTEGER NOT NULL, `registered` INTEGER NOT NULL, `isMarcaPro` INTEGER NOT NULL, `lastDate` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `uses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `typeQuery` TEXT, `days5of7` INTEGER NOT NULL, `days10of14` INTEGER NOT NULL, `days20of28` INTEGER NOT NULL, `days40of60` INTEGER NOT NULL, `days60of90` INTEGER NOT NULL, `days120of180` INTEGER NOT NULL, `days240of365` INTEGER NOT NULL, `lastDate` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `regDaysData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `category` TEXT, `day` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `visits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `days25of7` INTEGER NOT NULL, `days50of14` INTEGER NOT NULL, `days100of28` INTEGER NOT NULL, `days200of60` INTEGER NOT NULL, `days300of90` INTEGER NOT NULL, `days600of180` INTEGER NOT NULL, `days1200of365` INTEGER NOT NULL, `lastDate` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `regVisitData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `category` TEXT, `day` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `tooltip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstTime` INTEGER, `lastTime` INTEGER)"
  };

  /**
   * RoomOpenHelper stores this value in the file and compares it on each open; an existing file
   * holding a different value fails to open.
   */
  private static final String IDENTITY_HASH = "6b1f2e0c4a7d4c35b3f1d0a9e8c7b6a5";

  /**
   * volatile lets the unlocked first check in each accessor see a DAO published by another thread.
   */
  private volatile DaysDAO _daysDAO;
  private volatile UsesDAO _usesDAO;
  private volatile RegDaysDAO _regDaysDAO;
  private volatile VisitsDAO _visitsDAO;
  private volatile RegVisitDayDAO _regVisitDayDAO;
  private volatile TooltipRMDAO _tooltipRMDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 here is the schema version and must equal the version in LocalDataBase's @Database
    // annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This runs when the file is first created, and the statements run in CREATE order.
        for (String _sql : CREATE) {
          _db.execSQL(_sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it drops the schema instead of migrating; IF EXISTS skips any table
        // that is already gone.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database for the base class and sets up change tracking on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper opens the file under configuration.name, which comes from DATABASE_NAME in
    // LocalDataBase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty; observers can watch any name in
    // TABLES.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so a failure partway through leaves every table as it
      // was.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs whether or not the deletes succeeded. The checkpoint moves the write-ahead log
      // into the main file. VACUUM, which SQLite refuses inside a transaction, runs only when no
      // transaction is open, and it shrinks the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaysDAO daysDataDAO() {
    // Double-checked locking: only the first caller takes the lock and builds the DAO, and the
    // five accessors below follow the same pattern.
    if (_daysDAO == null) {
      synchronized (this) {
        if (_daysDAO == null) {
          _daysDAO = new DaysDAO_Impl(this);
        }
      }
    }
    return _daysDAO;
  }

  @Override
  public UsesDAO usesDataDAO() {
    if (_usesDAO == null) {
      synchronized (this) {
        if (_usesDAO == null) {
          _usesDAO = new UsesDAO_Impl(this);
        }
      }
    }
    return _usesDAO;
  }

  @Override
  public RegDaysDAO regUseAppDataDAO() {
    if (_regDaysDAO == null) {
      synchronized (this) {
        if (_regDaysDAO == null) {
          _regDaysDAO = new RegDaysDAO_Impl(this);
        }
      }
    }
    return _regDaysDAO;
  }

  @Override
  public VisitsDAO visitsDataDAO() {
    if (_visitsDAO == null) {
      synchronized (this) {
        if (_visitsDAO == null) {
          _visitsDAO = new VisitsDAO_Impl(this);
        }
      }
    }
    return _visitsDAO;
  }

  @Override
  public RegVisitDayDAO regVisitsDataDAO() {
    if (_regVisitDayDAO == null) {
      synchronized (this) {
        if (_regVisitDayDAO == null) {
          _regVisitDayDAO = new RegVisitDayDAO_Impl(this);
        }
      }
    }
    return _regVisitDayDAO;
  }

  @Override
  public TooltipRMDAO toolTipRMDataDAO() {
    if (_tooltipRMDAO == null) {
      synchronized (this) {
        if (_tooltipRMDAO == null) {
          _tooltipRMDAO = new TooltipRMDAO_Impl(this);
        }
      }
    }
    return _tooltipRMDAO;
  }
}
