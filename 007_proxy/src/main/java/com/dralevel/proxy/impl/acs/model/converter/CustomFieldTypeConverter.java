/*
 * JPA converter between CustomFieldType and the text codes in a custom field type column. Reading
 * accepts several codes per type and ignores case, while writing emits one code per type.
 */
package com.dralevel.proxy.impl.acs.model.converter;

import com.dralevel.common.custom.fields.enums.CustomFieldType;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter
public class CustomFieldTypeConverter implements AttributeConverter<CustomFieldType, String> {

    @Override
    public String convertToDatabaseColumn(final CustomFieldType attribute) {
        // A null attribute and any type with no branch here, including LONG and DOUBLE, are
        // written as "STRING". A LONG saved this way therefore reads back as STRING.
        if (attribute == CustomFieldType.TIME) {
            return "TIME_HHMM";
        }
        if (attribute == CustomFieldType.LIST) {
            return "ENUM";
        }
        if (attribute == CustomFieldType.BOOLEAN) {
            return "BOOL";
        }
        if (attribute == CustomFieldType.DATE) {
            return "DATE";
        }
        if (attribute == CustomFieldType.DATETIME) {
            return "DATETIME";
        }
        return "STRING";
    }

    @Override
    public CustomFieldType convertToEntityAttribute(final String dbData) {
        // Lowercasing lets "ENUM" and "enum" match alike, and the two reference codes both read as
        // LONG. A null value throws from toLowerCase, and an unlisted code throws a
        // RuntimeException.
        switch (dbData.toLowerCase()) {
            case "long":
            case "ref_to_emp":
            case "ref_to_dep":
                return CustomFieldType.LONG;
            case "double":
                return CustomFieldType.DOUBLE;
            case "string":
                return CustomFieldType.STRING;
            case "date":
                return CustomFieldType.DATE;
            case "datetime":
                return CustomFieldType.DATETIME;
            case "time_hhmm":
            case "time":
                return CustomFieldType.TIME;
            case "bool":
            case "boolean":
                return CustomFieldType.BOOLEAN;
            case "enum":
            case "list":
                return CustomFieldType.LIST;
        }
        throw new RuntimeException("Unexpected side param type");
    }

}
