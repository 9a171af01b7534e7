/*
 * Describes the v_log_types view to jOOQ: three non-null columns, ID, TYPE and NAME, are mapped
 * into VLogTypesRecord. The view is a fixed lookup list built from literal rows, each pairing a
 * numeric ID with a short type code and a readable name. No key or index is declared for it here.
 * V_LOG_TYPES is the shared reference instance. as() wraps the current instance under an alias,
 * and rename starts an unaliased view reference under a new name, the same way the table classes
 * do.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.TcDbLog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_log.tables.records.VLogTypesRecord;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row3;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * This class defines a view called <code>v_log_types</code>.
 */
public class VLogTypes extends TableImpl<VLogTypesRecord> {

    /**
     * The reference instance of <code>v_log_types</code>
     */
    public static final VLogTypes V_LOG_TYPES = new VLogTypes();
  private static final long serialVersionUID = 1L;

    /**
     * The class holding records for this type
     */
    @Override
    public Class<VLogTypesRecord> getRecordType() {
        // jOOQ instantiates this record class for every row fetched from the view.
        return VLogTypesRecord.class;
    }

    /**
     * The column <code>v_log_types.ID</code>.
     */
    public final TableField<VLogTypesRecord, Integer> ID = createField(DSL.name("ID"), SQLDataType.INTEGER.nullable(false).defaultValue(DSL.inline("0", SQLDataType.INTEGER)), this, "");

