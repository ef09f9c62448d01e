/*
 * Builds a screen form in two phases. run() resets the form's state and creates the form and
 * global-variable Environments. In compiled mode it records deferred work; in the REPL it applies
 * that work at once. $define then publishes the instance, registers events, evaluates globals and
 * forces deferred thunks, then creates, configures and initializes components from the recorded
 * lists. Scheme code reaches the helper methods through ModuleMethods built in the constructor,
 * each bound by selector to one connect$frame whose $main is this instance, so an instance must
 * exist before run() reads the static lambda$Fn2 in compiled mode.
 */
package valvadex.ai_bluetoothmes.messenger2;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.ReplApplication;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * The connect screen. It has no components and no event handlers: its declarations only set the
 * AppName and the Title.
 */
public class connect extends Form  implements Runnable {
   /**
    * One static slot for all instances; it refers to whichever instance last passed the assignment
    * in $define.
    */
   public static connect connect;
   /**
    * Built in the constructor with selector 15 and no name; $define applies it to compute
    * *the-null-value*.
    */
   static ModuleMethod lambda$Fn1 = null;
   /**
    * Built in the constructor with selector 17; in compiled mode run() wraps it in a Promise, and
    * $define forces that Promise.
    */
   static ModuleMethod lambda$Fn2 = null;
   /**
    * Interned symbols naming the runtime helpers, the text type, the Title and AppName properties,
    * the null-value global, getMessage and the form itself, all set once by the static block
    * below.
    */
   static final SimpleSymbol LOOKUP_HANDLER_SYM;
   static final SimpleSymbol DISPATCH_EVENT_SYM;
   static final SimpleSymbol SEND_ERROR_SYM;
   static final SimpleSymbol ADD_TO_FORM_DO_AFTER_SYM;
   static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYM;
   static final SimpleSymbol ADD_TO_COMPONENTS_SYM;
   static final SimpleSymbol ADD_TO_EVENTS_SYM;
   static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENV_SYM;
   static final SimpleSymbol IS_BOUND_IN_FORM_ENV_SYM;
   static final SimpleSymbol LOOKUP_IN_FORM_ENV_SYM;
   static final SimpleSymbol ADD_TO_FORM_ENV_SYM;
   static final SimpleSymbol ANDROID_LOG_FORM_SYM;
   static final SimpleSymbol TEXT_TYPE_SYM;
   static final SimpleSymbol TITLE_SYM;
   static final SimpleSymbol APP_NAME_SYM;
   static final SimpleSymbol NULL_VALUE_SYM;
   static final SimpleSymbol GET_MESSAGE_SYM;
   static final SimpleSymbol FORM_NAME_SYM;
   public Boolean $Stdebug$Mnform$St;
   /**
    * Pending setup recorded during run(), each list built by prepending. Components are stored as
    * (container type name init) lists, events as (component . event) pairs, globals as (symbol
    * thunk) lists, and deferred thunks as themselves. run() empties the lists and $define reads
    * them.
    */
   public LList components$Mnto$Mncreate;
   public LList events$Mnto$Mnregister;
   public LList form$Mndo$Mnafter$Mncreation;
   /**
    * Maps names to this form, its components and its handlers; it is created in run(), so it is
    * null before the first run().
    */
   public Environment form$Mnenvironment;
   public Symbol form$Mnname$Mnsymbol;
   /**
    * Holds global variable values once $define has applied their thunks; it is created in run()
    * next to the form environment.
    */
   public Environment global$Mnvar$Mnenvironment;
   public LList global$Mnvars$Mnto$Mncreate;
   /**
    * Scheme-callable procedures for the helpers, one per selector, all bound to the same frame in
    * the constructor.
    */
   public final ModuleMethod android$Mnlog$Mnform;
   public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
   public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnevents;
   public final ModuleMethod add$Mnto$Mncomponents;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
   public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
   public final ModuleMethod send$Mnerror;
   public final ModuleMethod process$Mnexception;
   public final ModuleMethod dispatchEvent;
   public final ModuleMethod lookup$Mnhandler;
   public final ModuleMethod $define;

