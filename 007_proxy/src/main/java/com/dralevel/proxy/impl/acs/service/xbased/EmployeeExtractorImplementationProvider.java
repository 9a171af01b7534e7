/*
 * Chooses which employee extractor to use by counting the configured custom fields. At most
 * CUSTOM_FIELD_LIMIT fields selects the limited implementation, and more selects the unlimited
 * one. Both are injected beans, and each call hands one of them back as the shared interface.
 */
package com.dralevel.proxy.impl.acs.service.xbased;

import com.dralevel.proxy.impl.acs.dataextr.providers.EmployeesData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class EmployeeExtractorImplementationProvider {
    private static final Logger log = LoggerFactory.getLogger(EmployeeExtractorImplementationProvider.class);
    // Above this number of custom fields the unlimited extractor is used
    private static final Integer CUSTOM_FIELD_LIMIT = 57;
    private final ExtractorBasedEmployeeServiceLimited extractorBasedEmployeeServiceLimited;
    private final ExtractorBasedEmployeeServiceUnlimited extractorBasedEmployeeServiceUnlimited;
    private final EmployeesData employeesData;

    public EmployeeExtractorImplementationProvider(ExtractorBasedEmployeeServiceLimited extractorBasedEmployeeServiceLimited, ExtractorBasedEmployeeServiceUnlimited extractorBasedEmployeeServiceUnlimited, EmployeesData employeesData) {
        this.extractorBasedEmployeeServiceLimited = extractorBasedEmployeeServiceLimited;
        this.extractorBasedEmployeeServiceUnlimited = extractorBasedEmployeeServiceUnlimited;
        this.employeesData = employeesData;
    }

    /**
     * The fields are counted again on every call, so the choice follows the current size of
     * getCustomFields() and is never cached.
     */
    public ExtractorBasedEmployeeService getExtractorBasedEmployeeService() {
        int numberOfCustomFields = employeesData.getCustomFields().size();
        // Boundary example: 57 custom fields selects the limited extractor, and 58 selects the
        // unlimited one.
        if (numberOfCustomFields <= CUSTOM_FIELD_LIMIT) {
            log.debug("{} custom fields, using limited extractor", numberOfCustomFields);
            return extractorBasedEmployeeServiceLimited;
        }
        log.debug("{} custom fields, using unlimited extractor", numberOfCustomFields);
        return extractorBasedEmployeeServiceUnlimited;
    }
}
