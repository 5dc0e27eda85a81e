/*
 * Starts a collector without the script host: with the two arguments <city file> <country file>
 * the CscCollector, otherwise the DefaultCollector. With no d3, the DatabaseHandler appends the
 * INSERT statements and their arguments to a DUMP_<start time>.sql file in the working directory.
 */
package data.creator

import util.DatabaseHandler
import util.Logger

class CollectorMain {

    static void main(String[] args) {
        Logger logger = new Logger()
        DataCollector collector = args.length == 2 ?
                new CscCollector(logger, new File(args[0]), new File(args[1])) : new DefaultCollector(logger)
        new DatabaseHandler(null, logger).importAll(collector.run())
    }
}