   static {
      try {
         // readResolve returns the interned symbol, so these compare by identity with symbols the
         // runtime creates from the same names.
         LOOKUP_HANDLER_SYM = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
         DISPATCH_EVENT_SYM = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
         SEND_ERROR_SYM = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
         ADD_TO_FORM_DO_AFTER_SYM = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
         ADD_TO_GLOBAL_VARS_SYM = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
         ADD_TO_COMPONENTS_SYM = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
         ADD_TO_EVENTS_SYM = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
         ADD_TO_GLOBAL_VAR_ENV_SYM = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
         IS_BOUND_IN_FORM_ENV_SYM = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
         LOOKUP_IN_FORM_ENV_SYM = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
         ADD_TO_FORM_ENV_SYM = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
         ANDROID_LOG_FORM_SYM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
         TEXT_TYPE_SYM = (SimpleSymbol) new SimpleSymbol("text").readResolve();
         TITLE_SYM = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
         APP_NAME_SYM = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
         NULL_VALUE_SYM = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
         GET_MESSAGE_SYM = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
         FORM_NAME_SYM = (SimpleSymbol) new SimpleSymbol("connect").readResolve();
      } catch (Throwable failure) {
         // Any failure while building these constants is rethrown unchanged.
         throw rethrow(failure);
      }
   }

