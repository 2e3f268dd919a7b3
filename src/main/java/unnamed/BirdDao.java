package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BirdDao {
  @Query("SELECT * FROM bird WHERE id = :id")
  List<PlantRecord> findById(int id);

  @Query("DELETE FROM bird WHERE id = :id")
  void deleteById(int id);

  /** Inserts or replaces the row; an id of 0 gets a new one, written back into record.id. */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(PlantRecord record);

  @Query("SELECT * FROM bird WHERE type = :type ORDER BY id DESC")
  List<PlantRecord> findByType(int type);
}
