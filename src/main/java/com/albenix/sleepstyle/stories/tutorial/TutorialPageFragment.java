package com.albenix.sleepstyle.stories.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.albenix.sleepstyle.R;

/**
 * One page of the tutorial, a picture of the screen part it explains.
 */
public class TutorialPageFragment extends Fragment {
    static final int[] LAYOUTS = {R.layout.fragment_tutorial_1, R.layout.fragment_tutorial_2,
            R.layout.fragment_tutorial_3, R.layout.fragment_tutorial_4};

    private static final String PAGE = "PAGE";

    private ViewDataBinding binding;

    public static TutorialPageFragment newInstance(int page) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(PAGE, page);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LAYOUTS[getArguments().getInt(PAGE)], container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        super.onDestroyView();
    }
}
