/*
 * Imports country records into the itk_ST_Land table in batches of at most 1000 rows, building one
 * parameterized multi-row INSERT per batch. Each batch is executed through the d3 SQL interface
 * when a connection object is present; otherwise the query and its arguments are appended to a
 * dump file and the row count is reported as 0.
 */
package util

import com.talvora.d3.server.core.D3Interface
import data.dto.Country
import java.lang.management.ManagementFactory

class DatabaseHandler {

    private static final int MAX_ROWS_PER_INSERT = 1000
    private static final String COUNTRY_TABLE = "itk_ST_Land"
    private static final List<String> COUNTRY_ROWS = ["kuerzel", "name"]
    /**
     * The JVM start time is fixed for the process, so every batch of a run appends to the same
     * file in the working directory.
     */
    private static final String SQL_DUMP_FILE = "DUMP_${ManagementFactory.getRuntimeMXBean().getStartTime()}.sql"

    private D3Interface d3
    private Logger logger

    DatabaseHandler(D3Interface d3, Logger logger) {
        this.d3 = d3
        this.logger = logger
    }

    void importAll(List<Country> countries) {
        logger.log("Importiere ${countries.size()} Länder.", LogLevel.INFO)
        // For example, 2500 countries become batches of 1000, 1000 and 500; an empty list yields
        // no batches and no statement.
        countries.collate(MAX_ROWS_PER_INSERT).each { subCountries -> importCountriesPart(subCountries) }
    }

    void importCountriesPart(List<Country> countries) {
        StringBuilder sb = getInsertBuilder(COUNTRY_TABLE, COUNTRY_ROWS)
        List args = []
        countries.each { country ->
            sb.append(" (?, ?),")
            // Arguments are appended in COUNTRY_ROWS order, two per placeholder group, so the flat
            // list lines up with the "?" markers.
            args.addAll([country.kuerzel, country.name])
        }

        // drop the trailing comma of the last value group
        String query = sb.toString().substring(0, sb.length() - 1)

        int rows = sendInsert(query, args)
        // The count is checked only with a connection, because the dump path always returns 0.
        if (d3 != null && rows != countries.size()) {
            logger.log("Fehler beim Import der Länder! Erwartet wurden ${countries.size()} Zeilen.", LogLevel.ERROR)
        }

    }

    static StringBuilder getInsertBuilder(String tableName, List<String> rowNames) {
        StringBuilder sb = new StringBuilder()
        sb
            .append("INSERT INTO ")
            .append(tableName)
            .append(" (")
            .append(String.join(", ", rowNames))
            .append(") VALUES ")
        return sb
    }

    int sendInsert(String query, List args) {
        if (d3 != null) {
            // The returned value is compared by the caller with the batch size to detect an
            // incomplete insert.
            int rows = d3.sql.execute(query, args)
            logger.log("${rows} Zeilen erstellt.", LogLevel.INFO)
            return rows
        }

        File out = new File(SQL_DUMP_FILE)
        logger.log("Keine Datenbankverbindung vorhanden!", LogLevel.INFO)
        logger.log("Speichere SQL und Argumente in Datei: ${out.getCanonicalPath()}", LogLevel.INFO)
        out.append("\nQuery: ${query}\nArgs: ${args}")
        logger.log("Anzahl an Reihen unbekannt!", LogLevel.INFO)
        return 0
    }
}
