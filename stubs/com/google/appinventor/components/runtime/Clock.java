// Stand-in for the component runtime: a timer that, while enabled, fires its Timer event every second
// as long as its screen is the one showing.
package com.google.appinventor.components.runtime;

import java.util.Timer;
import java.util.TimerTask;

public class Clock implements Component {
    private static final long INTERVAL_MILLIS = 1000;

    /** The screen being built when this clock was made, which is its own. */
    private final Form form = Form.getActiveForm();
    private Timer timer;

    public Clock(ComponentContainer container) {
    }

    public synchronized void TimerEnabled(boolean enabled) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (enabled) {
            timer = new Timer("Clock", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (EventDispatcher.class) {
                        // App Inventor's Clock, with TimerAlwaysFires on by default, keeps ticking
                        // behind other screens; this one cancels.
                        if (Form.getActiveForm() == form) {
                            Timer();
                        } else {
                            cancel();
                        }
                    }
                }
            }, INTERVAL_MILLIS, INTERVAL_MILLIS);
        }
    }

    public void Timer() {
        EventDispatcher.dispatchEvent(this, "Timer");
    }
}
