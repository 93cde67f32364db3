package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;
import com.albenix.smarttalk.xml.XmlParser;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Asks the device for its family's protocol text ({@code <Device><Family>text</Family></Device>}).
 * The device answers in remote mode with the right access code only.
 */
public class FamilyTextReader implements InfoSource {

    private final SleepDataSource timeouts;
    private final XmlParser xmlParser = new XmlParser();

    public FamilyTextReader(SleepDataSource timeouts) {
        this.timeouts = timeouts;
    }

    @Override
    public ListenableFuture<String> read(DeviceLink link) {
        Request request = new Request("Family").withState(link.getState());
        return Futures.transform(timeouts.withTimeout(link.sendCommand(request)), new Function<Response, String>() {
            @Override
            public String apply(Response response) {
                return xmlParser.parse(response.getBody(), "Device", "Family").get("Family");
            }
        }, MoreExecutors.directExecutor());
    }
}
