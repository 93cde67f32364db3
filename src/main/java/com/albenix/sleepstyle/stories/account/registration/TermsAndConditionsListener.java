package com.albenix.sleepstyle.stories.account.registration;

/**
 * Implemented by TermsAndConditionsComponentImpl; fills the terms page's injected fields.
 */
public interface TermsAndConditionsListener {
    void attach(TermsAndConditionsFragment fragment);
}
