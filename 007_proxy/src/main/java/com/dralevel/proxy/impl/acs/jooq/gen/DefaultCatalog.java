/*
 * Groups the tc-db-log and tc-db-main schemas into a single jOOQ catalog that callers reach
 * through DEFAULT_CATALOG. The instance fields and getSchemas both hand out the two schema
 * singletons, not copies of them.
 */
package com.dralevel.proxy.impl.acs.jooq.gen;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.TcDbLog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;

import java.util.Arrays;
import java.util.List;

import org.jooq.Schema;
import org.jooq.impl.CatalogImpl;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class DefaultCatalog extends CatalogImpl {

    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code></code>
     */
    public static final DefaultCatalog DEFAULT_CATALOG = new DefaultCatalog();

    /**
     * The schema <code>tc-db-log</code>.
     */
    public final TcDbLog TC_DB_LOG = TcDbLog.TC_DB_LOG;

    /**
     * The schema <code>tc-db-main</code>.
     */
    public final TcDbMain TC_DB_MAIN = TcDbMain.TC_DB_MAIN;

    /**
     * No further instances allowed
     */
    private DefaultCatalog() {
        super("");
    }

    @Override
    public final List<Schema> getSchemas() {
        // A new fixed-size list is built on each call, with the log schema first; adding to or
        // removing from it throws.
        return Arrays.asList(
            TcDbLog.TC_DB_LOG,
            TcDbMain.TC_DB_MAIN
        );
    }
}
