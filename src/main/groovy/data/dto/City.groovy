/*
 * Names a city with a sort position and the neighborhoods it contains.
 */
package data.dto

class City implements DataObject {
    String name
    int sortOrder
    List<Neighborhood> neighborhoods

    City(String name, int sortOrder, List<Neighborhood> neighborhoods) {
        this.name = name
        this.sortOrder = sortOrder
        this.neighborhoods = neighborhoods
    }

    /**
     * Defaults to sortOrder 0 and an empty neighborhood list.
     */
    City(String name) {
        this.name = name
        this.sortOrder = 0
        this.neighborhoods = []
    }
}
