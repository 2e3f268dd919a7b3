/*
 * Room's access code for the bird table. Insert and delete each run in their own transaction. Both
 * lookups bind one argument and share one cursor reader that turns every row into a new
 * PlantRecord. The insertion adapter and the delete statement are built once in the constructor
 * and reused. The delete statement is acquired and released around each call, and each query
 * object is released after it is read.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BirdDao_Impl implements BirdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlantRecord> __insertionAdapterOfPlantRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public BirdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused for every insert; bind must fill the fourteen placeholders in the same
    // column order that createQuery lists.
    this.__insertionAdapterOfPlantRecord = new EntityInsertionAdapter<PlantRecord>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next row id.
        return "INSERT OR REPLACE INTO `bird` (`englishName`,`name`,`englishNameUnderscored`,`id`,`index`,`imageHeight`,`imageUrl`,`imageWidth`,`latinName`,`latinNameUnderscored`,`percentageAccuracy`,`wikipediaUrl`,`type`,`extract`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Text fields go through bindText, so a null string is stored as SQL NULL. Number fields are
      // bound as longs, and id lands in the fourth slot that nullif wraps.
      @Override
      public void bind(SupportSQLiteStatement stmt, PlantRecord value) {
        bindText(stmt, 1, value.englishName);
        bindText(stmt, 2, value.name);
        bindText(stmt, 3, value.englishNameUnderscored);
        stmt.bindLong(4, value.id);
        stmt.bindLong(5, value.index);
        stmt.bindLong(6, value.imageHeight);
        bindText(stmt, 7, value.imageUrl);
        stmt.bindLong(8, value.imageWidth);
        bindText(stmt, 9, value.latinName);
        bindText(stmt, 10, value.latinNameUnderscored);
        stmt.bindLong(11, value.percentageAccuracy);
        bindText(stmt, 12, value.wikipediaUrl);
        stmt.bindLong(13, value.type);
        bindText(stmt, 14, value.extract);
      }
    };
    // Room hands out this compiled statement with acquire and takes it back with release, so every
    // deleteById reuses it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bird WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final PlantRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the inserted or replacing row, cast to int and
      // written back. A record passed in with id 0 therefore leaves with the id SQLite assigned.
      record.id = (int) __insertionAdapterOfPlantRecord.insertAndReturnId(record);
      // Without this mark, endTransaction rolls the insert back; the same rollback happens when
      // the insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts. The finally block hands the statement back
    // whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // Deleting an id that has no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<PlantRecord> findById(final int id) {
    // Acquires a pooled query with one argument slot; __readAll releases it when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bird WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return __readAll(_statement);
  }

  @Override
  public List<PlantRecord> findByType(final int type) {
    // ORDER BY id DESC puts the highest ids first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bird WHERE type = ? ORDER BY id DESC", 1);
    _statement.bindLong(1, type);
    return __readAll(_statement);
  }

  // Reads every row into a list; a query with no rows gives an empty list. The cursor and the
  // query are both released in finally, also when a column lookup throws.
  private List<PlantRecord> __readAll(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up once by name, so the mapping does not depend on the table's
      // column order; a missing column throws.
      final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEnglishNameUnderscored = CursorUtil.getColumnIndexOrThrow(_cursor, "englishNameUnderscored");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHeight");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "imageWidth");
      final int _cursorIndexOfLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "latinName");
      final int _cursorIndexOfLatinNameUnderscored = CursorUtil.getColumnIndexOrThrow(_cursor, "latinNameUnderscored");
      final int _cursorIndexOfPercentageAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageAccuracy");
      final int _cursorIndexOfWikipediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wikipediaUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExtract = CursorUtil.getColumnIndexOrThrow(_cursor, "extract");
      // The list is sized from the row count so it does not grow while it fills.
      final List<PlantRecord> _result = new ArrayList<PlantRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlantRecord _item = new PlantRecord();
        _item.englishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.englishNameUnderscored = _cursor.getString(_cursorIndexOfEnglishNameUnderscored);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        _item.imageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
        _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.imageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
        _item.latinName = _cursor.getString(_cursorIndexOfLatinName);
        _item.latinNameUnderscored = _cursor.getString(_cursorIndexOfLatinNameUnderscored);
        _item.percentageAccuracy = _cursor.getInt(_cursorIndexOfPercentageAccuracy);
        _item.wikipediaUrl = _cursor.getString(_cursorIndexOfWikipediaUrl);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.extract = _cursor.getString(_cursorIndexOfExtract);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Strings go through here because bindString rejects null; a null field is bound as SQL NULL
  // instead.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Returns no type converters, since every field is a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