    /**
     * The column <code>v_log_types.TYPE</code>.
     */
    public final TableField<VLogTypesRecord, String> TYPE = createField(DSL.name("TYPE"), SQLDataType.VARCHAR(22).nullable(false).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    /**
     * The column <code>v_log_types.NAME</code>.
     */
    public final TableField<VLogTypesRecord, String> NAME = createField(DSL.name("NAME"), SQLDataType.VARCHAR(71).nullable(false).defaultValue(DSL.inline("''", SQLDataType.VARCHAR)), this, "");

    private VLogTypes(Name alias, Table<VLogTypesRecord> aliased) {
        // A null parameter array means a plain relation rather than a table-valued function call.
        this(alias, aliased, null);
    }

    private VLogTypes(Name alias, Table<VLogTypesRecord> aliased, Field<?>[] parameters) {
        // DSL.comment("VIEW") and TableOptions.view(...) mark this relation as a view and carry
        // its defining SQL. The column names come from the first SELECT branch, as UNION ALL does,
        // so the aliases in later branches do not change them. IDs run from 6 to 28 with 14 and 20
        // absent; for example, ID 8 yields TYPE fireUnlockBegin. The longest code,
        // faceVerificationFailed, has 22 characters, matching the VARCHAR(22) width of TYPE.
        super(alias, null, aliased, parameters, DSL.comment("VIEW"), TableOptions.view("create view `v_log_types` as select 6 AS `ID`,'passDetected2' AS `TYPE`,'Регистрация факта доступа' AS `NAME` union all select 7 AS `7`,'passDeny2' AS `passDeny2`,'Запрет доступа' AS `Запрет доступа` union all select 8 AS `8`,'fireUnlockBegin' AS `fireUnlockBegin`,'Разблокировка точки доступа по причине пожарной тревоги' AS `Разблокировка точки доступа по причине пожарной тревоги` union all select 9 AS `9`,'fireUnlockEnd' AS `fireUnlockEnd`,'Окончание пожарной тревоги и перевод точек доступа в нормальный режим' AS `Name_exp_3` union all select 10 AS `10`,'boxOpened' AS `boxOpened`,'Открытие корпуса контроллера' AS `Открытие корпуса контроллера` union all select 11 AS `11`,'boxClosed' AS `boxClosed`,'Закрытие корпуса контроллера' AS `Закрытие корпуса контроллера` union all select 12 AS `12`,'apOnlineStatus' AS `apOnlineStatus`,'Изменение статуса наличия связи с точкой доступа' AS `Изменение статуса наличия связи с точкой доступа` union all select 13 AS `13`,'devAction' AS `devAction`,'Осуществление с исполнительным механизмом некоторых действий' AS `Осуществление с исполнительным механизмом некоторых действий` union all select 15 AS `15`,'voltageStatus' AS `voltageStatus`,'Изменение статуса питающего напряжения контроллера' AS `Изменение статуса питающего напряжения контроллера` union all select 16 AS `16`,'doorHoldBegin' AS `doorHoldBegin`,'Начало удержания двери' AS `Начало удержания двери` union all select 17 AS `17`,'lprNumberEvent' AS `lprNumberEvent`,'Событие распознавания гос. номера автомобиля' AS `Событие распознавания гос. номера автомобиля` union all select 18 AS `18`,'mngStateChanged' AS `mngStateChanged`,'Изменение режима блокировки точки доступа' AS `Изменение режима блокировки точки доступа` union all select 19 AS `19`,'text' AS `text`,'Произвольное текстовое сообщение' AS `Произвольное текстовое сообщение` union all select 21 AS `21`,'doorHoldEnd' AS `doorHoldEnd`,'Завершение удержания двери' AS `Завершение удержания двери` union all select 22 AS `22`,'text2' AS `text2`,'Произвольное текстовое сообщение с дополнительным признаком тревожности' AS `Name_exp_3` union all select 23 AS `23`,'alkoDingoRawReport' AS `alkoDingoRawReport`,'Сырой отчет алкотестера «Динго»' AS `Сырой отчет алкотестера «Динго»` union all select 24 AS `24`,'accessAborted' AS `accessAborted`,'Отказ от доступа' AS `Отказ от доступа` union all select 25 AS `25`,'waitingRuleStage' AS `waitingRuleStage`,'Начато ожидание следующего события в сценарии авторизации доступа' AS `Name_exp_3` union all select 26 AS `26`,'lockFail' AS `lockFail`,'Авария замка согласно датчику холла' AS `Авария замка согласно датчику холла` union all select 27 AS `27`,'faceVerificationFailed' AS `faceVerificationFailed`,'«Лицо не опознано» в режиме мягкой верификации лица' AS `«Лицо не опознано» в режиме мягкой верификации лица` union all select 28 AS `28`,'faceRecognized' AS `faceRecognized`,'«Лицо распознано» в режиме идентификации по лицу' AS `«Лицо распознано» в режиме идентификации по лицу`"));
    }

    /**
     * Create an aliased <code>v_log_types</code> table reference
     */
    public VLogTypes(String alias) {
        // Aliasing against V_LOG_TYPES makes the alias render as the real v_log_types view under
        // the given alias.
        this(DSL.name(alias), V_LOG_TYPES);
    }

    /**
     * Create an aliased <code>v_log_types</code> table reference
     */
    public VLogTypes(Name alias) {
        // Same as the String constructor, for an already-built Name that is used as given.
        this(alias, V_LOG_TYPES);
    }

    /**
     * Create a <code>v_log_types</code> table reference
     */
    public VLogTypes() {
        // A null aliased relation means no alias: the view is referenced under its own name
        // v_log_types.
        this(DSL.name("v_log_types"), null);
    }

    public <O extends Record> VLogTypes(Table<O> child, ForeignKey<O, VLogTypesRecord> key) {
        // Path constructor for implicit joins through a foreign key from child; the view itself
        // declares no keys.
        super(child, key, V_LOG_TYPES);
    }

    @Override
    public Schema getSchema() {
        // The schema is supplied here, because the constructors pass null for it to TableImpl.
        return TcDbLog.TC_DB_LOG;
    }

    @Override
    public VLogTypes as(String alias) {
        // This wraps the current instance, so aliasing an already aliased VLogTypes nests the
        // aliases instead of starting from V_LOG_TYPES.
        return new VLogTypes(DSL.name(alias), this);
    }

    @Override
    public VLogTypes as(Name alias) {
        return new VLogTypes(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public VLogTypes rename(String name) {
        // Passing null for aliased drops any alias and yields an unaliased reference under the new
        // name with the same three columns.
        return new VLogTypes(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public VLogTypes rename(Name name) {
        // Same as the String overload, with the Name used as given.
        return new VLogTypes(name, null);
    }

    // -------------------------------------------------------------------------
    // Row3 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, String, String> fieldsRow() {
        // The raw cast holds only while the fields are declared as ID, TYPE, NAME in that order;
        // changing the columns means updating the Row3 type arguments to match.
        return (Row3) super.fieldsRow();
    }
}
