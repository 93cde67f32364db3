/*
 * Shows one of two text resources as a list of lines, chosen by the int that newInstance stores in
 * the fragment arguments. In onViewCreated, 0 selects the acknowledgments text and 1 the about
 * text, each with its matching title; any other value leaves the list and title as inflated.
 * TextLinesAdapter splits the text at newlines and renders blank lines as empty views.
 */
package com.albenix.sleepstyle.stories.about;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.ViewAboutTextBinding;

public class AboutTextFragment extends Fragment {
	private ViewAboutTextBinding binding;

	public static AboutTextFragment newInstance(int contract) {

		AboutTextFragment fragment = new AboutTextFragment();
		fragment.setArguments(new Bundle());
		fragment.getArguments().putInt("contract", contract);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = ViewAboutTextBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding.unbind();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		int contract = getArguments().getInt("contract");
		switch (contract) {
			case 0:
				binding.list.setAdapter(new TextLinesAdapter(getContext(), getString(R.string.acknowledgments)));
				binding.title.setText(R.string.action_view_acks);
				break;
			case 1:
				binding.list.setAdapter(new TextLinesAdapter(getContext(), getString(R.string.sleepstyle_about)));
				binding.title.setText(R.string.action_view_sleepstyle);
				break;
		}
	}

	private static class TextLinesAdapter extends ArrayAdapter<String> {
		TextLinesAdapter(final Context context, final String text) {
			// split drops trailing empty strings, so "A\n\nB\n\n" gives ["A", "", "B"]: the inner
			// blank line stays as a row and the trailing ones vanish.
			super(context, android.R.layout.simple_list_item_1, android.R.id.text1, text.split("\n"));
		}

		// Blank lines get their own view type and are shown as empty views.
		@Override
		public int getItemViewType(final int position) {
			String line = getItem(position);
			return TextUtils.isEmpty(line.trim()) ? 1 : 0;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			if (getItemViewType(position) == 0) {
				return super.getView(position, convertView, parent);
			}
			else {
				return new View(getContext());
			}
		}

		@Override
		public int getViewTypeCount() {
			// Must cover the two values getItemViewType returns, 0 and 1, since ListView keeps one
			// recycle pool per type.
			return 2;
		}

		@Override
		public boolean isEnabled(final int position) {
			// No row is clickable or selectable; the list is read-only text.
			return false;
		}
	}
}
