/*
 * Stand-in for the document server's script host, which cannot be had here. It implements the d3
 * handle with a console log and a real JDBC database, binds it as d3 and runs a script file, as the
 * host does. main runs the script named by its first argument; the database is set by the system
 * properties d3.db.url, d3.db.user and d3.db.password (default: an H2 file database under target/).
 * On connecting it applies schema.sql from the classpath.
 */
package host

import com.talvora.d3.server.core.D3Interface
import groovy.sql.Sql as JdbcSql

class ScriptHost implements D3Interface, D3Interface.Log, D3Interface.Sql {

    private final JdbcSql db

    ScriptHost(JdbcSql db) {
        this.db = db
        ScriptHost.getResource('/schema.sql').text.split(';')*.trim().findAll().each { db.execute(it) }
    }

    static void main(String[] args) {
        JdbcSql db = JdbcSql.newInstance(System.getProperty('d3.db.url', 'jdbc:h2:./target/d3'),
                System.getProperty('d3.db.user', ''), System.getProperty('d3.db.password', ''))
        try {
            new ScriptHost(db).runScript(new File(args[0]))
        } finally {
            db.close()
        }
    }

    Object runScript(File script) {
        return new GroovyShell(ScriptHost.classLoader, new Binding(d3: this)).evaluate(script)
    }

    D3Interface.Log getLog() { this }

    D3Interface.Sql getSql() { this }

    void info(String msg) { println "[INFO] $msg" }

    void error(String msg) { println "[ERROR] $msg" }

    void message(String msg, int lvl) { println "[$lvl] $msg" }

    int execute(String query, List args) { db.executeUpdate(query, args) }
}
