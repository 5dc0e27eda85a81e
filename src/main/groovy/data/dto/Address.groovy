/*
 * Holds one postal address that links to a Street and, optionally, a Neighborhood; both
 * constructors copy their arguments into fields unchecked, so nulls pass through.
 */
package data.dto

class Address implements DataObject {
    String zip
    String houseNumber
    String suffix
    Neighborhood neighborhood
    Street street

    Address(String zip, String houseNumber, String suffix, Neighborhood neighborhood, Street street) {
        this.zip = zip
        this.houseNumber = houseNumber
        this.suffix = suffix
        this.neighborhood = neighborhood
        this.street = street
    }

    /**
     * Leaves neighborhood null, so code reading an address built this way must not assume it is
     * set.
     */
    Address(String zip, String houseNumber, String suffix, Street street) {
        this.zip = zip
        this.houseNumber = houseNumber
        this.suffix = suffix
        this.street = street
    }
}
