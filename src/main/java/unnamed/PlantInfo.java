package unnamed;

/**
 * A row of a list: a bird, a wallpaper or an ad.
 */
public interface PlantInfo {
}
