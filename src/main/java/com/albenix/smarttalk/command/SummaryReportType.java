package com.albenix.smarttalk.command;

import com.albenix.smarttalk.files.SummaryFileType;

/**
 * One record per therapy session.
 */
public class SummaryReportType extends ReportType {

    public SummaryReportType(SummaryFileType fileType) {
        super("Summary", fileType);
    }
}
