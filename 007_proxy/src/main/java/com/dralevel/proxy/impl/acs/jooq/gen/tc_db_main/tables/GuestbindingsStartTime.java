/*
 * Describes one table of the TcDbMain schema to jOOQ: a required BIGINT guestbinding_id with a
 * required start_time, so queries can name its columns type-safely. The static
 * GUESTBINDINGS_START_TIME is the plain table. as() and the alias constructors wrap it under
 * another name, and rename() builds a separate table. Each constructor except the foreign-key one
 * ends in the three-argument private constructor.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Keys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.TcDbMain;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records.GuestbindingsStartTimeRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Row2;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

public class GuestbindingsStartTime extends TableImpl<GuestbindingsStartTimeRecord> {
    private static final long serialVersionUID = 1L;
    /**
     * Canonical instance. The alias constructors pass it as the aliased table, and class
     * initialization creates it before any outside constructor call can run.
     */
    public static final GuestbindingsStartTime GUESTBINDINGS_START_TIME = new GuestbindingsStartTime();

    @Override
    public Class<GuestbindingsStartTimeRecord> getRecordType() {
        return GuestbindingsStartTimeRecord.class;
    }

    /**
     * Instance fields are built after super() returns. createField attaches each one to this table
     * in declaration order, and fieldsRow exposes that order.
     */
    public final TableField<GuestbindingsStartTimeRecord, Long> GUESTBINDING_ID =
            createField(DSL.name("guestbinding_id"), SQLDataType.BIGINT.nullable(false), this, "");
    /**
     * LOCALDATETIME(0) keeps zero fractional-second digits, so values are stored to the whole
     * second.
     */
    public final TableField<GuestbindingsStartTimeRecord, java.time.LocalDateTime> START_TIME =
            createField(DSL.name("start_time"), SQLDataType.LOCALDATETIME(0).nullable(false), this, "");

    private GuestbindingsStartTime(Name alias, Table<GuestbindingsStartTimeRecord> aliased) {
        this(alias, aliased, null);
    }

    private GuestbindingsStartTime(Name alias, Table<GuestbindingsStartTimeRecord> aliased, Field<?>[] parameters) {
        // A null aliased table makes this object the table itself. A non-null one makes it render
        // as that table under the alias name.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public GuestbindingsStartTime(String alias) {
        this(DSL.name(alias), GUESTBINDINGS_START_TIME);
    }

    public GuestbindingsStartTime(Name alias) {
        this(alias, GUESTBINDINGS_START_TIME);
    }

    public GuestbindingsStartTime() {
        this(DSL.name("guestbindings_start_time"), null);
    }

    /**
     * Builds the table as reached from child through key, which jOOQ uses for implicit join paths.
     */
    public <O extends org.jooq.Record> GuestbindingsStartTime(
            Table<O> child, ForeignKey<O, GuestbindingsStartTimeRecord> key) {
        super(child, key, GUESTBINDINGS_START_TIME);
    }

    @Override
    public Schema getSchema() {
        return TcDbMain.TC_DB_MAIN;
    }

    @Override
    public UniqueKey<GuestbindingsStartTimeRecord> getPrimaryKey() {
        return Keys.KEY_GUESTBINDINGS_START_TIME_PRIMARY;
    }

    @Override
    public List<UniqueKey<GuestbindingsStartTimeRecord>> getKeys() {
        return Arrays.<UniqueKey<GuestbindingsStartTimeRecord>>asList(Keys.KEY_GUESTBINDINGS_START_TIME_PRIMARY);
    }

    @Override
    public GuestbindingsStartTime as(String alias) {
        return new GuestbindingsStartTime(DSL.name(alias), this);
    }

    @Override
    public GuestbindingsStartTime as(Name alias) {
        return new GuestbindingsStartTime(alias, this);
    }

    @Override
    public GuestbindingsStartTime rename(String name) {
        // Passes no aliased table, so the result is a separate table with the new name, not an
        // alias of this one.
        return new GuestbindingsStartTime(DSL.name(name), null);
    }

    @Override
    public GuestbindingsStartTime rename(Name name) {
        return new GuestbindingsStartTime(name, null);
    }

    // -------------------------------------------------------------------------
    // Row2 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row2<Long, java.time.LocalDateTime> fieldsRow() {
        // This unchecked cast is only correct while the two columns keep this declared order and
        // these types.
        return (Row2) super.fieldsRow();
    }
}
