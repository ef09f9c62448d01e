// Stand-in for the YAIL runtime: the globals and procedures that compiled screens call. Components are
// found by name in the form environment of the screen showing, and their members called by name.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.SlotGet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public class runtime implements Runnable {
    /** Screens take their compiled branch: this program is not the live-development companion. */
    public static final Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    public static Object $Stthis$Mnform$St;
    public static final Object $Stthe$Mnnull$Mnvalue$St = null;

    /** The globals above are set up when the class loads, so running the module again changes nothing. */
    @Override
    public void run() {
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void initRuntime() {
        setThisForm();
    }

    public static final Procedure random$Mninteger = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            long low = ((Number) args[0]).longValue();
            long high = ((Number) args[1]).longValue();
            return ThreadLocalRandom.current().nextLong(low, high + 1);
        }
    };

    public static final Procedure yail$Mnequal$Qu = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            if (args[0] instanceof Number && args[1] instanceof Number) {
                return ((Number) args[0]).doubleValue() == ((Number) args[1]).doubleValue();
            }
            // Unequal types give false here, so text "1" never equals the number 1, unlike App
            // Inventor, whose equality block compares text that reads as a number by its numeric
            // value.
            return Objects.equals(args[0], args[1]);
        }
    };

    public static final Procedure get$Mnstart$Mnvalue = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            return ((Form) $Stthis$Mnform$St).getStartValue();
        }
    };

    /** Opens the named screen, which lives in the package of the screen showing. */
    public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            Form.open(Form.getActiveForm().getClass().getPackage().getName() + "." + args[0], "");
            return null;
        }
    };

    /** Applies proc to the arguments, each coerced first to its type in types. */
    public static Object callYailPrimitive(Object proc, Object args, Object types, Object name) throws Throwable {
        return ((Procedure) proc).applyN(coerceAll(args, types, name));
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
        return callMember(component, property, new Object[] {coerce(value, type, property)});
    }

    public static Object getProperty$1(Object component, Object property) throws Throwable {
        return callMember(component, property, new Object[0]);
    }

    public static Object callComponentMethod(Object component, Object method, Object args, Object types) throws Throwable {
        return callMember(component, method, coerceAll(args, types, method));
    }

    public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object notFound) throws Throwable {
        Environment globals = environment("global$Mnvar$Mnenvironment");
        return globals.isBound(name) ? globals.get(name) : notFound;
    }

    public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        environment("global$Mnvar$Mnenvironment").put(name, value);
        return null;
    }

    /** Applies the thunks in turn and answers the first result that is not false, else false. */
    public static Object processOrDelayed$V(Object[] thunks) throws Throwable {
        for (Object thunk : thunks) {
            Object result = ((Procedure) thunk).apply0();
            if (result != Boolean.FALSE) {
                return result;
            }
        }
        return Boolean.FALSE;
    }

    /** Reached only in the live-development companion, which this program is not. */
    public static Object addComponentWithinRepl(Object container, Object type, Object name, Object init) {
        throw new UnsupportedOperationException("components are added this way only in the companion");
    }

    /** Reached only in the live-development companion, which this program is not. */
    public static void addToCurrentFormEnvironment(Symbol name, Object value) {
        throw new UnsupportedOperationException("handlers are added this way only in the companion");
    }

    private static Environment environment(String field) throws Throwable {
        return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, field);
    }

    private static Object callMember(Object componentName, Object member, Object[] args) throws Throwable {
        Environment components = environment("form$Mnenvironment");
        if (!components.isBound((Symbol) componentName)) {
            throw new YailRuntimeError("No component named " + componentName, "Runtime Error");
        }
        try {
            return ((Procedure) GetNamedPart.getNamedPart.apply2(components.get((Symbol) componentName), member)).applyN(args);
        } catch (NoSuchMethodException e) {
            throw new YailRuntimeError(componentName + " has no " + member + ": " + e.getMessage(), "Runtime Error");
        }
    }

    private static Object[] coerceAll(Object args, Object types, Object name) {
        ArrayList<Object> coerced = new ArrayList<>();
        for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
            coerced.add(coerce(((Pair) arg).getCar(), ((Pair) type).getCar(), name));
        }
        return coerced.toArray();
    }

    /** The value as the type named (text, number, boolean or any); a value that is none raises an error. */
    private static Object coerce(Object value, Object type, Object name) {
        switch (type.toString()) {
        case "text":
            if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
                return Long.toString(((Number) value).longValue());
            }
            return value == null ? null : value.toString();
        case "number":
            if (value instanceof Number) {
                return value;
            }
            try {
                return Double.valueOf(String.valueOf(value).trim());
            } catch (NumberFormatException e) {
                break;
            }
        case "boolean":
            if (value instanceof Boolean) {
                return value;
            }
            break;
        // Any other type name, such as list or component, passes the value through unconverted,
        // unlike App Inventor, which coerces those types too.
        default:
            return value;
        }
        throw new YailRuntimeError("The operation " + name + " cannot accept the argument " + value + " as " + type,
                "Bad arguments to " + name);
    }
}
