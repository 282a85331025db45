package org.ow2.util.log;

/**
 * Stand-in for the host's log factory. Basic calls no member of the Log it gets, so the Log
 * handed out does nothing.
 */
public final class LogFactory {

    private LogFactory() {
    }

    public static Log getLog(Class<?> clazz) {
        return new Log() {
        };
    }

}
