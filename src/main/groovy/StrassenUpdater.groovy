/*
 * Holds the d3 runtime handle given by the calling script, and offers a run method that collects
 * the countries with the DefaultCollector and writes them through the DatabaseHandler.
 */
import com.talvora.d3.server.core.D3Interface
import data.creator.DefaultCollector
import data.dto.Country
import util.DatabaseHandler
import util.LogLevel
import util.Logger

/**
 * Klasse für das Aktualisieren der Liste deutscher Straßennamen.
 */
class StrassenUpdater {

	private D3Interface d3
	
	/**
	 * Konstruktor einer {@link StrassenUpdater}.
	 * @param d3
	 *    Handle auf die {@link D3Interface}.
	 */
	StrassenUpdater( D3Interface d3 ) {
		this.d3 = d3
	}
	
	/**
	 * Startet die Aktualisierung: sammelt die Länder und schreibt sie in die Datenbank.
	 */
	public void run() {
		Logger logger = new Logger(d3, LogLevel.INFO)
		List<Country> countries = new DefaultCollector(logger).run()
		new DatabaseHandler(d3, logger).importAll(countries)
	}
}
