package com.albenix.smarttalk.command;

import com.albenix.smarttalk.files.FileType;

/**
 * A report the device can send: the kind asked for and the file type it is stored as.
 */
public abstract class ReportType {

    private final String kind;
    private final FileType fileType;

    protected ReportType(String kind, FileType fileType) {
        this.kind = kind;
        this.fileType = fileType;
    }

    public String getKind() {
        return kind;
    }

    public FileType getFileType() {
        return fileType;
    }
}
