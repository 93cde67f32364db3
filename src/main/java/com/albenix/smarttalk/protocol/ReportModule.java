/*
 * Builds the two report fetchers, detailed and summary, each as the same chain: a report type over
 * its file type, a ReportFileReader, a ReportLoader with the data source, and a NamedReportSource
 * that logs analytics. The names "Detailed" and "Summary" become the lower-cased analytics labels.
 */
package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.smarttalk.files.DetailFileType;
import com.albenix.smarttalk.command.DetailReportType;
import com.albenix.smarttalk.files.SummaryFileType;
import com.albenix.smarttalk.command.SummaryReportType;

public class ReportModule {

    /**
     * Each call builds a new chain; nothing is shared between calls.
     */
    SessionFetcher createDetailedReport(SleepDataSource dataSource, AnalyticsTracker stats) {
        DetailReportType type = new DetailReportType(new DetailFileType());
        ReportFileReader reader = new ReportFileReader(type);
        ReportLoader loader = new ReportLoader(reader, dataSource);
        return new NamedReportSource("Detailed", loader, stats);
    }

    SessionFetcher createSummaryReport(SleepDataSource dataSource, AnalyticsTracker stats) {
        SummaryReportType type = new SummaryReportType(new SummaryFileType());
        ReportFileReader reader = new ReportFileReader(type);
        ReportLoader loader = new ReportLoader(reader, dataSource);
        return new NamedReportSource("Summary", loader, stats);
    }
}
