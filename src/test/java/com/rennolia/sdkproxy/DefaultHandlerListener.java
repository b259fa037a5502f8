/*
 * JUnit run listener that installs, once at the start of the run, a process-wide
 * uncaught-exception handler that only prints the stack trace.
 */
package com.rennolia.sdkproxy;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Sets a default uncaught-exception handler before any test starts the application: Bugly's own
 * handler ends the JVM on an uncaught exception when none was set before it.
 */
public class DefaultHandlerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }
}
