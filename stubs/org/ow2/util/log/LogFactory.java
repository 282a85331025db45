package org.ow2.util.log;

import java.util.logging.Logger;

/**
 * Stand-in for the host's log factory: each Log hands on to java.util.logging under the class's
 * name.
 */
public final class LogFactory {

    private LogFactory() {
    }

    public static Log getLog(Class<?> clazz) {
        return new JulLog(Logger.getLogger(clazz.getName()));
    }

    private static class JulLog implements Log {

        private Logger logger;

        JulLog(Logger pLogger) {
            logger = pLogger;
        }

    }

}
