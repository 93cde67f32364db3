package com.albenix.sleepstyle.account;

import android.app.Application;

public class NetworkModule {
    AccountConfig provideAccountConfig(Application application) {
        return new AccountConfig(application);
    }
}
