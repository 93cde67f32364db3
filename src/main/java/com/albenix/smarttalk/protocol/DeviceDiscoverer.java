package com.albenix.smarttalk.protocol;

import android.util.Log;

import app.bluetooth.Channel;
import c.c.b.c.a.g_2;
import c.c.b.c.a.n;
import c.c.b.c.a.s;
import c.c.b.c.a.v;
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
  private final ConnectionSetup connectionSetup;
  private final InfoFetcher infoFetcher;

  private Channel channel;
  private Session session;
  private DeviceLink link;
  private DeviceInfo info;
  private DeviceConnection connection;

  public DeviceDiscoverer(ChannelOpener channelOpener, SessionOpener sessionOpener,
                          DeviceReader deviceReader, ConnectionSetup connectionSetup,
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

  final g_2<Endpoint, Session> endpointToSession = new g_2<Endpoint, Session>() {
    @Override
    public s<Session> apply(Endpoint endpoint) throws Exception {
      // The endpoint is ignored; the session is opened on the channel saved by discover.
      return sessionOpener.open(channel);
    }
  };

  final g_2<Session, DeviceInfo> sessionToInfo = new g_2<Session, DeviceInfo>() {
    @Override
    public s<DeviceInfo> apply(Session sesh) throws Exception {
      // Kept so disconnect can close it and later stages can use it.
      session = sesh;
      // Device info is read in GUEST mode; REMOTE and its access code are set only after the info
      // arrives.
      session.setMode(ConnectionMode.GUEST);
      return deviceReader.readInfo(session);
    }
  };

  final g_2<DeviceInfo, String> infoToLinkResult = new g_2<DeviceInfo, String>() {
    @Override
    public s<String> apply(DeviceInfo devInfo) throws Exception {
      session.setMode(ConnectionMode.REMOTE);
      info = devInfo;
      // The checksum of the serial's ASCII bytes is cut to a short, then combined with the REMOTE
      // mode code to form the access code.
      short checksum = (short) Checksum.compute(info.serial.getBytes(StandardCharsets.US_ASCII));
      short accessCode = SmartTalk.calculateAccessCode(checksum, ConnectionMode.REMOTE.code);
      session.setAccessCode(accessCode);

      // Kept so disconnect can close it if setup fails before a connection exists.
      link = new SessionHandle(session, info);
      return connectionSetup.setup(link);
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

  final g_2<DeviceConnection, SessionRange> connectionToRange = new g_2<DeviceConnection, SessionRange>() {
    @Override
    public s<SessionRange> apply(DeviceConnection devConn) throws Exception {
      return infoFetcher.fetch(devConn);
    }
  };

  final Function<SessionRange, DeviceConnection> rangeToConnection = new Function<SessionRange, DeviceConnection>() {
    @Override
    public DeviceConnection apply(SessionRange range) {
      connection.getInfo().firstSeen = range.getLastSession();
      connection.getInfo().lastSeen = range.getFirstSession();
      return connection;
    }
  };


  @Override
  public s<DeviceConnection> discover(Channel chan) {
    // Kept in a field because the session stage opens its session on this same channel.
    this.channel = chan;


    // Each stage takes the previous result in turn: endpoint, session, device info, setup result,
    // connection, session range, then the same connection with its seen fields filled in.
    s<Endpoint> channelFuture = channelOpener.open(channel);

    s<Session> sesh =
        n.k(channelFuture,
            endpointToSession,
            v.a());

    s<DeviceInfo> devInfo =
        n.k(sesh, sessionToInfo, v.a());

    s<String> connSetup =
        n.k(devInfo, infoToLinkResult, v.a());

    s<DeviceConnection> deviceConn =
        n.i(connSetup, linkResultToConnection, v.a());

    s<SessionRange> compliance =
        n.k(deviceConn,
            connectionToRange,
            v.a());

    s<DeviceConnection> totalConn =
        n.i(compliance, rangeToConnection, v.a());

    return totalConn;
  }
}
