-- Triggers and routines of `tc-db-main`; statements end with //. The services need none on MariaDB.
-- The statement below does nothing: 007_proxy's ResourceDatabasePopulator (datasource.noDDL=false) rejects a script
-- without any statement.
DO 0
//
