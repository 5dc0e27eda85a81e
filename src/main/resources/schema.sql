CREATE TABLE IF NOT EXISTS itk_ST_Land (
    kuerzel VARCHAR(10),
    name VARCHAR(255)
);
