/*
 * Marker interface with no members that gives all these data types one common type.
 */
package data.dto

interface DataObject {

}
