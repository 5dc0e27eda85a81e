/*
 * Tests StaticDataInserter in two ways. The first feature runs the example script through
 * ScriptHost on an in-memory H2 database and compares each table's rows, in insert order, with the
 * JSON data. The other features hand the inserter a stubbed d3 whose Sql, and in the last feature
 * also Log, are Spock mocks, so they can count which statements and errors a given JSON file
 * produces.
 */
import com.talvora.d3.server.core.D3Interface
import groovy.sql.Sql
import host.ScriptHost
import spock.lang.Specification
import spock.lang.TempDir

class StaticDataInserterSpec extends Specification {

    @TempDir
    File dir

    def "the example script loads countries, states and cities in the columns' order"() {
        given:
        Sql db = Sql.newInstance("jdbc:h2:mem:static")

        when:
        new ScriptHost(db).runScript(new File("examples/LoadStaticData.groovy"))

        then:
        db.rows("SELECT * FROM itk_ST_Land")*.values()*.toList() ==
                [['DE', 'Deutschland'], ['AT', 'Österreich'], ['CH', 'Schweiz']]
        db.rows("SELECT * FROM itk_ST_Bundesland")*.values()*.toList() ==
                [['BY', 'Bayern', 'DE'], ['NW', 'Nordrhein-Westfalen', 'DE'], ['9', 'Wien', 'AT'], ['6', 'Steiermark', 'AT']]
        db.rows("SELECT * FROM itk_ST_Stadt")*.values()*.toList() ==
                [['München', 'DE', 'BY'], ['Düsseldorf', 'DE', 'NW'], ['Köln', 'DE', 'NW'], ['Graz', 'AT', '6']]

        cleanup:
        db.close()
    }

    def "insertStates skips a country with no states and inserts the others"() {
        given:
        D3Interface.Sql sql = Mock()
        // The Log is a plain Stub, so this feature accepts any log calls and checks only the
        // statements.
        D3Interface d3 = Stub() {
            getSql() >> sql
            getLog() >> Stub(D3Interface.Log)
        }
        File source = new File(dir, "states.json")
        // CH has an empty states list while AT has one state, so only the Wien row may reach a
        // statement.
        source.text = '[{"countryCode": "CH", "states": []}, {"countryCode": "AT", "states": [{"code": "9", "name": "Wien"}]}]'

        when:
        new StaticDataInserter(d3).insertStates(source.path, "t", ["a", "b", "c"])

        // The string must equal the built statement character for character, including the two
        // spaces after VALUES. The country code comes last, in the third column.
        then:
        1 * sql.execute("INSERT INTO t (a, b, c) VALUES  (?, ?, ?)", ["9", "Wien", "AT"]) >> 1
        // This forbids any other Sql call, so an empty country yields no statement at all, not
        // even an empty one.
        0 * sql._
    }

    def "#method with a #problem file logs an error and runs no statement"() {
        given:
        D3Interface.Sql sql = Mock()
        D3Interface.Log log = Mock()
        D3Interface d3 = Stub() {
            getSql() >> sql
            getLog() >> log
        }
        File source = new File(dir, "data.json")
        // With null content the file is never written, which gives the "missing" case; "[]" is
        // expected to count as unparsable.
        if (content != null) source.text = content

        when:
        new StaticDataInserter(d3)."$method"(source.path, "t", ["a", "b", "c"])

        // Two separate errors are required, one giving the reason and one starting "Fehler beim",
        // and no statement may run.
        then:
        1 * log.error({ it.startsWith(reason) })
        1 * log.error({ it.startsWith("Fehler beim") })
        0 * sql._

        where:
        method            | problem   | content | reason
        "insertCountries" | "missing" | null    | "Datei existiert nicht"
        "insertStates"    | "empty"   | "[]"    | "Datei konnte nicht geparsed werden"
        "insertCities"    | "missing" | null    | "Datei existiert nicht"
    }
}
