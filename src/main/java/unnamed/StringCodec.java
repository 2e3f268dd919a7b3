package unnamed;

/**
 * Holds the app's encoded config value. It is no decoder: decode hands the value on as it is.
 */
public final class StringCodec {
    public final String config;
    public final String key;

    public StringCodec(String config, String key) {
        this.config = config;
        this.key = key;
    }

    public static String defaultConfig() {
        return "default";
    }

    public String decode(String value) {
        return value;
    }
}
