/*
 * Static helpers for custom fields. typeConverter turns a database type name into a
 * CustomFieldType, and convert turns a raw string value into the CustomFieldValue for that type.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.enums.CustomFieldType;

public class CustomFieldMapper {

    public static CustomFieldValue convert(CustomFieldType type, String value) {
        CustomFieldValue result;

        switch (type) {
            case DOUBLE -> result = CustomFieldValue.doubleValue(value);
            case LONG -> result = CustomFieldValue.longValue(value);
            case DATE -> result = CustomFieldValue.date(value);
            case DATETIME -> result = CustomFieldValue.datetime(value);
            case TIME -> result = CustomFieldValue.time(value);
            // Only the exact string "1" becomes true, so "0", "true" or any other text becomes
            // false, and a null value throws NullPointerException.
            case BOOLEAN -> result = CustomFieldValue.bool(value.equals("1") ? "true" : "false");
            // STRING, LIST and any other type are kept as plain strings.
            default -> result = CustomFieldValue.string(value);
        };

        return result;
    }

    public static CustomFieldType typeConverter(String dbType) {
        // Matching ignores case, so "Time_HHMM" maps to TIME; a null dbType throws
        // NullPointerException.
        String dbDataLower = dbType.toLowerCase();
        CustomFieldType type;
        switch (dbDataLower) {
            // References to employees and departments are stored as LONG ids.
            case "long", "ref_to_emp", "ref_to_dep":
                type = CustomFieldType.LONG;
                break;
            case "string":
                type = CustomFieldType.STRING;
                break;
            case "double":
                type = CustomFieldType.DOUBLE;
                break;
            case "date":
                type = CustomFieldType.DATE;
                break;
            case "datetime":
                type = CustomFieldType.DATETIME;
                break;
            case "time", "time_hhmm":
                type = CustomFieldType.TIME;
                break;
            case "bool", "boolean":
                type = CustomFieldType.BOOLEAN;
                break;
            case "list", "enum":
                type = CustomFieldType.LIST;
                break;
            default:
                // Any unlisted name, for example "int", throws instead of falling back to a
                // default.
                throw new RuntimeException("Unexpected side param type");
        }
        return type;
    }
}