   /**
    * Declares the form. In compiled mode, each global, property block, handler, component and
    * event is recorded in a list for $define. In the REPL, each takes effect at once and its
    * result is written to the consumer. Both branches of every step must stay equivalent.
    */
   public final void run(CallContext ctx) throws Throwable {
      Consumer result = ctx.consumer;
      // The YAIL runtime module must have run before its globals, such as
      // $Stthis$Mnis$Mnthe$Mnrepl$St, are read below.
      Object runtimeModule = require.find("com.google.youngandroid.runtime");
      Runnable runtimeRunnable;
      try {
         // require.find returns an Object, so it is cast to Runnable before it can be run; a wrong
         // type raises WrongType naming Runnable.run().
         runtimeRunnable = (Runnable) runtimeModule;
      } catch (ClassCastException castException) {
         throw new WrongType(castException, "java.lang.Runnable.run()", 1, runtimeModule);
      }
      runtimeRunnable.run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      // Example: with the form symbol connect, the form environment is named connect and the
      // global one connect-global-vars.
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME_SYM));
      FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_NAME_SYM), "-global-vars");
      // stringAppend returns an FString, so it is turned into a String, with null passed through
      // as null.
      this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
      // Cleared here; $define sets it to this only after run() completes.
      connect = null;
      this.form$Mnname$Mnsymbol = FORM_NAME_SYM;
      // The four lists are reset at the start of every run, so entries never carry over from an
      // earlier run.
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      // The runtime module is required and run a second time, after the lists above have been
      // reset.
      Object runtimeModule2 = require.find("com.google.youngandroid.runtime");
      Runnable runtimeRunnable2;
      try {
         runtimeRunnable2 = (Runnable) runtimeModule2;
      } catch (ClassCastException castException) {
         throw new WrongType(castException, "java.lang.Runnable.run()", 1, runtimeModule2);
      }
      runtimeRunnable2.run();

      // The REPL flag is compared by identity with Boolean.FALSE, so only that exact object
      // selects compiled mode; any other value, null included, takes the REPL branch.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Compiled mode defers setting AppName and Title: the Promise is forced in $define after
         // the globals are evaluated.
         this.addToFormDoAfterCreation(new Promise(lambda$Fn2));
      } else {
         // The REPL sets both properties at once; only the result of the Title call is written to
         // the consumer.
         runtime.setAndCoerceProperty$Ex(FORM_NAME_SYM, APP_NAME_SYM, "messenger2", TEXT_TYPE_SYM);
         Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME_SYM, TITLE_SYM, "connect", TEXT_TYPE_SYM), result);
      }

      runtime.initRuntime();
   }

   /**
    * Sets AppName and then Title on the form, the same two calls as the REPL branch of run(), and
    * returns the result of the Title setter.
    */
   static Object lambda3() throws Throwable {
      runtime.setAndCoerceProperty$Ex(FORM_NAME_SYM, APP_NAME_SYM, "messenger2", TEXT_TYPE_SYM);
      return runtime.setAndCoerceProperty$Ex(FORM_NAME_SYM, TITLE_SYM, "connect", TEXT_TYPE_SYM);
   }

   /**
    * Logging does nothing here, so the formatted strings callers build are discarded.
    */
   public void androidLogForm(Object message) {
   }

   /**
    * Binds symbol in the form environment; run() must have created that environment first, since
    * nothing here checks for null.
    */
   public void addToFormEnvironment(Symbol symbol, Object object) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, object));
      // put replaces any earlier binding for the same symbol.
      this.form$Mnenvironment.put(symbol, object);
   }

   /**
    * Looks a symbol up in the form environment and falls back to notFound. Unlike
    * isBoundInFormEnvironment, it tolerates a null environment.
    */
   public Object lookupInFormEnvironment(Symbol symbol, Object notFound) {
      // Returns notFound both when the environment is null and when the symbol is unbound, so
      // callers cannot tell the two apart. The one-argument overload passes Boolean.FALSE as
      // notFound.
      return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol) ? this.form$Mnenvironment.get(symbol) : notFound;
   }

   public boolean isBoundInFormEnvironment(Symbol symbol) {
      // Has no null check, so it may only be called after run() has created form$Mnenvironment.
      return this.form$Mnenvironment.isBound(symbol);
   }

   /**
    * Same as addToFormEnvironment, but for the global variable environment; $define calls it once
    * for each recorded global after applying its thunk.
    */
   public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, object));
      this.global$Mnvar$Mnenvironment.put(symbol, object);
   }

   /**
    * Prepends, so the list is in reverse call order. $define reverses it where order matters, as
    * it does for globals, thunks and components.
    */
   public void addToEvents(Object component, Object eventName) {
      this.events$Mnto$Mnregister = lists.cons(lists.cons(component, eventName), this.events$Mnto$Mnregister);
   }

   /**
    * Each entry is a four-element list (container, type, name, init), which $define reads back
    * with car, cadr, caddr and cadddr.
    */
   public void addToComponents(Object component_container, Object component_type, Object component_name, Object init) {
      this.components$Mnto$Mncreate = lists.cons(LList.list4(component_container, component_type, component_name, init), this.components$Mnto$Mncreate);
   }

   /**
    * Each entry is a two-element list (symbol, value thunk), read back in $define with car and
    * cadr.
    */
   public void addToGlobalVars(Object var, Object val) {
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val), this.global$Mnvars$Mnto$Mncreate);
   }

   /**
    * $define forces each entry with misc.force after the globals are set and before any component
    * is created.
    */
   public void addToFormDoAfterCreation(Object thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   /**
    * A null error is forwarded as null rather than as the text "null".
    */
   public void sendError(Object error) {
      RetValManager.sendError(error == null ? null : error.toString());
   }

   /**
    * Reports ex to the REPL, then shows a runtime error alert with its message and, for
    * YailRuntimeError, its error type. A non-Throwable argument raises WrongType instead.
    */
   public void processException(Object ex) {
      try {
         Throwable ep;
         try {
            ep = (Throwable)ex;
         } catch (ClassCastException castException) {
            throw new WrongType(castException, "com.google.appinventor.components.runtime.ReplApplication.reportError(java.lang.Throwable)", 1, ex);
         }

         // The report to the REPL comes first, so it is sent even if building the alert message
         // fails.
         ReplApplication.reportError(ep);
         // getMessage is looked up by name and called through Kawa, so this works for any
         // Throwable.
         Object errorMessage = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYM));
         // Example: a YailRuntimeError supplies its own getErrorType as the third argument, while
         // any other Throwable gets "Runtime Error"; the last argument is always "End
         // Application".
         RuntimeErrorAlert.alert(this, errorMessage == null ? null : errorMessage.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      } catch (Throwable failure) {
         // rethrow lets WrongType and any failure from reporting leave a method that declares no
         // exceptions.
         throw rethrow(failure);
      }
   }

   /**
    * Runs the handler for componentName and eventName only when that name is bound to this exact
    * component instance. Returns false when the name is bound to something else, or when the
    * handler throws.
    */
   @Override
   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      // Stays false unless the handler call returns normally.
      boolean handled = false;
      // The component name is looked up as a symbol, since components are bound in the form
      // environment by name.
      SimpleSymbol sym = misc.string$To$Symbol(componentName);
      if (this.isBoundInFormEnvironment(sym)) {
         // This is an identity check, not equality: the event source must be the very instance
         // that was created for this name.
         if (this.lookupInFormEnvironment(sym) == component) {
            // Yields Boolean.FALSE if no handler was stored under the full event name. Applying
            // that then throws, and the failure is reported below.
            Object handler = this.lookupHandler(componentName, eventName);

            try {
               // Event arguments are passed as a Scheme list. The handlers in this form are all
               // declared with no arguments.
               Scheme.apply.apply2(handler, LList.makeList(args, 0));
               handled = true;
            } catch (Throwable ex) {
               this.androidLogForm(ex.getMessage());
               ex.printStackTrace();
               // The failure is logged, printed and shown as an alert, and the event counts as
               // unhandled.
               this.processException(ex);
            }
         }
      } else {
         // A name that is no longer bound is removed from delegation, so later events for it are
         // not routed to this form.
         EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      }

      return handled;
   }

   public Object lookupHandler(Object componentName, Object eventName) {
      // Builds the handler symbol from the two names. This form stores no handlers, so the lookup
      // yields Boolean.FALSE.
      SimpleSymbol handlerSymbol = misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString()));
      return this.lookupInFormEnvironment(handlerSymbol);
   }

   @Override
   public void $define() {
      // The whole body is wrapped so that checked failures leave $define through rethrow
      // unchanged, even though $define declares no exceptions.
      try {
         // Scheme must be the default language before run() evaluates any Kawa procedures.
         Language.setDefaults(Scheme.getInstance());

         try {
            // An Exception from run() is logged and reported, and setup then continues with
            // whatever was recorded before the failure. Errors reach the outer catch instead.
            this.run();
         } catch (Exception ex) {
            this.androidLogForm(ex.getMessage());
            this.processException(ex);
         }

         // run() sets the static connect to null, so the instance is published only here, after
         // run() has returned or its failure has been reported.
         connect = this;
         // The form must be bound under its own name before the promise below is forced, because
         // lambda3 sets AppName and Title on the component named connect.
         this.addToFormEnvironment(FORM_NAME_SYM, this);

         Pair eventPair;
         // The list was built by prepending, so events register in reverse declaration order. Each
         // pair is registered on its own.
         for (Object node = this.events$Mnto$Mnregister; node != LList.Empty; node = eventPair.getCdr()) {
            // Each entry is the (component . event) pair from addToEvents, so car is the component
            // name and cdr is the event name.
            eventPair = (Pair)node;
            Object eventInfo = eventPair.getCar();
            Object componentName = lists.car.apply1(eventInfo);
            String componentNameText = componentName == null ? null : componentName.toString();
            Object eventName = lists.cdr.apply1(eventInfo);
            // A null name or event is passed on as null rather than as the text "null".
            EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
         }

         try {
            // Added after run(), so it is the newest entry, and after the reverse below it is the
            // last global evaluated.
            this.addToGlobalVars(NULL_VALUE_SYM, lambda$Fn1);

            // Reversing the prepended list restores declaration order. This form declares no
            // globals, so *the-null-value* is the only one.
            LList varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
            Pair varPair;
            for (Object node = varValPairs; node != LList.Empty; node = varPair.getCdr()) {
               varPair = (Pair)node;
               Object varVal = varPair.getCar();
               Object var = lists.car.apply1(varVal);
               Object valThunk = lists.cadr.apply1(varVal);
               Symbol varSymbol;
               try {
                  varSymbol = (Symbol)var;
               } catch (ClassCastException castException) {
                  // WrongType is not a YailRuntimeError, so a non-Symbol name skips the inner
                  // catch and aborts setup through the outer rethrow.
                  throw new WrongType(castException, "add-to-global-var-environment", 0, var);
               }

               // Each recorded value is applied as a thunk here, so a global's value is computed
               // once, when the screen is created, rather than on each use.
               this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
            }

            Pair thunkPair;
            for (Object node = lists.reverse(this.form$Mndo$Mnafter$Mncreation); node != LList.Empty; node = thunkPair.getCdr()) {
               thunkPair = (Pair)node;
               // Forces each deferred Promise in declaration order. In this form that is the one
               // recorded at the step where the REPL path sets AppName and Title.
               misc.force(thunkPair.getCar());
            }

            // The list is reversed once and reused by all three passes below. This form declares
            // no components, so the passes find nothing to create.
            LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);

            Pair createPair;
            // Creation pass: each component is built from its type and container, then bound both
            // as a field and in the form environment.
            for (Object node = componentDescriptors; node != LList.Empty; node = createPair.getCdr()) {
               createPair = (Pair)node;
               Object componentInfo = createPair.getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               Object componentType = lists.cadr.apply1(componentInfo);
               Object containerName = lists.car.apply1(componentInfo);
               Symbol containerSymbol;
               try {
                  containerSymbol = (Symbol)containerName;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "lookup-in-form-environment", 0, containerName);
               }

               // An unbound container yields Boolean.FALSE, which is then handed to the
               // constructor as the container.
               Object componentContainer = this.lookupInFormEnvironment(containerSymbol);
               // Invoke.make calls the constructor of componentType with the container as its only
               // argument.
               Object componentObject = Invoke.make.apply2(componentType, componentContainer);
               // Stores the instance in the public field of the same name. Field names must match
               // the symbols recorded in run(), or set-field fails.
               SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
               Symbol componentSymbol;
               try {
                  componentSymbol = (Symbol)componentName;
               } catch (ClassCastException castException) {
                  throw new WrongType(castException, "add-to-form-environment", 0, componentName);
               }

               this.addToFormEnvironment(componentSymbol, componentObject);
            }

            Pair initPair;
            for (Object node = componentDescriptors; node != LList.Empty; node = initPair.getCdr()) {
               initPair = (Pair)node;
               Object componentInfo = initPair.getCar();
               // The fourth element is the init thunk recorded by addToComponents.
               Object initThunk = lists.cadddr.apply1(componentInfo);
               // Boolean.FALSE marks a component with no property block.
               if (initThunk != Boolean.FALSE) {
                  // Property thunks run only after every component exists, so any thunk may refer
                  // to any component by name.
                  Scheme.applyToArgs.apply1(initThunk);
               }
            }

            Pair initializePair;
            for (Object node = componentDescriptors; node != LList.Empty; node = initializePair.getCdr()) {
               initializePair = (Pair)node;
               Object componentInfo = initializePair.getCar();
               // Reads the instance back from the field that the creation pass filled with
               // set-field.
               Object componentName = lists.caddr.apply1(componentInfo);
               // Each component's Initialize is called last, after the properties of all
               // components have been applied.
               this.callInitialize(SlotGet.field.apply2(this, componentName));
            }

         } catch (YailRuntimeError ex) {
            // Only YailRuntimeError is reported here. Any other throwable escapes to the outer
            // rethrow and aborts the remaining setup.
            this.processException(ex);
         }
      } catch (Throwable failure) {
         throw rethrow(failure);
      }
   }

   /**
    * Always returns null.
    */
   static Object lambda2() {
      return null;
   }

   /**
    * Each ModuleMethod pairs a frame index with a name and an arity code. The index selects which
    * body the frame runs, so indices must stay unique. The static lambda$Fn fields stay null until
    * an instance is built, and run() reads them.
    */
   public connect() {
      // The instance is registered with Kawa's ModuleInfo before its procedures are built.
      ModuleInfo.register(this);
      // One frame serves every procedure below. Its $main is set to this before any ModuleMethod
      // is created, so every procedure's frame already has its form.
      connect$frame frame = new connect$frame();
      frame.$main = this;
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM_SYM, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, ADD_TO_FORM_ENV_SYM, 8194);
      // The arity code is min plus max times 4096. So 8193 = 1 + 2×4096 allows one or two
      // arguments, matching the two lookupInFormEnvironment overloads; 4097 means exactly one and
      // 8194 exactly two.
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENV_SYM, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENV_SYM, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENV_SYM, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, ADD_TO_EVENTS_SYM, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS_SYM, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS_SYM, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_SYM, 4097);
      this.send$Mnerror = new ModuleMethod(frame, 11, SEND_ERROR_SYM, 4097);
      this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod(frame, 13, DISPATCH_EVENT_SYM, 16388);
      this.lookup$Mnhandler = new ModuleMethod(frame, 14, LOOKUP_HANDLER_SYM, 8194);
      // Nameless zero-argument procedure with selector 15, stored in the static lambda$Fn1 that
      // $define later applies.
      ModuleMethod nullValueThunk = new ModuleMethod(frame, 15, null, 0);
      nullValueThunk.setProperty("source-location", "/tmp/runtime913627884221531399.scm:541");
      lambda$Fn1 = nullValueThunk;
      // Selector 16 exposes $define to Scheme as a zero-argument procedure.
      this.$define = new ModuleMethod(frame, 16, "$define", 0);
      // The static lambda$Fn fields are set only here, so an instance must be constructed before
      // run() reads lambda$Fn2; otherwise the Promise recorded in compiled mode would wrap null.
      lambda$Fn2 = new ModuleMethod(frame, 17, null, 0);
   }

   /**
    * Used by dispatchEvent, by lookupHandler and by the component creation pass of $define.
    */
   public Object lookupInFormEnvironment(Symbol symbol) {
      return this.lookupInFormEnvironment(symbol, Boolean.FALSE);
   }

   /**
    * Runs the declarations with output discarded: VoidConsumer swallows what the REPL branches
    * write, and runCleanup restores the saved consumer and rethrows any failure.
    */
   @Override
   public void run() {
      CallContext context = CallContext.getInstance();
      Consumer savedConsumer = context.consumer;
      context.consumer = VoidConsumer.instance;
      Throwable failure;
      try {
         this.run(context);
         failure = null;
      } catch (Throwable caught) {
         // Catching into a variable means the consumer is restored on both the normal path and the
         // failing path.
         failure = caught;
      }

      ModuleBody.runCleanup(context, failure, savedConsumer);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets the original throwable, checked or not, propagate unchanged. The
      // RuntimeException return type exists only so callers can write throw rethrow(...).
      throw (T) thrown;
   }
}
