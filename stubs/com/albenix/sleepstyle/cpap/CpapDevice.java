package com.albenix.sleepstyle.cpap;

import com.albenix.sleepstyle.util.DateFormats;
import com.albenix.smarttalk.Checksum;
import com.albenix.smarttalk.SmartTalk;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Stand-in for the CPAP device at the far end of the Bluetooth serial link (the SmartTalk side of
 * its firmware), which cannot be had here. It speaks the app's SmartTalk frames (see
 * com.albenix.smarttalk.codec.Codec) over two streams: the ends of a Channel, or the pipes of
 * Robolectric's ShadowBluetoothSocket. It holds a serial, family, model, software version and
 * therapy sessions, and answers each {@code <Request Id Type .../>} from them with
 * {@code <Device Id="..">...</Device>}:
 * <ul>
 * <li>Info, in any mode: {@code <Info>} with Serial, Family, Model, SwVersion;</li>
 * <li>Family, in remote mode with the access code of its serial: {@code <Family>} with its
 * protocol text;</li>
 * <li>Compliance for its serial: FirstSessionDateTime and LastSessionDateTime;</li>
 * <li>Report, Kind Summary or Detailed, from Start to End, in remote mode with the access code:
 * {@code <Report>} with the report XML of the sessions begun in that time.</li>
 * </ul>
 * Compliance and Report frames must carry the id of its protocol text. Any other request gets
 * {@code <Error>}. sendEvent(2) tells the app the blower has stopped.
 */
public class CpapDevice {

    private static final byte STX = 0x02;
    private static final byte ETX = 0x03;
    private static final byte REMOTE_MODE = 1;

    private final String serial;
    private final String family;
    private final String model;
    private final String swVersion;
    private final List<TherapySession> sessions = new ArrayList<>();
    private OutputStream out;

    public CpapDevice(String serial, String family, String model, String swVersion) {
        this.serial = serial;
        this.family = family;
        this.model = model;
        this.swVersion = swVersion;
    }

    /**
     * Adds one night's therapy: its start, minutes of use, pressure (cmH2O), mean leak (l/min) and
     * apnea and hypopnea indexes (events per hour).
     */
    public CpapDevice addSession(DateTime start, int minutes, double pressure, double leak,
                                 double apneaIndex, double hypopneaIndex) {
        sessions.add(new TherapySession(start, minutes, pressure, leak, apneaIndex, hypopneaIndex));
        return this;
    }

