/*
 * Carries one stored file row with five columns: id, extension, size, md5 and the raw bytes of the
 * content. Each column sits in a fixed slot from 0 to 4, and every generic Record5 accessor goes
 * through the matching getter or setter. The key is id alone, so store(), update() and delete()
 * locate the row by id while the other four columns form the payload. Because the content travels
 * inside the record, loading a record pulls the whole byte array into memory with it.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MrFiles;

import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Record5;
import org.jooq.Row5;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Record5 fixes the column types in order: three Integers, then a String, then byte[]. Any column
 * added to the table needs a new RecordN and a new set of accessors.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class MrFilesRecord extends UpdatableRecordImpl<MrFilesRecord>
        implements Record5<Integer, Integer, Integer, String, byte[]> {

    // Serial version stays at 1 while the five-column layout is unchanged.
    private static final long serialVersionUID = 1L;

    /** Setter для <code>tc_db_main.mr_files.id</code>. ID */
    public void setId(Integer value) {
        set(0, value);
    }

    /** Getter для <code>tc_db_main.mr_files.id</code>. ID */
    public Integer getId() {
        // The id in slot 0 is the primary key value that update() and delete() use to find the
        // row.
        return (Integer) get(0);
    }

    /** Setter для <code>tc_db_main.mr_files.extension</code>. Расширение файла */
    public void setExtension(Integer value) {
        set(1, value);
    }

    /** Getter для <code>tc_db_main.mr_files.extension</code>. Расширение файла */
    public Integer getExtension() {
        // The extension is kept as an Integer, not as text. Whatever code it stands for is
        // resolved elsewhere.
        return (Integer) get(1);
    }

    /** Setter для <code>tc_db_main.mr_files.size</code>. Размер файла */
    public void setSize(Integer value) {
        set(2, value);
    }

    /** Getter для <code>tc_db_main.mr_files.size</code>. Размер файла */
    public Integer getSize() {
        // As an Integer, a size holds at most 2147483647, and null is possible when the column is
        // not set.
        return (Integer) get(2);
    }

    /** Setter для <code>tc_db_main.mr_files.md5</code>. Контрольная сумма файла */
    public void setMd5(String value) {
        set(3, value);
    }

    /** Getter для <code>tc_db_main.mr_files.md5</code>. Контрольная сумма файла */
    public String getMd5() {
        // The checksum is a plain String. The record does not compute it or compare it with
        // getData().
        return (String) get(3);
    }

    /** Setter для <code>tc_db_main.mr_files.data</code>. Данные */
    public void setData(byte[] value) {
        set(4, value);
    }

    /** Getter для <code>tc_db_main.mr_files.data</code>. Данные */
    public byte[] getData() {
        // Returns the byte array held in slot 4. Writing into that array changes the record's
        // content without going through setData.
        return (byte[]) get(4);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // A one-column key, id, so changing extension, size, md5 or data never changes which row
        // an update targets.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Record5 type implementation
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, Integer, Integer, String, byte[]> fieldsRow() {
        // The five column references in slot order, matching field1() to field5().
        return (Row5) super.fieldsRow();
    }

    @Override
    public Row5<Integer, Integer, Integer, String, byte[]> valuesRow() {
        return (Row5) super.valuesRow();
    }

    // field1 to field5 return the table's column constants in the same order as slots 0 to 4.
    // Queries built from them line up with valueN.
    public Field<Integer> field1() {
        return MrFiles.MR_FILES.ID;
    }

    public Field<Integer> field2() {
        return MrFiles.MR_FILES.EXTENSION;
    }

    public Field<Integer> field3() {
        return MrFiles.MR_FILES.SIZE;
    }

    public Field<String> field4() {
        return MrFiles.MR_FILES.MD5;
    }

    public Field<byte[]> field5() {
        return MrFiles.MR_FILES.DATA;
    }

    @Override
    public Integer component1() {
        return getId();
    }

    @Override
    public Integer component2() {
        return getExtension();
    }

    @Override
    public Integer component3() {
        return getSize();
    }

    @Override
    public String component4() {
        return getMd5();
    }

    @Override
    public byte[] component5() {
        // componentN mirrors valueN, so both give the same object for the same slot, including the
        // same byte array for slot 5.
        return getData();
    }

    @Override
    public Integer value1() {
        return getId();
    }

    @Override
    public Integer value2() {
        return getExtension();
    }

    @Override
    public Integer value3() {
        return getSize();
    }

    @Override
    public String value4() {
        return getMd5();
    }

    @Override
    public byte[] value5() {
        return getData();
    }

    @Override
    public MrFilesRecord value1(Integer value) {
        setId(value);
        return this;
    }

    @Override
    public MrFilesRecord value2(Integer value) {
        setExtension(value);
        return this;
    }

    @Override
    public MrFilesRecord value3(Integer value) {
        setSize(value);
        return this;
    }

    @Override
    public MrFilesRecord value4(String value) {
        setMd5(value);
        return this;
    }

    @Override
    public MrFilesRecord value5(byte[] value) {
        setData(value);
        return this;
    }

    // Sets all five columns in order through the valueN setters. Each one is marked changed,
    // including a null byte array.
    @Override
    public MrFilesRecord values(Integer value1, Integer value2, Integer value3, String value4, byte[] value5) {
        value1(value1);
        value2(value2);
        value3(value3);
        value4(value4);
        value5(value5);
        return this;
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /** Создает неинициализированный экземпляр <code>MrFilesRecord</code> */
    public MrFilesRecord() {
        // All five slots start null, including the data column.
        super(MrFiles.MR_FILES);
    }

    /** Создает полностью инициализированный экземпляр <code>MrFilesRecord</code> */
    public MrFilesRecord(Integer id, Integer extension, Integer size, String md5, byte[] data) {
        super(MrFiles.MR_FILES);

        // Runs the setters so all five columns, including data, are flagged as changed and written
        // on the next INSERT.
        setId(id);
        setExtension(extension);
        setSize(size);
        setMd5(md5);
        setData(data);
    }
}
