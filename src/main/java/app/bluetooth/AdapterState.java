package app.bluetooth;

/**
 * The Bluetooth adapter states an accessory service reports.
 */
public enum AdapterState {
    Off,
    On,
    TurningOn,
    TurningOff
}
