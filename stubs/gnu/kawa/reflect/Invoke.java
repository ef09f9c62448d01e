// Stand-in for the Kawa runtime: (make class-name args...) creates an instance through the public
// constructor that takes those arguments.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class Invoke {
    public static final Procedure make = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            Class<?> type = Class.forName(args[0].toString());
            Object[] constructorArgs = java.util.Arrays.copyOfRange(args, 1, args.length);
            search:
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length != constructorArgs.length) {
                    continue;
                }
                for (int i = 0; i < types.length; i++) {
                    // A primitive parameter type never accepts an argument here, and neither does
                    // null, whereas Kawa's make converts arguments to the parameter types.
                    if (!types[i].isInstance(constructorArgs[i])) {
                        continue search;
                    }
                }
                try {
                    return constructor.newInstance(constructorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            throw new NoSuchMethodException("no constructor of " + type.getName() + " takes "
                    + java.util.Arrays.toString(constructorArgs));
        }
    };
}
