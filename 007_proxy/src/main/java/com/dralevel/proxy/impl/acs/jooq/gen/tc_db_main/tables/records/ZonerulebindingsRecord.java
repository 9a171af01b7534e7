/*
 * Holds one row of tc_db_main.zonerulebindings: a pair of Integer ids for a rule and a zone. Slot
 * 0 is RULE_ID and slot 1 is ZONE_ID. The Record2 members are one-based aliases, so value2(x)
 * calls setZoneId(x) and then set(1, x). The class extends UpdatableRecordImpl with a two-column
 * key, so an attached record can be stored or deleted by its key values.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Zonerulebindings;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Access rule to zones bindings
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class ZonerulebindingsRecord extends UpdatableRecordImpl<ZonerulebindingsRecord> implements Record2<Integer, Integer> {

    // Serialization version; it is fixed at 1.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.zonerulebindings.RULE_ID</code>.
     */
    public void setRuleId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.zonerulebindings.RULE_ID</code>.
     */
    public Integer getRuleId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.zonerulebindings.ZONE_ID</code>.
     */
    public void setZoneId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.zonerulebindings.ZONE_ID</code>.
     */
    public Integer getZoneId() {
        return (Integer) get(1);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record2<Integer, Integer> key() {
        // The table has only these two fields and the key has two columns, so the key is the whole
        // row. Changing either id therefore changes the key, and by default jOOQ's store then
        // inserts a new row rather than updating the old one.
        return (Record2) super.key();
    }

    // -------------------------------------------------------------------------
    // Record2 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row2<Integer, Integer> fieldsRow() {
        // The cast to Row2 relies on the table having exactly two fields.
        return (Row2) super.fieldsRow();
    }

    @Override
    public Row2<Integer, Integer> valuesRow() {
        return (Row2) super.valuesRow();
    }

    @Override
    public Field<Integer> field1() {
        // field1 is RULE_ID and field2 is ZONE_ID, matching slots 0 and 1.
        return Zonerulebindings.ZONERULEBINDINGS.RULE_ID;
    }

    @Override
    public Field<Integer> field2() {
        return Zonerulebindings.ZONERULEBINDINGS.ZONE_ID;
    }

    @Override
    public Integer component1() {
        return getRuleId();
    }

    @Override
    public Integer component2() {
        return getZoneId();
    }

    @Override
    public Integer value1() {
        return getRuleId();
    }

    @Override
    public Integer value2() {
        return getZoneId();
    }

    @Override
    public ZonerulebindingsRecord value1(Integer value) {
        // Returns this so setters can be chained.
        setRuleId(value);
        return this;
    }

    @Override
    public ZonerulebindingsRecord value2(Integer value) {
        setZoneId(value);
        return this;
    }

    @Override
    public ZonerulebindingsRecord values(Integer value1, Integer value2) {
        // Sets both ids in order. Since together they form the key, this replaces the row's whole
        // identity.
        value1(value1);
        value2(value2);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached ZonerulebindingsRecord
     */
    public ZonerulebindingsRecord() {
        // Creates a detached, empty record; both ids stay null until they are set.
        super(Zonerulebindings.ZONERULEBINDINGS);
    }

    /**
     * Create a detached, initialised ZonerulebindingsRecord
     */
    public ZonerulebindingsRecord(Integer ruleId, Integer zoneId) {
        super(Zonerulebindings.ZONERULEBINDINGS);

        // Sets the rule id before the zone id, matching slot order.
        setRuleId(ruleId);
        setZoneId(zoneId);
    }
}
