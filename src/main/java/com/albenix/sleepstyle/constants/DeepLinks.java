/*
 * Holds Uri constants parsed once at class load. Each shares one custom scheme and host, and its
 * path names an in-app screen. The screens are therapy detail by day, week or month, last night,
 * and login. The account screens are password change and reset, profile, and mask profile. The
 * about screens are the general about page, the sleepstyle about page, acknowledgements, terms and
 * provider options. Callers compare against or launch these instances directly, so the same Uri
 * object is reused everywhere.
 */
package com.albenix.sleepstyle.constants;

import android.net.Uri;

public class DeepLinks {
    public static final Uri dayDetailUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/therapy/moredetail/day");
    public static final Uri weekDetailUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/therapy/moredetail/week");
    public static final Uri monthDetailUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/therapy/moredetail/month");
    public static final Uri lastNightUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/therapy/lastnight");
    public static final Uri loginUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/account/login");
    public static final Uri changePasswordUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/account/password/change");
    public static final Uri resetPasswordUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/account/password/reset");
    /** The sign-in screen's help link leads to the password reset. */
    public static final Uri SIGN_IN_HELP_URI = resetPasswordUri;
    public static final Uri profileUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/account/profile");
    public static final Uri aboutUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/about");
    public static final Uri sleepStyleAboutUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/about/sleepstyle");
    public static final Uri acknowledgementsUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/about/acknowledgements");
    public static final Uri termsUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/about/terms");
    /**
     * The path sits below the profile path, so any prefix match on profileUri also matches this
     * one.
     */
    public static final Uri maskProfileUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/account/profile/mask");
    public static final Uri providerOptionsUri =
            Uri.parse("vendorapp://vendor.example/sleepstyle/about/provideroptions");
}
