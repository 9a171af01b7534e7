/*
 * Static metamodel for GuestBindingDO: the JPA provider fills these volatile attributes when the
 * persistence unit starts, and Criteria code uses them or the string constants below to name
 * fields with type checking. previewPhoto is absent because the entity marks it transient, so it
 * cannot appear in a query.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.GuestBindingType;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GuestBindingDO.class)
public abstract class GuestBindingDO_ {

    public static volatile SingularAttribute<GuestBindingDO, Long> empId;
    public static volatile SingularAttribute<GuestBindingDO, String> docSeries;
    public static volatile SingularAttribute<GuestBindingDO, String> address;
    public static volatile SingularAttribute<GuestBindingDO, String> docNumber;
    public static volatile SingularAttribute<GuestBindingDO, String> docType;
    public static volatile ListAttribute<GuestBindingDO, CustomFieldValueRDO> customFields;
    public static volatile SingularAttribute<GuestBindingDO, String> description;
    public static volatile SingularAttribute<GuestBindingDO, GuestBindingType> type;
    public static volatile SingularAttribute<GuestBindingDO, LocalDate> birthDate;
    /**
     * destinationEmployeeId, empId, cardId and applicationId are plain Long attributes; predicates
     * on them compare ids without any join.
     */
    public static volatile SingularAttribute<GuestBindingDO, Long> destinationEmployeeId;
    public static volatile SingularAttribute<GuestBindingDO, String> whoIssued;
    public static volatile SingularAttribute<GuestBindingDO, String> docName;
    /**
     * accessRules is a set attribute, so joining it yields one result row per linked rule.
     */
    public static volatile SetAttribute<GuestBindingDO, AccessRuleDO> accessRules;
    public static volatile SingularAttribute<GuestBindingDO, LocalDate> whenIssued;
    public static volatile SingularAttribute<GuestBindingDO, LocalDateTime> expirationTime;
    /**
     * cardId and guestCardDO map the same card_id column: filter on cardId to avoid a join, and
     * join through guestCardDO only when card fields are needed.
     */
    public static volatile SingularAttribute<GuestBindingDO, Long> cardId;
    public static volatile SingularAttribute<GuestBindingDO, String> name;
    public static volatile SingularAttribute<GuestBindingDO, LocalDateTime> createdTime;
    public static volatile SingularAttribute<GuestBindingDO, Long> id;
    /**
     * Queries built on GuestBindingDO still carry the entity's DATEFIN is null filter, so a
     * predicate asking for a non-null endTime matches no rows.
     */
    public static volatile SingularAttribute<GuestBindingDO, LocalDateTime> endTime;
    /**
     * The field is lpnumber in lower case, unlike lpNumber on the vehicle entity, and the constant
     * LPNUMBER follows it.
     */
    public static volatile SingularAttribute<GuestBindingDO, String> lpnumber;
    public static volatile SingularAttribute<GuestBindingDO, Long> applicationId;
    public static volatile SingularAttribute<GuestBindingDO, GuestCardDO> guestCardDO;
    public static volatile SingularAttribute<GuestBindingDO, String> email;

    /**
     * Each constant must match its entity field name exactly; a rename that misses the constant
     * makes root.get fail only when the query is built.
     */
    public static final String EMP_ID = "empId";
    public static final String DOC_SERIES = "docSeries";
    public static final String ADDRESS = "address";
    public static final String DOC_NUMBER = "docNumber";
    public static final String DOC_TYPE = "docType";
    public static final String CUSTOM_FIELDS = "customFields";
    public static final String DESCRIPTION = "description";
    public static final String TYPE = "type";
    public static final String BIRTH_DATE = "birthDate";
    public static final String DESTINATION_EMPLOYEE_ID = "destinationEmployeeId";
    public static final String WHO_ISSUED = "whoIssued";
    public static final String DOC_NAME = "docName";
    public static final String ACCESS_RULES = "accessRules";
    public static final String WHEN_ISSUED = "whenIssued";
    public static final String EXPIRATION_TIME = "expirationTime";
    public static final String CARD_ID = "cardId";
    public static final String NAME = "name";
    public static final String CREATED_TIME = "createdTime";
    public static final String ID = "id";
    public static final String END_TIME = "endTime";
    public static final String LPNUMBER = "lpnumber";
    public static final String APPLICATION_ID = "applicationId";
    public static final String GUEST_CARD_DO = "guestCardDO";
    public static final String EMAIL = "email";
}
