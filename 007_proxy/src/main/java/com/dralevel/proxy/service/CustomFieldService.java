/*
 * Contract for listing custom field definitions by filter, and for creating, updating and deleting
 * them.
 */
package com.dralevel.proxy.service;

import com.dralevel.common.custom.fields.dto.CustomField;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.filter.CustomFieldFilter;

import java.util.List;

public interface CustomFieldService {
    List<CustomField> getAll(CustomFieldFilter filter);

    CustomField create(CustomField customField) throws ValidationException;

    /**
     * Update and delete address an existing definition by id and declare ObjectNotFoundException;
     * create and update declare ValidationException for rejected input.
     */
    CustomField update(Long id, CustomField customField) throws ValidationException, ObjectNotFoundException;

    CustomField delete(Long id) throws ObjectNotFoundException;
}
