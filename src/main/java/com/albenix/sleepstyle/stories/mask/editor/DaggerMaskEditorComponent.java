/*
 * Wires the mask editor screen's dependencies from an AppComponent and two modules, then injects
 * them into a MaskEditorFragment. Builder collects the modules and the required AppComponent, the
 * constructor runs initialize to set up the providers, and inject fills each fragment field
 * through MaskEditorMembersInjector. The submitter, message resolver and mask catalog are cached
 * once per component instance, while the error handler and service launcher are built anew on
 * every injection. Every value read from the AppComponent is checked, and a null one throws
 * NullPointerException.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import android.content.Context;
import android.content.res.Resources;

import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.ErrorMessagesProvider;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;
import com.albenix.sleepstyle.ui.dialog.ErrorDialogFactory;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.core.network.FilterModule;
import com.albenix.sleepstyle.core.network.DataSourceModule;
import com.albenix.sleepstyle.util.Clock;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerMaskEditorComponent implements MaskEditorInjector {
  private Provider<Resources> resourcesProvider;

  private Provider<MaskSubmitter> presenterProvider;

  private Provider<MessageResolver> filterProvider;

  private Provider<MaskCatalogSource> maskListProvider;

  /**
   * Read directly by injectMembers and the create helpers, rather than through a provider.
   */
  private AppComponent baseComponent;

  private DaggerMaskEditorComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Builds a new ErrorHandler per call; only the message resolver inside it is shared, through the
   * cached filterProvider.
   */
  private ErrorHandler createDataSource() {  
    return new ErrorHandler(createAlert());
  }

  private ErrorDialogFactory createAlert() {  
    return new ErrorDialogFactory(createDisplay(), filterProvider.get());
  }

  private AlertDialogBuilderProvider createDisplay() {  
    Context context = baseComponent.context();
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return new AlertDialogBuilderProvider(context);
  }

  /**
   * A new ServiceRegistry is made for each launcher, so launchers from separate injections share
   * no registry.
   */
  private BackgroundServiceLauncher createNotifier() {  
    Context context = baseComponent.context();
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ServiceRegistry serviceRegistry = new ServiceRegistry();
    return new BackgroundServiceLauncher(context, serviceRegistry);
  }

  /**
   * Order matters: resourcesProvider must exist before filterProvider and maskListProvider are
   * built from it. The anonymous providers read the AppComponent only when their get() runs, not
   * when they are created.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first submitter made, so later injections from this component reuse
    // it.
    this.presenterProvider = DoubleCheck.provider(MaskSubmitterFactory.create(builder.module, new Provider<retrofit2.Retrofit>() {
      private final AppComponent component = builder.baseComponent;

      @Override
      public retrofit2.Retrofit get() {
        retrofit2.Retrofit current = component.serviceLocator();
        if (current == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return current;
      }
    }, new Provider<Clock>() {
      private final AppComponent component = builder.baseComponent;

      @Override
      public Clock get() {
        Clock now = component.clock();
        if (now == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return now;
      }
    }));
    this.baseComponent = builder.baseComponent;
    this.resourcesProvider = new Provider<Resources>() {
      private final AppComponent component = builder.baseComponent;

      @Override
      public Resources get() {
        Resources res = component.resources();
        if (res == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return res;
      }
    };
    // ErrorMessagesProvider.getInstance() is evaluated here, once, while the resolver itself is
    // created and cached through DoubleCheck.
    this.filterProvider = DoubleCheck.provider(DataSourceModule.provideMessageResolver(builder.filterModule, resourcesProvider, ErrorMessagesProvider.getInstance()));
    this.maskListProvider = DoubleCheck.provider(MaskTypeResourcesFactory.create(builder.module, resourcesProvider));
  }

  /**
   * Fills the fragment's fields in a fixed order; a null from the AppComponent throws partway
   * through, leaving the earlier fields already set.
   */
  private MaskEditorFragment injectMembers(MaskEditorFragment instance) {  
    MaskEditorMembersInjector.injectPresenter(instance, presenterProvider.get());
    MaskEditorMembersInjector.injectDataSource(instance, createDataSource());
    OptionalReader<SessionBundle> reader = baseComponent.sessionReader();
    if (reader == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    MaskEditorMembersInjector.injectMaskSource(instance, reader);
    ValueWriter<SessionBundle> writer = baseComponent.sessionWriter();
    if (writer == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    MaskEditorMembersInjector.injectMaskCallback(instance, writer);
    MaskEditorMembersInjector.injectTracker(instance, createNotifier());
    MaskEditorMembersInjector.injectMaskCatalog(instance, maskListProvider.get());
    MaskChecker checker = baseComponent.maskChecker();
    if (checker == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    MaskEditorMembersInjector.injectMaskFilter(instance, checker);
    return instance;
  }

  @Override
  public void inject(MaskEditorFragment fragment) {  
    injectMembers(fragment);
  }

  public static final class Builder {
    private MaskEditorModule module;

    private FilterModule filterModule;

    private AppComponent baseComponent;

    private Builder() {  
    }

    /**
     * Missing modules are created with their default constructors; only the AppComponent is
     * required.
     */
    public MaskEditorInjector build() {  
      if (module == null) {
      this.module = new MaskEditorModule();
    }
      if (filterModule == null) {
      this.filterModule = new FilterModule();
    }
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaskEditorComponent(this);
    }

    /**
     * Rejects null at once rather than waiting for build().
     */
    public Builder baseComponent(AppComponent component) {  
      if (component == null) {
        throw new NullPointerException();
      }
      this.baseComponent = component;
      return this;
    }
  }
}
