/*
 * Reads a JSON file and returns the parsed object, or null after a warning when the file is
 * missing, unreadable or cannot be parsed.
 */
package util

import groovy.json.JsonException
import groovy.json.JsonSlurper

class JsonHandler {

    private Logger logger
    JsonHandler(Logger logger) {
        this.logger = logger
    }

    def readJsonFile(File file, String charset = "UTF-8") {
        logger.log("Lese JSON aus Datei: ${file.getCanonicalPath()}", LogLevel.INFO)

        if(!file.exists()) {
            logger.log("Datei existiert nicht!", LogLevel.WARN)
            return null
        }

        if(!file.canRead()) {
            logger.log("Datei kann nicht gelesen werden!", LogLevel.WARN)
            return null
        }

        def jsonObj = parseJson(file, charset)

        if(jsonObj == null) {
            logger.log("Datei kann nicht geparsed werden!", LogLevel.WARN)
            return null
        }

        return jsonObj
    }

    private def parseJson(File file, String charset) {
        JsonSlurper slurp = new JsonSlurper()
        try {
            // Only JsonException is caught here; other exceptions from parsing propagate to the
            // caller.
            return slurp.parse(file, charset)
        } catch (JsonException e) {
            logger.log(e.getMessage(), LogLevel.ERROR)
            return null
        }
    }
}
