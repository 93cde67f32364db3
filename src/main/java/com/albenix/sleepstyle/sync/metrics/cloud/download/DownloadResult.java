/*
 * Outcome of DownloadPipeline.download: the date range to treat as downloaded and whether this was
 * a first download.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.stats.DateRange;

/**
 下载结果
 */
public class DownloadResult {
        public final DateRange range;//已下载日期范围
        /**
         * Set from whether the request's dailyRecord was null; SignInSyncCallback writes sync
         * ranges only when this is true.
         */
        public final boolean isFirst;//是否首次下载

        public DownloadResult(final DateRange range, boolean isFirst) {
            this.range = range;
            this.isFirst = isFirst;
        }
}
