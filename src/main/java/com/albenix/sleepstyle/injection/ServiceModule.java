/*
 * Holds the Service passed at construction so ServiceProviderFactory can supply it.
 */
package com.albenix.sleepstyle.injection;

import android.app.Service;

public class ServiceModule {
  private final Service service;

   public ServiceModule(Service service) {
    this.service = service;
  }

  Service getService() {
    return service;
  }
}
