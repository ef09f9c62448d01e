/*
 * Turns Kawa calls on the chat form's procedures into Java calls, choosing the target by the
 * selector stored in each ModuleMethod. Each arity (zero, one, two and four arguments) has a pair
 * of methods. The matchN method checks the arguments and stores them in the CallContext fields
 * value1 to value4, proc and pc. The applyN method of the same arity then casts them and forwards
 * them to $main or to a static lambda on chat. Selectors 1 to 14 reach the form's runtime helpers
 * and 16 its $define; the rest, up to 46, reach static lambdas on chat or the form's event
 * handlers, and $main is the only state the frame keeps.
 */
package valvadex.ai_bluetoothmes.messenger2;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Bridges Kawa procedure calls to methods of one chat form, each procedure told apart by its
 * selector number. Every selector handled in an applyN method needs a matching case in matchN of
 * the same arity.
 */
public class chat$frame extends ModuleBody {
    /**
     * Receiver of every forwarded call; it must be set before any apply runs.
     */
    chat $main;

    /**
     * Handles every one-argument selector: the form helpers 1, 3, 5, 10, 11 and 12, and the
     * lambdas 17, 18, 22 and 23. Only 3, 5 and the lambdas return a result; the rest answer
     * Values.empty.
     */
    @Override
    public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
        // Selector 3 is also handled in apply2, so lookup-in-form-environment takes either one or
        // two arguments.
        switch (proc.selector) {
        case 1:
            // Void form methods answer Values.empty, so Scheme gets no value back.
            this.$main.androidLogForm(arg1);
            // Values.empty is one static object, so every void selector returns the same instance.
            return Values.empty;
        // Here selector 3 calls the one-argument lookupInFormEnvironment overload; a call with a
        // second argument goes through apply2 instead.
        case 3:
            Symbol symbol;
            try {
                symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
                // Rewrapping the cast failure in WrongType gives the Scheme error the procedure
                // name and the 1-based argument position.
                throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
            return this.$main.lookupInFormEnvironment(symbol);
        case 5:
            Symbol symbol2;
            try {
                symbol2 = (Symbol) arg1;
            } catch (ClassCastException e2) {
                throw new WrongType(e2, "is-bound-in-form-environment", 1, arg1);
            }
            // The Java boolean is boxed to the Boolean constants for the Scheme side.
            return this.$main.isBoundInFormEnvironment(symbol2) ? Boolean.TRUE : Boolean.FALSE;
        // Selectors 10, 11 and 12 hand their argument over uncast, since these form methods take
        // an Object.
        case 10:
            this.$main.addToFormDoAfterCreation(arg1);
            return Values.empty;
        case 11:
            this.$main.sendError(arg1);
            return Values.empty;
        // match1 lets only a Throwable through for selector 12, even though processException is
        // declared with an Object parameter.
        case 12:
            this.$main.processException(arg1);
            return Values.empty;
        case 17:
            // The print and send bodies (17, 18, 22 and 23) take the one message they are given.
            return chat.lambda3(arg1);
        case 18:
            return chat.lambda5(arg1);
        case 22:
            return chat.lambda8(arg1);
        case 23:
            return chat.lambda10(arg1);
        // Unknown selectors are left to ModuleBody, which rejects them.
        default:
            return super.apply1(proc, arg1);
        }
    }

