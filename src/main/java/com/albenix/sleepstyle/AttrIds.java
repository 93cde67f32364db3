/*
 * Groups fixed attribute resource ids into four public int arrays, one per widget kind, each read
 * by its position in the array.
 */
package com.albenix.sleepstyle;

public final class AttrIds {
    public static final int[] chartAttrs = {2130968857, 2130969159};
    public static final int[] toolbarAttrs = {
            2130968713,
            2130968751,
            2130968752,
            2130968753,
            2130968979};
    public static final int[] pickerAttrs = {2130968798};
    /**
     * tabAttrs holds fifteen ids in ascending consecutive order, so an index into it counts up
     * from the first id.
     */
    public static final int[] tabAttrs = {2130969001,
            2130969002,
            2130969003,
            2130969004,
            2130969005,
            2130969006,
            2130969007,
            2130969008,
            2130969009,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969014,
            2130969015};
}
