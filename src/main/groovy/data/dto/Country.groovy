/*
 * Describes a country that holds its states and cities directly, plus a sort position; the
 * constructors differ only in which values fall back to defaults.
 */
package data.dto

class Country implements DataObject {
    String kuerzel
    String name
    int sortOrder
    List<State> states
    List<City> cities

    Country(String kuerzel, String name, int sortOrder, List<State> states, List<City> cities) {
        this.kuerzel = kuerzel
        this.name = name
        this.sortOrder = sortOrder
        this.states = states
        this.cities = cities
    }

    /**
     * sortOrder defaults to 0; the lists are stored as the same references that were passed in,
     * not copied.
     */
    Country(String kuerzel, String name, List<State> states, List<City> cities) {
        this.kuerzel = kuerzel
        this.name = name
        this.sortOrder = 0
        this.states = states
        this.cities = cities
    }

    /**
     * Starts with empty state and city lists.
     */
    Country(String kuerzel, String name) {
        this.kuerzel = kuerzel
        this.name = name
        this.sortOrder = 0
        this.states = []
        this.cities = []
    }
}
