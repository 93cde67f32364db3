package com.albenix.sleepstyle.stories.mask.editor;

public interface MaskTypeApi {
    @k.r.k_2( { "Accept: application/json" })
    @k.r.o("api/v2/user/mask")
    c.c.b.c.a.s<Void> postMask(@k.r.a_2 MaskSubmitRequest maskSubmitRequest);
}
