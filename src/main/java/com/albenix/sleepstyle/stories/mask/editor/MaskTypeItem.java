/*
 * Observable row model for a mask type. It holds a name that MaskTypeFragment sends as the
 * MASK_TYPE extra, a title, description and image path for display, and a selected flag.
 */
package com.albenix.sleepstyle.stories.mask.editor;

public class MaskTypeItem extends androidx.databinding.BaseObservable {
    private String name;
    private String title;
    private String description;
    private String imagePath;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Notifies bound views so they redraw; the other fields are set only by the constructor
        // and send no notifications.
        notifyPropertyChanged(64);
    }

    public MaskTypeItem() {
    }

    public MaskTypeItem(String name, String title, String description, String imagePath) {
        this.name = name;
        this.title = title;
        this.description = description;
        this.imagePath = imagePath;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

}
