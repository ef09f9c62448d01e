// Stand-in for the component runtime: the part the Bluetooth client and server share. The device is
// replaced by a TCP link on this machine, carrying the same bytes.
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public abstract class BluetoothLink implements Component {
    private Socket socket;
    private PushbackInputStream input;

    BluetoothLink(ComponentContainer container) {
    }

    synchronized void connected(Socket socket) throws IOException {
        Disconnect();
        this.socket = socket;
        this.input = new PushbackInputStream(socket.getInputStream());
    }

    /** False once Disconnect has run or the peer has closed the link and all it sent is read. */
    public synchronized boolean IsConnected() {
        // App Inventor's IsConnected only reports whether a socket is held. This one also probes
        // the link, and disconnects once the peer has closed it.
        if (socket == null) {
            return false;
        }
        try {
            if (input.available() > 0) {
                return true;
            }
            // A read that waits a moment tells an open, quiet link from one the peer has closed.
            socket.setSoTimeout(1);
            int next = input.read();
            if (next >= 0) {
                input.unread(next);
                return true;
            }
        } catch (SocketTimeoutException e) {
            return true;
        } catch (IOException e) {
            // a broken link is a closed one
        }
        Disconnect();
        return false;
    }

    public synchronized void Disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing is all that was wanted
            }
            socket = null;
            input = null;
        }
    }

    public synchronized void SendText(String text) {
        try {
            connectedSocket("SendText").getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new YailRuntimeError("SendText: " + e.getMessage(), "Bluetooth Error");
        }
    }

    public synchronized int BytesAvailableToReceive() {
        connectedSocket("BytesAvailableToReceive");
        try {
            return input.available();
        } catch (IOException e) {
            throw new YailRuntimeError("BytesAvailableToReceive: " + e.getMessage(), "Bluetooth Error");
        }
    }

    public synchronized String ReceiveText(int numberOfBytes) {
        connectedSocket("ReceiveText");
        try {
            // A negative count throws IllegalArgumentException here, where App Inventor reads up
            // to the DelimiterByte.
            return new String(input.readNBytes(numberOfBytes), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new YailRuntimeError("ReceiveText: " + e.getMessage(), "Bluetooth Error");
        }
    }

    private Socket connectedSocket(String member) {
        if (socket == null) {
            throw new YailRuntimeError(member + ": not connected to a Bluetooth device.", "Bluetooth Error");
        }
        return socket;
    }
}
