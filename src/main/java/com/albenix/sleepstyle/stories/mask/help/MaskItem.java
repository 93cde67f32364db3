/*
 * Immutable value holding one mask entry: its code, name, category, size and image URL. equals and
 * hashCode cover the same five fields, so instances behave consistently as keys in hash-based
 * collections. Null strings are allowed: two nulls compare equal, and a null hashes as 0.
 */
package com.albenix.sleepstyle.stories.mask.help;

public class MaskItem {
    public final int code;
    public final String name;
    public final String category;
    public final String size;
    public final String imageUrl;

    public MaskItem(int code, String name, String category, String size, String imageUrl) {
        this.code = code;
        this.name = name;
        this.category = category;
        this.size = size;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // An exact class match is required rather than instanceof, so a subclass instance never
        // equals a MaskItem, even with identical fields.
        if (object == null || MaskItem.class != object.getClass()) {
            return false;
        }

        MaskItem mask = (MaskItem)object;
        if (code != mask.code) {
            return false;
        }

        if (name != null ? !name.equals(mask.name) : mask.name != null) {
            return false;
        }

        if (category != null ? !category.equals(mask.category) : mask.category != null) {
            return false;
        }

        if (size != null ? !size.equals(mask.size) : mask.size != null) {
            return false;
        }

        return imageUrl != null ? imageUrl.equals(mask.imageUrl) : mask.imageUrl == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiplier of 31, starting from code; a null field adds
        // 0 at its step.
        int result = code;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }
}
