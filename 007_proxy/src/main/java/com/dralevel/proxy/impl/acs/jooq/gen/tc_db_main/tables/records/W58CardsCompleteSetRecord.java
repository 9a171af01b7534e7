/*
 * Holds one row of tc_db_main.w58_cards_complete_set as a jOOQ record with two positional values:
 * a Long id in slot 0 and a String codekey in slot 1. The Record2 members delegate to the typed
 * getters and setters, and both constructors bind the record to the W58_CARDS_COMPLETE_SET table
 * object.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.records;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.W58CardsCompleteSet;

import org.jooq.Field;
import org.jooq.Record2;
import org.jooq.Row2;
import org.jooq.impl.TableRecordImpl;

/**
 * 
 * Комплексные коды последующего набора
 *
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class W58CardsCompleteSetRecord
	extends TableRecordImpl<W58CardsCompleteSetRecord>
	implements Record2<Long, String> {

	private static final long serialVersionUID = 1L;

	/**
	 * Setter for <code>tc_db_main.w58_cards_complete_set.id</code>.
	 */
	public void setId(Long value) {
		set(0, value);
	}

	/**
	 * Getter for <code>tc_db_main.w58_cards_complete_set.id</code>.
	 */
	public Long getId() {
		// The id here is a Long, unlike the Integer ids of the view records. Callers must
		// therefore pass Long values such as 5L.
		return (Long) get(0);
	}

	/**
	 * Setter for <code>tc_db_main.w58_cards_complete_set.codekey</code>.
	 */
	public void setCodekey(String value) {
		set(1, value);
	}

	/**
	 * Getter for <code>tc_db_main.w58_cards_complete_set.codekey</code>.
	 */
	public String getCodekey() {
		return (String) get(1);
	}

	// -------------------------------------------------------------------------
	// Record2 type implementation
	// -------------------------------------------------------------------------

	@Override
	public Row2<Long, String> fieldsRow() {
		// Narrows the base row to the two declared types, Long and then String, which must match
		// field1 and field2.
		return (Row2) super.fieldsRow();
	}

	@Override
	public Row2<Long, String> valuesRow() {
		return (Row2) super.valuesRow();
	}

	public Field<Long> field1() {
		return W58CardsCompleteSet.W58_CARDS_COMPLETE_SET.ID;
	}

	public Field<String> field2() {
		return W58CardsCompleteSet.W58_CARDS_COMPLETE_SET.CODEKEY;
	}

	@Override
	public Long component1() {
		return getId();
	}

	@Override
	public String component2() {
		return getCodekey();
	}

	@Override
	public Long value1() {
		return getId();
	}

	@Override
	public String value2() {
		return getCodekey();
	}

	@Override
	public W58CardsCompleteSetRecord value1(Long value) {
		// Returns this for chaining, so value1(5L).value2(k) fills both slots in one expression.
		setId(value);
		return this;
	}

	@Override
	public W58CardsCompleteSetRecord value2(String value) {
		setCodekey(value);
		return this;
	}

	@Override
	public W58CardsCompleteSetRecord values(Long value1, String value2) {
		// Writes id first and codekey second. Null arguments are stored as null.
		value1(value1);
		value2(value2);
		return this;
	}

	/**
	 * Create a detached W58CardsCompleteSetRecord
	 */
	public W58CardsCompleteSetRecord() {
		super(W58CardsCompleteSet.W58_CARDS_COMPLETE_SET);
	}

	/**
	 * Create a detached, initialised W58CardsCompleteSetRecord
	 */
	public W58CardsCompleteSetRecord(Long id, String codekey) {
		super(W58CardsCompleteSet.W58_CARDS_COMPLETE_SET);

		// Writes id and then codekey through the setters, matching slot order 0 and 1.
		setId(id);
		setCodekey(codekey);
	}
}
