/*
 * Shows the masks of one type in a list, lets the user pick one and saves the choice through a
 * submitter. The mask type comes from the fragment arguments, dependencies are injected in
 * onActivityCreated, and the adapter is filled from the catalog. Saving pauses background services
 * and sends the current session bundle with the chosen mask. MaskSaveCallback then clears the busy
 * flag, stores the result or shows the error, and starts the services again.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.MaskEditorBinding;
import com.albenix.sleepstyle.binding.MaskItemBinding;
import com.albenix.sleepstyle.config.MaskChecker;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.stories.base.StoryViewState;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.view.utils.SelectionListener;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MaskEditorFragment extends StoryBaseFragment implements SelectionListener {

    /**
     * This and the following injected fields are set by MaskEditorMembersInjector, which writes
     * them directly, so they stay package-private.
     */
    MaskSubmitter presenter;

    ErrorHandler dataSource;

    OptionalReader<SessionBundle> maskSource;

    ValueWriter<SessionBundle> maskCallback;

    BackgroundServiceLauncher tracker;

    MaskCatalogSource maskCatalog;

    MaskChecker maskFilter;

    private MaskAdapter adapter;

    private MaskEditorBinding binding;

    /**
     * Doubles as the busy flag for saving: isSelected() true means a save is in flight.
     */
    StoryViewState loadingState;

    /**
     * Throws NullPointerException if the fragment was made without arguments; newInstance sets
     * them.
     */
    private String getMaskType() {
        return this.getArguments().getString("com.albenix.sleepstyle.argument.MASK_TYPE");
    }

    /**
     * An unknown type falls back to the raw type string as the title.
     */
    private String titleFor(String maskType) {
        switch (maskType) {
            case "Full face":
                return getString(R.string.mask_type_full_face_title);
            case "Nasal pillow":
                return getString(R.string.mask_type_nasal_pillow_title);
            case "Nasal":
                return getString(R.string.mask_type_nasal_title);
            default:
                return maskType;
        }
    }

    public static MaskEditorFragment newInstance(String maskType) {
        MaskEditorFragment fragment = new MaskEditorFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString("com.albenix.sleepstyle.argument.MASK_TYPE", maskType);
        return fragment;
    }

    private void saveMask(String deviceType, String code) {
        // Ignores further save actions while one is pending, so only one submission runs at a
        // time.
        if (loadingState.isSelected()) {
            return;
        }

        // Background services stay stopped during the save and are started again by
        // MaskSaveCallback on success or failure, unless the fragment is gone by then.
        tracker.stopAllServices();
        loadingState.setSelected(true);

        MaskSubmitRequest request = new MaskSubmitRequest(deviceType, code);

        // The callback runs on the main-thread executor of the fragment's context.
        com.google.common.util.concurrent.Futures.addCallback(
                presenter.submit(maskSource.read().get(), request),
                new MaskSaveCallback(this), androidx.core.content.ContextCompat.getMainExecutor(getContext()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_editor, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root gets no layout params from the container.
        this.binding = MaskEditorBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Nothing happens when no item is selected; otherwise the item's description is sent as
        // the device type and its name as the code.
        if (item.getItemId() == R.id.action_save) {
            MaskTypeItem selected = this.adapter.getSelected();
            if (selected != null) {
                this.saveMask(selected.getDescription(), selected.getName());
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String maskType = getMaskType();
        // loadingState is created here, so saveMask and the callback rely on the view having been
        // created.
        this.loadingState = new StoryViewState(titleFor(maskType));
        binding.setState(this.loadingState);
        binding.setListener(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter(RecyclerView view) {
        // Reads the injected catalog and filter, so injection must have run first.
        this.adapter = new MaskAdapter(maskCatalog, getMaskType(), maskFilter);
        return this.adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh component is built on each call, so its cached submitter, resolver and catalog
        // are not shared with other fragments.
        DaggerMaskEditorComponent.Builder builder = DaggerMaskEditorComponent.builder();
        builder.baseComponent(getComponent());
        builder.build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and the save action to be delivered to this fragment.
        this.setHasOptionsMenu(true);
    }

    static class MaskViewHolder extends RecyclerView.ViewHolder {
        MaskItemBinding binding;

        public MaskViewHolder(MaskItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the fragment weakly so a pending save does not keep it alive. Both results are ignored
     * once it is gone or either isRemoving() or isDetached() reports true.
     */
    static class MaskSaveCallback implements com.google.common.util.concurrent.FutureCallback<SessionBundle> {
        WeakReference<MaskEditorFragment> fragmentRef;

        public MaskSaveCallback(MaskEditorFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFailure(final Throwable error) {
            final MaskEditorFragment f = fragmentRef.get();
            if (f == null || f.isRemoving() || f.isDetached()) {
                return;
            }

            // Clears the busy flag first so the user can retry; the error is shown on the UI
            // thread only while an activity is attached.
            f.loadingState.setSelected(false);
            if (f.getActivity() != null) {
                f.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        f.dataSource.handle(error);
                    }
                });
            }

            f.tracker.start();
        }

        @Override
        public void onSuccess(SessionBundle data) {
            MaskEditorFragment f = fragmentRef.get();
            if (f == null || f.isRemoving() || f.isDetached()) {
                return;
            }
            f.loadingState.setSelected(false);
            // A null result throws here after the busy flag is already cleared and before anything
            // is written.
            Preconditions.checkNotNull(data);
            f.maskCallback.write(data);
            f.tracker.start();
            // Closes the hosting activity after a successful save.
            if (f.getActivity() != null) {
                f.getActivity().finish();
            }
        }
    }

    /**
     * Items are copied once from the catalog at construction; the adapter tracks the last clicked
     * item as the selection.
     */
    static class MaskAdapter extends RecyclerView.Adapter<MaskViewHolder> implements MaskTypeClickListener {
        MaskTypeItem selected;

        List<MaskTypeItem> items = new ArrayList<>();

        MaskAdapter(MaskCatalogSource maskCatalog, String maskType, MaskChecker maskFilter) {
            super();
            Optional<MaskTypeList> catalog = maskCatalog.filter(maskType, maskFilter);
            if (catalog.isPresent()) {
                this.items.addAll(catalog.get().getItems());
            }
        }

        @Override
        public void onItemClick(View view, MaskTypeItem item) {
            if (this.selected != null) {
                this.selected.setSelected(false);
            }
            item.setSelected(!item.isSelected());
            this.selected = item;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        MaskTypeItem getSelected() {
            return selected;
        }

        @Override
        public void onBindViewHolder(MaskViewHolder holder, int position) {
            holder.binding.setItem(items.get(position));
            // Every row shares this adapter as its click listener.
            holder.binding.setListener(this);
            holder.binding.executePendingBindings();
        }

        @Override
        public MaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MaskViewHolder(MaskItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
