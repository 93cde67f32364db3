/*
 * Static setters that write dependencies straight into a MaskEditorFragment's package-private
 * fields, one field per method, called by DaggerMaskEditorComponent during injection. They make no
 * null or order checks, so a field stays null until its setter has run.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.core.network.ErrorHandler;

/**
 * The fragment's fields must stay package-private and in this package for these direct writes to
 * compile.
 */
public final class MaskEditorMembersInjector {
  public static void injectDataSource(MaskEditorFragment instance, ErrorHandler dataSource) {
    instance.dataSource = dataSource;
  }

  public static void injectMaskFilter(MaskEditorFragment instance, MaskChecker maskFilter) {
    instance.maskFilter = maskFilter;
  }

  public static void injectMaskCatalog(
      MaskEditorFragment instance, MaskCatalogSource maskCatalog) {
    instance.maskCatalog = maskCatalog;
  }

  public static void injectTracker(
      MaskEditorFragment instance, BackgroundServiceLauncher tracker) {
    instance.tracker = tracker;
  }

  public static void injectMaskSource(
      MaskEditorFragment instance, OptionalReader<SessionBundle> maskSource) {
    instance.maskSource = maskSource;
  }

  public static void injectMaskCallback(
      MaskEditorFragment instance, ValueWriter<SessionBundle> maskCallback) {
    instance.maskCallback = maskCallback;
  }

  public static void injectPresenter(MaskEditorFragment instance, MaskSubmitter presenter) {
    instance.presenter = presenter;
  }
}
