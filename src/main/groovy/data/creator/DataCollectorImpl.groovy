/*
 * Abstract base for collectors that keeps the Logger given at construction in a protected field,
 * so subclasses can log their progress.
 */
package data.creator

import util.Logger

/**
 * Abstrakte Basisklasse für den {@link DataCollector}.
 * Enthält einen Logger für das Ausgeben von Daten.
 */
abstract class DataCollectorImpl implements DataCollector {
	
	protected Logger logger
	
	/**
	 * Konstruktor der {@link DataCollectorImpl}.
	 * @param logger
     *    Handle auf  den {@link Logger}.
	 */
	DataCollectorImpl(Logger logger) {
		this.logger = logger
	}
}
