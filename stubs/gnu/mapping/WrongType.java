// Stand-in for the Kawa runtime: an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException {
    public WrongType(ClassCastException cause, String procedureName, int argumentNumber, Object argument) {
        super(procedureName + ": argument " + argumentNumber + " has the wrong type: " + argument, cause);
    }
}
