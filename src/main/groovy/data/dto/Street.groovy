/*
 * Describes a street by key and name within the City it belongs to.
 */
package data.dto

class Street implements DataObject {
    String key
    String name
    City city

    Street(String key, String name, City city) {
        this.key = key
        this.name = name
        this.city = city
    }
}
