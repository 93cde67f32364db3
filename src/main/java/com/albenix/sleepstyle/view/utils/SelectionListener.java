package com.albenix.sleepstyle.view.utils;

import com.albenix.sleepstyle.binding.RecyclerViewBinder;

/**
 * A screen that makes the adapter of the list its selection layout binds.
 */
public interface SelectionListener extends RecyclerViewBinder.AdapterFactory {
}
