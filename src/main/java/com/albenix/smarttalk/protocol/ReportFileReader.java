package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.util.DateFormats;
import com.albenix.smarttalk.command.ReportType;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;
import com.albenix.smarttalk.xml.XmlParser;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

/**
 * Asks the device for one kind of report over a time range. The device sends the report XML as
 * the text of {@code <Device><Report>..</Report></Device>}; it becomes the payload of a
 * SessionResult filed under the device serial.
 */
public class ReportFileReader {

    private final ReportType type;
    private final XmlParser xmlParser = new XmlParser();

    public ReportFileReader(ReportType type) {
        this.type = type;
    }

    public ListenableFuture<SessionResult> read(final DeviceConnection connection, DateTime start, DateTime end) {
        Request request = new Request("Report")
                .with("Kind", type.getKind())
                .with("Start", DateFormats.utcNoMillisFormat().print(start))
                .with("End", DateFormats.utcNoMillisFormat().print(end))
                .withState(connection.getState());
        return Futures.transform(connection.sendCommand(request), new Function<Response, SessionResult>() {
            @Override
            public SessionResult apply(Response response) {
                String report = xmlParser.parse(response.getBody(), "Device", "Report").get("Report");
                return new SessionResult(type.getFileType(), connection.getInfo().serial, report.getBytes(StandardCharsets.UTF_8));
            }
        }, MoreExecutors.directExecutor());
    }
}
