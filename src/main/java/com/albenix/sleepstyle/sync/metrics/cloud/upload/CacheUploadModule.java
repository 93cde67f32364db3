/*
 * Supplies the CacheFileResolver, built from new summary, detail and all file type objects passed
 * in that order; CacheFileResolverFactory calls it on every get().
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import com.albenix.smarttalk.files.AllFileType;
import com.albenix.smarttalk.files.DetailFileType;
import com.albenix.smarttalk.files.SummaryFileType;

public abstract class CacheUploadModule {

  static CacheFileResolver provideCacheFileResolver() {
    SummaryFileType one = new SummaryFileType();
    DetailFileType two = new DetailFileType();
    AllFileType three = new AllFileType();
    return new CacheFileResolver(one, two, three);
  }

}
