/*
 * Builds a list of countries from the JDK's two-letter ISO country codes and names each one in
 * German, skipping codes the JDK cannot name. run logs environment details, calls
 * getDefaultCountries and reports how many countries it found. States are filled in only for "DE",
 * and cities only for the "NW" state. Each country's city list is the flattened set of its states'
 * cities, so every other country gets empty state and city lists.
 */
package data.creator

import data.dto.City
import data.dto.Country
import data.dto.State
import util.LogLevel
import util.Logger

class DefaultCollector extends DataCollectorImpl {

    DefaultCollector(final Logger logger) {
        super(logger)
    }

    @Override
    List<Country> run() {
        // The warning is there because the set of ISO codes and their German display names come
        // from the running JDK's locale data, so the output can differ between JDK versions.
        logger.log("Achtung! Die Länderdaten sind abhängig von der JDK-Version.", LogLevel.WARN)
        logger.log("JDK-Version: ${System.getProperty('java.version')}", LogLevel.INFO)
        logger.log("cwd: ${System.getProperty('user.dir')}", LogLevel.DEBUG)

        List<Country> countries = getDefaultCountries()

        logger.log("${countries.size()} Länder gefunden.", LogLevel.INFO)

        return countries
    }

    private List<Country> getDefaultCountries() {
        // Gives a Set of two-letter codes, and the resulting countries follow the order in which
        // that set is iterated.
        final Set<String> countryCodes = Locale.getISOCountries(Locale.IsoCountryCode.PART1_ALPHA2)
        final List<Country> countries = []
        countryCodes.each { countryCode ->
            final String countryName = new Locale("", countryCode).getDisplayCountry(Locale.GERMANY)
            if (countryName.isBlank()) {
                logger.log("Ländername für Kürzel '${countryCode}' ist unbekannt und wird übersprungen!", LogLevel.WARN)
                // Inside the each closure, return only ends this iteration, so it works like
                // continue.
                return
            }

            final List<State> states = getDefaultStates(countryCode)
            // For DE, only NW contributes a city, Düsseldorf, so DE's city list has exactly one
            // entry.
            final List<City> cities = getStateCities(states)
            countries.add(new Country(countryCode, countryName, states, cities))
        }
        return countries
    }

    private static List<State> getDefaultStates(String countryCode) {
        switch (countryCode) {
            case "DE": return getGermanStates()
        }
        // Any code other than "DE" falls through to here and gets an empty list.
        return []
    }

    private static List<State> getGermanStates() {
        return [
                new State('BW', "Baden-Württemberg", getDefaultCities('BW')),
                new State('BY', "Bayern", getDefaultCities('BY')),
                new State('BE', "Berlin", getDefaultCities('BE')),
                new State('BB', "Brandenburg", getDefaultCities('BB')),
                new State('HB', "Bremen", getDefaultCities('HB')),
                new State('HH', "Hamburg", getDefaultCities('HH')),
                new State('HE', "Hessen", getDefaultCities('HE')),
                new State('MV', "Mecklenburg-Vorpommern", getDefaultCities('MV')),
                new State('NI', "Niedersachsen", getDefaultCities('NI')),
                new State('NW', "Nordrhein-Westfalen", getDefaultCities('NW')),
                new State('RP', "Rheinland-Pfalz", getDefaultCities('RP')),
                new State('SL', "Saarland", getDefaultCities('SL')),
                new State('SN', "Sachsen", getDefaultCities('SN')),
                new State('ST', "Sachsen-Anhalt", getDefaultCities('ST')),
                new State('SH', "Schleswig-Holstein", getDefaultCities('SH')),
                new State('TH', "Thüringen", getDefaultCities('TH'))
        ]
    }

    private static List<City> getDefaultCities(String stateCode) {
        switch (stateCode) {
            case "NW": return [ new City("Düsseldorf") ]
        }
        return []
    }

    /**
     * Joins the cities in state order and keeps duplicates, and an empty states list gives an
     * empty result.
     */
    static List<City> getStateCities(List<State> states) {
        final List<City> cities = []
        states.each { state ->
            cities.addAll(state.getCities())
        }
        return cities
    }
}
