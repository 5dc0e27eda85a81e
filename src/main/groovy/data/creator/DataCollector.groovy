package data.creator

import data.dto.Country

/**
 * Interface für Sammler, die Informationen zu Ländern,
 * Bundesstaaten und Städten beschaffen.
 */
interface DataCollector {
	/**
	 * Lauffähige Methode, die die Daten tatsächlich sammelt.
	 * @return
	 *	  {@link Country}-Liste an Informationen des Sammlers.
	 */
	List<Country> run()
}
