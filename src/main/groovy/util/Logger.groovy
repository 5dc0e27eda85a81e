/*
 * Filters messages by numeric level and sends them to the d3 log with a prefix, or to standard
 * output when no d3 interface is set.
 */
package util

import com.talvora.d3.server.core.D3Interface

class Logger {
    private static final LOG_PREFIX = "[STRASSE]"
    private D3Interface d3
    private LogLevel logLevel

    Logger(D3Interface d3, LogLevel logLevel) {
        this.d3 = d3
        this.logLevel = logLevel
    }

    /**
     * Without d3, messages go to the console at DEBUG threshold.
     */
    Logger() {
        this.logLevel = LogLevel.DEBUG
    }

    void log(String msg, LogLevel msgLvl) {

        Closure logMethod = { println("[${msgLvl}] ${msg}") }

        if (d3 != null) {
            logMethod = { d3.log.message("$LOG_PREFIX $msg", msgLvl.getLvl()) }
        }

        // A message is emitted only when its level number is at most the configured one.
        if (msgLvl.getLvl() <= logLevel.getLvl()) {
            logMethod()
        }
    }
}
