// Stand-in for the component runtime and the phone: a screen, and the phone's part of opening screens.
// One screen shows at a time; the one it replaces stays but gets no more clock ticks.
package com.google.appinventor.components.runtime;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public abstract class Form implements Component, ComponentContainer, HandlesEventDispatching {
    private static volatile Form activeForm;

    private String title = "";
    private String appName = "";
    private String startValue = "";

    /** Declares and creates the screen's components and handlers. */
    public abstract void $define();

    /** A screen with no blocks handles no event. */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        return false;
    }

    /** Runs the component's Initialize method, where it has one. */
    public void callInitialize(Object component) throws Throwable {
        try {
            component.getClass().getMethod("Initialize").invoke(component);
        } catch (NoSuchMethodException e) {
            // nothing to initialize
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public void Title(String title) {
        this.title = title;
    }

    public String Title() {
        return title;
    }

    public void AppName(String appName) {
        this.appName = appName;
    }

    /** The value the screen was opened with; "" when none. */
    public String getStartValue() {
        return startValue;
    }

    /**
     * Opens a screen: creates screenClassName, makes it the screen showing, runs its $define and then
     * delivers its Initialize event.
     */
    public static Form open(String screenClassName, String startValue) throws ReflectiveOperationException {
        // App Inventor has no Form.open. Here the screen is built and initialized under the
        // dispatcher lock.
        synchronized (EventDispatcher.class) {
            Form form = (Form) Class.forName(screenClassName).getDeclaredConstructor().newInstance();
            form.startValue = startValue;
            activeForm = form;
            form.$define();
            EventDispatcher.dispatchEvent(form, "Initialize");
            return form;
        }
    }

    public static Form getActiveForm() {
        return activeForm;
    }

    /** Opens screen class args[0] with start value args[1] (or ""), prints its Title and Labels, and exits. */
    public static void main(String[] args) throws ReflectiveOperationException {
        // App Inventor's Form is an Android activity with no main. Here main opens the named
        // screen, prints, and exits.
        Form form = open(args[0], args.length > 1 ? args[1] : "");
        synchronized (EventDispatcher.class) {
            System.out.println("Title: " + form.Title());
            for (Field field : form.getClass().getFields()) {
                if (field.getType() == Label.class) {
                    System.out.println(field.getName() + ": " + ((Label) field.get(form)).Text());
                }
            }
        }
        System.exit(0);
    }
}
