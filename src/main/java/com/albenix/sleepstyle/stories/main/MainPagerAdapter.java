package com.albenix.sleepstyle.stories.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.albenix.sleepstyle.stories.account.profile2.ProfileFragment;
import com.albenix.sleepstyle.stories.therapy.sleep.SleepFragment;

/**
 * Main's two tabs: the sleep screen (position 0), which gets the tab arguments, and the profile
 * (position 1).
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private Bundle tabArguments = new Bundle();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** Must be set before the pager asks for the sleep tab. */
    public void setTabArguments(Bundle tabArguments) {
        this.tabArguments = tabArguments;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SleepFragment.newInstance(tabArguments);
        }
        return ProfileFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
