package com.albenix.smarttalk.protocol;

import android.util.Log;

import app.bluetooth.Channel;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.albenix.smarttalk.Checksum;
import com.albenix.smarttalk.SmartTalk;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.device.Endpoint;
import com.albenix.smarttalk.device.SessionRange;
import com.google.common.base.Function;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Opens a channel, a session and a device connection in stages. Each piece is kept in a field so
 * disconnect() can close the furthest stage reached.
 */
public class DeviceDiscoverer implements Discoverer {
  private final ChannelOpener channelOpener;
  private final SessionOpener sessionOpener;
  private final DeviceReader deviceReader;
  private final InfoSource connectionSetup;
  private final InfoFetcher infoFetcher;

  private Channel channel;
  private Session session;
  private DeviceLink link;
  private DeviceInfo info;
  private DeviceConnection connection;

  public DeviceDiscoverer(ChannelOpener channelOpener, SessionOpener sessionOpener,
                          DeviceReader deviceReader, InfoSource connectionSetup,
                          InfoFetcher infoFetcher) {
    this.channelOpener = channelOpener;
    this.sessionOpener = sessionOpener;
    this.deviceReader = deviceReader;
    this.connectionSetup = connectionSetup;
    this.infoFetcher = infoFetcher;
  }

  @Override
  public void disconnect() {
    // Only the outermost object reached is closed. SessionHandle closes its session and
    // DefaultSession closes its protocol, so the inner objects are not closed a second time.
    if(connection != null) {
      connection.close();
    } else {
      if(link != null) {
        link.close();
      } else {
        if(session != null) {
          session.close();
        } else {
          if(channel != null) {
            try {
              channel.close();
            } catch (IOException e) {
              Log.d("DefaultDeviceDiscoverer", "Error closing channel");
            }
          }
        }
      }
    }
    // All stages are cleared even if closing failed, so the next discover starts from nothing.
    connection = null;
    link = null;
    session = null;
    channel = null;
  }

  final AsyncFunction<Endpoint, Session> endpointToSession = new AsyncFunction<Endpoint, Session>() {
    @Override
    public ListenableFuture<Session> apply(Endpoint endpoint) throws Exception {
      // The endpoint is ignored; the session is opened on the channel saved by discover.
      return sessionOpener.open(channel);
    }
  };

  final AsyncFunction<Session, DeviceInfo> sessionToInfo = new AsyncFunction<Session, DeviceInfo>() {
    @Override
    public ListenableFuture<DeviceInfo> apply(Session sesh) throws Exception {
      // Kept so disconnect can close it and later stages can use it.
      session = sesh;
      // Device info is read in GUEST mode; REMOTE and its access code are set only after the info
      // arrives.
      session.setMode(ConnectionMode.GUEST);
      return deviceReader.readInfo(session);
    }
  };

  final AsyncFunction<DeviceInfo, String> infoToLinkResult = new AsyncFunction<DeviceInfo, String>() {
    @Override
    public ListenableFuture<String> apply(DeviceInfo devInfo) throws Exception {
      session.setMode(ConnectionMode.REMOTE);
      info = devInfo;
      // The checksum of the serial's ASCII bytes is cut to a short, then combined with the REMOTE
      // mode code to form the access code.
      short checksum = (short) Checksum.compute(info.serial.getBytes(StandardCharsets.US_ASCII));
      short accessCode = SmartTalk.calculateAccessCode(checksum, ConnectionMode.REMOTE.code);
      session.setAccessCode(accessCode);

      // Kept so disconnect can close it if setup fails before a connection exists.
      link = new SessionHandle(session, info);
      return connectionSetup.read(link);
    }
  };

  final Function<String, DeviceConnection> linkResultToConnection = new Function<String, DeviceConnection>() {
    @Override
    public DeviceConnection apply(String linkResult) {
      // From here on the connection is the stage that disconnect closes.
      connection = new DeviceConnection(session, info, linkResult);
      return connection;
    }
  };

  final AsyncFunction<DeviceConnection, SessionRange> connectionToRange = new AsyncFunction<DeviceConnection, SessionRange>() {
    @Override
    public ListenableFuture<SessionRange> apply(DeviceConnection devConn) throws Exception {
      return infoFetcher.fetch(devConn);
    }
  };

  final Function<SessionRange, DeviceConnection> rangeToConnection = new Function<SessionRange, DeviceConnection>() {
    @Override
    public DeviceConnection apply(SessionRange range) {
      connection.getInfo().lastSessionTime = range.getLastSession();
      connection.getInfo().firstSessionTime = range.getFirstSession();
      return connection;
    }
  };


  @Override
  public ListenableFuture<DeviceConnection> discover(Channel chan) {
    // Kept in a field because the session stage opens its session on this same channel.
    this.channel = chan;


    // Each stage takes the previous result in turn: endpoint, session, device info, setup result,
    // connection, session range, then the same connection with its seen fields filled in.
    ListenableFuture<Endpoint> channelFuture = channelOpener.open(channel);

    ListenableFuture<Session> sesh =
        Futures.transformAsync(channelFuture,
            endpointToSession,
            MoreExecutors.directExecutor());

    ListenableFuture<DeviceInfo> devInfo =
        Futures.transformAsync(sesh, sessionToInfo, MoreExecutors.directExecutor());

    ListenableFuture<String> connSetup =
        Futures.transformAsync(devInfo, infoToLinkResult, MoreExecutors.directExecutor());

    ListenableFuture<DeviceConnection> deviceConn =
        Futures.transform(connSetup, linkResultToConnection, MoreExecutors.directExecutor());

    ListenableFuture<SessionRange> compliance =
        Futures.transformAsync(deviceConn,
            connectionToRange,
            MoreExecutors.directExecutor());

    ListenableFuture<DeviceConnection> totalConn =
        Futures.transform(compliance, rangeToConnection, MoreExecutors.directExecutor());

    return totalConn;
  }
}
