/*
 * Checks that Logger adds the prefix and passes the level number on to d3.log for levels up to the
 * configured one.
 */
package util

import com.talvora.d3.server.core.D3Interface
import spock.lang.Specification

class LoggerSpec extends Specification {

    def "a message reaches d3.log with prefix and number only up to the configured level"() {
        given:
        D3Interface.Log log = Mock()
        D3Interface d3 = Stub() { getLog() >> log }
        Logger logger = new Logger(d3, LogLevel.INFO)

        when:
        LogLevel.values().each { logger.log("Meldung ${it}", it) }

        then:
        1 * log.message("[STRASSE] Meldung ERROR", 1)
        1 * log.message("[STRASSE] Meldung WARN", 2)
        1 * log.message("[STRASSE] Meldung INFO", 3)
        0 * log._
    }
}
