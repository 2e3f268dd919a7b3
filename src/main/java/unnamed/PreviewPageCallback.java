package unnamed;

/**
 * Told by a preview page when its picture has loaded.
 */
public interface PreviewPageCallback {
    void setPageDuration(int position, long durationMillis);

    void onPageSettled(int position);
}
