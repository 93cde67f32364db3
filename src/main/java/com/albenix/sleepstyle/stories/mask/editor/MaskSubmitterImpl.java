/*
 * Posts the request through MaskTypeApi and, once the post completes, builds a new SessionBundle.
 * The new bundle keeps the same session and device record and adds a MaskSelection stamped with
 * the Clock's current time.
 */
package com.albenix.sleepstyle.stories.mask.editor;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.stories.mask.MaskSelection;
import com.google.common.base.Function;

public class MaskSubmitterImpl implements MaskSubmitter {

    private final MaskTypeApi api;
    private final Clock userStore;

    public MaskSubmitterImpl(MaskTypeApi api, Clock userStore) {
        this.api = api;
        this.userStore = userStore;
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<SessionBundle> submit(final SessionBundle bundle, final MaskSubmitRequest request) {
        // directExecutor runs the mapping on whichever thread completes the post; if postMask
        // fails, the returned future fails too and apply never runs.
        return com.google.common.util.concurrent.Futures.transform(api.postMask(request), new Function<Void, SessionBundle>() {
            @Override
            public SessionBundle apply(Void input) {
                // Model and name come from the request unchanged, and the third Details value is
                // always "UNKNOWN".
                MaskSelection selection = new MaskSelection(
                        new MaskSelection.Details(
                                request.getModel(),
                                request.getName(),
                                "UNKNOWN"
                        ),
                        userStore.now()
                );

                // orNull turns an absent device record into null for the constructor.
                return new SessionBundle(
                        bundle.getSession(),
                        bundle.getDeviceRecord().orNull(),
                        selection
                );
            }
        }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }

}
