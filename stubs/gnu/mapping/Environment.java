// Stand-in for the Kawa runtime: a named table of symbol bindings.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class Environment {
    private final String name;
    private final ConcurrentHashMap<Symbol, Object> bindings = new ConcurrentHashMap<>();
    // ConcurrentHashMap takes no null value, so a binding to null is stored as this marker.
    private static final Object NULL = new Object();

    private Environment(String name) {
        this.name = name;
    }

    public static Environment make(String name) {
        return new Environment(name);
    }

    public void put(Symbol symbol, Object value) {
        bindings.put(symbol, value == null ? NULL : value);
    }

    public boolean isBound(Symbol symbol) {
        return bindings.containsKey(symbol);
    }

    public Object get(Symbol symbol) {
        // An unbound symbol gives null here, unlike Kawa, which throws an
        // UnboundLocationException.
        Object value = bindings.get(symbol);
        return value == NULL ? null : value;
    }

    @Override
    public String toString() {
        return "#<environment " + name + ">";
    }
}
