/*
 * Retrofit endpoint that POSTs a MaskSubmitRequest body to api/v2/user/mask and completes with no
 * value.
 */
package com.albenix.sleepstyle.stories.mask.editor;

public interface MaskTypeApi {
    @retrofit2.http.Headers( { "Accept: application/json" })
    @retrofit2.http.POST("api/v2/user/mask")
    com.google.common.util.concurrent.ListenableFuture<Void> postMask(@retrofit2.http.Body MaskSubmitRequest maskSubmitRequest);
}
