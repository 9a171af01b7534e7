/*
 * Contract shared by the limited and unlimited employee extractors, so callers can take either one
 * from the provider and use it the same way.
 */
package com.dralevel.proxy.impl.acs.service.xbased;

import com.dralevel.common.entities.Pagination;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.exception.ValidationException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

public interface ExtractorBasedEmployeeService {
    void validate(Set<String> fields, Set<String> customFields, FilterExpression filterExpression, Sorting sorting) throws ValidationException;

    /**
     * Writes results straight to the given stream instead of returning them, using the filter,
     * field selection, pagination and sorting passed in.
     */
    void getAll(OutputStream outputStream, FilterExpression filterExpression, Set<String> fields, Set<String> customFields,
                boolean expandCustomFields, Pagination pagination, Sorting sorting) throws IOException;
}
