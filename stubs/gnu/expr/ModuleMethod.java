// Stand-in for the Kawa runtime: one procedure of a ModuleBody. A call first asks the body's matchK
// to check and store the arguments, then runs the body's applyK chosen by the stored count.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
    /** The match answer for a wrong type of argument 1; arguments 2 to 4 count up from it. */
    private static final int WRONG_TYPE_ARG1 = -786431;

    private final ModuleBody module;
    public final int selector;
    private final Object name;
    /** Minimum argument count plus 4096 times the maximum; the maximum is -1 for a rest argument. */
    private final int numArgs;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
        this.numArgs = numArgs;
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        if (numArgs >> 12 < 0) {
            return module.applyN(this, args);
        }
        CallContext ctx = CallContext.getInstance();
        int match;
        switch (args.length) {
        case 0:
            match = module.match0(this, ctx);
            break;
        case 1:
            match = module.match1(this, args[0], ctx);
            break;
        case 2:
            match = module.match2(this, args[0], args[1], ctx);
            break;
        case 4:
            match = module.match4(this, args[0], args[1], args[2], args[3], ctx);
            break;
        // Three arguments, or more than four, never match here, while Kawa also has match3 and
        // matchN for those counts.
        default:
            match = ModuleBody.NO_MATCH;
        }
        int wrongArgument = match - WRONG_TYPE_ARG1 + 1;
        if (wrongArgument >= 1 && wrongArgument <= 4) {
            Object argument = args[wrongArgument - 1];
            throw new WrongType(new ClassCastException(String.valueOf(argument)), String.valueOf(name), wrongArgument, argument);
        }
        if (match != 0) {
            throw ModuleBody.unknown(this, args.length);
        }
        switch (ctx.pc) {
        case 0:
            return module.apply0(this);
        case 1:
            return module.apply1(this, ctx.value1);
        case 2:
            return module.apply2(this, ctx.value1, ctx.value2);
        default:
            return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        }
    }

    @Override
    public String toString() {
        return "#<procedure " + name + ">";
    }
}
