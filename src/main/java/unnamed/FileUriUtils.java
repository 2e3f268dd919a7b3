package unnamed;

import android.net.Uri;

import java.io.File;

public final class FileUriUtils {
    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }
}
