/*
 * Injection component whose inject fills a CacheUploadService's fields; CacheUploadService builds
 * it in injectDependencies.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

interface CacheUploadComponent {
  void inject(CacheUploadService service);
}
