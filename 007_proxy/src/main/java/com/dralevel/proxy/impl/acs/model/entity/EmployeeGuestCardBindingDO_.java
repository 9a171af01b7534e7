/*
 * Typed attribute handles and string names for EmployeeGuestCardBindingDO, populated by the JPA
 * provider for Criteria API queries. The static fields stay null until the persistence unit
 * initialises, while the String constants can be used at any time.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.GuestBindingType;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EmployeeGuestCardBindingDO.class)
public abstract class EmployeeGuestCardBindingDO_ {
	/**
	 * Stored as a plain Long id here, not as an association.
	 */
	public static volatile SingularAttribute<EmployeeGuestCardBindingDO, Long> empId;
	public static volatile SingularAttribute<EmployeeGuestCardBindingDO, LocalDateTime> expirationTime;
	/**
	 * A raw id that sits alongside the guestCardDO association.
	 */
	public static volatile SingularAttribute<EmployeeGuestCardBindingDO, Long> cardId;
	public static volatile SingularAttribute<EmployeeGuestCardBindingDO, LocalDateTime> createdTime;
	public static volatile SingularAttribute<EmployeeGuestCardBindingDO, String> description;
	public static volatile SingularAttribute<EmployeeGuestCardBindingDO, Long> id;
	public static volatile SingularAttribute<EmployeeGuestCardBindingDO, LocalDateTime> endTime;
	/**
	 * Typed by the GuestBindingType enum, so criteria comparisons need enum constants rather than
	 * strings.
	 */
	public static volatile SingularAttribute<EmployeeGuestCardBindingDO, GuestBindingType> type;
	public static volatile SingularAttribute<EmployeeGuestCardBindingDO, GuestCardDO> guestCardDO;

	public static final String EMP_ID = "empId";
	public static final String EXPIRATION_TIME = "expirationTime";
	public static final String CARD_ID = "cardId";
	public static final String CREATED_TIME = "createdTime";
	public static final String DESCRIPTION = "description";
	public static final String ID = "id";
	public static final String END_TIME = "endTime";
	public static final String TYPE = "type";
	public static final String GUEST_CARD_DO = "guestCardDO";
}
