/*
 * Concrete Room database for the single bird table: it creates the table, checks the stored schema
 * against the expected columns each time it opens, and supplies the bird DAO. createOpenHelper
 * puts a RoomOpenHelper delegate at schema version 1 into the helper factory from the
 * configuration, and Room calls that delegate to create, drop, open and check tables. The DAO is
 * made once and shared, and clearAllTables empties the table and compacts the file.
 */
package com.app.main.plantCare;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BirdDao;
import unnamed.BirdDao_Impl;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

  // volatile lets a thread that reads without the lock see a DAO that is fully built.
  public volatile BirdDao _birdDao;

  @Override
  public BirdDao getBirdDao() {
    // The unlocked check returns an existing DAO quickly; the second check inside the lock stops
    // two threads from each making one.
    if (_birdDao != null) {
      return _birdDao;
    } else {
      synchronized(this) {
        if(_birdDao == null) {
          _birdDao = new BirdDao_Impl(this);
        }
        return _birdDao;
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only changes to "bird" reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bird");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so either all rows go or none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bird`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run even when the delete failed; VACUUM is skipped while a
      // transaction is still open, since SQLite will not vacuum inside one.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file; close() frees the
      // cursor.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version; the two strings after the delegate are the identity hash and legacy
    // hash that Room checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id grows with each insert through AUTOINCREMENT; number columns are NOT NULL while text
        // columns may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bird` (`englishName` TEXT, `name` TEXT, `englishNameUnderscored` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `index` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `imageUrl` TEXT, `imageWidth` INTEGER NOT NULL, `latinName` TEXT, `latinNameUnderscored` TEXT, `percentageAccuracy` INTEGER NOT NULL, `wikipediaUrl` TEXT, `type` INTEGER NOT NULL, `extract` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master row keeps the identity hash, so a later open can tell when the schema changed
        // without a migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c54b1da55055ab1726a998409b9fcb5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; each registered callback hears of it after the table is
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `bird`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored before the invalidation tracker starts and before user
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text search sync triggers before a migration; this schema makes no such
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each entry gives name, type, not-null flag and primary-key position, and id is the only
        // key column, at position 1, as in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsBird = new HashMap<String, TableInfo.Column>(14);
        _columnsBird.put("englishName", new TableInfo.Column("englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("englishNameUnderscored", new TableInfo.Column("englishNameUnderscored", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("imageHeight", new TableInfo.Column("imageHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("imageWidth", new TableInfo.Column("imageWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("latinName", new TableInfo.Column("latinName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("latinNameUnderscored", new TableInfo.Column("latinNameUnderscored", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("percentageAccuracy", new TableInfo.Column("percentageAccuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("wikipediaUrl", new TableInfo.Column("wikipediaUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBird.put("extract", new TableInfo.Column("extract", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBird = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBird = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBird = new TableInfo("bird", _columnsBird, _foreignKeysBird, _indicesBird);
        // The table as it exists in the file is read back; any difference in columns, foreign keys
        // or indices fails the check, with both versions in the message.
        final TableInfo _existingBird = TableInfo.read(_db, "bird");
        if (! _infoBird.equals(_existingBird)) {
          return new RoomOpenHelper.ValidationResult(false, "bird(com.app.models.Bird).\n"
                  + " Expected:\n" + _infoBird + "\n"
                  + " Found:\n" + _existingBird);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c54b1da55055ab1726a998409b9fcb5", "4d5d8582760bf75c2aeef93baf96b535");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration builds the helper, under the name set in the builder, here
    // "app_database".
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is listed with the type converters it needs, so Room can check they were supplied.
    _typeConvertersMap.put(BirdDao.class, BirdDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
