/*
 * Tests CscCollector against small country and city JSON files that setup writes anew into a
 * temporary directory before each feature. Both the German-name mapping and the linking of cities
 * to states and countries through their ids are covered, as are bad inputs and the host-less start
 * through CollectorMain.
 */
package data.creator

import java.lang.management.ManagementFactory
import spock.lang.Specification
import spock.lang.TempDir
import util.Logger

class CscCollectorSpec extends Specification {

    @TempDir
    File dir
    File countryFile
    File cityFile

    def setup() {
        countryFile = new File(dir, "countries.json")
        // Germany has a German translation, while Andorra's translations are empty, so Andorra
        // keeps its English name.
        countryFile.text = '''[
            {"id": 1, "name": "Germany", "iso2": "DE", "translations": {"de": "Deutschland"},
             "states": [{"id": 10, "name": "Bavaria", "iso2": "BY"}, {"id": 11, "name": "Berlin", "iso2": "BE"}]},
            {"id": 2, "name": "Andorra", "iso2": "AD", "translations": {},
             "states": [{"id": 20, "name": "Canillo", "iso2": "02"}]}]'''
        cityFile = new File(dir, "cities.json")
        // Cities point at countries and states by id; Augsburg has empty translations and Canillo
        // none, so both keep their names.
        cityFile.text = '''[
            {"name": "Munich", "translations": {"de": "München"}, "country_id": 1, "state_id": 10},
            {"name": "Augsburg", "translations": {}, "country_id": 1, "state_id": 10},
            {"name": "Canillo", "country_id": 2, "state_id": 20}]'''
    }

    def "countries and cities take their German names, and each city goes into its state and its country"() {
        when:
        def (germany, andorra) = new CscCollector(new Logger(), cityFile, countryFile).run()

        then:
        [germany.kuerzel, germany.name, andorra.name] == ['DE', 'Deutschland', 'Andorra']
        // States keep their English names, Berlin ends with an empty city list, and file order is
        // kept.
        germany.states.collect { [it.kuerzel, it.name, it.cities*.name] } ==
                [['BY', 'Bavaria', ['München', 'Augsburg']], ['BE', 'Berlin', []]]
        germany.cities*.name == ['München', 'Augsburg']
        andorra.states[0].cities*.name == andorra.cities*.name
    }

    def "files whose top level is not an array give no countries"() {
        given:
        countryFile.text = '{"id": 1}'
        cityFile.text = '{"name": "Munich"}'

        expect:
        new CscCollector(new Logger(), cityFile, countryFile).run() == []
    }

    def "a #problem city file leaves the countries without cities"() {
        given:
        content == null ? cityFile.delete() : (cityFile.text = content)

        when:
        def countries = new CscCollector(new Logger(), cityFile, countryFile).run()

        then:
        countries*.name == ['Deutschland', 'Andorra']
        countries*.cities.flatten() == []

        where:
        problem     | content
        "missing"   | null
        "malformed" | '[{"name": '
    }

    def "the start without host writes the countries into the SQL dump"() {
        given:
        File dump = new File("DUMP_${ManagementFactory.runtimeMXBean.startTime}.sql")

        when:
        CollectorMain.main(cityFile.path, countryFile.path)

        then:
        dump.text.contains("INSERT INTO itk_ST_Land (kuerzel, name) VALUES  (?, ?), (?, ?)\nArgs: [DE, Deutschland, AD, Andorra]")

        cleanup:
        dump.delete()
    }
}
