/*
 * Lets a caller-supplied factory build the adapter for a RecyclerView, then sets it on that same
 * view.
 */
package com.albenix.sleepstyle.binding;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBinder {

  public static void bindAdapter(RecyclerView view, AdapterFactory factory) {
    view.setAdapter(factory.createAdapter(view));
  }

  public interface AdapterFactory {
    RecyclerView.Adapter<?> createAdapter(RecyclerView view);
  }
}
