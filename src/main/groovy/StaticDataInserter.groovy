/*
 * Loads country, state and city lists from JSON files and writes them into database tables through
 * the D3Interface's sql and log handles. Each insert method reads its file through getJsonObj,
 * which yields null unless the file exists, is readable and parses to a non-empty list; on null
 * the method logs a summary and stops. Otherwise it starts a statement with getInsertBuilder,
 * appends one placeholder group per record while collecting arguments in the same order, drops the
 * trailing comma and runs a multi-row INSERT. It then compares the reported row count with the
 * record count.
 */
import com.talvora.d3.server.core.D3Interface

import groovy.json.JsonSlurper

class StaticDataInserter {

    /**
     * Supplies the log and sql handles that every instance method uses; set only by the
     * constructor.
     */
    private D3Interface d3

    StaticDataInserter(D3Interface d3) {
        this.d3 = d3
    }

    /**
     * Inserts countries from source into target table.
     * @param sourcePath Path to source file (.json).
     * @param tableName Target table.
     * @param rowNames Target row names.
     */
    void insertCountries(final String sourcePath, final String tableName, final List<String> rowNames) {
        d3.log.info("Starte den Import der Länder.")
        d3.log.info("Source: $sourcePath")
        d3.log.info("Target: $tableName($rowNames)")

        def jsonObj = getJsonObj(sourcePath)
        if (jsonObj == null) {
            d3.log.error("Fehler beim Länderimport!")
            return
        }
        d3.log.info("${jsonObj.size()} Länder gefunden.")

        // building query for insert
        StringBuilder sb = getInsertBuilder(tableName, rowNames)

        List args = []

        // Each country adds two placeholders and two arguments, code then name, so rowNames must
        // name exactly two columns in that order; two countries give "VALUES (?, ?), (?, ?)" with
        // four arguments.
        jsonObj.each { country ->
            sb.append(" (?, ?),")
            args.add(country.code)
            args.add(country.name)
        }

        // create query without the trailing comma
        String query = sb.toString().substring(0, sb.length() - 1)

        // All countries go in one statement; a row count that differs from the record count is
        // only logged, and the method still returns normally.
        int rows = d3.sql.execute(query, args)
        d3.log.info("$rows Zeilen erstellt.")
        if (rows != jsonObj.size()) {
            d3.log.error("Fehler beim Import der Länder! Erwartet wurden ${jsonObj.size()} Zeilen.")
        }
    }

    /**
     * Returns the parsed list or null, logging the specific reason here so callers only need to
     * log a summary.
     */
    def getJsonObj(final String sourcePath) {
        // check source
        File source = new File(sourcePath)
        if (!source.exists()) {
            d3.log.error("Datei existiert nicht: ${source.getCanonicalPath()}")
            return null
        }
        if (!source.canRead()) {
            d3.log.error("Datei kann nicht gelesen werden: ${source.getCanonicalPath()}")
            return null
        }

        // parse source, a non-empty list is expected
        JsonSlurper slurp = new JsonSlurper()
        // Malformed JSON makes the parser throw rather than return, so that case reaches the
        // caller as an exception instead of null.
        def jsonObj = slurp.parse(source, "UTF-8")
        // A top-level object, a scalar or an empty array all fail this check and give null.
        if (!(jsonObj instanceof List && jsonObj.size() != 0)) {
            d3.log.error("Datei konnte nicht geparsed werden oder entspricht nicht dem Standard: ${source.getCanonicalPath()}")
            return null
        }

        return jsonObj
    }

    /**
     * Initializes a string builder if you want to build insert queries
     */
    static StringBuilder getInsertBuilder(String tableName, List<String> rowNames) {
        // Table and column names are placed into the SQL text as given; only values are bound
        // later through the ? placeholders, e.g. ("t", ["a", "b"]) gives "INSERT INTO t (a, b)
        // VALUES ".
        StringBuilder sb = new StringBuilder()
        sb.append("INSERT INTO ").append(tableName)
                .append(" (").append(String.join(", ", rowNames))
                .append(") VALUES ")
        return sb
    }

    /**
     * Inserts States into target table by json source.
     * @param sourcePath Path to the source file (.json)
     * @param tableName Name of the target database table.
     * @param rowNames Names of the rows in the order of the json fields.
     */
    void insertStates(final String sourcePath, final String tableName, final List<String> rowNames) {
        d3.log.info("Starte den Import der Staaten.")
        d3.log.info("Source: $sourcePath")
        d3.log.info("Target: $tableName($rowNames)")

        def jsonObj = getJsonObj(sourcePath)
        if (jsonObj == null) {
            d3.log.error("Fehler beim Staatenimport!")
            return
        }
        d3.log.info("${jsonObj.size()} Länder gefunden.")

        // Each element must carry countryCode and a states list; every country gets its own
        // statement, so a count mismatch is logged per country and the loop moves on. A country
        // with no states runs no statement.
        jsonObj.each { country ->
            String countryCode = country.countryCode
            d3.log.info("${country.states.size()} Staaten für '$countryCode' gefunden.")
            if (country.states.isEmpty()) return

            // building query for insert
            StringBuilder sb = getInsertBuilder(tableName, rowNames)

            List args = []
            // Three placeholders per state: state code, state name, then the enclosing country's
            // code, so rowNames needs three columns in that order.
            country.states.each { state ->
                sb.append(" (?, ?, ?),")
                args.add(state.code)
                args.add(state.name)
                args.add(countryCode)
            }

            // create query without the trailing comma
            String query = sb.toString().substring(0, sb.length() - 1)

            int rows = d3.sql.execute(query, args)
            d3.log.info("$rows Zeilen erstellt.")
            if (rows != country.states.size()) {
                d3.log.error("Fehler beim Import der Staaten für '$countryCode'! Erwartet wurden ${country.states.size()} Zeilen.")
            }
        }
    }

    /**
     * Inserts cities into target table by given json source.
     * @param sourcePath Path to the source file (.json).
     * @param tableName Name of the target table.
     * @param rowNames Names of the rows in the order of the json fields.
     */
    void insertCities(final String sourcePath, final String tableName, final List<String> rowNames) {
        d3.log.info("Starte den Import der Städte.")
        d3.log.info("Source: $sourcePath")
        d3.log.info("Target: $tableName($rowNames)")

        def jsonObj = getJsonObj(sourcePath)
        if (jsonObj == null) {
            d3.log.error("Fehler beim Städteimport!")
            return
        }
        d3.log.info("${jsonObj.size()} Städte gefunden.")

        // building query for insert
        StringBuilder sb = getInsertBuilder(tableName, rowNames)

        List args = []

        // Order is name, countryCode, stateCode; city records supply no code of their own, so
        // rowNames must match these three fields.
        jsonObj.each { city ->
            sb.append(" (?, ?, ?),")
            args.add(city.name)
            args.add(city.countryCode)
            args.add(city.stateCode)
        }

        // create query without the trailing comma
        String query = sb.toString().substring(0, sb.length() - 1)

        int rows = d3.sql.execute(query, args)
        d3.log.info("$rows Zeilen erstellt.")
        if (rows != jsonObj.size()) {
            d3.log.error("Fehler beim Import der Städte! Erwartet wurden ${jsonObj.size()} Zeilen.")
        }
    }

}
