package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.app.main.plantCare.AppDatabase;
import com.google.android.utils.base.AbstractItem;
import com.google.android.utils.base.OnDataTransfer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures, dialogs and the saving of birds.
 */
public final class ImageHelper {
    public static class SavedImage {
        public final Uri uri;
        public final String path;

        public SavedImage(File file) {
            uri = Uri.fromFile(file);
            path = file.getPath();
        }

        public Uri getUri() {
            return uri;
        }

        public String getPath() {
            return path;
        }
    }

    public static AlertDialog.Builder buildDialog(Activity activity, String title, String message, String positive,
                                                  String negative, String neutral, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positive, listener).setNegativeButton(negative, listener);
        return neutral == null ? builder : builder.setNeutralButton(neutral, listener);
    }

    /**
     * A matched bird goes into the collection (type 2); then the caller goes on and the collection
     * reloads.
     */
    public static void openDetail(Activity activity, PlantRecord record, OnDataTransfer<PlantRecord> transfer) {
        record.setType(2);
        AppDatabase.getInstance().getBirdDao().insert(record);
        Events.send("identification", record);
        transfer.onTransfer(record);
    }

    /**
     * The like icon of a card: on a collection card (favorite false) it removes the bird; on a
     * trending or search card it toggles the favourite (type 1) through the list's onSelected.
     * Each change is sent to every open list as the "selected" event.
     */
    public static void openDetail(Context context, ItemAdapter adapter, PlantRecord record, int position, boolean favorite) {
        if (!favorite) {
            AppDatabase.getInstance().getBirdDao().deleteById(record.getId());
            record.setFavorite(-1);
            Events.send("selected", record);
            return;
        }
        record.setType(1);
        adapter.fragment.onSelected(position);
    }

    /**
     * Adds the bird of the card at position to the favourites, or removes it.
     */
    public static void toggleFavorite(ItemAdapter adapter, int position) {
        PlantRecord record = (PlantRecord) ((AbstractItem) adapter.getItem(position)).getModel();
        if (record.getFavoriteState() == 1) {
            record.setFavorite(-1);
            AppDatabase.getInstance().getBirdDao().deleteById(record.getId());
        } else {
            record.setFavorite(1);
            AppDatabase.getInstance().getBirdDao().insert(record);
        }
        Events.send("selected", record);
    }

    /**
     * A file path for the picture; a picture that is not a file is copied to one first.
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }

    /**
     * Writes a captured JPEG to the app's pictures folder.
     */
    public static SavedImage saveImage(byte[] data, Context context, String name) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                name != null ? name : "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new SavedImage(file);
    }

    public static String serverUrl() {
        return System.getProperty("bird.server", "http://127.0.0.1:8123");
    }

    public static String getImageUrl(boolean thumbnail, String id) {
        return serverUrl() + (thumbnail ? "/wallpapers/thumb/" : "/wallpapers/full/") + id + ".png";
    }

    public static String wallpaperListUrl() {
        return serverUrl() + "/wallpapers/list.json";
    }
}
