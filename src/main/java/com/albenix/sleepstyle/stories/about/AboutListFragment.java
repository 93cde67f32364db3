/*
 * Shows a fixed list of four links and opens the tapped one as an activity. Each onStart puts a
 * new LinkAdapter on the list, and the adapter builds its ACTION_VIEW intents once, each carrying
 * its row label in EXTRA_TITLE. Every row binds a LinkItem wrapping one intent, with the adapter
 * itself as the row's LinkClickListener, so onLinkClick receives the item and starts its intent.
 */
package com.albenix.sleepstyle.stories.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.ViewAboutAppBinding;
import com.albenix.sleepstyle.binding.ViewAboutItemBinding;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AboutListFragment extends StoryBaseFragment {
	private ViewAboutAppBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		binding = ViewAboutAppBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding.unbind();
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new adapter on each start rereads the titles from resources with the current Context.
		binding.list.setAdapter(new LinkAdapter(getContext()));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder {
		ViewAboutItemBinding binding;

		ItemViewHolder(final ViewAboutItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	static class LinkAdapter extends RecyclerView.Adapter<ItemViewHolder>
			implements LinkClickListener {

		@Override
		public void onLinkClick(final View view, final LinkItem item) {
			Context context = view.getContext();

			// addFlags changes the stored Intent and returns it, so the flag stays set for later
			// taps; single-top reuses the target activity when it already sits at the top of the
			// task.
			context.startActivity(
					item.getIntent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			);
		}

		List<Intent> intents;

		/**
		 * The order of the adds is the row order, from the about link at position 0 to provider
		 * options at position 3.
		 */
		LinkAdapter(final Context context) {
			intents = new ArrayList<>();
			intents.add(new Intent(Intent.ACTION_VIEW, DeepLinks.sleepStyleAboutUri)
					            .putExtra(Intent.EXTRA_TITLE,
					                      context.getString(R.string.action_view_sleepstyle)
					            ));
			intents.add(new Intent(Intent.ACTION_VIEW, DeepLinks.termsUri)
					            .putExtra(Intent.EXTRA_TITLE,
					                      context.getString(R.string.action_view_terms)
					            ));
			intents.add(new Intent(Intent.ACTION_VIEW, DeepLinks.acknowledgementsUri)
					            .putExtra(Intent.EXTRA_TITLE,
					                      context.getString(R.string.action_view_acks)
					            ));
			intents.add(new Intent(Intent.ACTION_VIEW, DeepLinks.providerOptionsUri)
					            .putExtra(Intent.EXTRA_TITLE,
					                      context.getString(R.string.action_view_provider_options)
					            ));
		}

		@Override
		public int getItemCount() {
			return intents.size();
		}

		@Override
		public void onBindViewHolder(final ItemViewHolder holder, final int position) {
			holder.binding.setItem(new LinkItem(intents.get(position)));
			holder.binding.setListener(this);
			// Applies the new item at once so a reused row does not show its previous title for a
			// frame.
			holder.binding.executePendingBindings();
		}

		@Override
		public ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			return new ItemViewHolder(ViewAboutItemBinding.inflate(inflater, parent, false));
		}
	}
}
