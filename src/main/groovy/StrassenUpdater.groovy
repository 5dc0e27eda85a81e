/*
 * Holds the d3 runtime handle given by the calling script, and offers a run method that takes no
 * arguments and returns nothing.
 */
import com.talvora.d3.server.core.D3Interface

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
	 * Startet die Aktualisierung; derzeit ohne Funktion.
	 */
	public void run() {
	}
}
