// Stand-in for the component runtime: the Bluetooth client, over TCP on this machine.
package com.google.appinventor.components.runtime;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class BluetoothClient extends BluetoothLink {
    private static final int CONNECT_TIMEOUT_MILLIS = 3000;

    public BluetoothClient(ComponentContainer container) {
        super(container);
    }

    /** Connects to address, host:port on this machine; false when nothing listens there. */
    public boolean Connect(String address) {
        // Here address is a loopback host:port reached over TCP; App Inventor's Connect takes a
        // Bluetooth device address.
        int colon = address.lastIndexOf(':');
        if (colon < 0) {
            return false;
        }
        try {
            InetAddress host = InetAddress.getByName(address.substring(0, colon));
            if (!host.isLoopbackAddress()) {
                return false;
            }
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, Integer.parseInt(address.substring(colon + 1))), CONNECT_TIMEOUT_MILLIS);
            connected(socket);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
