// A small stand-in for ML Kit's ImageLabel, written from its callers.
package com.google.mlkit.vision.label;

public class ImageLabel {
    public String text;
    public float confidence;
    public int index;

    public ImageLabel(String text, float confidence, int index) {
        this.text = text;
        this.confidence = confidence;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    /** The confidence, 0..1. */
    public float getConfidence() {
        return confidence;
    }

    /** The label's index in the label table. */
    public int getIndex() {
        return index;
    }
}
