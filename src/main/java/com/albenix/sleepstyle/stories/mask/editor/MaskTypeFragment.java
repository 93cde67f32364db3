/*
 * Shows the mask-type choices inside a data-bound editor layout. onCreateView inflates the
 * binding, and onViewCreated gives it a titled view state and registers this fragment as its
 * SelectionListener. createAdapter supplies a list adapter holding three fixed items built from
 * string resources. Tapping an item starts the mask-profile deep link with the item's name in the
 * MASK_TYPE extra. binding is valid only between onCreateView and onDestroyView.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.binding.MaskEditorBinding;
import com.albenix.sleepstyle.binding.MaskTypeBinding;
import com.albenix.sleepstyle.stories.base.StoryViewState;
import com.albenix.sleepstyle.view.utils.SelectionListener;

import java.util.ArrayList;
import java.util.List;

public class MaskTypeFragment extends androidx.fragment.app.Fragment implements SelectionListener {

    private MaskEditorBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = MaskEditorBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on, so the binding is released and
        // nulled here; any later use of binding would throw.
        binding.unbind();
        binding = null;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title comes from the mask_type_category string resource.
        binding.setViewState(new StoryViewState(getString(R.string.mask_type_category)));


        binding.setListener(this);
    }

    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter(@NonNull RecyclerView container) {
        return new MaskTypeAdapter(getContext());
    }


    /**
     * Keeps the row binding so that onBindViewHolder sets data without looking up views.
     */
    static class MaskTypeViewHolder extends RecyclerView.ViewHolder {
        MaskTypeBinding binding;

        public MaskTypeViewHolder(MaskTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Items are built once in the constructor and never changed, so getItemCount is always 3.
     */
    private static class MaskTypeAdapter extends RecyclerView.Adapter<MaskTypeViewHolder> implements MaskTypeClickListener{

        List<MaskTypeItem> items;

        MaskTypeAdapter(@NonNull Context context) {
            this.items = new ArrayList<>();
            // The first argument is the name later sent as MASK_TYPE; the other three are display
            // strings read from resources.
            this.items.add(new MaskTypeItem(
                    "Full face",
                    context.getString(R.string.mask_type_full_face_title),
                    context.getString(R.string.mask_type_full_face_description),
                    context.getString(R.string.img_path_mask_type_full_face)
            ));
            this.items.add(new MaskTypeItem(
                    "Nasal pillow",
                    context.getString(R.string.mask_type_nasal_pillow_title),
                    context.getString(R.string.mask_type_nasal_pillow_description),
                    context.getString(R.string.img_path_mask_type_nasal_pillow)
            ));
            this.items.add(new MaskTypeItem(
                    "Nasal",
                    context.getString(R.string.mask_type_nasal_title),
                    context.getString(R.string.mask_type_nasal_description),
                    context.getString(R.string.img_path_mask_type_nasal)
            ));

        }

        @NonNull
        @Override
        public MaskTypeViewHolder onCreateViewHolder(@NonNull ViewGroup container, int viewType) {
            MaskTypeBinding binding =
                    MaskTypeBinding.inflate(LayoutInflater.from(container.getContext()), container, false);

            return new MaskTypeViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MaskTypeViewHolder holder, int position) {
            // Every row shares the adapter as its click listener; executePendingBindings applies
            // the item immediately so a recycled row is not drawn with the previous item's data.
            holder.binding.setItem(items.get(position));
            holder.binding.setListener(this);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public void onItemClick(View view, MaskTypeItem item) {
            // Uses the tapped view's context because the adapter holds no fragment reference;
            // tapping the second row, for example, sends "Nasal pillow".
            Intent intentResult=new Intent(Intent.ACTION_PICK, DeepLinks.maskProfileUri);
            intentResult.putExtra("MASK_TYPE", item.getName());
            view.getContext().startActivity(intentResult);
        }

    }


}
