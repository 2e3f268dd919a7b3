// A small stand-in for ML Kit's ImageLabeling, written from its callers.
package com.google.mlkit.vision.label;

import com.google.mlkit.vision.label.custom.CustomImageLabelerOptions;

public class ImageLabeling {
    public static ImageLabeler getClient(CustomImageLabelerOptions options) {
        return new ImageLabeler(options);
    }
}
