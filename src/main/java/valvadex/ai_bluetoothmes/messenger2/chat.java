/*
 * Runs a Bluetooth chat screen built on the App Inventor runtime and the Kawa Scheme library.
 * Startup has two phases. run(CallContext) either queues global variables, property thunks,
 * components and event registrations on this form, or applies them at once when the runtime's REPL
 * flag is set. $define then drains those queues in a fixed order to build and initialise the
 * components. After that, EventDispatcher calls dispatchEvent, which finds handlers such as
 * Send$Click or Clock1$Timer by name in the form environment. The handlers share the global
 * variables g$username, g$serverActive, p$print and p$send, which are looked up by name each time
 * they are used.
 */
package valvadex.ai_bluetoothmes.messenger2;

import com.google.appinventor.components.runtime.BluetoothClient;
import com.google.appinventor.components.runtime.BluetoothServer;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.ReplApplication;
import com.google.appinventor.components.runtime.TextBox;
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
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * A screen whose public component fields are filled in by name from $define. It also serves as its
 * own event target, so every runtime callback enters through dispatchEvent.
 */
public class chat extends Form  implements Runnable {
   /**
    * Static handle to the last screen set up. run clears it, and $define sets it to this once run
    * returns.
    */
   public static chat chat;
   /**
    * Procedure objects created in each constructor call. run stores them as global-variable thunks
    * and component property initialisers, and $define or the runtime calls them later.
    */
   static ModuleMethod lambda$Fn1 = null;
   static ModuleMethod lambda$Fn10 = null;
   static ModuleMethod lambda$Fn11 = null;
   static ModuleMethod lambda$Fn12 = null;
   static ModuleMethod lambda$Fn13 = null;
   static ModuleMethod lambda$Fn14 = null;
   static ModuleMethod lambda$Fn15 = null;
   static ModuleMethod lambda$Fn16 = null;
   static ModuleMethod lambda$Fn17 = null;
   static ModuleMethod lambda$Fn18 = null;
   static ModuleMethod lambda$Fn19 = null;
   static ModuleMethod lambda$Fn2 = null;
   static ModuleMethod lambda$Fn20 = null;
   static ModuleMethod lambda$Fn21 = null;
   static ModuleMethod lambda$Fn22 = null;
   static ModuleMethod lambda$Fn23 = null;
   static ModuleMethod lambda$Fn24 = null;
   static ModuleMethod lambda$Fn25 = null;
   static ModuleMethod lambda$Fn26 = null;
   static ModuleMethod lambda$Fn3 = null;
   static ModuleMethod lambda$Fn4 = null;
   static ModuleMethod lambda$Fn5 = null;
   static ModuleMethod lambda$Fn6 = null;
   static ModuleMethod lambda$Fn7 = null;
   static ModuleMethod lambda$Fn8 = null;
   static ModuleMethod lambda$Fn9 = null;
   /**
    * Symbols for runtime procedure names, component names, properties, methods, global variables
    * and type names. The static block creates all of them.
    */
   static final SimpleSymbol ANY_TYPE_SYM;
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
   static final SimpleSymbol TIMER_SYM;
   static final SimpleSymbol CLOCK1_TIMER_HANDLER_SYM;
   static final SimpleSymbol TEXT_TYPE_SYM;
   /**
    * Argument type lists, each ending in LList.Empty and tagged with a source file and position.
    * callYailPrimitive and callComponentMethod use them to coerce each argument slot to any, text
    * or number.
    */
   static final PairWithPosition CLOCK1_OPEN_SCREEN_TYPES;
   static final PairWithPosition CLOCK1_DIALOG_TYPES;
   static final SimpleSymbol SHOW_MESSAGE_DIALOG_SYM;
   static final SimpleSymbol NUMBER_TYPE_SYM;
   static final PairWithPosition CLOCK1_CLIENT_RECEIVE_TYPES;
   static final PairWithPosition CLOCK1_CLIENT_BYTES_TYPES;
   static final PairWithPosition CLOCK1_SERVER_RECEIVE_TYPES;
   static final SimpleSymbol RECEIVE_TEXT_SYM;
   static final PairWithPosition CLOCK1_SERVER_BYTES_TYPES;
   static final SimpleSymbol BYTES_AVAILABLE_SYM;
   static final PairWithPosition CLOCK1_SERVER_ACTIVE_EQ_TYPES;
   static final PairWithPosition CLOCK1_CONNECTED_EQ_TYPES;
   /**
    * Fully qualified component class names. Each one appears twice: one constant for the queued
    * path and one for the REPL path, holding equal text.
    */
   static final FString CLOCK_CLASS_NAME_2;
   static final SimpleSymbol BOOLEAN_TYPE_SYM;
   static final SimpleSymbol TIMER_ENABLED_SYM;
   static final SimpleSymbol CLOCK1_SYM;
   static final FString CLOCK_CLASS_NAME_3;
   static final FString NOTIFIER_CLASS_NAME_2;
   static final SimpleSymbol NOTIFIER1_SYM;
   static final FString NOTIFIER_CLASS_NAME;
   static final SimpleSymbol CONNECTION_ACCEPTED_SYM;
   static final SimpleSymbol SERVER_CONNECTION_ACCEPTED_SYM;
   static final FString SERVER_CLASS_NAME_2;
   static final FString SERVER_CLASS_NAME;
   static final FString CLIENT_CLASS_NAME_2;
   static final FString CLIENT_CLASS_NAME;
   static final FString LABEL_CLASS_NAME_2;
   static final SimpleSymbol HEIGHT_SYM;
   static final FString LABEL_CLASS_NAME;
   static final SimpleSymbol SEND_CLICK_HANDLER_SYM;
   static final PairWithPosition SEND_JOIN_TYPES;
   static final FString SEND_BUTTON_CLASS_NAME;
   static final SimpleSymbol SEND_SYM;
   static final FString SEND_BUTTON_CLASS_NAME_2;
   static final FString TEXTBOX_CLASS_NAME;
   static final SimpleSymbol HINT_SYM;
   static final SimpleSymbol MESSAGE_SYM;
   static final FString TEXTBOX_CLASS_NAME_2;
   static final FString HORIZONTAL_ARRANGEMENT_CLASS_NAME_2;
   /**
    * Numeric property values. -2 is written to Width and Height, and 3 to AlignHorizontal.
    */
   static final IntNum NEG_TWO;
   static final SimpleSymbol WIDTH_SYM;
   static final IntNum THREE;
   static final SimpleSymbol ALIGN_HORIZONTAL_SYM;
   static final SimpleSymbol HORIZONTAL_ARRANGEMENT1_SYM;
   static final FString HORIZONTAL_ARRANGEMENT_CLASS_NAME;
   static final FString CLS_BUTTON_CLASS_NAME;
   static final SimpleSymbol CLS_SYM;
   static final FString CLS_BUTTON_CLASS_NAME_2;
   static final SimpleSymbol CLICK_SYM;
   static final SimpleSymbol DISCONNECT_CLICK_HANDLER_SYM;
   static final PairWithPosition DISCONNECT_OPEN_SCREEN_TYPES;
   static final SimpleSymbol DISCONNECT_METHOD_SYM;
   static final FString DISCONNECT_BUTTON_CLASS_NAME;
   static final SimpleSymbol DISCONNECT_SYM;
   static final FString DISCONNECT_BUTTON_CLASS_NAME_2;
   static final FString HORIZONTAL_ARRANGEMENT_CLASS_NAME_4;
   static final SimpleSymbol HORIZONTAL_ARRANGEMENT2_SYM;
   static final FString HORIZONTAL_ARRANGEMENT_CLASS_NAME_3;
   static final SimpleSymbol INITIALIZE_SYM;
   static final SimpleSymbol CHAT_INITIALIZE_SYM;
   static final PairWithPosition CHAT_INIT_EQ_TYPES;
   static final SimpleSymbol IS_CONNECTED_SYM;
   static final PairWithPosition CHAT_INIT_CONNECT_TYPES;
   static final SimpleSymbol CONNECT_SYM;
   static final PairWithPosition CHAT_INIT_JOIN_TYPES;
   static final SimpleSymbol TITLE_SYM;
   static final SimpleSymbol APP_NAME_SYM;
   static final PairWithPosition SEND_CLIENT_TYPES_2;
   static final PairWithPosition SEND_SERVER_TYPES_2;
   static final PairWithPosition SEND_EQ_TYPES_2;
   static final PairWithPosition SEND_CLIENT_TYPES;
   static final SimpleSymbol CLIENT_SYM;
   static final PairWithPosition SEND_SERVER_TYPES;
   static final SimpleSymbol SEND_TEXT_SYM;
   static final SimpleSymbol SERVER_SYM;
   static final PairWithPosition SEND_EQ_TYPES;
   static final SimpleSymbol P_SEND_SYM;
   static final SimpleSymbol SERVER_ACTIVE_SYM;
   static final PairWithPosition USERNAME_JOIN_TYPES_2;
   static final PairWithPosition RANDOM_INT_TYPES_2;
   static final PairWithPosition USERNAME_JOIN_TYPES;
   static final PairWithPosition RANDOM_INT_TYPES;
   /**
    * Upper bound for the random part of the user name, with ZERO as the lower bound. Clock1$Timer
    * also compares byte counts against ZERO.
    */
   static final IntNum MAX_RANDOM;
   static final IntNum ZERO;
   static final SimpleSymbol USERNAME_SYM;
   static final PairWithPosition APPEND_ACTIVITY_TYPES_2;
   static final PairWithPosition APPEND_ACTIVITY_TYPES;
   static final SimpleSymbol TEXT_PROP_SYM;
   static final SimpleSymbol ACTIVITY_SYM;
   static final SimpleSymbol PRINT_SYM;
   static final SimpleSymbol NULL_VALUE_SYM;
   static final SimpleSymbol GET_MESSAGE_SYM;
   static final SimpleSymbol FORM_NAME_SYM;
   /**
    * Debug flag that run sets to FALSE.
    */
   public Boolean $Stdebug$Mnform$St;
   /**
    * Component fields. $define stores each new component into the field whose name matches its
    * symbol, so a field name must equal the component name exactly. Each field stays null until
    * $define creates the component.
    */
   public Clock Clock1;
   public HorizontalArrangement HorizontalArrangement1;
   public HorizontalArrangement HorizontalArrangement2;
   public Notifier Notifier1;
   public Button Send;
   public Label activity;
   public BluetoothClient client;
   public Button cls;
   /**
    * Queue of four-element lists (container symbol, class name, component symbol, property thunk
    * or FALSE), newest first.
    */
   public LList components$Mnto$Mncreate;
   public Button disconnect;
   /**
    * Queue of (component . event) pairs, newest first, which $define registers with
    * EventDispatcher.
    */
   public LList events$Mnto$Mnregister;
   /**
    * Queue of promises that $define forces after the global variables are bound. run puts the
    * AppName and Title setter here.
    */
   public LList form$Mndo$Mnafter$Mncreation;
   /**
    * Maps names to the form itself, to each component and to each event handler procedure.
    * dispatchEvent and lookupHandler read this mapping.
    */
   public Environment form$Mnenvironment;
   public Symbol form$Mnname$Mnsymbol;
   /**
    * Holds the values of global variables. run names it chat-global-vars.
    */
   public Environment global$Mnvar$Mnenvironment;
   /**
    * Queue of (symbol value-thunk) lists, newest first, which $define evaluates and binds.
    */
   public LList global$Mnvars$Mnto$Mncreate;
   public TextBox message;
   public BluetoothServer server;
   /**
    * Procedure wrappers for this class's own methods. The constructor binds each to the shared
    * frame with its own selector number.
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
   public final ModuleMethod chat$Initialize;
   public final ModuleMethod disconnect$Click;
   public final ModuleMethod Send$Click;
   public final ModuleMethod server$ConnectionAccepted;
   public final ModuleMethod Clock1$Timer;

   static {
      // Builds every constant once when the class loads. readResolve yields the shared instance
      // for each symbol name, and any failure is rethrown unchecked.
      try {
         ANY_TYPE_SYM = (SimpleSymbol) new SimpleSymbol("any").readResolve();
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
         TIMER_SYM = (SimpleSymbol) new SimpleSymbol("Timer").readResolve();
         CLOCK1_TIMER_HANDLER_SYM = (SimpleSymbol) new SimpleSymbol("Clock1$Timer").readResolve();
         TEXT_TYPE_SYM = (SimpleSymbol) new SimpleSymbol("text").readResolve();
         // One text slot, for the screen name passed to open another screen in Clock1$Timer.
         CLOCK1_OPEN_SCREEN_TYPES = PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               419048);
         // Three text slots: the message, title and button label given to ShowMessageDialog.
         CLOCK1_DIALOG_TYPES = PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418969),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418964),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418958);
         SHOW_MESSAGE_DIALOG_SYM = (SimpleSymbol) new SimpleSymbol("ShowMessageDialog").readResolve();
         NUMBER_TYPE_SYM = (SimpleSymbol) new SimpleSymbol("number").readResolve();
         // One number slot, for the byte count passed to the client's ReceiveText.
         CLOCK1_CLIENT_RECEIVE_TYPES = PairWithPosition.make(NUMBER_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418762);
         // Two number slots, for the greater-than comparison of the client's pending byte count
         // with ZERO.
         CLOCK1_CLIENT_BYTES_TYPES = PairWithPosition.make(NUMBER_TYPE_SYM,
               PairWithPosition.make(NUMBER_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418573),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418565);
         CLOCK1_SERVER_RECEIVE_TYPES = PairWithPosition.make(NUMBER_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418409);
         RECEIVE_TEXT_SYM = (SimpleSymbol) new SimpleSymbol("ReceiveText").readResolve();
         CLOCK1_SERVER_BYTES_TYPES = PairWithPosition.make(NUMBER_TYPE_SYM,
               PairWithPosition.make(NUMBER_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418220),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418212);
         BYTES_AVAILABLE_SYM = (SimpleSymbol) new SimpleSymbol("BytesAvailableToReceive").readResolve();
         // Two any slots, for the = comparison of g$serverActive with true.
         CLOCK1_SERVER_ACTIVE_EQ_TYPES = PairWithPosition.make(ANY_TYPE_SYM,
               PairWithPosition.make(ANY_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418060),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               418055);
         CLOCK1_CONNECTED_EQ_TYPES = PairWithPosition.make(ANY_TYPE_SYM,
               PairWithPosition.make(ANY_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               417949),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               417944);
         CLOCK_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.Clock");
         BOOLEAN_TYPE_SYM = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
         TIMER_ENABLED_SYM = (SimpleSymbol) new SimpleSymbol("TimerEnabled").readResolve();
         CLOCK1_SYM = (SimpleSymbol) new SimpleSymbol("Clock1").readResolve();
         CLOCK_CLASS_NAME_3 = new FString("com.google.appinventor.components.runtime.Clock");
         NOTIFIER_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.Notifier");
         NOTIFIER1_SYM = (SimpleSymbol) new SimpleSymbol("Notifier1").readResolve();
         NOTIFIER_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Notifier");
         CONNECTION_ACCEPTED_SYM = (SimpleSymbol) new SimpleSymbol("ConnectionAccepted").readResolve();
         SERVER_CONNECTION_ACCEPTED_SYM = (SimpleSymbol) new SimpleSymbol("server$ConnectionAccepted").readResolve();
         SERVER_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.BluetoothServer");
         SERVER_CLASS_NAME = new FString("com.google.appinventor.components.runtime.BluetoothServer");
         CLIENT_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.BluetoothClient");
         CLIENT_CLASS_NAME = new FString("com.google.appinventor.components.runtime.BluetoothClient");
         LABEL_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.Label");
         HEIGHT_SYM = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
         LABEL_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Label");
         SEND_CLICK_HANDLER_SYM = (SimpleSymbol) new SimpleSymbol("Send$Click").readResolve();
         // Three text slots for joining the user name, the colon and the message text in
         // Send$Click.
         SEND_JOIN_TYPES = PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               274580),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               274575),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               274569);
         SEND_BUTTON_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Button");
         SEND_SYM = (SimpleSymbol) new SimpleSymbol("Send").readResolve();
         SEND_BUTTON_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.Button");
         TEXTBOX_CLASS_NAME = new FString("com.google.appinventor.components.runtime.TextBox");
         HINT_SYM = (SimpleSymbol) new SimpleSymbol("Hint").readResolve();
         MESSAGE_SYM = (SimpleSymbol) new SimpleSymbol("message").readResolve();
         TEXTBOX_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.TextBox");
         HORIZONTAL_ARRANGEMENT_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
         NEG_TWO = IntNum.make(-2);
         WIDTH_SYM = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
         THREE = IntNum.make(3);
         ALIGN_HORIZONTAL_SYM = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
         HORIZONTAL_ARRANGEMENT1_SYM = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
         HORIZONTAL_ARRANGEMENT_CLASS_NAME = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
         CLS_BUTTON_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Button");
         CLS_SYM = (SimpleSymbol) new SimpleSymbol("cls").readResolve();
         CLS_BUTTON_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.Button");
         CLICK_SYM = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
         DISCONNECT_CLICK_HANDLER_SYM = (SimpleSymbol) new SimpleSymbol("disconnect$Click").readResolve();
         DISCONNECT_OPEN_SCREEN_TYPES = PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               135382);
         DISCONNECT_METHOD_SYM = (SimpleSymbol) new SimpleSymbol("Disconnect").readResolve();
         DISCONNECT_BUTTON_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Button");
         DISCONNECT_SYM = (SimpleSymbol) new SimpleSymbol("disconnect").readResolve();
         DISCONNECT_BUTTON_CLASS_NAME_2 = new FString("com.google.appinventor.components.runtime.Button");
         HORIZONTAL_ARRANGEMENT_CLASS_NAME_4 = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
         HORIZONTAL_ARRANGEMENT2_SYM = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement2").readResolve();
         HORIZONTAL_ARRANGEMENT_CLASS_NAME_3 = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
         INITIALIZE_SYM = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
         CHAT_INITIALIZE_SYM = (SimpleSymbol) new SimpleSymbol("chat$Initialize").readResolve();
         // Two any slots, for comparing the server's IsConnected with true in chat$Initialize.
         CHAT_INIT_EQ_TYPES = PairWithPosition.make(ANY_TYPE_SYM,
               PairWithPosition.make(ANY_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               78301),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               78296);
         IS_CONNECTED_SYM = (SimpleSymbol) new SimpleSymbol("IsConnected").readResolve();
         // One text slot, for the value passed to the client's Connect.
         CHAT_INIT_CONNECT_TYPES = PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               78148);
         CONNECT_SYM = (SimpleSymbol) new SimpleSymbol("Connect").readResolve();
         // Two text slots, for joining the title prefix and the user name.
         CHAT_INIT_JOIN_TYPES = PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               77979),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               77973);
         TITLE_SYM = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
         APP_NAME_SYM = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
         // The _2 type lists hold the same slots and positions as their plain counterparts. Each
         // sending lambda uses its own set.
         SEND_CLIENT_TYPES_2 = PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               45386);
         SEND_SERVER_TYPES_2 = PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               45280);
         SEND_EQ_TYPES_2 = PairWithPosition.make(ANY_TYPE_SYM,
               PairWithPosition.make(ANY_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               45173),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               45168);
         SEND_CLIENT_TYPES = PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               45386);
         CLIENT_SYM = (SimpleSymbol) new SimpleSymbol("client").readResolve();
         SEND_SERVER_TYPES = PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               45280);
         SEND_TEXT_SYM = (SimpleSymbol) new SimpleSymbol("SendText").readResolve();
         SERVER_SYM = (SimpleSymbol) new SimpleSymbol("server").readResolve();
         SEND_EQ_TYPES = PairWithPosition.make(ANY_TYPE_SYM,
               PairWithPosition.make(ANY_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               45173),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               45168);
         P_SEND_SYM = (SimpleSymbol) new SimpleSymbol("p$send").readResolve();
         SERVER_ACTIVE_SYM = (SimpleSymbol) new SimpleSymbol("g$serverActive").readResolve();
         // The user name join and random integer type lists are likewise duplicated for the queued
         // and REPL forms of the same expression.
         USERNAME_JOIN_TYPES_2 = PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               37053),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               37047);
         RANDOM_INT_TYPES_2 = PairWithPosition.make(NUMBER_TYPE_SYM,
               PairWithPosition.make(NUMBER_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               37018),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               37010);
         USERNAME_JOIN_TYPES = PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               37053),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               37047);
         RANDOM_INT_TYPES = PairWithPosition.make(NUMBER_TYPE_SYM,
               PairWithPosition.make(NUMBER_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               37018),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               37010);
         MAX_RANDOM = IntNum.make(99999);
         ZERO = IntNum.make(0);
         USERNAME_SYM = (SimpleSymbol) new SimpleSymbol("g$username").readResolve();
         APPEND_ACTIVITY_TYPES_2 = PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               32960),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               32955),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               32949);
         APPEND_ACTIVITY_TYPES = PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM,
               PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               32960),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               32955),
               "/tmp/1428672764133_0.024135897644847915-0/youngandroidproject/../src/valvadex/ai_bluetoothmes/messenger2/chat.yail",
               32949);
         TEXT_PROP_SYM = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
         ACTIVITY_SYM = (SimpleSymbol) new SimpleSymbol("activity").readResolve();
         PRINT_SYM = (SimpleSymbol) new SimpleSymbol("p$print").readResolve();
         // $define binds this name to a thunk after the screen's own variables.
         NULL_VALUE_SYM = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
         GET_MESSAGE_SYM = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
         // Name of this screen. It serves as the form environment's name, as the container symbol
         // for top-level components and as the key under which $define binds the form itself.
         FORM_NAME_SYM = (SimpleSymbol) new SimpleSymbol("chat").readResolve();
      } catch (Throwable failure) {
         throw rethrow(failure);
      }
   }

   /**
    * Describes the screen's contents. When the REPL flag is FALSE, each step is queued on this
    * form for $define. Otherwise it is applied at once to the runtime's current form, and any
    * result is written to the context's consumer. Children must follow their containers, because
    * $define creates components in queue order and looks each container up by name.
    */
   public final void run(CallContext ctx) throws Throwable {
      Consumer result = ctx.consumer;
      // The runtime module is loaded and run first, so its flags and procedures are set before
      // they are read below.
      Object runtimeModule = require.find("com.google.youngandroid.runtime");
      Runnable runtimeRunnable;
      try {
         runtimeRunnable = (Runnable) runtimeModule;
      } catch (ClassCastException castException) {
         throw new WrongType(castException, "java.lang.Runnable.run()", 1, runtimeModule);
      }
      runtimeRunnable.run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      // Fresh environments for each run. For example, stringAppend of chat and -global-vars gives
      // chat-global-vars as the globals' name.
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME_SYM));
      FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_NAME_SYM), "-global-vars");
      this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
      // Clears the static handle; $define sets it again after this method returns.
      chat = null;
      this.form$Mnname$Mnsymbol = FORM_NAME_SYM;
      // Empties all four queues, so a repeated run does not carry over entries from an earlier
      // one.
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      Object runtimeModule2 = require.find("com.google.youngandroid.runtime");
      Runnable runtimeRunnable2;
      try {
         runtimeRunnable2 = (Runnable) runtimeModule2;
      } catch (ClassCastException castException) {
         throw new WrongType(castException, "java.lang.Runnable.run()", 1, runtimeModule2);
      }
      // The runtime module is found and run again before the REPL flag is read.
      runtimeRunnable2.run();

      // The flag is compared by identity with Boolean.FALSE, so any other value takes the
      // immediate branch.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // $define calls each queued value with no arguments and binds the result, so a thunk is
         // queued here. The REPL branch instead binds lambda$Fn2 itself.
         this.addToGlobalVars(PRINT_SYM, lambda$Fn3);
      } else {
         Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(PRINT_SYM, lambda$Fn2), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Queued thunk for g$username. The REPL branch computes the same kind of name at once;
         // for example, a random draw of 42 gives user_42.
         this.addToGlobalVars(USERNAME_SYM, lambda$Fn5);
      } else {
         Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(USERNAME_SYM, runtime.callYailPrimitive(strings.string$Mnappend, LList.list2("user_", runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(ZERO, MAX_RANDOM), RANDOM_INT_TYPES, "random integer")), USERNAME_JOIN_TYPES, "join")), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // g$serverActive starts out false, and in the shown code only chat$Initialize sets it to
         // true.
         this.addToGlobalVars(SERVER_ACTIVE_SYM, lambda$Fn6);
      } else {
         Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(SERVER_ACTIVE_SYM, Boolean.FALSE), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Queued thunk for p$send, which Send$Click calls with the joined line.
         this.addToGlobalVars(P_SEND_SYM, lambda$Fn8);
      } else {
         Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(P_SEND_SYM, lambda$Fn7), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Wrapped in a Promise so $define forces it after the globals are bound. The REPL branch
         // sets AppName to messenger2 and Title to chat directly.
         this.addToFormDoAfterCreation(new Promise(lambda$Fn10));
      } else {
         runtime.setAndCoerceProperty$Ex(FORM_NAME_SYM, APP_NAME_SYM, "messenger2", TEXT_TYPE_SYM);
         Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME_SYM, TITLE_SYM, "chat", TEXT_TYPE_SYM), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Binds the Initialize handler under chat$Initialize, the name lookupHandler builds for
         // component chat and event Initialize.
         this.addToFormEnvironment(CHAT_INITIALIZE_SYM, this.chat$Initialize);
      } else {
         runtime.addToCurrentFormEnvironment(CHAT_INITIALIZE_SYM, this.chat$Initialize);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Queued events are registered by $define. In REPL mode, registration goes straight to
         // the runtime's current form.
         this.addToEvents(FORM_NAME_SYM, INITIALIZE_SYM);
      } else {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "chat", "Initialize");
      }

      // The field is reset to null; $define fills it when the component is created.
      this.HorizontalArrangement2 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // FALSE in the property-thunk slot means there are no properties to set, so $define skips
         // it in the init pass.
         this.addToComponents(FORM_NAME_SYM, HORIZONTAL_ARRANGEMENT_CLASS_NAME_4, HORIZONTAL_ARRANGEMENT2_SYM, Boolean.FALSE);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME_SYM, HORIZONTAL_ARRANGEMENT_CLASS_NAME_3, HORIZONTAL_ARRANGEMENT2_SYM, Boolean.FALSE), result);
      }

      this.disconnect = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // The container is HorizontalArrangement2, whose entry must already be queued above.
         this.addToComponents(HORIZONTAL_ARRANGEMENT2_SYM, DISCONNECT_BUTTON_CLASS_NAME, DISCONNECT_SYM, lambda$Fn12);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT2_SYM, DISCONNECT_BUTTON_CLASS_NAME_2, DISCONNECT_SYM, lambda$Fn11), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToFormEnvironment(DISCONNECT_CLICK_HANDLER_SYM, this.disconnect$Click);
      } else {
         runtime.addToCurrentFormEnvironment(DISCONNECT_CLICK_HANDLER_SYM, this.disconnect$Click);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToEvents(DISCONNECT_SYM, CLICK_SYM);
      } else {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "disconnect", "Click");
      }

      this.cls = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // The cls button also sits in HorizontalArrangement2. No Click handler for it is bound or
         // registered here.
         this.addToComponents(HORIZONTAL_ARRANGEMENT2_SYM, CLS_BUTTON_CLASS_NAME, CLS_SYM, lambda$Fn14);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT2_SYM, CLS_BUTTON_CLASS_NAME_2, CLS_SYM, lambda$Fn13), result);
      }

      this.HorizontalArrangement1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // A top-level row holding the message box and the Send button.
         this.addToComponents(FORM_NAME_SYM, HORIZONTAL_ARRANGEMENT_CLASS_NAME_2, HORIZONTAL_ARRANGEMENT1_SYM, lambda$Fn16);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME_SYM, HORIZONTAL_ARRANGEMENT_CLASS_NAME, HORIZONTAL_ARRANGEMENT1_SYM, lambda$Fn15), result);
      }

      this.message = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // The text box the Send handler reads through its Text property.
         this.addToComponents(HORIZONTAL_ARRANGEMENT1_SYM, TEXTBOX_CLASS_NAME, MESSAGE_SYM, lambda$Fn18);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT1_SYM, TEXTBOX_CLASS_NAME_2, MESSAGE_SYM, lambda$Fn17), result);
      }

      this.Send = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToComponents(HORIZONTAL_ARRANGEMENT1_SYM, SEND_BUTTON_CLASS_NAME, SEND_SYM, lambda$Fn20);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT1_SYM, SEND_BUTTON_CLASS_NAME_2, SEND_SYM, lambda$Fn19), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToFormEnvironment(SEND_CLICK_HANDLER_SYM, this.Send$Click);
      } else {
         runtime.addToCurrentFormEnvironment(SEND_CLICK_HANDLER_SYM, this.Send$Click);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToEvents(SEND_SYM, CLICK_SYM);
      } else {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Send", "Click");
      }

      this.activity = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // The label that the line-prepending lambdas write to.
         this.addToComponents(FORM_NAME_SYM, LABEL_CLASS_NAME_2, ACTIVITY_SYM, lambda$Fn22);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME_SYM, LABEL_CLASS_NAME, ACTIVITY_SYM, lambda$Fn21), result);
      }

      this.client = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Client and server have no property thunks. Which of the two is used is decided at run
         // time by g$serverActive.
         this.addToComponents(FORM_NAME_SYM, CLIENT_CLASS_NAME_2, CLIENT_SYM, Boolean.FALSE);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME_SYM, CLIENT_CLASS_NAME, CLIENT_SYM, Boolean.FALSE), result);
      }

      this.server = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToComponents(FORM_NAME_SYM, SERVER_CLASS_NAME_2, SERVER_SYM, Boolean.FALSE);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME_SYM, SERVER_CLASS_NAME, SERVER_SYM, Boolean.FALSE), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Binds the ConnectionAccepted handler for the server component.
         this.addToFormEnvironment(SERVER_CONNECTION_ACCEPTED_SYM, this.server$ConnectionAccepted);
      } else {
         runtime.addToCurrentFormEnvironment(SERVER_CONNECTION_ACCEPTED_SYM, this.server$ConnectionAccepted);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToEvents(SERVER_SYM, CONNECTION_ACCEPTED_SYM);
      } else {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "server", "ConnectionAccepted");
      }

      this.Notifier1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToComponents(FORM_NAME_SYM, NOTIFIER_CLASS_NAME_2, NOTIFIER1_SYM, Boolean.FALSE);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME_SYM, NOTIFIER_CLASS_NAME, NOTIFIER1_SYM, Boolean.FALSE), result);
      }

      this.Clock1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         // Clock1 gets a property thunk that enables its timer.
         this.addToComponents(FORM_NAME_SYM, CLOCK_CLASS_NAME_2, CLOCK1_SYM, lambda$Fn24);
      } else {
         Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME_SYM, CLOCK_CLASS_NAME_3, CLOCK1_SYM, lambda$Fn23), result);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToFormEnvironment(CLOCK1_TIMER_HANDLER_SYM, this.Clock1$Timer);
      } else {
         runtime.addToCurrentFormEnvironment(CLOCK1_TIMER_HANDLER_SYM, this.Clock1$Timer);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
         this.addToEvents(CLOCK1_SYM, TIMER_SYM);
      } else {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Clock1", "Timer");
      }

      // Called only after every entry is queued or applied.
      runtime.initRuntime();
   }

   /**
    * Prepends text and a newline to the activity label's current Text, so the newest line appears
    * first. For example, Text a and text b give b, a newline, then a. The label is read before it
    * is written.
    */
   static Object lambda3(Object text) throws Throwable {
      return runtime.setAndCoerceProperty$Ex(ACTIVITY_SYM, TEXT_PROP_SYM, runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(text, "\n", runtime.getProperty$1(ACTIVITY_SYM, TEXT_PROP_SYM)), APPEND_ACTIVITY_TYPES, "join"), TEXT_TYPE_SYM);
   }

   /**
    * Returns the procedure object lambda$Fn4 without calling it.
    */
   static Procedure lambda4() {
      return lambda$Fn4;
   }

   /**
    * Same as lambda3 apart from the argument type list it passes; keep the two in step.
    */
   static Object lambda5(Object text) throws Throwable {
      return runtime.setAndCoerceProperty$Ex(ACTIVITY_SYM, TEXT_PROP_SYM, runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(text, "\n", runtime.getProperty$1(ACTIVITY_SYM, TEXT_PROP_SYM)), APPEND_ACTIVITY_TYPES_2, "join"), TEXT_TYPE_SYM);
   }

   /**
    * Builds a name from user_ and a random integer between ZERO and MAX_RANDOM; for example, a
    * draw of 4711 gives user_4711. Nothing here stops two devices from drawing the same name.
    */
   static Object lambda6() throws Throwable {
      return runtime.callYailPrimitive(strings.string$Mnappend, LList.list2("user_", runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(ZERO, MAX_RANDOM), RANDOM_INT_TYPES_2, "random integer")), USERNAME_JOIN_TYPES_2, "join");
   }

   /**
    * Sends the message through the server when g$serverActive equals true, and through the client
    * otherwise. It then applies whatever p$print holds to the same message. Both variables are
    * read at call time, so changing g$serverActive redirects the next send. An unbound
    * g$serverActive yields the null value, which is not equal to true, so the client is used.
    */
   static Object lambda10(Object message) throws Throwable {
      if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(SERVER_ACTIVE_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.TRUE), SEND_EQ_TYPES_2, "=") != Boolean.FALSE) {
         runtime.callComponentMethod(SERVER_SYM, SEND_TEXT_SYM, LList.list1(message), SEND_SERVER_TYPES_2);
      } else {
         runtime.callComponentMethod(CLIENT_SYM, SEND_TEXT_SYM, LList.list1(message), SEND_CLIENT_TYPES_2);
      }
      return Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(PRINT_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), message);
   }

   /**
    * Same steps as lambda10, using its own type lists; the two must be changed together.
    */
   static Object lambda8(Object message) throws Throwable {
      if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(SERVER_ACTIVE_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.TRUE), SEND_EQ_TYPES, "=") != Boolean.FALSE) {
         runtime.callComponentMethod(SERVER_SYM, SEND_TEXT_SYM, LList.list1(message), SEND_SERVER_TYPES);
      } else {
         runtime.callComponentMethod(CLIENT_SYM, SEND_TEXT_SYM, LList.list1(message), SEND_CLIENT_TYPES);
      }
      return Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(PRINT_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), message);
   }

   /**
    * Returns the procedure object lambda$Fn9 without calling it.
    */
   static Procedure lambda9() {
      return lambda$Fn9;
   }

   /**
    * Sets AppName before Title, the same two settings the REPL path of run applies directly.
    */
   static Object lambda11() throws Throwable {
      runtime.setAndCoerceProperty$Ex(FORM_NAME_SYM, APP_NAME_SYM, "messenger2", TEXT_TYPE_SYM);
      return runtime.setAndCoerceProperty$Ex(FORM_NAME_SYM, TITLE_SYM, "chat", TEXT_TYPE_SYM);
   }

   /**
    * Runs on the screen's Initialize event. It sets the title to include the user name, for
    * example Chat Screen, USERNAME: user_42. It then asks the client to Connect using the start
    * value passed to this screen, and prints connected when Connect returns anything other than
    * FALSE. If the server already reports IsConnected equal to true, it rebinds g$serverActive to
    * true, so later sends and reads use the server. Otherwise it returns Values.empty.
    */
   public Object chat$Initialize() throws Throwable {
      // Makes this form the runtime's current form, so the global and property lookups below
      // resolve against it.
      runtime.setThisForm();
      runtime.setAndCoerceProperty$Ex(FORM_NAME_SYM, TITLE_SYM, runtime.callYailPrimitive(strings.string$Mnappend, LList.list2("Chat Screen, USERNAME: ", runtime.lookupGlobalVarInCurrentFormEnvironment(USERNAME_SYM, runtime.$Stthe$Mnnull$Mnvalue$St)), CHAT_INIT_JOIN_TYPES, "join"), TEXT_TYPE_SYM);
      if (runtime.callComponentMethod(CLIENT_SYM, CONNECT_SYM, LList.list1(runtime.callYailPrimitive(runtime.get$Mnstart$Mnvalue, LList.Empty, LList.Empty, "get start value")), CHAT_INIT_CONNECT_TYPES) != Boolean.FALSE) {
         Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(PRINT_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), "connected");
      }
      return runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.getProperty$1(SERVER_SYM, IS_CONNECTED_SYM), Boolean.TRUE), CHAT_INIT_EQ_TYPES, "=") != Boolean.FALSE ? runtime.addGlobalVarToCurrentFormEnvironment(SERVER_ACTIVE_SYM, Boolean.TRUE) : Values.empty;
   }

   /**
    * Sets the disconnect button's label to Disconnect.
    */
   static Object lambda12() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(DISCONNECT_SYM, TEXT_PROP_SYM, "Disconnect", TEXT_TYPE_SYM);
   }

   /**
    * Identical to lambda12.
    */
   static Object lambda13() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(DISCONNECT_SYM, TEXT_PROP_SYM, "Disconnect", TEXT_TYPE_SYM);
   }

   /**
    * Disconnects both the client and the server regardless of which one was in use, then opens
    * Screen1.
    */
   public Object disconnect$Click() throws Throwable {
      // Every event handler here starts by making this form current before touching components or
      // globals.
      runtime.setThisForm();
      runtime.callComponentMethod(CLIENT_SYM, DISCONNECT_METHOD_SYM, LList.Empty, LList.Empty);
      runtime.callComponentMethod(SERVER_SYM, DISCONNECT_METHOD_SYM, LList.Empty, LList.Empty);
      return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), DISCONNECT_OPEN_SCREEN_TYPES, "open another screen");
   }

   /**
    * Sets the cls button's label to Clear Dialog Box.
    */
   static Object lambda14() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(CLS_SYM, TEXT_PROP_SYM, "Clear Dialog Box", TEXT_TYPE_SYM);
   }

   /**
    * Identical to lambda14.
    */
   static Object lambda15() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(CLS_SYM, TEXT_PROP_SYM, "Clear Dialog Box", TEXT_TYPE_SYM);
   }

   /**
    * Sets HorizontalArrangement1's AlignHorizontal to 3 and its Width to -2, each coerced as a
    * number.
    */
   static Object lambda16() throws Throwable {
      runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, ALIGN_HORIZONTAL_SYM, THREE, NUMBER_TYPE_SYM);
      return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, WIDTH_SYM, NEG_TWO, NUMBER_TYPE_SYM);
   }

   /**
    * Identical to lambda16.
    */
   static Object lambda17() throws Throwable {
      runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, ALIGN_HORIZONTAL_SYM, THREE, NUMBER_TYPE_SYM);
      return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, WIDTH_SYM, NEG_TWO, NUMBER_TYPE_SYM);
   }

   /**
    * Sets the message box's hint text and its Width to -2.
    */
   static Object lambda18() throws Throwable {
      runtime.setAndCoerceProperty$Ex(MESSAGE_SYM, HINT_SYM, "Type Message Here", TEXT_TYPE_SYM);
      return runtime.setAndCoerceProperty$Ex(MESSAGE_SYM, WIDTH_SYM, NEG_TWO, NUMBER_TYPE_SYM);
   }

   /**
    * Identical to lambda18.
    */
   static Object lambda19() throws Throwable {
      runtime.setAndCoerceProperty$Ex(MESSAGE_SYM, HINT_SYM, "Type Message Here", TEXT_TYPE_SYM);
      return runtime.setAndCoerceProperty$Ex(MESSAGE_SYM, WIDTH_SYM, NEG_TWO, NUMBER_TYPE_SYM);
   }

   /**
    * Sets the Send button's label to send.
    */
   static Object lambda20() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(SEND_SYM, TEXT_PROP_SYM, "send", TEXT_TYPE_SYM);
   }

   /**
    * Identical to lambda20.
    */
   static Object lambda21() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(SEND_SYM, TEXT_PROP_SYM, "send", TEXT_TYPE_SYM);
   }

   /**
    * Joins the user name, a colon and space, and the text box contents, for example user_42:
    * hello, and passes that line to p$send. The text box is not cleared afterwards. An empty box
    * still sends the name and the colon.
    */
   public Object Send$Click() throws Throwable {
      runtime.setThisForm();
      return Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(P_SEND_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(runtime.lookupGlobalVarInCurrentFormEnvironment(USERNAME_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), ": ", runtime.getProperty$1(MESSAGE_SYM, TEXT_PROP_SYM)), SEND_JOIN_TYPES, "join"));
   }

   /**
    * Sets the activity label's Width and then its Height to -2.
    */
   static Object lambda22() throws Throwable {
      runtime.setAndCoerceProperty$Ex(ACTIVITY_SYM, WIDTH_SYM, NEG_TWO, NUMBER_TYPE_SYM);
      return runtime.setAndCoerceProperty$Ex(ACTIVITY_SYM, HEIGHT_SYM, NEG_TWO, NUMBER_TYPE_SYM);
   }

   /**
    * Identical to lambda22.
    */
   static Object lambda23() throws Throwable {
      runtime.setAndCoerceProperty$Ex(ACTIVITY_SYM, WIDTH_SYM, NEG_TWO, NUMBER_TYPE_SYM);
      return runtime.setAndCoerceProperty$Ex(ACTIVITY_SYM, HEIGHT_SYM, NEG_TWO, NUMBER_TYPE_SYM);
   }

   /**
    * Prints connected when the server accepts a connection. It leaves g$serverActive unchanged.
    */
   public Object server$ConnectionAccepted() throws Throwable {
      runtime.setThisForm();
      return Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(PRINT_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), "connected");
   }

   /**
    * Clock1 is created with its timer enabled, so it polls the link from the start.
    */
   static Object lambda24() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(CLOCK1_SYM, TIMER_ENABLED_SYM, Boolean.TRUE, BOOLEAN_TYPE_SYM);
   }

   /**
    * Identical to lambda24.
    */
   static Object lambda25() throws Throwable {
      return runtime.setAndCoerceProperty$Ex(CLOCK1_SYM, TIMER_ENABLED_SYM, Boolean.TRUE, BOOLEAN_TYPE_SYM);
   }

   /**
    * Polls the link on each tick. If either side is connected, it reads pending text from the side
    * chosen by g$serverActive and prints it. If neither side is connected, it shows a dialog and
    * opens Screen1.
    */
   public Object Clock1$Timer() throws Throwable {
      runtime.setThisForm();
      // Holds the result of whichever branch ran; it is Values.empty when nothing was read.
      Object outcome;
      // Connected when either the server or the client reports a connection
      if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.processOrDelayed$V(new Object[]{lambda$Fn25, lambda$Fn26}), Boolean.TRUE), CLOCK1_CONNECTED_EQ_TYPES, "=") != Boolean.FALSE) {
         // Reads from the server when g$serverActive equals true, and from the client otherwise.
         if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(SERVER_ACTIVE_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.TRUE), CLOCK1_SERVER_ACTIVE_EQ_TYPES, "=") != Boolean.FALSE) {
            // Reads only when the pending byte count is above ZERO. For example, 12 pending bytes
            // lead to ReceiveText with 12 and the text is printed, while 0 leaves outcome empty.
            if (runtime.callYailPrimitive(Scheme.numGrt, LList.list2(runtime.callComponentMethod(SERVER_SYM, BYTES_AVAILABLE_SYM, LList.Empty, LList.Empty), ZERO), CLOCK1_SERVER_BYTES_TYPES, ">") != Boolean.FALSE) {
               // BytesAvailableToReceive is queried again for the ReceiveText count, so bytes that
               // arrived after the check are included.
               outcome = Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(PRINT_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callComponentMethod(SERVER_SYM, RECEIVE_TEXT_SYM, LList.list1(runtime.callComponentMethod(SERVER_SYM, BYTES_AVAILABLE_SYM, LList.Empty, LList.Empty)), CLOCK1_SERVER_RECEIVE_TYPES));
            } else {
               outcome = Values.empty;
            }
         } else if (runtime.callYailPrimitive(Scheme.numGrt, LList.list2(runtime.callComponentMethod(CLIENT_SYM, BYTES_AVAILABLE_SYM, LList.Empty, LList.Empty), ZERO), CLOCK1_CLIENT_BYTES_TYPES, ">") != Boolean.FALSE) {
            outcome = Scheme.applyToArgs.apply2(runtime.lookupGlobalVarInCurrentFormEnvironment(PRINT_SYM, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.callComponentMethod(CLIENT_SYM, RECEIVE_TEXT_SYM, LList.list1(runtime.callComponentMethod(CLIENT_SYM, BYTES_AVAILABLE_SYM, LList.Empty, LList.Empty)), CLOCK1_CLIENT_RECEIVE_TYPES));
         } else {
            outcome = Values.empty;
         }
      } else {
         // Neither side is connected, so a dialog is shown and Screen1 is opened. Since the timer
         // is enabled at creation, this also happens on any tick before either side has connected.
         runtime.callComponentMethod(NOTIFIER1_SYM, SHOW_MESSAGE_DIALOG_SYM, LList.list3("You have been discounted, you will be returned to the home page.", "Error: Disconnected", "OK"), CLOCK1_DIALOG_TYPES);
         outcome = runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), CLOCK1_OPEN_SCREEN_TYPES, "open another screen");
      }
      return outcome;
   }

   /**
    * Reads the server's IsConnected property.
    */
   static Object lambda26() throws Throwable {
      return runtime.getProperty$1(SERVER_SYM, IS_CONNECTED_SYM);
   }

   /**
    * Reads the client's IsConnected property.
    */
   static Object lambda27() throws Throwable {
      return runtime.getProperty$1(CLIENT_SYM, IS_CONNECTED_SYM);
   }

   /**
    * Has an empty body, so the messages callers format for it produce no output.
    */
   public void androidLogForm(Object message) {
   }

   /**
    * Binds or rebinds a name, and a second call with the same symbol replaces the earlier value.
    * It needs form$Mnenvironment, which run creates.
    */
   public void addToFormEnvironment(Symbol symbol, Object object) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, object));
      this.form$Mnenvironment.put(symbol, object);
   }

   /**
    * Returns notFound when the environment is still null or the symbol is unbound, so it can be
    * called before run without an exception.
    */
   public Object lookupInFormEnvironment(Symbol symbol, Object notFound) {
      return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol) ? this.form$Mnenvironment.get(symbol) : notFound;
   }

   /**
    * Unlike lookupInFormEnvironment, this does not check for a null environment, so it needs run
    * to have created one.
    */
   public boolean isBoundInFormEnvironment(Symbol symbol) {
      return this.form$Mnenvironment.isBound(symbol);
   }

   /**
    * Binds or replaces a global variable's value. It needs global$Mnvar$Mnenvironment, which run
    * creates.
    */
   public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, object));
      this.global$Mnvar$Mnenvironment.put(symbol, object);
   }

   /**
    * Prepends a (component . event) pair, so $define registers events in the reverse of the call
    * order.
    */
   public void addToEvents(Object component, Object eventName) {
      this.events$Mnto$Mnregister = lists.cons(lists.cons(component, eventName), this.events$Mnto$Mnregister);
   }

   /**
    * Prepends the four-element descriptor; $define reverses the queue to restore call order.
    */
   public void addToComponents(Object component_container, Object component_type, Object component_name, Object init) {
      this.components$Mnto$Mncreate = lists.cons(LList.list4(component_container, component_type, component_name, init), this.components$Mnto$Mncreate);
   }

   /**
    * Prepends a (symbol thunk) list; $define reverses the queue before evaluating.
    */
   public void addToGlobalVars(Object var, Object val) {
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val), this.global$Mnvars$Mnto$Mncreate);
   }

   /**
    * Prepends a promise; $define forces the promises in call order.
    */
   public void addToFormDoAfterCreation(Object thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   /**
    * Passes the error's string form to RetValManager, or null when the error is null.
    */
   public void sendError(Object error) {
      RetValManager.sendError(error == null ? null : error.toString());
   }

   /**
    * Reports the throwable to ReplApplication, then shows a runtime alert with its message. The
    * alert's title is the YailRuntimeError type, or the text Runtime Error for other throwables,
    * and its button reads End Application. An argument that is not a Throwable raises WrongType,
    * and any failure is rethrown unchecked.
    */
   public void processException(Object ex) {
      try {
         Throwable ep;
         try {
            ep = (Throwable)ex;
         } catch (ClassCastException castException) {
            throw new WrongType(castException, "com.google.appinventor.components.runtime.ReplApplication.reportError(java.lang.Throwable)", 1, ex);
         }

         ReplApplication.reportError(ep);
         // getMessage is called by name through GetNamedPart. A null message is passed on to the
         // alert as null.
         Object errorMessage = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYM));
         RuntimeErrorAlert.alert(this, errorMessage == null ? null : errorMessage.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      } catch (Throwable failure) {
         throw rethrow(failure);
      }
   }

   @Override
   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      boolean handled = false;
      SimpleSymbol sym = misc.string$To$Symbol(componentName);
      if (this.isBoundInFormEnvironment(sym)) {
         if (this.lookupInFormEnvironment(sym) == component) {
            Object handler = this.lookupHandler(componentName, eventName);

            try {
               // LList.makeList with start 0 turns the whole argument array into the handler's
               // argument list.
               Scheme.apply.apply2(handler, LList.makeList(args, 0));
               handled = true;
            } catch (Throwable ex) {
               this.androidLogForm(ex.getMessage());
               ex.printStackTrace();
               this.processException(ex);
            }
         }
      } else {
         EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      }

      return handled;
   }

   public Object lookupHandler(Object componentName, Object eventName) {
      // Builds the full event name from both parts with EventDispatcher.makeFullEventName.
      // Handlers are bound under names such as Send$Click, so the two must agree. A missing
      // handler comes back as Boolean.FALSE from the one-argument lookup.
      SimpleSymbol handlerSymbol = misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString()));
      return this.lookupInFormEnvironment(handlerSymbol);
   }

   @Override
   public void $define() {
      try {
         // Scheme must be the default language before run builds or applies any procedures.
         Language.setDefaults(Scheme.getInstance());

         try {
            this.run();
         } catch (Exception ex) {
            this.androidLogForm(ex.getMessage());
            this.processException(ex);
         }

         // Binds the form under chat, so the components whose container is chat can find it below.
         chat = this;
         this.addToFormEnvironment(FORM_NAME_SYM, this);

         Pair eventPair;
         // Events are registered before the components exist; dispatchEvent checks the name
         // binding only when an event arrives.
         for (Object node = this.events$Mnto$Mnregister; node != LList.Empty; node = eventPair.getCdr()) {
            eventPair = (Pair)node;
            Object eventInfo = eventPair.getCar();
            Object componentName = lists.car.apply1(eventInfo);
            String componentNameText = componentName == null ? null : componentName.toString();
            Object eventName = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this, componentNameText, eventName == null ? null : eventName.toString());
         }

         try {
            // This entry is queued last, so after the reverse below it is bound after the screen's
            // own variables.
            this.addToGlobalVars(NULL_VALUE_SYM, lambda$Fn1);

            // Reversed so variables are bound in the order run queued them: p$print, g$username,
            // g$serverActive, p$send, then the null value.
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
                  throw new WrongType(castException, "add-to-global-var-environment", 0, var);
               }

               // Calls the queued thunk with no arguments and binds the result. A name that is not
               // a symbol raises WrongType.
               this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
            }

            Pair thunkPair;
            // Forced only after the globals are bound, so these promises may read them.
            for (Object node = lists.reverse(this.form$Mndo$Mnafter$Mncreation); node != LList.Empty; node = thunkPair.getCdr()) {
               thunkPair = (Pair)node;
               misc.force(thunkPair.getCar());
            }

            // Reversed once and reused by all three passes. In queue order this is
            // HorizontalArrangement2, disconnect, cls, HorizontalArrangement1, message, Send,
            // activity, client, server, Notifier1, Clock1, so each container is created before its
            // children.
            LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);

            Pair createPair;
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

               // The container is looked up by name. A container not yet created yields
               // Boolean.FALSE, which would then be passed to the constructor.
               Object componentContainer = this.lookupInFormEnvironment(containerSymbol);
               // Invoke.make constructs the named class with the container as its single argument.
               Object componentObject = Invoke.make.apply2(componentType, componentContainer);
               // Stores the new component in the public field of the same name, then binds it in
               // the form environment so dispatchEvent can match it.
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
            // Property thunks run only after every component exists, so a thunk may refer to any
            // of them.
            for (Object node = componentDescriptors; node != LList.Empty; node = initPair.getCdr()) {
               initPair = (Pair)node;
               Object componentInfo = initPair.getCar();
               Object initThunk = lists.cadddr.apply1(componentInfo);
               // FALSE marks a component that has no property thunk.
               if (initThunk != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(initThunk);
               }
            }

            Pair initializePair;
            // Initialize is called last for each component, reading it back from its field.
            for (Object node = componentDescriptors; node != LList.Empty; node = initializePair.getCdr()) {
               initializePair = (Pair)node;
               Object componentInfo = initializePair.getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               this.callInitialize(SlotGet.field.apply2(this, componentName));
            }

         } catch (YailRuntimeError ex) {
            this.processException(ex);
         }
      } catch (Throwable failure) {
         throw rethrow(failure);
      }
   }

   /**
    * Joins the names of the given symbols into one symbol; for example, symbols ab and cd give
    * abcd. Names are collected in reverse, then reversed in place before string-append. An
    * argument that is not a symbol raises WrongType.
    */
   public static SimpleSymbol lambda1symbolAppend$V(Object[] args) throws Throwable {
      LList names = LList.Empty;
      Object rest = LList.makeList(args, 0);
      while (rest != LList.Empty) {
         Pair pair;
         try {
            pair = (Pair)rest;
         } catch (ClassCastException castException) {
            // Raised if the remaining argument list is not a pair.
            throw new WrongType(castException, "arg0", -2, rest);
         }

         rest = pair.getCdr();
         Object head = pair.getCar();
         Symbol symbol;
         try {
            symbol = (Symbol)head;
         } catch (ClassCastException castException) {
            throw new WrongType(castException, "symbol->string", 1, head);
         }

         names = Pair.make(misc.symbol$To$String(symbol), names);
      }

      // string-append receives the names as separate arguments, in their original order.
      Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
      CharSequence sequence;
      try {
         sequence = (CharSequence)joined;
      } catch (ClassCastException castException) {
         throw new WrongType(castException, "string->symbol", 1, joined);
      }

      return misc.string$To$Symbol(sequence);
   }

   /**
    * Returns null.
    */
   static Object lambda2() {
      return null;
   }

   /**
    * Registers the module and creates a frame whose $main points back to this form. Each
    * ModuleMethod pairs that frame with a distinct selector number and, for named ones, a symbol
    * or name. Every new instance overwrites the static lambda$Fn fields.
    */
   public chat() {
      ModuleInfo.register(this);
      chat$frame frame = new chat$frame();
      frame.$main = this;
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM_SYM, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, ADD_TO_FORM_ENV_SYM, 8194);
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
      // The procedure queued for the null-value variable in $define, tagged with a source-location
      // property for error reports.
      ModuleMethod nullValueThunk = new ModuleMethod(frame, 15, null, 0);
      nullValueThunk.setProperty("source-location", "/tmp/runtime913627884221531399.scm:541");
      lambda$Fn1 = nullValueThunk;
      this.$define = new ModuleMethod(frame, 16, "$define", 0);
      lambda$Fn2 = new ModuleMethod(frame, 17, null, 4097);
      lambda$Fn4 = new ModuleMethod(frame, 18, null, 4097);
      lambda$Fn3 = new ModuleMethod(frame, 19, null, 0);
      lambda$Fn5 = new ModuleMethod(frame, 20, null, 0);
      lambda$Fn6 = new ModuleMethod(frame, 21, null, 0);
      lambda$Fn7 = new ModuleMethod(frame, 22, null, 4097);
      lambda$Fn9 = new ModuleMethod(frame, 23, null, 4097);
      lambda$Fn8 = new ModuleMethod(frame, 24, null, 0);
      lambda$Fn10 = new ModuleMethod(frame, 25, null, 0);
      this.chat$Initialize = new ModuleMethod(frame, 26, CHAT_INITIALIZE_SYM, 0);
      lambda$Fn11 = new ModuleMethod(frame, 27, null, 0);
      lambda$Fn12 = new ModuleMethod(frame, 28, null, 0);
      this.disconnect$Click = new ModuleMethod(frame, 29, DISCONNECT_CLICK_HANDLER_SYM, 0);
      lambda$Fn13 = new ModuleMethod(frame, 30, null, 0);
      lambda$Fn14 = new ModuleMethod(frame, 31, null, 0);
      lambda$Fn15 = new ModuleMethod(frame, 32, null, 0);
      lambda$Fn16 = new ModuleMethod(frame, 33, null, 0);
      lambda$Fn17 = new ModuleMethod(frame, 34, null, 0);
      lambda$Fn18 = new ModuleMethod(frame, 35, null, 0);
      lambda$Fn19 = new ModuleMethod(frame, 36, null, 0);
      lambda$Fn20 = new ModuleMethod(frame, 37, null, 0);
      this.Send$Click = new ModuleMethod(frame, 38, SEND_CLICK_HANDLER_SYM, 0);
      lambda$Fn21 = new ModuleMethod(frame, 39, null, 0);
      lambda$Fn22 = new ModuleMethod(frame, 40, null, 0);
      this.server$ConnectionAccepted = new ModuleMethod(frame, 41, SERVER_CONNECTION_ACCEPTED_SYM, 0);
      lambda$Fn23 = new ModuleMethod(frame, 42, null, 0);
      lambda$Fn24 = new ModuleMethod(frame, 43, null, 0);
      lambda$Fn25 = new ModuleMethod(frame, 44, null, 0);
      lambda$Fn26 = new ModuleMethod(frame, 45, null, 0);
      this.Clock1$Timer = new ModuleMethod(frame, 46, CLOCK1_TIMER_HANDLER_SYM, 0);
   }

   /**
    * Returns Boolean.FALSE.
    */
   static Boolean lambda7() {
      return Boolean.FALSE;
   }

   /**
    * Looks the symbol up with Boolean.FALSE as the value for a missing or unbound name.
    */
   public Object lookupInFormEnvironment(Symbol symbol) {
      return this.lookupInFormEnvironment(symbol, Boolean.FALSE);
   }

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
         failure = caught;
      }

      ModuleBody.runCleanup(context, failure, savedConsumer);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Declared to return RuntimeException so callers can write throw rethrow(...), but it never
      // returns normally.
      throw (T) thrown;
   }
}
