package com.albenix.sleepstyle.stories.base;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that reaches the component of its hosting activity.
 */
public class StoryBaseFragment extends Fragment {

    protected StoryComponent getComponent(){
        // Any host that is not a ComponentProvider, including null, fails here with a message
        // naming the required interface.
        if (!(getActivity() instanceof ComponentProvider)){
            throw new ClassCastException("Activity must implement "+ComponentProvider.class.getName());
        }
        return ((ComponentProvider)getActivity()).getComponent();
    }
}
