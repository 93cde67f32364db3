/*
 * One callback per link-flow fragment type, letting a caller branch on the concrete fragment
 * without casting.
 */
package com.albenix.sleepstyle.stories.account.link;

public interface LinkFragmentVisitor {
    void visitDeviceInfo(DeviceInfoFragment visitorResult);

    void visitManualLink(ManualLinkCPAPFragment visitorResult);

    void visitLinkCPAP(LinkCPAPFragment visitorResult);
}
