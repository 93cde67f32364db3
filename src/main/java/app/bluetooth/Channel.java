package app.bluetooth;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A two-way byte link to an accessory. Closing it ends both streams.
 */
public interface Channel extends Closeable {

    Accessory getAccessory();

    InputStream getInputStream() throws IOException;

    OutputStream getOutputStream() throws IOException;

    boolean isConnected();
}
