/*
 * Observable view model. The no-argument constructor delegates with a null model number, and
 * neither constructor keeps any state.
 */
package com.albenix.sleepstyle.stories.mask.help;

import androidx.databinding.BaseObservable;

public class MaskViewModel extends BaseObservable {

    public MaskViewModel() {
        this(null);
    }

    public MaskViewModel(String modelNumber) {
    }
}
