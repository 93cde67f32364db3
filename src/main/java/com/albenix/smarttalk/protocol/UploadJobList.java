/*
 * Presents an array of file names as a lazy list of upload items: each get loads one file's bytes
 * from SyncResult and maps them, with a type and a value derived from the name, into a
 * TaggedUploadItem. Nothing is cached, so reading the same index twice starts two loads, and
 * iterating the list starts one load per file.
 */
package com.albenix.smarttalk.protocol;

import java.util.AbstractList;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.prefs.sync.SyncResult;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.CacheFileResolver;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.TaggedUploadItem;
import com.albenix.smarttalk.files.FileType;

public class UploadJobList extends AbstractList<ListenableFuture<TaggedUploadItem>> {

    private final String[] files;
    private final CacheFileResolver uploader;
    private final SyncResult storage;

    public UploadJobList(String[] files, CacheFileResolver metadataParser, SyncResult fileResource) {
        // The array is kept by reference, so later changes to it change what size and get report.
        this.files = files;
        this.uploader = metadataParser;
        this.storage = fileResource;
    }

    AsyncFunction<byte[], TaggedUploadItem> createUploadMapper(final String fileName) {
        return new AsyncFunction<byte[], TaggedUploadItem>() {
            @Override
            public ListenableFuture<TaggedUploadItem> apply(byte[] content) throws Exception {
                FileType fileType = uploader.typeForExtension(fileName);
                // Derived from the file name alone through stripSuffix, not from the loaded
                // content.
                String md5 = readMetadata(fileName);
                TaggedUploadItem upload = new TaggedUploadItem(fileType, md5, content, fileName);
                return Futures.immediateFuture(upload);
            }
        };
    }

    @Override
    public ListenableFuture<TaggedUploadItem> get(int index) {
        String file = files[index];
        ListenableFuture<byte[]> data = storage.load(file);
        return Futures.transformAsync(data, createUploadMapper(file), com.google.common.util.concurrent.MoreExecutors.directExecutor());
    }

    String readMetadata(String fileName) {
        return uploader.stripSuffix(fileName);
    }

    @Override
    public int size() {
        return files.length;
    }
}