    /**
     * Has a case for exactly the selectors of apply1. Selectors 3 and 5 demand a Symbol and 12
     * demands a Throwable; every other selector stores its argument without a check.
     */
    @Override
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        // A match method only checks and stores the arguments; the apply method makes the call
        // afterwards. Returning 0 accepts the call, and a nonzero result rejects it before
        // anything on the form runs.
        switch (proc.selector) {
        // The argument is stored without a check, since androidLogForm accepts any object.
        case 1:
            ctx.value1 = arg1;
            ctx.proc = proc;
            // pc holds the argument count (1 here), so the later call goes to apply1.
            ctx.pc = 1;
            return 0;
        case 3:
            if (!(arg1 instanceof Symbol)) {
                // Only a Symbol is accepted here, so the cast in apply1 cannot fail on a call that
                // was matched first.
                return -786431;
            }
            // The argument is stored only after the check, so a rejected call writes nothing into
            // the context.
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
        // Same Symbol check as selector 3, guarding the cast apply1 makes before
        // isBoundInFormEnvironment.
        case 5:
            if (!(arg1 instanceof Symbol)) {
                return -786431;
            }
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
        // Selectors 10 and 11 accept any value, because apply1 casts nothing for them.
        case 10:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
        case 11:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
        // A non-Throwable is turned away here with the first-position code, so a matched call
        // reaches processException only with an exception.
        case 12:
            if (!(arg1 instanceof Throwable)) {
                return -786431;
            }
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
        // The four lambda selectors take any object as their message.
        case 17:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
        case 18:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
        case 22:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
        case 23:
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
        default:
            return super.match1(proc, arg1, ctx);
        }
    }

    /**
     * Handles every two-argument selector. Selectors 2, 3 and 6 cast their first argument to
     * Symbol and leave the second as it is, while 7, 9 and 14 pass both along untouched. Only 3
     * and 14 return what the form returns; the rest answer Values.empty.
     */
    @Override
    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
        switch (proc.selector) {
        // Only the name must be a Symbol; the bound value arg2 may be any object, including null.
        case 2:
            Symbol symbol;
            try {
                symbol = (Symbol) arg1;
            } catch (ClassCastException e) {
                throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }
            this.$main.addToFormEnvironment(symbol, arg2);
            return Values.empty;
        case 3:
            Symbol symbol2;
            try {
                symbol2 = (Symbol) arg1;
            } catch (ClassCastException e2) {
                throw new WrongType(e2, "lookup-in-form-environment", 1, arg1);
            }
            // The second argument is passed along to the two-argument lookupInFormEnvironment.
            return this.$main.lookupInFormEnvironment(symbol2, arg2);
        case 6:
            Symbol symbol3;
            try {
                symbol3 = (Symbol) arg1;
            } catch (ClassCastException e3) {
                throw new WrongType(e3, "add-to-global-var-environment", 1, arg1);
            }
            this.$main.addToGlobalVarEnvironment(symbol3, arg2);
            return Values.empty;
        // addToEvents and addToGlobalVars take plain Objects, so neither argument is cast for 7 or
        // 9.
        case 7:
            this.$main.addToEvents(arg1, arg2);
            return Values.empty;
        case 9:
            this.$main.addToGlobalVars(arg1, arg2);
            return Values.empty;
        // lookupHandler's result is returned unchanged to the Scheme caller.
        case 14:
            return this.$main.lookupHandler(arg1, arg2);
        default:
            return super.apply2(proc, arg1, arg2);
        }
    }

    /**
     * Accepts exactly the selectors of apply2. For 2, 3 and 6 a non-Symbol first argument is
     * rejected with the first-position code, and no selector checks the second argument.
     */
    @Override
    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        switch (proc.selector) {
        case 2:
            if (!(arg1 instanceof Symbol)) {
                return -786431;
            }
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            // The count is 2 for every two-argument selector, sending the call to apply2.
            ctx.pc = 2;
            return 0;
        // Selector 3 also has a case in match1, so the lookup matches with one argument or with
        // two.
        case 3:
            if (!(arg1 instanceof Symbol)) {
                return -786431;
            }
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
        case 6:
            if (!(arg1 instanceof Symbol)) {
                return -786431;
            }
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
        case 7:
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
        case 9:
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
        case 14:
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.proc = proc;
            ctx.pc = 2;
            return 0;
        default:
            return super.match2(proc, arg1, arg2, ctx);
        }
    }

    /**
     * Only two selectors take four arguments. Selector 8 forwards all four to addToComponents
     * uncast; 13 casts them to dispatchEvent's parameter types and boxes its boolean result.
     */
    @Override
    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (proc.selector) {
        case 8:
            this.$main.addToComponents(arg1, arg2, arg3, arg4);
            return Values.empty;
        case 13:
            Component component;
            try {
                component = (Component) arg1;
            } catch (ClassCastException e4) {
                throw new WrongType(e4, "dispatchEvent", 1, arg1);
            }
            String componentName;
            try {
                componentName = (String) arg2;
            } catch (ClassCastException e3) {
                throw new WrongType(e3, "dispatchEvent", 2, arg2);
            }
            String eventName;
            try {
                eventName = (String) arg3;
            } catch (ClassCastException e2) {
                throw new WrongType(e2, "dispatchEvent", 3, arg3);
            }
            Object[] args;
            try {
                args = (Object[]) arg4;
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchEvent", 4, arg4);
            }
            // Each of the four arguments is cast in order, so the error names the first one of the
            // wrong type.
            return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        default:
            return super.apply4(proc, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Selector 8 accepts any four values. Selector 13 checks its arguments in order, stores each
     * one only after it passes, and stops at the first failure.
     */
    @Override
    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        switch (proc.selector) {
        case 8:
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            ctx.value3 = arg3;
            ctx.value4 = arg4;
            ctx.proc = proc;
            ctx.pc = 4;
            return 0;
        case 13:
            if (!(arg1 instanceof Component)) {
                // The rejection code goes up by one for each later argument position: -786431
                // for the first, -786430 for the second, up to -786428 for the fourth.
                return -786431;
            }
            ctx.value1 = arg1;
            // Example: a Component, a String, an Integer and an Object[] pass the first two
            // checks, then the third check returns -786429, so this call sets neither value3,
            // value4, proc nor pc.
            if (!(arg2 instanceof String)) {
                return -786430;
            }
            ctx.value2 = arg2;
            if (!(arg3 instanceof String)) {
                return -786429;
            }
            ctx.value3 = arg3;
            if (!(arg4 instanceof Object[])) {
                return -786428;
            }
            ctx.value4 = arg4;
            ctx.proc = proc;
            ctx.pc = 4;
            return 0;
        default:
            return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
        }
    }

    /**
     * Handles every call without arguments. Selector 16 runs the form's $define, the handler
     * selectors return whatever the form's handler method returns, and every other selector
     * returns the value of a static lambda on chat.
     */
    @Override
    public Object apply0(ModuleMethod proc) throws Throwable {
        switch (proc.selector) {
        case 15:
            // The static lambdas never touch $main; the event handlers (26, 29, 38, 41 and 46) run
            // on it.
            return chat.lambda2();
        case 16:
            // Runs the form's $define on the bound instance; it returns no value.
            this.$main.$define();
            return Values.empty;
        case 19:
            return chat.lambda4();
        case 20:
            return chat.lambda6();
        case 21:
            return chat.lambda7();
        case 24:
            return chat.lambda9();
        case 25:
            return chat.lambda11();
        case 26:
            return this.$main.chat$Initialize();
        case 27:
            return chat.lambda12();
        case 28:
            return chat.lambda13();
        case 29:
            return this.$main.disconnect$Click();
        case 30:
            return chat.lambda14();
        case 31:
            return chat.lambda15();
        case 32:
            return chat.lambda16();
        case 33:
            return chat.lambda17();
        case 34:
            return chat.lambda18();
        case 35:
            return chat.lambda19();
        case 36:
            return chat.lambda20();
        case 37:
            return chat.lambda21();
        case 38:
            return this.$main.Send$Click();
        case 39:
            return chat.lambda22();
        case 40:
            return chat.lambda23();
        case 41:
            return this.$main.server$ConnectionAccepted();
        case 42:
            return chat.lambda24();
        case 43:
            return chat.lambda25();
        case 44:
            return chat.lambda26();
        case 45:
            return chat.lambda27();
        case 46:
            return this.$main.Clock1$Timer();
        default:
            return super.apply0(proc);
        }
    }

    /**
     * With no arguments there is nothing to check, so each listed selector is accepted, and pc 0
     * sends the call to apply0. This case list must stay identical to apply0's, or a matched call
     * would end up in ModuleBody's apply0.
     */
    @Override
    public int match0(ModuleMethod proc, CallContext ctx) {
        switch (proc.selector) {
        case 15:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 16:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 19:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 20:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 21:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 24:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 25:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 26:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 27:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 28:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 29:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 30:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 31:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 32:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 33:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 34:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 35:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 36:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 37:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 38:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 39:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 40:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 41:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 42:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 43:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 44:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 45:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        case 46:
            ctx.proc = proc;
            ctx.pc = 0;
            return 0;
        default:
            return super.match0(proc, ctx);
        }
    }
}
