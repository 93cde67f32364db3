package com.albenix.sleepstyle.stories.tutorial;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.TutorialBinding;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity;

/**
 * The first-run tutorial: its pages one after another, a tap moves on. A tap on the last page ends
 * it with RESULT_OK; leaving it with Back ends it without.
 */
public class TutorialActivity extends StoryBaseActivity {

    private TutorialBinding binding;
    private TutorialViewModel viewModel;

    private final TutorialPresenter presenter = new TutorialPresenter() {
        @Override
        public void onNextClick(View view) {
            if (viewModel.isLastPage()) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            viewModel.setPage(viewModel.getPage() + 1);
            binding.viewPager.setCurrentItem(viewModel.getPage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TutorialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new TutorialViewModel(getResources().getStringArray(R.array.tutorial_titles));
        binding.setViewModel(viewModel);
        binding.setActivity(presenter);
        binding.viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), viewModel.getPageCount()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreenView(this, "Tutorial");
    }

    /** What the tutorial's layout calls on a tap. */
    public interface TutorialPresenter {
        void onNextClick(View view);
    }

    private static class PageAdapter extends FragmentPagerAdapter {
        private final int count;

        PageAdapter(FragmentManager fragmentManager, int count) {
            super(fragmentManager);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            return TutorialPageFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
