/*
 * Script entry point that reads d3 from its binding and returns the StrassenUpdater run result.
 */
import com.talvora.d3.server.core.D3Interface

/**
 * Groovy Script:: Updatet die Liste deutscher Straßennamen.
 */

/** Handle auf die d.3 Runtime */
final D3Interface d3 = this.getProperty("d3")

return new StrassenUpdater(d3).run()
