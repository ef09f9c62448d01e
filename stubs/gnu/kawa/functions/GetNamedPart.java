// Stand-in for the Kawa runtime: (object:name) gives a procedure that calls the object's public
// method of that name, chosen by the number of arguments it is applied to.
package gnu.kawa.functions;

import gnu.mapping.Procedure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart {
    public static final Procedure getNamedPart = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            Object target = args[0];
            String methodName = args[1].toString();
            return new Procedure() {
                @Override
                public Object applyN(Object[] callArgs) throws Throwable {
                    for (Method method : target.getClass().getMethods()) {
                        // Takes the first public method with that many parameters, whatever their
                        // types, where Kawa chooses among overloads by argument type.
                        if (method.getName().equals(methodName) && method.getParameterCount() == callArgs.length) {
                            Class<?>[] types = method.getParameterTypes();
                            Object[] converted = new Object[callArgs.length];
                            for (int i = 0; i < callArgs.length; i++) {
                                // Only an int parameter gets its number converted; a long or
                                // double parameter receives the argument as it is.
                                converted[i] = types[i] == int.class ? ((Number) callArgs[i]).intValue() : callArgs[i];
                            }
                            Object result;
                            try {
                                result = method.invoke(target, converted);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            // Reflection may box a boolean afresh; Scheme code compares with the
                            // two Boolean constants.
                            return result instanceof Boolean ? Boolean.valueOf((Boolean) result) : result;
                        }
                    }
                    throw new NoSuchMethodException(target.getClass().getName() + "." + methodName + " with "
                            + callArgs.length + " arguments");
                }
            };
        }
    };
}
