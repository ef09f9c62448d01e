/*
 * Opens the connect screen with an empty start value and checks its title. It also calls its
 * form-environment procedures directly as Kawa ModuleMethods through apply1, apply2 and apply4,
 * checking the arguments each accepts and what each returns.
 */
package valvadex.ai_bluetoothmes.messenger2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import org.junit.Test;

/** The connect screen, and its form-environment procedures called as its frame's ModuleMethods. */
public class ConnectTest {
    private static SimpleSymbol symbol(String name) {
        // readResolve is used to get the interned symbol for the name rather than a fresh,
        // distinct SimpleSymbol.
        return (SimpleSymbol) new SimpleSymbol(name).readResolve();
    }

    @Test
    public void openingSetsTheTitle() throws Exception {
        Form screen = Form.open("valvadex.ai_bluetoothmes.messenger2.connect", "");
        assertSame(screen, Form.getActiveForm());
        assertEquals("connect", screen.Title());
    }

    @Test
    public void lookupInFormEnvironmentTakesOneOrTwoArgumentsAndOnlyASymbol() throws Throwable {
        connect screen = (connect) Form.open("valvadex.ai_bluetoothmes.messenger2.connect", "");
        // With one argument the lookup gives the bound value, or Boolean.FALSE when the name is
        // unbound. With two arguments, the second is returned for an unbound name.
        assertSame(screen, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("connect")));
        assertSame(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("nothing-here")));
        assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("nothing-here"), "default"));
        try {
            // The first argument must be a Symbol; a String makes the ModuleMethod throw WrongType
            // naming the procedure and argument position.
            screen.lookup$Mnin$Mnform$Mnenvironment.apply1("connect");
            throw new AssertionError("a string was taken for a symbol");
        } catch (WrongType expected) {
            assertEquals("lookup-in-form-environment: argument 1 has the wrong type: connect", expected.getMessage());
        }
    }

    @Test
    public void dispatchEventAndProcessExceptionTakeTheArgumentsTheirFormMethodsTake() throws Throwable {
        connect screen = (connect) Form.open("valvadex.ai_bluetoothmes.messenger2.connect", "");
        // Boolean.FALSE here means no handler of the screen reported handling its Initialize
        // event.
        assertSame(Boolean.FALSE, screen.dispatchEvent.apply4(screen, "connect", "Initialize", new Object[0]));
        // process-exception returns no values, which Kawa represents as Values.empty.
        assertSame(Values.empty, screen.process$Mnexception.apply1(new YailRuntimeError("boom", "Some Error")));
    }
}
