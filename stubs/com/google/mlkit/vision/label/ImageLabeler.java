// A small stand-in for ML Kit's ImageLabeler, written from its callers. The real model can't be
// had: the model asset is a label table (index, label, reference colour), and each label is
// scored by how close the picture's mean colour is to its reference colour.
package com.google.mlkit.vision.label;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageLabeler {
    public CustomImageLabelerOptions options;

    public ImageLabeler(CustomImageLabelerOptions options) {
        this.options = options;
    }

    /** Frees the model; this stand-in reads its label table per call and holds nothing. */
    public void close() {
    }

    /** Labels the picture on a background thread; the task's listeners run on the main thread. */
    public Task<List<ImageLabel>> process(final InputImage image) {
        final TaskCompletionSource<List<ImageLabel>> source = new TaskCompletionSource<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(label(image));
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }).start();
        return source.getTask();
    }

    public List<ImageLabel> label(InputImage image) throws Exception {
        int mean = meanColour(image.bitmap);
        List<String[]> table = new ArrayList<>();
        InputStream in = image.context.getAssets().open(options.localModel.getAssetFilePath());
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                table.add(line.split("\t"));
            }
        } finally {
            in.close();
        }

        // score = (1 - distance / maxDistance)^8, normalised so the scores sum to 1
        double maxDistance = Math.sqrt(3) * 255;
        double[] scores = new double[table.size()];
        double sum = 0;
        for (int i = 0; i < scores.length; i++) {
            int ref = Color.parseColor(table.get(i)[2].trim());
            double dr = Color.red(ref) - Color.red(mean);
            double dg = Color.green(ref) - Color.green(mean);
            double db = Color.blue(ref) - Color.blue(mean);
            scores[i] = Math.pow(Math.max(0, 1 - Math.sqrt(dr * dr + dg * dg + db * db) / maxDistance), 8);
            sum += scores[i];
        }

        List<ImageLabel> labels = new ArrayList<>();
        for (int i = 0; i < scores.length; i++) {
            float score = (float) (sum > 0 ? scores[i] / sum : 0);
            if (score >= options.confidenceThreshold) {
                labels.add(new ImageLabel(table.get(i)[1], score, Integer.parseInt(table.get(i)[0].trim())));
            }
        }
        Collections.sort(labels, new Comparator<ImageLabel>() {
            @Override
            public int compare(ImageLabel x, ImageLabel y) {
                return Float.compare(y.confidence, x.confidence);
            }
        });
        return labels.size() > options.maxResultCount ? new ArrayList<>(labels.subList(0, options.maxResultCount)) : labels;
    }

    /** The mean colour of up to 32 x 32 sampled pixels. */
    public static int meanColour(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int stepX = Math.max(1, w / 32), stepY = Math.max(1, h / 32);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = stepY / 2; y < h; y += stepY) {
            for (int x = stepX / 2; x < w; x += stepX) {
                int c = bitmap.getPixel(x, y);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        if (n == 0) return Color.BLACK;
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }
}
