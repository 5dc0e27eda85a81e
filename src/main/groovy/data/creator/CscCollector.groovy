/*
 * Turns two JSON files into a list of Country DTOs with their states and cities. run first reads
 * the country file and indexes each country and its states by numeric id in nested maps. It then
 * reads the city file and appends each city name to the list of the matching state. A last pass
 * turns the nested maps into State, City and Country objects, and gives each country both its
 * per-state city lists and one flat list of all its cities. Country and city names use the German
 * translation when one exists, while state names are kept as given.
 */
package data.creator

import data.dto.City
import data.dto.Country
import data.dto.State

import util.JsonHandler
import util.LogLevel
import util.Logger

/**
 * Konkrete Sammlung von Daten zu Ländern, Bundesstaaten und Städten
 * aus dem "countries-states-cities-database" Projekt.
 */
class CscCollector extends DataCollectorImpl {
	
	private File citySource
	private File cscSource
	
	/**
	 * Konstruktor eines {@link CscCollector}s.
	 * @param logger
	 *    Handle auf  den {@link Logger}.
	 * @param citySource
	 *    JSON-Datei enthält die "city"-Daten.
	 * @param cscSource
	 *    JSON-Datei, enthält die "countries-states-cities"-Daten.
	 */
	CscCollector(Logger logger, File citySource, File cscSource) {
		super(logger)
		this.citySource = citySource
		this.cscSource = cscSource
	}
	
	/**
	 * Methode baut basierend auf {@link CscCollector#cscSource} und
	 * {@link CscCollector#citySource} eine Liste von DTOs auf, welche
	 * Länder, Bundesstaaten und Städte enthält.
	 * @return
	 *    Erfolgreich geparste Liste an {@link Country}s.
	 */
	List<Country> run() {
		logger.log("Lade CSC-Datensatz.", LogLevel.INFO)
		List csc = readFromFile(cscSource)

		logger.log("Baue CSC-Mapping.", LogLevel.INFO)
		// The map must be complete before addCities runs, because each city is placed by looking
		// up its country id and then its state id.
		Map<Integer, Object> idMap = buildIdMapping(csc)

		addCities(idMap)

		logger.log("Übersetze Daten in DTOs.", LogLevel.INFO)
		return transformEntries(idMap)
	}
	
	/**
	 * Methode zum lesen von JSON Datein aus einer gegebenen Datei.
	 * @param source
	 *    Zu lesende Datei.
	 * @return
	 *    Liste bestehend aus Objekten der JSON-Datei.
	 */
	private List<Object> readFromFile(File source) {
		JsonHandler jsonHandler = new JsonHandler(logger)
		Object jsonObj = jsonHandler.readJsonFile(source)

		// Any top level other than a JSON array is logged and yields an empty list, so the later
		// steps then have nothing to process.
		if (!(jsonObj instanceof List)) {
			logger.log("JSON folgt nicht der geforderten Struktur!", LogLevel.WARN)
			return []
		}
		return jsonObj
	}

	/**
	 * Baut aus den JSON-Daten Tabellen für Länder-, 
	 * Bundesstaaten- und Städtebeziehungen auf.
	 * @param csc
	 *    JSON-Datei geparst in Liste von Objekten.
	 * @return
	 *    Mapping mit "Id -> Werten" für Länder und Bundesstaaten.
	 *    Beinhaltet Id, Name (in Deutsch), Kurzzeichen sowie
	 *    inkludierte Bundesstaaten mit Namen.
	 */
	private static Map<Integer, Object> buildIdMapping(List<Object> csc) {
		Map<Integer, Object> idMap = [:]
		csc.each{
			int id = it.id
			// Falls back to the plain name when translations or its de entry is missing or empty,
			// so {name: 'Germany', translations: {de: 'Deutschland'}} gives Deutschland.
			String name = it.translations?.de ?: it.name
			String iso2 = it.iso2
			Map<Integer, Object> states = [:]
			// Each state starts with an empty cities list that addCities fills later.
			it.states.each{state->
				int sid = state.id
				String sname = state.name
				String siso2 = state.iso2
				states.put(sid, [iso2: siso2, name:sname, cities:[]])
			}
			idMap.put(id, [iso2: iso2, name: name, states: states])
		}
		return idMap
	}

	/**
	 * Fügt die Städte den jeweiligen Bundesstaaten im Mapping hinzu.
	 * @param idMap
	 *    Mapping in welches alle bisherigen Daten geschrieben wurden.
	 */
	private void addCities(Map<Integer, Object> idMap) {
		List cities = readFromFile(citySource)
		cities.each{
			String name = it.translations?.de ?: it.name
			int countryId = it.country_id
			int stateId = it.state_id
			// Expects every country_id and state_id in the city file to match ids from the country
			// file, since the states map is keyed by those ids.
			idMap[countryId].states[stateId].cities.add(name)
		}
	}

	/**
	 * Erstellt eine Liste bestehend aus DTOs welche Länder, Bundessttaten und
	 * Städte repräsentieren.
	 * @param idMap
	 *    Mapping in welches alle Dateien geschrieben wurden.
	 * @return
	 *    Liste an Ländern, Bundesstaaten und Städten.
	 */
	private static List<Country> transformEntries(Map<Integer, Object> idMap) {
		List<Country> countries = []

		idMap.each{id,country->
			List<City> cities = []
			List<State> states = []

			country.states.each{sid,state->
				List<City> sCities = state.cities.collect{
					return new City(it)
				}
				// The same City objects go into both the state's own list and the country's flat
				// list.
				cities.addAll(sCities)
				states.add(new State(state.iso2, state.name, sCities))
			}
			countries.add(
				new Country(country.iso2,country.name,states,cities))
		}

		return countries
	}
}
