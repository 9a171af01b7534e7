/*
 * Holds one row of IPCAMMODELS_CHANNELS in four slots: the Integer ID and IPCAMMODEL_ID at
 * positions 0 and 1, and the String URL and DESCRIPTION at 2 and 3. The named accessors do the
 * positional get and set on UpdatableRecordImpl, and the Record4 members delegate to them. key()
 * exposes a one-column Integer primary key that is used to locate the row for update, delete and
 * refresh.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.IpcammodelsChannels;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record4;
import org.jooq.Row4;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Потоки моделей IP-камер.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class IpcammodelsChannelsRecord extends UpdatableRecordImpl<IpcammodelsChannelsRecord> implements Record4<Integer, Integer, String, String> {

    // Kept at 1 so that serialized forms stay readable across recompiles that add members.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>IPCAMMODELS_CHANNELS.ID</code>.
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>IPCAMMODELS_CHANNELS.ID</code>.
     */
    public Integer getId() {
        // Null while the column is unset or SQL NULL; callers unboxing the result to int must
        // check for null first.
        return (Integer) get(0);
    }

    /**
     * Setter for <code>IPCAMMODELS_CHANNELS.IPCAMMODEL_ID</code>.
     */
    public void setIpcammodelId(Integer value) {
        set(1, value);
    }

    /**
     * Getter for <code>IPCAMMODELS_CHANNELS.IPCAMMODEL_ID</code>.
     */
    public Integer getIpcammodelId() {
        return (Integer) get(1);
    }

    /**
     * Setter for <code>IPCAMMODELS_CHANNELS.URL</code>.
     */
    public void setUrl(String value) {
        set(2, value);
    }

    /**
     * Getter for <code>IPCAMMODELS_CHANNELS.URL</code>.
     */
    public String getUrl() {
        // Slot 2 is the URL column; the String cast matches the type of field3.
        return (String) get(2);
    }

    /**
     * Setter for <code>IPCAMMODELS_CHANNELS.DESCRIPTION</code>.
     */
    public void setDescription(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>IPCAMMODELS_CHANNELS.DESCRIPTION</code>.
     */
    public String getDescription() {
        return (String) get(3);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // Narrowing to Record1 matches a primary key of a single Integer column, whose value
        // update and delete use to target the row.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record4 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, Integer, String, String> fieldsRow() {
        // This unchecked narrowing is tied to the Integer, Integer, String, String type arguments
        // of Record4.
        return (Row4) super.fieldsRow();
    }

    // Wraps the current values. For example, id 7, model 2, and url and description left null give
    // (7, 2, null, null).
    @Override
    public Row4<Integer, Integer, String, String> valuesRow() {
        return (Row4) super.valuesRow();
    }

    // The column order here must follow slots 0 to 3 as used by the accessors.
    public Field<Integer> field1() {
        return IpcammodelsChannels.IPCAMMODELS_CHANNELS.ID;
    }

    public Field<Integer> field2() {
        return IpcammodelsChannels.IPCAMMODELS_CHANNELS.IPCAMMODEL_ID;
    }

    public Field<String> field3() {
        return IpcammodelsChannels.IPCAMMODELS_CHANNELS.URL;
    }

    public Field<String> field4() {
        return IpcammodelsChannels.IPCAMMODELS_CHANNELS.DESCRIPTION;
    }

    // componentN repeats valueN so the record can be destructured by position.
    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public Integer component2() {
        return getIpcammodelId();
    }

    @Override
    public String component3() {
        return getUrl();
    }

    @Override
    public String component4() {
        return getDescription();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getIpcammodelId();
    }

    @Override
    public String value3() {
        return getUrl();
    }

    @Override
    public String value4() {
        return getDescription();
    }

    // Returns this so that several valueN calls can chain on one record.
    @Override
    public IpcammodelsChannelsRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public IpcammodelsChannelsRecord value2(Integer value) {
        setIpcammodelId(value);
        return this;
    }

    @Override
    public IpcammodelsChannelsRecord value3(String value) {
        setUrl(value);
        return this;
    }

    @Override
    public IpcammodelsChannelsRecord value4(String value) {
        setDescription(value);
        return this;
    }

    @Override
    public IpcammodelsChannelsRecord values(Integer value1, Integer value2, String value3, String value4) {
        // Sets slots 0 to 3 in order, each through its named setter, so null arguments are written
        // too.
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached IpcammodelsChannelsRecord
     */
    public IpcammodelsChannelsRecord() {
        // Detached: store and delete fail until a configuration is attached.
        super(IpcammodelsChannels.IPCAMMODELS_CHANNELS);
    }

    /**
     * Create a detached, initialised IpcammodelsChannelsRecord
     */
    public IpcammodelsChannelsRecord(Integer id, Integer ipcammodelId, String url, String description) {
        super(IpcammodelsChannels.IPCAMMODELS_CHANNELS);

        // All four setters run, so every column is marked as changed and an insert lists each one,
        // whether null or not.
        setId(id);
        setIpcammodelId(ipcammodelId);
        setUrl(url);
        setDescription(description);
    }
}
