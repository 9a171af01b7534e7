package com.dralevel.proxy.impl.acs.dataextr.utils;

import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.entities.RichFieldDescription;
import com.dralevel.proxy.impl.acs.dataextr.exceptions.UnsupportedSideParamTypeException;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;

import java.util.Optional;

import org.jooq.impl.DSL;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SideParamUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(SideParamUtils.class);
    public static final String SIDEPARAM_VALUE_PREFIX = "spv_";

    /**
     * Constructs {@link RichFieldDescription} for a given {@link CustomFieldDO} object by mapping it to the corresponding field's information.
     *
     * @param cf The {@link CustomFieldDO} object to be wrapped.
     * @return An {@link Optional} with the {@link RichFieldDescription} containing the field's metadata,
     *         or empty if the sideparam type is not supported.
     */
    public static Optional<RichFieldDescription> wrap(CustomFieldDO cf) {
        // The column is always rendered as spv_<paramIdx>.VALUE. For example, paramIdx 3 gives
        // spv_3.VALUE, so the built query needs a source aliased spv_3. The side param type name
        // becomes the description.
        try {
            return Optional.of(new RichFieldDescription(FieldDescription.builder(cf.getName())
                            .alias(cf.getName())
                            .description(cf.getSideParamType().getName())
                            .type(SideParamUtils.mapToFieldType(cf.getSideParamType().getType()))
                            .constraint(FieldConstraint.NONE)
                            .build(),
                    DSL.field(SIDEPARAM_VALUE_PREFIX + cf.getParamIdx() + ".VALUE")));
        } catch (UnsupportedSideParamTypeException e) {
            // An unsupported type is logged and turned into an empty result, so callers skip this
            // field instead of failing the whole request.
            LOGGER.error("Error wrapping custom field", e);
        }
        return Optional.empty();
    }

    /**
     * Maps a sideparam type field to a corresponding {@link FieldType}.
     *
     * @param type The sideparam type field from which to map to a {@link FieldType}.
     * @return The corresponding {@link FieldType}.
     * @throws UnsupportedSideParamTypeException If the sideparam type field is not supported.
     */
    public static FieldType mapToFieldType(CustomFieldType type) throws UnsupportedSideParamTypeException {
        FieldType fieldType;
        // LONG also maps to FLOAT, so integer side params are compared numerically as floats. LIST
        // is handled as a plain string. A null type makes the switch throw NullPointerException
        // before the default branch is reached.
        switch (type) {
            case DOUBLE:
            case LONG:
                fieldType = FieldType.FLOAT;
                break;
            case STRING:
            case LIST:
                fieldType = FieldType.STRING;
                break;
            case DATE:
                fieldType = FieldType.DATE;
                break;
            case TIME:
                fieldType = FieldType.TIME;
                break;
            case DATETIME:
                fieldType = FieldType.DATETIME;
                break;
            case BOOLEAN:
                fieldType = FieldType.BOOLEAN;
                break;
            default:
                throw new UnsupportedSideParamTypeException("Unsupported sideparamtype field: " + type);
        }

        return fieldType;
    }
}
