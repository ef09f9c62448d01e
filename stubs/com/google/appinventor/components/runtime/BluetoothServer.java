// Stand-in for the component runtime: the Bluetooth server. Nothing here accepts a connection, so it
// stays unconnected.
package com.google.appinventor.components.runtime;

/**
 * No AcceptConnection here, unlike App Inventor's server.
 */
public class BluetoothServer extends BluetoothLink {
    public BluetoothServer(ComponentContainer container) {
        super(container);
    }
}
