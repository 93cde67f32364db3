package com.albenix.smarttalk.command;

import com.albenix.smarttalk.files.DetailFileType;

/**
 * Each therapy session with its entries, one every two minutes.
 */
public class DetailReportType extends ReportType {

    public DetailReportType(DetailFileType fileType) {
        super("Detailed", fileType);
    }
}
