/*
 * Checks through a mocked Sql how DatabaseHandler splits countries into itk_ST_Land statements,
 * and that a row count that does not match is logged.
 */
package util

import com.talvora.d3.server.core.D3Interface
import data.dto.Country
import spock.lang.Specification

class DatabaseHandlerSpec extends Specification {

    D3Interface.Sql sql = Mock()
    D3Interface.Log log = Mock()
    D3Interface d3 = Stub() {
        getSql() >> sql
        getLog() >> log
    }
    /**
     * 2500 countries split into statements of 1000, 1000 and 500 rows, with two arguments per row.
     */
    List<Country> countries = (1..2500).collect { new Country("K$it", "Land $it") }

    def "countries go into itk_ST_Land in statements of at most 1000 rows"() {
        when:
        new DatabaseHandler(d3, new Logger(d3, LogLevel.ERROR)).importAll(countries)

        then:
        2 * sql.execute({ it.startsWith("INSERT INTO itk_ST_Land (kuerzel, name) VALUES") && it.count("(?, ?)") == 1000 },
                { it.size() == 2000 }) >> 1000
        1 * sql.execute({ it.count("(?, ?)") == 500 }, { it.size() == 1000 }) >> 500
        // When the returned counts match, nothing at all is logged at level ERROR.
        0 * log._
    }

    def "a row count that differs from the batch is logged as an error"() {
        when:
        new DatabaseHandler(d3, new Logger(d3, LogLevel.ERROR)).importAll(countries.take(3))

        then:
        1 * sql.execute(_, ['K1', 'Land 1', 'K2', 'Land 2', 'K3', 'Land 3']) >> 2
        1 * log.message("[STRASSE] Fehler beim Import der Länder! Erwartet wurden 3 Zeilen.", LogLevel.ERROR.lvl)
    }
}
