// A small stand-in for ML Kit's LocalModel, written from its callers.
package com.google.mlkit.common.model;

/** Names the model asset. */
public class LocalModel {
    public String assetFilePath;

    public LocalModel(String assetFilePath) {
        this.assetFilePath = assetFilePath;
    }

    public String getAssetFilePath() {
        return assetFilePath;
    }

    public static class Builder {
        public String assetFilePath;

        public Builder() {
        }

        /** Sets the asset path of the model. */
        public Builder setAssetFilePath(String assetFilePath) {
            this.assetFilePath = assetFilePath;
            return this;
        }

        public LocalModel build() {
            return new LocalModel(assetFilePath);
        }
    }
}
