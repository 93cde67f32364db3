/*
 * Screen holding the demo mode switch, acting as the ToggleView that its SwitchPresenter drives.
 * Injection runs in onViewCreated, after the binding exists, because attaching the presenter sets
 * the binding's listener. onStart creates a new VisibilityViewModel, binds it, and then has the
 * presenter refresh from stored preferences, so setChecked works only once onStart has run.
 */
package com.albenix.sleepstyle.stories.about.toggle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albenix.sleepstyle.binding.ViewToggleBinding;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.stats.VisibilityViewModel;

public class ToggleFragment
		extends StoryBaseFragment
		implements ToggleView {

	ViewToggleBinding binding;

	DemoModePreferences store;

	SwitchPresenter presenter;

	VisibilityViewModel switchState;

	public static ToggleFragment newInstance() {
		return new ToggleFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		binding = ViewToggleBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	public void onStart() {
		super.onStart();
		switchState = new VisibilityViewModel();
		binding.setViewModel(switchState);
		presenter.refresh();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// SwitchModule(this) makes this fragment the view; each view creation builds a new
		// component and a new presenter.
		DaggerToggleFragmentComponent.builder()
				.baseComponent(getComponent())
				.switchModule(new SwitchModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void attachListener(final SwitchChangeListener listener) {
		binding.setListener(listener);
	}

	@Override
	public void setChecked(final boolean checked) {
		switchState.setVisible(checked);
	}
}
