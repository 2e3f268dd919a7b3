package unnamed;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** A bird as stored in the table bird and as passed between screens (also as Gson JSON). */
@Entity(tableName = "bird")
public class PlantRecord {
  public String englishName;
  public String name;
  public String englishNameUnderscored;
  @PrimaryKey(autoGenerate = true)
  public int id;
  public int index;
  public int imageHeight;
  public String imageUrl;
  public int imageWidth;
  public String latinName;
  public String latinNameUnderscored;
  public int percentageAccuracy;
  public String wikipediaUrl;
  public int type;
  public String extract;

  /** Not a column: 1 when the bird is saved, -1 when not. */
  @Ignore
  public int favoriteState;

  public PlantRecord() {
  }

  @Ignore
  public PlantRecord(String label, float confidence, int index) {
    setTitle(label);
    latinName = label;
    percentageAccuracy = Math.round(confidence * 100);
    this.index = index;
  }

  public String getName() {
    return name;
  }

  public String getCommonName() {
    return englishName;
  }

  public int getAccuracy() {
    return percentageAccuracy;
  }

  public String getUrl() {
    return wikipediaUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getGenusHtml() {
    return extract;
  }

  public int getId() {
    return id;
  }

  public int getType() {
    return type;
  }

  public int getFavoriteState() {
    return favoriteState;
  }

  /** The id follows from the title, so the same bird found again maps to its stored row. */
  public void setTitle(String title) {
    name = title;
    id = title == null ? 0 : title.hashCode() & 0x7fffffff;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setDescription(String description) {
    extract = description;
  }

  public void setUrl(String url) {
    wikipediaUrl = url;
  }

  public void setFavorite(int favoriteState) {
    this.favoriteState = favoriteState;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setId(int id) {
    this.id = id;
  }
}
