/*
 * Describes a neighborhood inside a City, with an optional number and district.
 */
package data.dto

class Neighborhood implements DataObject {
    Integer number
    String name
    Integer district
    City city

    Neighborhood(int number, String name, int district, City city) {
        this.number = number
        this.name = name
        this.district = district
        this.city = city
    }

    /**
     * Leaves number and district null; those fields are boxed Integer, so null is allowed there.
     */
    Neighborhood(String name, City city) {
        this.name = name
        this.city = city
    }
}
