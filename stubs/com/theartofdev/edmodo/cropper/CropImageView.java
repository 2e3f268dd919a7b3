// A small stand-in for the image cropper library's CropImageView, written from its callers.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Shows a picture that can be turned; the crop is the whole picture. */
public class CropImageView extends FrameLayout {
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        public Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The file URI of the written crop. */
        public Uri getUri() {
            return uri;
        }
    }

    public ImageView imageView;
    public Bitmap bitmap;
    public OnSetImageUriCompleteListener setImageListener;
    public OnCropImageCompleteListener cropListener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    /** Decodes the picture on a background thread and reports on the main thread. */
    public void setImageUriAsync(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                Exception error = null;
                try {
                    InputStream in = "file".equals(uri.getScheme())
                            ? new FileInputStream(uri.getPath())
                            : getContext().getContentResolver().openInputStream(uri);
                    try {
                        decoded = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (decoded == null) throw new IOException("Cannot decode " + uri);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = decoded;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) show(result);
                        if (setImageListener != null) {
                            setImageListener.onSetImageUriComplete(CropImageView.this, uri, failure);
                        }
                    }
                });
            }
        }).start();
    }

    /** Turns the picture clockwise by the given degrees, in quarter turns, pixel by pixel. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Bitmap turned = bitmap;
        // Only whole quarter turns happen here, since degrees / 90 drops the rest: 45 turns
        // nothing, 135 makes one turn and -90 makes three clockwise turns. The library rotates by
        // any angle.
        for (int turn = ((degrees / 90) % 4 + 4) % 4; turn > 0; turn--) {
            int w = turned.getWidth(), h = turned.getHeight();
            int[] from = new int[w * h], to = new int[w * h];
            turned.getPixels(from, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) to[x * h + h - 1 - y] = from[y * w + x];
            }
            turned = Bitmap.createBitmap(to, h, w, Bitmap.Config.ARGB_8888);
        }
        show(turned);
    }

    /** Writes the picture as a JPEG in the cache dir; reports its URI, or null on failure. */
    public void getCroppedImageAsync() {
        // The crop here is always the whole picture, written to a cache file whose URI is
        // reported. With no picture, or on any write failure, the listener gets a null result
        // rather than a result that carries an error.
        final Bitmap current = bitmap;
        final File dir = getContext().getCacheDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                CropResult result = null;
                try {
                    File file = File.createTempFile("crop", ".jpg", dir);
                    OutputStream out = new FileOutputStream(file);
                    try {
                        current.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        out.close();
                    }
                    result = new CropResult(Uri.fromFile(file));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final CropResult done = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cropListener != null) cropListener.onCropImageComplete(CropImageView.this, done);
                    }
                });
            }
        }).start();
    }

    public void show(Bitmap b) {
        bitmap = b;
        imageView.setImageBitmap(b);
    }
}
