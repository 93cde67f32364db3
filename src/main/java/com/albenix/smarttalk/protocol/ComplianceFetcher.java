package com.albenix.smarttalk.protocol;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.SessionRange;
import com.albenix.smarttalk.message.ComplianceRequest;
import com.albenix.smarttalk.message.Response;
import com.albenix.smarttalk.message.ResponseHeader;
import com.albenix.smarttalk.xml.XmlParser;
import com.google.common.base.Function;

import java.util.Map;

/**
 * Requests compliance data for the connection's serial and maps the response body to a
 * SessionRange.
 */
public class ComplianceFetcher implements InfoFetcher {
    private final XmlParser xmlParser;

    public ComplianceFetcher(XmlParser xmlParser) {
        this.xmlParser = xmlParser;
    }

    private final Function<ResponseHeader, SessionRange> mapper =
            new Function<ResponseHeader, SessionRange>() {
                @Override
                public SessionRange apply(ResponseHeader responseHeader) {
                    // The map read from the body under "Device", "Compliance" is the input
                    // SessionRange.parse reads from.
                    Map<String, String> map =
                            xmlParser.parse(responseHeader.getBody(), "Device", "Compliance");
                    SessionRange sessionRange = new SessionRange();
                    sessionRange.parse(map);
                    return sessionRange;
                }
            };

    @Override
    public ListenableFuture<SessionRange> fetch(DeviceConnection connection) {
        ComplianceRequest request = new ComplianceRequest(connection.getInfo().serial);
        ListenableFuture<Response> response = connection.sendCommand(request);
        return Futures.transform(response, this.mapper, MoreExecutors.directExecutor());
    }
}
