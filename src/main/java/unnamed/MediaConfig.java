/*
 * Immutable media settings copied field by field from a MediaConfigBuilder, with value equality
 * and a matching hash. Loading the class builds one instance from a fresh builder and discards it.
 * It also registers field keys 1 to 4 one at a time and 5 to 34 in groups of five. metadata and
 * settings pass through OverrideMap.copyOf and IntSet.copyOf, while every other field is taken as
 * it is.
 */
package unnamed;

public class MediaConfig {
    public final int minSize;
    public final int maxSize;
    public final int rows;
    public final int columns;
    public final boolean loop;
    public final int frameRate;
    public final int bitRate;
    public final boolean enabled;
    public final int timeoutMs;
    public final int retryCount;
    public final boolean visible;
    public final int priority;
    public final StringList iconUrl;
    public final ConfigExtras extras;
    public final StringList titleText;
    public final StringList subtitleText;
    public final StringList descText;
    public final StringList footerText;
    public final OverrideMap metadata;
    public final IntSet settings;

    static {
        MediaConfigBuilder builder = new MediaConfigBuilder();
        new MediaConfig(builder);
        FieldKeys.register(1);
        FieldKeys.register(2);
        FieldKeys.register(3);
        FieldKeys.register(4);
        FieldKeyGroups.registerAll(5, 6, 7, 8, 9);
        FieldKeyGroups.registerAll(10, 11, 12, 13, 14);
        FieldKeyGroups.registerAll(15, 16, 17, 18, 19);
        FieldKeyGroups.registerAll(20, 21, 22, 23, 24);
        FieldKeyGroups.registerAll(25, 26, 27, 28, 29);
        FieldKeyGroups.registerAll(30, 31, 32, 33, 34);
    }

    public MediaConfig(MediaConfigBuilder builder) {
        this.minSize = builder.minSize;
        this.maxSize = builder.maxSize;
        this.rows = builder.rows;
        this.columns = builder.columns;
        this.frameRate = builder.frameRate;
        this.bitRate = builder.bitRate;
        this.enabled = builder.enabled;
        this.loop = builder.loop;
        this.titleText = builder.titleText;
        this.subtitleText = builder.subtitleText;
        this.descText = builder.descText;
        this.timeoutMs = builder.timeoutMs;
        this.retryCount = builder.retryCount;
        this.iconUrl = builder.iconUrl;
        this.extras = builder.extras;
        this.footerText = builder.footerText;
        this.visible = builder.visible;
        this.priority = builder.priority;
        // Only these two fields go through copyOf. The StringList and ConfigExtras fields keep the
        // builder's references.
        this.metadata = OverrideMap.copyOf(builder.metadata);
        this.settings = IntSet.copyOf(builder.settings);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference falls through to true. Otherwise the other object must have exactly
        // this class, not a subclass.
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) return false;
            MediaConfig other = (MediaConfig) obj;
            if (this.minSize != other.minSize || this.maxSize != other.maxSize || this.rows != other.rows
                    || this.columns != other.columns || this.loop != other.loop || this.frameRate != other.frameRate
                    || this.bitRate != other.bitRate || this.enabled != other.enabled
                    || !this.titleText.equals(other.titleText) || !this.subtitleText.equals(other.subtitleText)
                    || !this.descText.equals(other.descText)) return false;
            if (this.timeoutMs != other.timeoutMs) return false;
            if (this.retryCount != other.retryCount) return false;
            if (!this.iconUrl.equals(other.iconUrl) || !this.extras.equals(other.extras)
                    || !this.footerText.equals(other.footerText)) return false;
            if (this.visible != other.visible) return false;
            if (this.priority != other.priority) return false;
            OverrideMap otherMetadata = other.metadata;
            // A null metadata throws NullPointerException here, before the maps are compared.
            this.metadata.getClass();
            // MapEquality.equalMaps is called with the other object's map first.
            if (!MapEquality.equalMaps(otherMetadata, this.metadata)) return false;
            return this.settings.equals(other.settings);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5, which matches four extra 31-steps that add 0 before loop is mixed in.
        // Int overflow wraps, as Java arithmetic always does.
        int hash = ((((((((this.minSize + 31) * 31 + this.maxSize) * 31 + this.rows) * 31 + this.columns)
                * 28629151 + (this.loop ? 1 : 0)) * 31 + this.frameRate) * 31 + this.bitRate) * 31
                + (this.enabled ? 1 : 0)) * 31;
        hash = (this.titleText.hashCode() + hash) * 31;
        // 961 is 31^2, so one extra 31-step adds 0 after subtitleText.
        hash = (this.subtitleText.hashCode() + hash) * 961;
        hash = (((this.descText.hashCode() + hash) * 961 + this.timeoutMs) * 31 + this.retryCount) * 31;
        hash = (this.iconUrl.hashCode() + hash) * 31;
        // extras is null-checked but never mixed into the hash. The constant 29791 (31^3) sits in
        // its place, so configs that differ only in extras hash alike, and equal objects still
        // hash equally.
        this.extras.getClass();
        hash = (((this.footerText.hashCode() + (hash + 29791) * 31) * 961 + (this.visible ? 1 : 0)) * 31
                + this.priority) * 28629151;
        hash = (this.metadata.hashCode() + hash) * 31;
        return this.settings.hashCode() + hash;
    }
}
