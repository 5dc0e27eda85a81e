/*
 * Describes a state with its kuerzel, name, sort position and cities; the shorter constructors
 * fill in 0 and an empty list.
 */
package data.dto

class State implements DataObject {
    String kuerzel
    String name
    int sortOrder
    List<City> cities

    State(String kuerzel, String name, int sortOrder, List<City> cities) {
        this.kuerzel = kuerzel
        this.name = name
        this.sortOrder = sortOrder
        this.cities = cities
    }

    /**
     * The sort position defaults to 0.
     */
    State(String kuerzel, String name, List<City> cities) {
        this.kuerzel = kuerzel
        this.name = name
        this.sortOrder = 0
        this.cities = cities
    }

    /**
     * Starts with an empty, appendable cities list.
     */
    State(String kuerzel, String name) {
        this.kuerzel = kuerzel
        this.name = name
        this.sortOrder = 0
        this.cities = []
    }
}
