-- Triggers and routines of the main database.
-- MariaDB's `x REGEXP p` for the proxy's Hibernate function "regexp" (ExtendedPostgreSQLDialect)
CREATE OR REPLACE FUNCTION regexp_search(str text, pattern text) RETURNS integer
    LANGUAGE sql IMMUTABLE AS $$ SELECT (str ~ pattern)::integer $$;
-- The value digits of a codekey in its display format (GuestCardServiceAcsImpl's PostgreSQL filter), as the
-- MariaDB filter computes them: hex digits after the length byte, as many as the format holds.
CREATE OR REPLACE FUNCTION codekey_to_str(format varchar, codekey bytea) RETURNS text
    LANGUAGE sql IMMUTABLE AS $$ SELECT CASE format
        WHEN 'W26' THEN substr(upper(encode(codekey, 'hex')), 3, 6)
        WHEN 'W34' THEN substr(upper(encode(codekey, 'hex')), 3, 8)
        WHEN 'W36' THEN substr(upper(encode(codekey, 'hex')), 3, 10)
        WHEN 'W37' THEN substr(upper(encode(codekey, 'hex')), 3, 10)
        WHEN 'W42' THEN substr(upper(encode(codekey, 'hex')), 3, 10)
        WHEN 'W58' THEN substr(upper(encode(codekey, 'hex')), 3, 14)
        WHEN 'W58DEC' THEN substr(upper(encode(codekey, 'hex')), 3, 14)
        ELSE upper(encode(codekey, 'hex')) END $$;
