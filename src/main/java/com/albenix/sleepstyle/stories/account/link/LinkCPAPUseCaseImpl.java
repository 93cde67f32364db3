/*
 * Builds a DeviceLinkRequest from the device details, sends it through
 * RegistrationApi.registerDevice, and maps the returned request into a new SessionBundle that
 * links the device. The mapping uses the direct executor, so it runs on whichever thread completes
 * the registration future. If registration fails, Futures.transform skips the function and the
 * returned future fails with the same cause.
 */
package com.albenix.sleepstyle.stories.account.link;

import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DayCutoffs;
import com.albenix.sleepstyle.data.sync.DeviceIdentity;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.stories.account.registration.RegistrationApi;
import com.albenix.sleepstyle.stories.mask.MaskSelection;
import com.albenix.smarttalk.device.DeviceInfo;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.base.Function;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class LinkCPAPUseCaseImpl implements LinkCPAPUseCase {
    private final RegistrationApi registrationService;
    /**
     * Only its zone() is read, to place the returned start date on a local calendar day.
     */
    private final Clock userSession;

    public LinkCPAPUseCaseImpl(RegistrationApi registrationService, Clock userSession) {

        this.userSession = userSession;
        this.registrationService = registrationService;
    }

    @Override
    public ListenableFuture<SessionBundle> link(final SessionBundle session, DeviceInfo deviceInfo,
                                 String description, DateTime setupDate, String cpapPin) {
        // The request carries the device's serial, family, model and software version, plus the
        // caller's description, setup date and PIN.
        final DeviceLinkRequest request = new DeviceLinkRequest(deviceInfo.serial,
                setupDate, deviceInfo.family, deviceInfo.model, deviceInfo.swVersion,
                description, cpapPin);
        ListenableFuture<DeviceLinkRequest> linkRequestTaskFuture =
                registrationService.registerDevice(request);

        return Futures.transform(linkRequestTaskFuture,
                new Function<DeviceLinkRequest, SessionBundle>() {
                    @Override
                    public SessionBundle apply(DeviceLinkRequest deviceLinkRequest) {

                        // Built from the request returned by registration, not from the DeviceInfo
                        // argument, so the stored identity reflects what came back; this local
                        // also hides the parameter of the same name.
                        DeviceIdentity deviceInfo = new DeviceIdentity(deviceLinkRequest.getModel(),
                                deviceLinkRequest.getSerialNumber(), deviceLinkRequest.getSoftwareVersion());

                        // The returned start date and the clock's zone together yield the
                        // LocalDate recorded with the linked device.
                        LocalDate sleepDate = DayCutoffs.sleepDateOf(deviceLinkRequest.getStartDate(),
                                userSession.zone());
                        DeviceRecord linkedDevice = new DeviceRecord(deviceInfo, sleepDate);
                        // Keeps the original session object and mask and replaces only the linked
                        // device.
                        return new SessionBundle(session.getSession(), linkedDevice,
                                session.getStory().orNull());
                    }
                }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }
}
