package com.albenix.smarttalk.protocol;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;
import com.albenix.smarttalk.xml.XmlParser;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Asks the device for its info ({@code <Device><Info><Serial>..</Serial><Family>..</Family>
 * <Model>..</Model><SwVersion>..</SwVersion></Info></Device>}), which it gives in any mode.
 */
public class DeviceInfoReader implements DeviceReader {

    private final SleepDataSource timeouts;
    private final XmlParser xmlParser;

    public DeviceInfoReader(SleepDataSource timeouts, XmlParser xmlParser) {
        this.timeouts = timeouts;
        this.xmlParser = xmlParser;
    }

    @Override
    public ListenableFuture<DeviceInfo> readInfo(Session session) {
        Request request = new Request("Info").withState(session.getStatus());
        return Futures.transform(timeouts.withTimeout(session.sendCommand(request)), new Function<Response, DeviceInfo>() {
            @Override
            public DeviceInfo apply(Response response) {
                DeviceInfo info = new DeviceInfo();
                info.parse(xmlParser.parse(response.getBody(), "Device", "Info"));
                return info;
            }
        }, MoreExecutors.directExecutor());
    }
}
