/*
 * Lists typed attribute handles and matching name strings for each persistent field of
 * GuestCardDO, for building type-checked criteria queries. The JPA provider assigns the volatile
 * handles when the persistence unit starts, so they stay null until then. Each string constant
 * must equal the entity field name exactly, or queries built from it fail at runtime.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;
import com.dralevel.proxy.enums.GuestCardType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;

import java.time.LocalDateTime;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GuestCardDO.class)
public abstract class GuestCardDO_ {

    public static volatile SingularAttribute<GuestCardDO, CodekeyFormat> codekeyFormat;
    public static volatile SingularAttribute<GuestCardDO, LocalDateTime> expTime;
    /**
     * A list attribute, because the entity declares keys as a List. Joins on this attribute reach
     * KeysDO through the EMP_ID column.
     */
    public static volatile ListAttribute<GuestCardDO, KeysDO> keys;
    public static volatile ListAttribute<GuestCardDO, CustomFieldValueRDO> customFields;
    public static volatile SingularAttribute<GuestCardDO, Long> departmentId;
    public static volatile ListAttribute<GuestCardDO, GuestBindingDO> bindings;
    public static volatile SingularAttribute<GuestCardDO, GuestCardType> cardType;
    public static volatile SingularAttribute<GuestCardDO, String> description;
    /**
     * Present even though the entity hides this field's getter and setter. The mapping reads the
     * field directly, so criteria queries can still filter on it.
     */
    public static volatile SingularAttribute<GuestCardDO, String> type;
    public static volatile SingularAttribute<GuestCardDO, CodekeyType> codekeyType;
    public static volatile SingularAttribute<GuestCardDO, byte[]> codekey;
    public static volatile SingularAttribute<GuestCardDO, Long> badge;
    public static volatile SingularAttribute<GuestCardDO, LocalDateTime> firedTime;
    /**
     * A set attribute, matching the Set field. Joining through it goes over the rulebindings join
     * table to reach AccessRuleDO.
     */
    public static volatile SetAttribute<GuestCardDO, AccessRuleDO> accessRules;
    public static volatile SingularAttribute<GuestCardDO, String> pinCode;
    public static volatile SingularAttribute<GuestCardDO, String> name;
    public static volatile SingularAttribute<GuestCardDO, byte[]> mfUid;
    public static volatile SingularAttribute<GuestCardDO, LocalDateTime> createdTime;
    /**
     * The Java type is Boolean even though the column holds a byte. The entity's converter does
     * that translation, so queries compare against Boolean values.
     */
    public static volatile SingularAttribute<GuestCardDO, Boolean> isSystemUser;
    public static volatile SingularAttribute<GuestCardDO, LocalDateTime> startTime;
    public static volatile SingularAttribute<GuestCardDO, Long> id;
    public static volatile SingularAttribute<GuestCardDO, Long> guestId;
    public static volatile SingularAttribute<GuestCardDO, EntityStatus> status;
    public static volatile SingularAttribute<GuestCardDO, LocalDateTime> codekeyTime;

    /**
     * Each name constant mirrors the field it follows. Renaming an entity field without updating
     * its constant breaks any query that uses the string.
     */
    public static final String CODEKEY_FORMAT = "codekeyFormat";
    public static final String EXP_TIME = "expTime";
    public static final String KEYS = "keys";
    public static final String CUSTOM_FIELDS = "customFields";
    public static final String DEPARTMENT_ID = "departmentId";
    public static final String BINDINGS = "bindings";
    public static final String CARD_TYPE = "cardType";
    public static final String DESCRIPTION = "description";
    public static final String TYPE = "type";
    public static final String CODEKEY_TYPE = "codekeyType";
    public static final String CODEKEY = "codekey";
    public static final String BADGE = "badge";
    public static final String FIRED_TIME = "firedTime";
    public static final String ACCESS_RULES = "accessRules";
    public static final String PIN_CODE = "pinCode";
    public static final String NAME = "name";
    public static final String MF_UID = "mfUid";
    public static final String CREATED_TIME = "createdTime";
    public static final String IS_SYSTEM_USER = "isSystemUser";
    public static final String START_TIME = "startTime";
    public static final String ID = "id";
    public static final String GUEST_ID = "guestId";
    public static final String STATUS = "status";
    public static final String CODEKEY_TIME = "codekeyTime";
}
