/*
 * Shows the help cards in a RecyclerView and uses each MaskItem's code as its view type, which
 * selects either the instruction layout and holder or the video layout and holder. Each time a
 * video card is bound, it also receives the current network state from the ConnectivityChecker.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;

import java.util.List;

class HelpCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final Context context;
	private final ConnectivityChecker dataSource;
	private List<MaskItem> items;

	public HelpCardAdapter(Context context, ConnectivityChecker dataSource) {
		this.context = context;
		this.dataSource = dataSource;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * The item's code is used directly as the view type, so the create and bind methods accept
	 * only codes 0 and 1 and throw IllegalStateException for any other.
	 */
	@Override
	public int getItemViewType(int position) {
		return items.get(position).code;
	}

	// View type 0 is an instruction card, 1 is a video card
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		MaskItem item = items.get(position);

		switch (viewType) {
			case 0:
				((InstructionViewHolder) holder).bind(item);
				break;
			case 1:
				VideoViewHolder videoCard = (VideoViewHolder) holder;
				videoCard.bind(item);
				// Runs after bind because bind always shows the web view; this call then hides it
				// and shows the offline filler when there is no connection.
				videoCard.setConnected(dataSource.isConnected());
				break;
			default:
				throw new IllegalStateException("Wrong view type");
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
	                                               int viewType) {
		View view;
		switch (viewType) {
			case 0:
				view = LayoutInflater.from(context).inflate(R.layout.view_help_instruction_card,
						parent, false);
				return new InstructionViewHolder(view);
			case 1:
				view = LayoutInflater.from(context).inflate(R.layout.view_help_video_card,
						parent, false);
				return new VideoViewHolder(view);
		}
		throw new IllegalStateException("Wrong viewType");
	}

	/**
	 * Keeps the given list itself and does not notify observers; the caller must call
	 * notifyDataSetChanged afterwards, as the activity does.
	 */
	void setItems(List<MaskItem> items) {
		this.items = items;
	}
}
