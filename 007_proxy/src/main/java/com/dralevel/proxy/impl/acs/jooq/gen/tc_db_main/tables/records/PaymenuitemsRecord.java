package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PaymenuitemsCostType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.enums.PaymenuitemsRestrCountType;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenuitems;

import org.jooq.Record1;
import org.jooq.impl.UpdatableRecordImpl;

/**
 * Позиции платежного меню ресторана
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes", "this-escape" })
public class PaymenuitemsRecord extends UpdatableRecordImpl<PaymenuitemsRecord> {

    // One row of tc_db_main.paymenuitems, with 23 columns at positions 0 to 22 in the order of the
    // setters below. jOOQ's typed RecordN interfaces stop at Record22, so this class has no
    // fieldN, valueN or componentN methods. Use the named accessors or the columns on
    // Paymenuitems.PAYMENUITEMS. Every index here must match that table's column order.
    private static final long serialVersionUID = 1L;

    /**
     * Setter for <code>tc_db_main.paymenuitems.id</code>.
     * ID позиции
     */
    public void setId(Integer value) {
        set(0, value);
    }

    /**
     * Getter for <code>tc_db_main.paymenuitems.id</code>.
     * ID позиции
     */
    public Integer getId() {
        return (Integer) get(0);
    }

    /**
     * Setter for <code>tc_db_main.paymenuitems.extid</code>.
     * Внешний ID позиции
     */
    public void setExtid(String value) {
        set(1, value);
    }

    /**
     * Getter for <code>tc_db_main.paymenuitems.extid</code>.
     * Внешний ID позиции
     */
    public String getExtid() {
        // extid is kept as free text, separate from the numeric id. Nothing here requires it to be
        // set or unique.
        return (String) get(1);
    }

    /**
     * Setter for <code>tc_db_main.paymenuitems.menuid</code>.
     * ID платежного меню
     */
    public void setMenuid(Integer value) {
        set(2, value);
    }

    /**
     * Getter for <code>tc_db_main.paymenuitems.menuid</code>.
     * ID платежного меню
     */
    public Integer getMenuid() {
        return (Integer) get(2);
    }

    /**
     * Setter for <code>tc_db_main.paymenuitems.name</code>.
     * Название позиции
     */
    public void setName(String value) {
        set(3, value);
    }

    /**
     * Getter for <code>tc_db_main.paymenuitems.name</code>.
     * Название позиции
     */
    public String getName() {
        return (String) get(3);
    }

    /**
     * Setter for <code>tc_db_main.paymenuitems.shortname</code>.
     * Краткое название позиции
     */
    public void setShortname(String value) {
        set(4, value);
    }

    /**
     * Getter for <code>tc_db_main.paymenuitems.shortname</code>.
     * Краткое название позиции
     */
    public String getShortname() {
        return (String) get(4);
    }

    /**
     * Setter for <code>tc_db_main.paymenuitems.number</code>.
     * Номер позиции
     */
    public void setNumber(String value) {
        set(5, value);
    }

    /**
     * Getter for <code>tc_db_main.paymenuitems.number</code>.
     * Номер позиции
     */
    public String getNumber() {
        // number is a String, not an Integer, so it can hold values that are not numeric. Sorting
        // it orders it as text.
        return (String) get(5);
    }

    /**
     * Setter for <code>tc_db_main.paymenuitems.unitname</code>.
     * Название единицы измерения
     */
    public void setUnitname(String value) {
        set(6, value);
    }

    /**
     * Getter for <code>tc_db_main.paymenuitems.unitname</code>.
     * Название единицы измерения
     */
    public String getUnitname() {
        return (String) get(6);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.cost_type</code>. Возможные типы стоимости
     */
    public void setCostType(PaymenuitemsCostType value) {
        set(7, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.cost_type</code>. Возможные типы стоимости
     */
    public PaymenuitemsCostType getCostType() {
        // Returns the generated PaymenuitemsCostType enum, or null when unset.
        return (PaymenuitemsCostType) get(7);
    }

    /**
     * Setter for <code>tc_db_main.paymenuitems.cost_param1</code>.
     * Параметр 1 типа стоимости
     */
    public void setCostParam1(String value) {
        set(8, value);
    }

    /**
     * Getter for <code>tc_db_main.paymenuitems.cost_param1</code>.
     * Параметр 1 типа стоимости
     */
    public String getCostParam1() {
        // costParam1 is kept as a String whatever the costType. Nothing in this record parses it
        // or checks it against the type.
        return (String) get(8);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.incacc_typeid</code>.
     * ID типа картоприемника, на который зачисляется/возвращается сумма
     */
    public void setIncaccTypeid(Integer value) {
        set(9, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.incacc_typeid</code>.
     * ID типа картоприемника, на который зачисляется/возвращается сумма
     */
    public Integer getIncaccTypeid() {
        return (Integer) get(9);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.incacc_value</code>. Значение суммы,
     * зачисляемой/возвращаемой на картоприемник типа incaccTypeid
     */
    public void setIncaccValue(Double value) {
        set(10, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.incacc_value</code>. Значение суммы,
     * зачисляемой/возвращаемой на картоприемник типа incaccTypeid
     */
    public Double getIncaccValue() {
        // incaccValue and incaccTypeid are separate nullable columns. Nothing here requires both
        // to be set together.
        return (Double) get(10);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_time1</code>. Начало времени действия
     * позиции (время суток)
     */
    public void setRestrTime1(Integer value) {
        set(11, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_time1</code>. Начало времени действия
     * позиции (время суток)
     */
    public Integer getRestrTime1() {
        // restrTime1 and restrTime2 are bare Integers. This record applies no unit, range or
        // ordering check to them.
        return (Integer) get(11);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_time2</code>. Конец времени действия
     * позиции (время суток)
     */
    public void setRestrTime2(Integer value) {
        set(12, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_time2</code>. Конец времени действия
     * позиции (время суток)
     */
    public Integer getRestrTime2() {
        return (Integer) get(12);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_count_type</code>. Тип ограничения на
     * количество за период
     */
    public void setRestrCountType(PaymenuitemsRestrCountType value) {
        set(13, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_count_type</code>. Тип ограничения на
     * количество за период
     */
    public PaymenuitemsRestrCountType getRestrCountType() {
        // Returns the generated PaymenuitemsRestrCountType enum, or null when unset.
        return (PaymenuitemsRestrCountType) get(13);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_count_param1</code>. Параметр 1 для
     * ограничения на количество за период
     */
    public void setRestrCountParam1(String value) {
        set(14, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_count_param1</code>. Параметр 1 для
     * ограничения на количество за период
     */
    public String getRestrCountParam1() {
        // restrCountParam1 is stored as a String regardless of restrCountType. No parsing or
        // validation happens here.
        return (String) get(14);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_day1</code>. Разрешение к применению
     * в первый день недели
     */
    public void setRestrDay1(Byte value) {
        set(15, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_day1</code>. Разрешение к применению
     * в первый день недели
     */
    public Byte getRestrDay1() {
        // restrDay1 to restrDay7 are nullable Bytes, one per day in order. Callers must decide how
        // to treat null as opposed to a stored number.
        return (Byte) get(15);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_day2</code>. Разрешение к применению
     * во второй день недели
     */
    public void setRestrDay2(Byte value) {
        set(16, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_day2</code>. Разрешение к применению
     * во второй день недели
     */
    public Byte getRestrDay2() {
        return (Byte) get(16);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_day3</code>. Разрешение к применению
     * в третий день недели
     */
    public void setRestrDay3(Byte value) {
        set(17, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_day3</code>. Разрешение к применению
     * в третий день недели
     */
    public Byte getRestrDay3() {
        return (Byte) get(17);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_day4</code>. Разрешение к применению
     * в четвертый день недели
     */
    public void setRestrDay4(Byte value) {
        set(18, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_day4</code>. Разрешение к применению
     * в четвертый день недели
     */
    public Byte getRestrDay4() {
        return (Byte) get(18);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_day5</code>. Разрешение к применению
     * в пятый день недели
     */
    public void setRestrDay5(Byte value) {
        set(19, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_day5</code>. Разрешение к применению
     * в пятый день недели
     */
    public Byte getRestrDay5() {
        return (Byte) get(19);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_day6</code>. Разрешение к применению
     * в шестой день недели
     */
    public void setRestrDay6(Byte value) {
        set(20, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_day6</code>. Разрешение к применению
     * в шестой день недели
     */
    public Byte getRestrDay6() {
        return (Byte) get(20);
    }

    /**
     * Setter for
     * <code>tc_db_main.paymenuitems.restr_day7</code>. Разрешение к применению
     * в седьмой день недели
     */
    public void setRestrDay7(Byte value) {
        set(21, value);
    }

    /**
     * Getter for
     * <code>tc_db_main.paymenuitems.restr_day7</code>. Разрешение к применению
     * в седьмой день недели
     */
    public Byte getRestrDay7() {
        return (Byte) get(21);
    }

    /**
     * Setter for <code>tc_db_main.paymenuitems.color</code>.
     * Цвет плитки для визуальной идентификации
     */
    public void setColor(Integer value) {
        set(22, value);
    }

    /**
     * Getter for <code>tc_db_main.paymenuitems.color</code>.
     * Цвет плитки для визуальной идентификации
     */
    public Integer getColor() {
        // color is kept as a plain Integer. No colour format is applied or checked here.
        return (Integer) get(22);
    }

    // -------------------------------------------------------------------------
    // Primary key information
    // -------------------------------------------------------------------------

    @Override
    public Record1<Integer> key() {
        // The cast to Record1 holds only while the primary key is the id column alone.
        return (Record1) super.key();
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a detached PaymenuitemsRecord
     */
    public PaymenuitemsRecord() {
        // Binds to Paymenuitems.PAYMENUITEMS with every column unset. It is detached until
        // attached to a configuration.
        super(Paymenuitems.PAYMENUITEMS);
    }

    /**
     * Create a detached, initialised PaymenuitemsRecord
     */
    public PaymenuitemsRecord(Integer id, String extid, Integer menuid, String name, String shortname, String number, String unitname, PaymenuitemsCostType costType, String costParam1, Integer incaccTypeid, Double incaccValue, Integer restrTime1, Integer restrTime2, PaymenuitemsRestrCountType restrCountType, String restrCountParam1, Byte restrDay1, Byte restrDay2, Byte restrDay3, Byte restrDay4, Byte restrDay5, Byte restrDay6, Byte restrDay7, Integer color) {
        // This call must come first, so the 23 setters below resolve against this table. They
        // write every argument in column order, nulls included.
        super(Paymenuitems.PAYMENUITEMS);

        setId(id);
        setExtid(extid);
        setMenuid(menuid);
        setName(name);
        setShortname(shortname);
        setNumber(number);
        setUnitname(unitname);
        setCostType(costType);
        setCostParam1(costParam1);
        setIncaccTypeid(incaccTypeid);
        setIncaccValue(incaccValue);
        setRestrTime1(restrTime1);
        setRestrTime2(restrTime2);
        setRestrCountType(restrCountType);
        setRestrCountParam1(restrCountParam1);
        setRestrDay1(restrDay1);
        setRestrDay2(restrDay2);
        setRestrDay3(restrDay3);
        setRestrDay4(restrDay4);
        setRestrDay5(restrDay5);
        setRestrDay6(restrDay6);
        setRestrDay7(restrDay7);
        setColor(color);
    }
}
