// A small stand-in for ML Kit's CustomImageLabelerOptions, written from its callers.
package com.google.mlkit.vision.label.custom;

import com.google.mlkit.common.model.LocalModel;

public class CustomImageLabelerOptions {
    public LocalModel localModel;
    public float confidenceThreshold;
    public int maxResultCount;

    public CustomImageLabelerOptions(LocalModel localModel, float confidenceThreshold, int maxResultCount) {
        this.localModel = localModel;
        this.confidenceThreshold = confidenceThreshold;
        this.maxResultCount = maxResultCount;
    }

    public static class Builder {
        public LocalModel localModel;
        public float confidenceThreshold;
        public int maxResultCount = 10;

        public Builder(LocalModel localModel) {
            this.localModel = localModel;
        }

        /**
         * No range check is made here, so any float is kept; ML Kit's builder rejects a threshold
         * outside 0 to 1.
         */
        public Builder setConfidenceThreshold(float threshold) {
            confidenceThreshold = threshold;
            return this;
        }

        public Builder setMaxResultCount(int count) {
            maxResultCount = count;
            return this;
        }

        public CustomImageLabelerOptions build() {
            return new CustomImageLabelerOptions(localModel, confidenceThreshold, maxResultCount);
        }
    }
}
