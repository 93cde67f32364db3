/*
 * Mutable fluent builder that collects the same five fields as MaskItem. Each setter returns this
 * so calls can be chained, and build creates a new MaskItem from whatever has been set so far.
 */
package com.albenix.sleepstyle.stories.mask.help;

public class MaskItemBuilder {
    private int code;
    private String name;
    private String category;
    private String size;
    private String imageUrl;

    public MaskItemBuilder() {
    }

    /**
     * Unset fields pass through as their defaults, code 0 and null strings. The builder can be
     * reused, and later builds reflect later setter calls.
     */
    public MaskItem build() {
        return new MaskItem(code, name, category, size, imageUrl);
    }

    public MaskItemBuilder setSize(String size) {
        this.size = size;
        return this;
    }

    public MaskItemBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public MaskItemBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public MaskItemBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public MaskItemBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
