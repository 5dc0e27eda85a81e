CREATE TABLE IF NOT EXISTS itk_ST_Land (
    kuerzel VARCHAR(10),
    name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS itk_ST_Bundesland (
    kuerzel VARCHAR(10),
    name VARCHAR(255),
    land_kuerzel VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS itk_ST_Stadt (
    name VARCHAR(255),
    land_kuerzel VARCHAR(10),
    bundesland_kuerzel VARCHAR(10)
);
