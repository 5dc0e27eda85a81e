/*
 * Stand-in for the script host's interface, which no registry serves: the d3 handle that the host
 * hands every script, with only the members that this project calls.
 */
package com.talvora.d3.server.core

interface D3Interface {

    Log getLog()

    Sql getSql()

    interface Log {
        void info(String msg)

        void error(String msg)

        void message(String msg, int lvl)
    }

    interface Sql {
        /** Runs a parameterized statement and returns the number of rows it changed. */
        int execute(String query, List args)
    }
}
