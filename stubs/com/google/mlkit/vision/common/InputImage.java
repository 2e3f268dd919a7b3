// A small stand-in for ML Kit's InputImage, written from its callers.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A decoded picture and the context it was read with. */
public class InputImage {
    public Context context;
    public Bitmap bitmap;

    /**
     * Public in this stub; ML Kit's InputImage has no public constructor and is made only through
     * its static factory methods.
     */
    public InputImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        return new InputImage(context, bitmap);
    }
}
