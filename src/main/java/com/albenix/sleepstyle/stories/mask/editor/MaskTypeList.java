/*
 * Growable list of MaskTypeItem; getItems returns the live list itself, so a caller's changes
 * alter this object.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import java.util.ArrayList;
import java.util.List;

public class MaskTypeList {
    List<MaskTypeItem> items = new ArrayList<MaskTypeItem>();

    public void addItem(MaskTypeItem item){
        items.add(item);
    }

    public List<MaskTypeItem> getItems() {
        return items;
    }
}
