package valvadex.ai_bluetoothmes.messenger2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The chat screen's jobs, with the peer a socket listening on this machine. */
public class ChatTest {
    /**
     * Bound fresh for each test; a test that closes it first makes the screen's connect attempt
     * fail.
     */
    private ServerSocket listener;
    /**
     * Collects what Notifier and error reporting print, so dialogs can be asserted as text.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream standardOut = System.out;

    @Before
    public void listen() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 1 serves the single client.
        // Binding to loopback matches BluetoothClient.Connect, which refuses any other host.
        listener = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        // Autoflush makes each println from the clock's timer thread visible in printed at once.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
    }

    @After
    public void close() throws Exception {
        // Restored before the listener closes, so a failing close still leaves standard output as
        // it was.
        System.setOut(standardOut);
        listener.close();
    }

    private String address() {
        return "127.0.0.1:" + listener.getLocalPort();
    }

    private chat openConnected(Socket[] peer) throws Exception {
        // Form.open returns only after $define and Initialize have run, so the connection is
        // already waiting in the listener's backlog.
        chat screen = (chat) Form.open("valvadex.ai_bluetoothmes.messenger2.chat", address());
        peer[0] = listener.accept();
        // A read that gets fewer bytes than expected throws SocketTimeoutException after five
        // seconds instead of hanging the test.
        peer[0].setSoTimeout(5000);
        return screen;
    }

    private static String read(Socket peer, int length) throws Exception {
        // length counts bytes, which matches the string length only for ASCII text, as in these
        // tests.
        return new String(peer.getInputStream().readNBytes(length), StandardCharsets.UTF_8);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for at most 100 tries, about five seconds. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String username(chat screen) {
        // With the title "Chat Screen, USERNAME: user_42", this gives "user_42".
        return screen.Title().substring("Chat Screen, USERNAME: ".length());
    }

    @Test
    public void openingConnectsToTheStartValueAndTitlesTheUsername() throws Exception {
        Socket[] peer = new Socket[1];
        chat screen = openConnected(peer);
        assertTrue(screen.Title(), username(screen).matches("user_\\d{1,5}"));
        assertEquals("connected\n", screen.activity.Text());
        peer[0].close();
    }

    @Test
    public void openingWithNothingListeningNeverConnectsAndReturnsHome() throws Exception {
        listener.close();
        chat screen = (chat) Form.open("valvadex.ai_bluetoothmes.messenger2.chat", address());
        assertEquals("", screen.activity.Text());
        await(() -> Form.getActiveForm() instanceof Screen1);
        assertTrue(printed.toString().contains("Error: Disconnected: You have been discounted"));
    }

    @Test
    public void sendPutsTheLineOnTheLinkAndOnTopOfActivity() throws Exception {
        Socket[] peer = new Socket[1];
        chat screen = openConnected(peer);
        String line = username(screen) + ": hello";
        screen.message.Text("hello");
        screen.Send.Click();
        assertEquals(line, read(peer[0], line.length()));
        screen.message.Text("again");
        screen.Send.Click();
        // Newest line first: for user_7 this expects "user_7: again\nuser_7: hello\nconnected\n".
        assertEquals(username(screen) + ": again\n" + line + "\nconnected\n", screen.activity.Text());
        peer[0].close();
    }

    @Test
    public void aClickFromAnotherButtonIsNotTheSendButtons() throws Exception {
        Socket[] peer = new Socket[1];
        chat screen = openConnected(peer);
        screen.message.Text("hello");
        // A new Button is not the screen's Send component, so no handler runs, dispatchEvent gives
        // false, and activity keeps only "connected\n".
        assertFalse(EventDispatcher.dispatchEvent(new Button(screen), "Click"));
        assertEquals("connected\n", screen.activity.Text());
        peer[0].close();
    }

    @Test
    public void disconnectClosesTheLinkAndOpensScreen1() throws Exception {
        Socket[] peer = new Socket[1];
        chat screen = openConnected(peer);
        screen.disconnect.Click();
        // -1 is end of stream, showing that the screen closed its end of the link.
        assertEquals(-1, peer[0].getInputStream().read());
        assertTrue(Form.getActiveForm() instanceof Screen1);
        assertEquals("Screen1", Form.getActiveForm().Title());
    }

    @Test
    public void anAcceptedServerConnectionIsShown() throws Exception {
        listener.close();
        chat screen = (chat) Form.open("valvadex.ai_bluetoothmes.messenger2.chat", address());
        // With nothing listening the client stays unconnected, so the server event is dispatched
        // by hand to reach its handler.
        assertTrue(EventDispatcher.dispatchEvent(screen.server, "ConnectionAccepted"));
        assertEquals("connected\n", screen.activity.Text());
    }

    @Test
    public void dispatchEventAndProcessExceptionCalledAsProceduresReachTheForm() throws Throwable {
        listener.close();
        chat screen = (chat) Form.open("valvadex.ai_bluetoothmes.messenger2.chat", address());
        // The four arguments are component, component name, event name and an empty argument
        // array. Boolean.TRUE means a handler ran.
        assertSame(Boolean.TRUE, screen.dispatchEvent.apply4(screen.server, "server", "ConnectionAccepted", new Object[0]));
        assertEquals("connected\n", screen.activity.Text());
        screen.process$Mnexception.apply1(new YailRuntimeError("boom", "Some Error"));
        // Printed in the form "type: message [button]".
        assertTrue(printed.toString().contains("Some Error: boom [End Application]"));
    }

    @Test
    public void aFailingHandlerIsReportedAsARuntimeErrorAndCountsAsUnhandled() throws Exception {
        listener.close();
        chat screen = (chat) Form.open("valvadex.ai_bluetoothmes.messenger2.chat", address());
        screen.message.Text("hello");
        // SendText throws because nothing is connected, and the failure is printed as a dialog.
        // The dispatch then returns false, as for an unhandled event.
        assertFalse(EventDispatcher.dispatchEvent(screen.Send, "Click"));
        assertTrue(printed.toString(), printed.toString().contains(
                "Bluetooth Error: SendText: not connected to a Bluetooth device. [End Application]"));
        assertEquals("", screen.activity.Text());
    }

    @Test
    public void eachClockTickShowsWhatThePeerSent() throws Exception {
        Socket[] peer = new Socket[1];
        chat screen = openConnected(peer);
        // Sent with no trailing newline; the tick adds the bytes to activity as received.
        peer[0].getOutputStream().write("hi there".getBytes(StandardCharsets.UTF_8));
        await(() -> screen.activity.Text().equals("hi there\nconnected\n"));
        peer[0].close();
    }

    @Test
    public void aClockTickAfterThePeerClosedShowsTheDialogAndReturnsHome() throws Exception {
        Socket[] peer = new Socket[1];
        openConnected(peer);
        // Closing the peer's end makes the next IsConnected probe read end of stream.
        peer[0].close();
        await(() -> Form.getActiveForm() instanceof Screen1);
        assertTrue(printed.toString().contains(
                "Error: Disconnected: You have been discounted, you will be returned to the home page. [OK]"));
    }
}
