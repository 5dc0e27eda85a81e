/*
 * Message levels of the Logger, each with a number that rises from ERROR to DEBUG; a message is
 * shown when its number is at most the configured level's.
 */
package util

enum LogLevel {
    ERROR(1),
    WARN(2),
    INFO(3),
    DEBUG(4)

    private final int lvl

    LogLevel(int lvl) {
        this.lvl = lvl
    }

    int getLvl() {
        return lvl
    }
}
