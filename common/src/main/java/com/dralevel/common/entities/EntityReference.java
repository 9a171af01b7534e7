package com.dralevel.common.entities;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Reference of an entity a data provider offers:
 * <ul>
 *     <li>where its objects can be picked from: a REST resource, its id field and the field shown to users
 *     ({@code new EntityReference("/api/v1/positions", "id", "name")});</li>
 *     <li>which field of it refers to which other entity
 *     ({@code new EntityReference("Employees", "access_object_id")});</li>
 *     <li>both: the objects are picked from the resource grouped by the referred entity
 *     ({@code new EntityReference("/api/v1/employees", "id", "name", "Departments", "departmentId")}).</li>
 * </ul>
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EntityReference {
    /**
     * REST resource the objects are listed by
     */
    private String path;
    private String idField;
    private String displayField;
    /**
     * name of the referred entity
     */
    private String entity;
    /**
     * field holding the id of an object of the referred entity
     */
    private String field;

    /**
     * Only for picking objects: entity and field stay null and, because of NON_NULL, are left out
     * of the JSON.
     */
    public EntityReference(String path, String idField, String displayField) {
        this(path, idField, displayField, null, null);
    }

    /**
     * Only for a plain reference: path, idField and displayField stay null and are left out of the
     * JSON.
     */
    public EntityReference(String entity, String field) {
        this(null, null, null, entity, field);
    }
}