    /**
     * Answers the requests read from {@code fromApp} on its own thread until that stream ends.
     */
    public void serve(final InputStream fromApp, OutputStream toApp) {
        this.out = toApp;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DataInputStream in = new DataInputStream(fromApp);
                try {
                    while (true) {
                        answer(in);
                    }
                } catch (IOException e) {
                    // The app closed the link.
                }
            }
        }, "cpap-device");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Sends a status event; status 2 means the blower has stopped.
     */
    public void sendEvent(int status) throws IOException {
        write(frame((short) 0, "<Event><Status>" + status + "</Status></Event>"));
    }

    /**
     * Sends a frame damaged on the way: its CRC does not match its content.
     */
    public void sendBadFrame() throws IOException {
        byte[] frame = frame((short) 0, "<Event><Status>1</Status></Event>");
        frame[frame.length - 2] ^= 0x5A;
        write(frame);
    }

    private String protocolText() {
        return family + " " + swVersion + ": Info Family Compliance Report(Summary Detailed)";
    }

    private void answer(DataInputStream in) throws IOException {
        if (in.readByte() != STX) {
            return;
        }
        int length = in.readInt();
        short textId = in.readShort();
        byte[] payload = new byte[length];
        in.readFully(payload);
        int crc = in.readShort() & 0xFFFF;
        in.readByte();
        if (crc != crcOf(length, textId, payload)) {
            return;
        }
        Request request = new Request(new String(payload, StandardCharsets.UTF_8));
        write(frame(textId, "<Device Id=\"" + request.id + "\">" + reply(request, textId) + "</Device>"));
    }

    private String reply(Request request, short textId) {
        boolean remote = String.valueOf(REMOTE_MODE).equals(request.mode)
                && String.valueOf(accessCode()).equals(request.accessCode);
        boolean knowsText = textId == (short) Checksum.compute(protocolText().getBytes(StandardCharsets.UTF_8));
        switch (request.type) {
            case "Info":
                return "<Info><Serial>" + serial + "</Serial><Family>" + family + "</Family><Model>" + model
                        + "</Model><SwVersion>" + swVersion + "</SwVersion></Info>";
            case "Family":
                return remote ? "<Family>" + protocolText() + "</Family>" : error("Remote mode needed");
            case "Compliance":
                if (!knowsText || !serial.equals(request.serial)) {
                    return error("Unknown protocol text or serial");
                }
                return sessions.isEmpty() ? error("No therapy sessions") : compliance();
            case "Report":
                if (!remote || !knowsText) {
                    return error("Remote mode and protocol text needed");
                }
                DateTime start = DateFormats.utcNoMillisFormat().parseDateTime(request.start);
                DateTime end = DateFormats.utcNoMillisFormat().parseDateTime(request.end);
                String report = report("Detailed".equals(request.kind), start, end);
                return "<Report>" + report.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</Report>";
            default:
                return error("Unknown request " + request.type);
        }
    }

    private int accessCode() {
        short checksum = (short) Checksum.compute(serial.getBytes(StandardCharsets.US_ASCII));
        return SmartTalk.calculateAccessCode(checksum, REMOTE_MODE) & 0xFFFF;
    }

    private String compliance() {
        DateTime first = sessions.get(0).start;
        DateTime last = first;
        for (TherapySession session : sessions) {
            first = session.start.isBefore(first) ? session.start : first;
            last = session.start.isAfter(last) ? session.start : last;
        }
        return "<Compliance><FirstSessionDateTime>" + DateFormats.utcNoMillisFormat().print(first)
                + "</FirstSessionDateTime><LastSessionDateTime>" + DateFormats.utcNoMillisFormat().print(last)
                + "</LastSessionDateTime></Compliance>";
    }

    /**
     * The sessions begun from start to end. A summary has one record per session; a detailed
     * report has an entry for every two minutes of use.
     */
    private String report(boolean detailed, DateTime start, DateTime end) {
        StringBuilder xml = new StringBuilder("<Sessions>");
        for (TherapySession session : sessions) {
            if (session.start.isBefore(start) || session.start.isAfter(end)) {
                continue;
            }
            xml.append("<Session><SessionTimeStamp>").append(DateFormats.utcNoMillisFormat().print(session.start))
                    .append("</SessionTimeStamp>");
            if (detailed) {
                for (int minute = 0; minute < session.minutes; minute += 2) {
                    xml.append("<DetailedEntry><DPressure>").append(session.pressure)
                            .append("</DPressure><DLeak>").append(session.leak)
                            .append("</DLeak><DApnea>").append(session.apneaIndex)
                            .append("</DApnea><DHypop>").append(session.hypopneaIndex)
                            .append("</DHypop><DFlowLim>0.0</DFlowLim></DetailedEntry>");
                }
            } else {
                xml.append("<RunTime>").append(session.minutes).append("</RunTime><AveragePressure>")
                        .append(session.pressure).append("</AveragePressure><AverageLeak>").append(session.leak)
                        .append("</AverageLeak><ApneaIndex>").append(session.apneaIndex)
                        .append("</ApneaIndex><HypopneaIndex>").append(session.hypopneaIndex)
                        .append("</HypopneaIndex>");
            }
            xml.append("</Session>");
        }
        return xml.append("</Sessions>").toString();
    }

    private static String error(String reason) {
        return "<Error>" + reason + "</Error>";
    }

    private static byte[] frame(short textId, String xml) {
        byte[] payload = xml.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(payload.length + 10).put(STX).putInt(payload.length).putShort(textId)
                .put(payload).putShort((short) crcOf(payload.length, textId, payload)).put(ETX).array();
    }

    private static int crcOf(int length, short textId, byte[] payload) {
        byte[] covered = ByteBuffer.allocate(payload.length + 6).putInt(length).putShort(textId).put(payload).array();
        return Checksum.compute(covered);
    }

    private synchronized void write(byte[] frame) throws IOException {
        out.write(frame);
        out.flush();
    }

    private static class TherapySession {
        final DateTime start;
        final int minutes;
        final double pressure;
        final double leak;
        final double apneaIndex;
        final double hypopneaIndex;

        TherapySession(DateTime start, int minutes, double pressure, double leak, double apneaIndex,
                       double hypopneaIndex) {
            this.start = start;
            this.minutes = minutes;
            this.pressure = pressure;
            this.leak = leak;
            this.apneaIndex = apneaIndex;
            this.hypopneaIndex = hypopneaIndex;
        }
    }

    /**
     * The attributes of one request.
     */
    private static class Request {
        String id;
        String type = "";
        String mode;
        String accessCode;
        String serial;
        String kind;
        String start;
        String end;

        Request(String xml) {
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                parser.nextTag();
                id = parser.getAttributeValue(null, "Id");
                type = String.valueOf(parser.getAttributeValue(null, "Type"));
                mode = parser.getAttributeValue(null, "Mode");
                accessCode = parser.getAttributeValue(null, "AccessCode");
                serial = parser.getAttributeValue(null, "Serial");
                kind = parser.getAttributeValue(null, "Kind");
                start = parser.getAttributeValue(null, "Start");
                end = parser.getAttributeValue(null, "End");
            } catch (Exception e) {
                type = "";
            }
        }
    }
}
