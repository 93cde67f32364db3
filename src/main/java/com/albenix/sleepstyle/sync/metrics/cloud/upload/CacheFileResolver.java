/*
 * Names, filters and classifies cached upload files of the form id_millis.extension. buildFileName
 * writes such names, getFileFilter selects them from a directory listing, typeForExtension maps an
 * extension back to one of the three file types given at construction, and stripSuffix recovers
 * the id.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import java.io.FilenameFilter;
import java.util.regex.Pattern;

import com.albenix.smarttalk.files.AllFileType;
import com.albenix.smarttalk.files.DetailFileType;
import com.albenix.smarttalk.files.FileType;
import com.albenix.smarttalk.files.SummaryFileType;

import com.google.common.io.PatternFilenameFilter;

import org.joda.time.DateTime;

public class CacheFileResolver {

    /**
     * Matches from the underscore through the extension, so splitting a name on it leaves the id
     * as the first piece.
     */
    private static final Pattern filePattern = Pattern.compile("_[0-z]+\\.fpxml[a-z]{1,2}");
    /**
     * Guava's PatternFilenameFilter needs the whole name to match: id characters, an underscore,
     * digits, then fpxml plus one or two lowercase letters.
     */
    private static final FilenameFilter fileFilter =
            new PatternFilenameFilter("[0-z]+_[0-9]+\\.fpxml[a-z]{1,2}");

    SummaryFileType summaryType;
    DetailFileType detailType;
    AllFileType allType;

    public CacheFileResolver(
            SummaryFileType summaryType,
            DetailFileType detailType,
            AllFileType allType) {
        this.summaryType = summaryType;
        this.detailType = detailType;
        this.allType = allType;
    }

    public FilenameFilter getFileFilter() {
        return fileFilter;
    }

    /**
     * Example: id "abc", a day at millis 1700, and type.getExtension() "fpxmls" give "abc_1700.fpxmls".
     */
    public String buildFileName(FileType type, String uploadId, DateTime day) {
        String extension = type.getExtension();
        return uploadId + "_" + day.getMillis() + "." + extension;
    }

    /**
     * Tested by suffix in this order: fpxmls gives summary, fpxmld gives detail, fpxmlsd gives
     * all. Any other ending throws IllegalArgumentException.
     */
    public FileType typeForExtension(String extension) {
        if (extension.endsWith("fpxmls")) {
            return summaryType;
        } else if (extension.endsWith("fpxmld")) {
            return detailType;
        } else if (extension.endsWith("fpxmlsd")) {
            return allType;
        } else {
            throw new IllegalArgumentException("Unknown file extension for download cache");
        }
    }

    /**
     * Example: abc_1700.fpxmls splits into abc, which is returned.
     */
    public String stripSuffix(String name) {
        String id = filePattern.split(name)[0];
        return id.substring(0, id.length());
    }
}
