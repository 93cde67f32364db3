package app.bluetooth;

import java.io.Closeable;

import app.accessory.core.AccessoryData;
import app.accessory.core.AttachedListener;
import app.accessory.core.DataListener;
import app.accessory.core.EmptyCallback;

/**
 * Watches an accessory transport and tells the listeners set on it of each adapter state and each
 * accessory found. begin() starts watching; close() stops it.
 */
public abstract class AccessoryService implements Closeable {

    private EmptyCallback emptyCallback;
    private AttachedListener attachedListener;
    private DataListener dataListener;

    public abstract void registerReceivers();

    public void begin() {
        registerReceivers();
    }

    protected void setState(AdapterState state) {
        if (dataListener != null) {
            dataListener.onData(new AccessoryData(state));
        }
    }

    protected void onAccessoryFound(Accessory accessory) {
        if (attachedListener != null) {
            attachedListener.onAttached(accessory);
        }
    }

    public void setEmptyCallback(EmptyCallback emptyCallback) {
        this.emptyCallback = emptyCallback;
    }

    public void setAttachedListener(AttachedListener attachedListener) {
        this.attachedListener = attachedListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }
}
