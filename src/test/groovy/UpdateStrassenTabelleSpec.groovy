/*
 * Runs the UpdateStrassenTabelle script through ScriptHost on an in-memory H2 database and checks
 * itk_ST_Land against what DefaultCollector returns. A second feature checks DefaultCollector's
 * data for Germany directly.
 */
import data.creator.DefaultCollector
import groovy.sql.Sql
import host.ScriptHost
import spock.lang.Specification
import util.Logger

class UpdateStrassenTabelleSpec extends Specification {

    def "the script writes one itk_ST_Land row per country"() {
        given:
        Sql db = Sql.newInstance("jdbc:h2:mem:update")

        when:
        new ScriptHost(db).runScript(new File("src/main/groovy/UpdateStrassenTabelle.groovy"))
        List rows = db.rows("SELECT kuerzel, name FROM itk_ST_Land")

        // One row per collected country; together with the unique codes below, no country is
        // written twice.
        then:
        rows.size() == new DefaultCollector(new Logger()).run().size()
        rows*.kuerzel.unique().size() == rows.size()
        rows.find { it.kuerzel == 'DE' }.name == 'Deutschland'

        cleanup:
        db.close()
    }

    def "the default collector gives Germany its 16 states and Düsseldorf"() {
        when:
        def germany = new DefaultCollector(new Logger()).run().find { it.kuerzel == 'DE' }

        then:
        germany.states.size() == 16
        germany.states.find { it.kuerzel == 'NW' }.name == 'Nordrhein-Westfalen'
        // Germany carries exactly one city.
        germany.cities*.name == ['Düsseldorf']
    }
}
