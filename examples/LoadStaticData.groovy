/*
 * Example host script: loads the countries, states and cities of the JSON files beside it (paths
 * from the project's root) into the tables of schema.sql through the StaticDataInserter.
 */
import com.talvora.d3.server.core.D3Interface

final D3Interface d3 = this.getProperty("d3")

StaticDataInserter inserter = new StaticDataInserter(d3)
inserter.insertCountries("examples/countries.json", "itk_ST_Land", ["kuerzel", "name"])
inserter.insertStates("examples/states.json", "itk_ST_Bundesland", ["kuerzel", "name", "land_kuerzel"])
inserter.insertCities("examples/cities.json", "itk_ST_Stadt", ["name", "land_kuerzel", "bundesland_kuerzel"])
