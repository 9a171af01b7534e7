/*
 * Keeps an employee's lp numbers mirrored in string custom fields of two kinds. Single-value
 * fields are found by the localized LP_NUMBER text, and comma-separated fields by the localized
 * LP_NUMBERS text. Fields are located by matching that text against side param types, then loading
 * the employee custom fields bound to those types; assignVehicleToEmployee may create a missing
 * field first. Updates replace an old number with a new one in both kinds, and unassigning is an
 * update to the empty string. Every write goes through updateEmployeeLpNumber to
 * CustomFieldValueService.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.custom.fields.dto.CustomField;
import com.dralevel.common.custom.fields.dto.CustomFieldValue;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.broker.provider.SphinxdLocalizedStringProvider;
import com.dralevel.proxy.impl.acs.enums.SphinxdLocalizedStringKey;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldDO;
import com.dralevel.proxy.impl.acs.model.entity.CustomFieldValueRDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeDO;
import com.dralevel.proxy.impl.acs.model.entity.EmployeeVehicleDO;
import com.dralevel.proxy.impl.acs.model.entity.SideParamTypeDO;
import com.dralevel.proxy.impl.acs.model.repository.main.CustomFieldRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.SideParamTypeRepository;
import com.dralevel.proxy.impl.acs.service.customfields.CustomFieldValueService;
import com.dralevel.proxy.impl.acs.util.CustomFieldsUtils;
import com.dralevel.proxy.service.CustomFieldService;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeeVehicleBindingService {
	
	private static final Logger log = LoggerFactory.getLogger(EmployeeVehicleBindingService.class);
	
	private final SideParamTypeRepository sideParamTypeRepository;
    private final CustomFieldRepository customFieldRepository;
    private final CustomFieldService customFieldService;
    private final CustomFieldValueService customFieldValueService;
    private final SphinxdLocalizedStringProvider localizedStringProvider;

    public EmployeeVehicleBindingService(SideParamTypeRepository sideParamTypeRepository,
			CustomFieldRepository customFieldRepository, CustomFieldService customFieldService,
			CustomFieldValueService customFieldValueService, SphinxdLocalizedStringProvider localizedStringProvider) {
		super();
		this.sideParamTypeRepository = sideParamTypeRepository;
		this.customFieldRepository = customFieldRepository;
		this.customFieldService = customFieldService;
		this.customFieldValueService = customFieldValueService;
		this.localizedStringProvider = localizedStringProvider;
	}

	@Transactional(transactionManager = "mainTransactionManager")
    public void assignVehicleToEmployee(EmployeeDO employeeDO, EmployeeVehicleDO employeeVehicleDO) throws ValidationException {
        
    	String localizedLpNumber 
    		= localizedStringProvider.getLocalizedString(SphinxdLocalizedStringKey.LP_NUMBER);
        String localizedLpNumbers 
    	= localizedStringProvider.getLocalizedString(SphinxdLocalizedStringKey.LP_NUMBERS);
        
        // Both localized texts serve as the lookup keys for the field types, so a missing one is
        // raised as a server error rather than a validation problem.
        if (localizedLpNumber == null || localizedLpNumbers == null) {
        	log.error("Error extracting localized lp number");
        	throw new ServiceRuntimeException(ErrorMessage.SOMETHING_WENT_WRONG.apply());
        }
        
        
        // These templates supply the description used for lookup. When a field has to be created,
        // they also supply its name, its STRING type and its EMPLOYEES entity; the id is null.
        CustomField lpNumberCf = new CustomField(null, "lpNumber", localizedLpNumber, 
        		CustomFieldType.STRING, CustomFieldEntity.EMPLOYEES, null, false);
        
        CustomField lpNumbersCf = new CustomField(null, "lpNumbers", localizedLpNumbers,
    			CustomFieldType.STRING, CustomFieldEntity.EMPLOYEES, null, false);
        
        // The lookup matches the localized description against side param type names, not the
        // field name "lpNumber".
        List<SideParamTypeDO> lpNumberSideParamTypes = getSideParamTypes(lpNumberCf.getDescription());

        // With no single-value field type yet, a field is created and the vehicle's number is
        // written to it, whatever the employee's vehicle count.
        if (lpNumberSideParamTypes.isEmpty()) {
        	  var lpNumberCustomField = createCustomField(lpNumberCf);
              this.updateEmployeeLpNumber(employeeDO, List.of(lpNumberCustomField.getName()), employeeVehicleDO.getLpNumber());
        } else {
        	List<CustomFieldDO> lpNumberCustomFields = getCustomFields(lpNumberSideParamTypes);
        	// the employee has a single vehicle: store it in the single-number fields
        	if (employeeDO.getVehicles().size() == 1) {
        		 this.updateEmployeeLpNumber(employeeDO,
        				 lpNumberCustomFields.stream().map(CustomFieldDO::getName).collect(Collectors.toList()),
        				 employeeVehicleDO.getLpNumber());
        	} else {
        		// With several vehicles, the numbers are merged into the comma-separated fields
        		// instead.
        		List<SideParamTypeDO> lpNumbersSideParamTypes = getSideParamTypes(lpNumbersCf.getDescription());
        		List<CustomFieldDO> lpNumbersCustomFields = getCustomFields(lpNumbersSideParamTypes);
        		
        		// Collects numbers from both field kinds, splitting on commas and dropping blanks
        		// and duplicates; lpNumber "A1" and lpNumbers "A1,B2" give "A1,B2".
        		String existingLpNumbers = employeeDO.getCustomFields().stream()
        			.filter(cfv -> Stream.concat(lpNumberCustomFields.stream(), lpNumbersCustomFields.stream())
        					.map(CustomFieldDO::getName)
        					.anyMatch(cfName -> cfName.equals(cfv.getCustomFieldName())))
        			.map(CustomFieldValueRDO::getValue)
        			.filter(StringUtils::isNotBlank)
        			.flatMap(value -> Stream.of(value.split(",")))
        			.distinct()
        			.collect(Collectors.joining(","));
        		// Appends the new vehicle's number: "A1,B2" with "C3" gives "A1,B2,C3".
        		String updatedLpNumbers = String.join(",", existingLpNumbers, employeeVehicleDO.getLpNumber());
        		
        		// There is no comma-separated field type yet, so one is created;
        		// lpNumbersCustomFields is empty in this case and contributed nothing to the merge
        		// above.
        		if (lpNumbersSideParamTypes.isEmpty()) {
        			var lpNumbersCustomField = createCustomField(lpNumbersCf);
        			this.updateEmployeeLpNumber(employeeDO, List.of(lpNumbersCustomField.getName()),
        					updatedLpNumbers);
        		} else {
        			this.updateEmployeeLpNumber(employeeDO, 
        					lpNumbersCustomFields.stream().map(CustomFieldDO::getName).collect(Collectors.toList()),
        					updatedLpNumbers);
        		}
        	}
        	
    	}
    }
	
	/**
	 * Unlike assignVehicleToEmployee, this method never creates fields; when neither kind exists,
	 * the writes below receive empty field lists.
	 */
	@Transactional(transactionManager = "mainTransactionManager")
    public void updateVehicleAssignment(EmployeeDO employeeDO, String oldLpNumber, String newLpNumber) throws ValidationException {
        String localizedLpNumber 
        	= localizedStringProvider.getLocalizedString(SphinxdLocalizedStringKey.LP_NUMBER);
        String localizedLpNumbers 
    	= localizedStringProvider.getLocalizedString(SphinxdLocalizedStringKey.LP_NUMBERS);
        
        
        if (localizedLpNumber == null || localizedLpNumbers == null) {
        	log.error("Error extracting localized lp number");
        	throw new ServiceRuntimeException(ErrorMessage.SOMETHING_WENT_WRONG.apply());
        }

        CustomField lpNumberCf = new CustomField(null, "lpNumber", localizedLpNumber, 
        		CustomFieldType.STRING, CustomFieldEntity.EMPLOYEES, null, false);
        
        CustomField lpNumbersCf = new CustomField(null, "lpNumbers", localizedLpNumbers,
    			CustomFieldType.STRING, CustomFieldEntity.EMPLOYEES, null, false);
        
        List<CustomFieldDO> lpNumberCustomFields = getCustomFields(getSideParamTypes(lpNumberCf.getDescription()));
        List<CustomFieldDO> lpNumbersCustomFields = getCustomFields(getSideParamTypes(lpNumbersCf.getDescription()));

        // A single-value field is selected only when its whole value equals oldLpNumber.
        List<String> lpNumberCustomFieldsToUpdate = employeeDO.getCustomFields().stream()
                .filter(cfv -> lpNumberCustomFields.stream()
                        .map(CustomFieldDO::getName)
                        .anyMatch(cfName -> cfName.equals(cfv.getCustomFieldName())))
                .filter(cfv -> cfv.getValue().equals(oldLpNumber))
                .map(CustomFieldValueRDO::getCustomFieldName)
                .collect(Collectors.toList());
        // Runs even when no field matched, passing an empty list.
        this.updateEmployeeLpNumber(employeeDO, lpNumberCustomFieldsToUpdate, newLpNumber);

        // A comma-separated field qualifies when oldLpNumber is one of its comma-split tokens, so
        // "B2" matches "A1,B2" but not "B22".
        List<CustomFieldValueRDO> lpNumbersCustomFieldsToUpdate = employeeDO.getCustomFields().stream()
                .filter(cfv -> lpNumbersCustomFields.stream()
                        .map(CustomFieldDO::getName)
                        .anyMatch(cfName -> cfName.equals(cfv.getCustomFieldName())))
                .filter(cfv -> Arrays.asList(cfv.getValue().split(",")).contains(oldLpNumber))
                .collect(Collectors.toList());

        if (!lpNumbersCustomFieldsToUpdate.isEmpty()) {
            // Rebuilds the list from the first matching field's value, removing the old number,
            // appending the new one and dropping blanks. "A1,B2,C3" with old "B2" and new "D4"
            // gives "A1,C3,D4"; with new "" it gives "A1,C3". The result is written to every
            // matching field.
            newLpNumber = Stream.concat(
                    Stream.of(lpNumbersCustomFieldsToUpdate.get(0).getValue().split(",")),
                    Stream.of(newLpNumber))
                    .filter(Predicate.not(oldLpNumber::equals))
                    .filter(StringUtils::isNotBlank)
                    .collect(Collectors.joining(","));
            this.updateEmployeeLpNumber(employeeDO,
                    lpNumbersCustomFieldsToUpdate.stream()
                    	.map(CustomFieldValueRDO::getCustomFieldName)
                    	.collect(Collectors.toList()),
                    newLpNumber);
        }
    }

    @Transactional(transactionManager = "mainTransactionManager")
    public void unassignVehicleFromEmployee(EmployeeDO employeeDO, EmployeeVehicleDO employeeVehicleDO) throws ValidationException {
        // With an empty new value, matching single-value fields are set to "". The number is
        // dropped from comma-separated lists because blanks are filtered out there.
        this.updateVehicleAssignment(employeeDO, employeeVehicleDO.getLpNumber(), "");
    }


    /**
     * Keeps only employee-related STRING types on the employees table whose name equals the given
     * text.
     */
    private List<SideParamTypeDO> getSideParamTypes(String name) {
        return this.sideParamTypeRepository.getAllByNameAndTableId(name, CustomFieldsUtils.getTableId(CustomFieldEntity.EMPLOYEES)).stream()
                .filter(SideParamTypeDO::getEmployeeRelated)
                .filter(sideParamTypeDO -> sideParamTypeDO.getType() == CustomFieldType.STRING)
                .collect(Collectors.toList());
    }
    
    /**
     * Loads the custom fields bound to any of the given types, limited to the EMPLOYEES entity; an
     * empty type list passes an empty id set.
     */
    private List<CustomFieldDO> getCustomFields(List<SideParamTypeDO> sideParamTypes) {
        return this.customFieldRepository.getBySideParamType_IdIn(
                sideParamTypes.stream().map(SideParamTypeDO::getId).collect(Collectors.toSet())).stream()
                .filter(customFieldDO -> customFieldDO.getEntity() == CustomFieldEntity.EMPLOYEES)
                .collect(Collectors.toList());
    }

    private CustomField createCustomField(CustomField template) throws ValidationException {
        if (this.customFieldRepository.countByNameAndEntity(template.getName(), template.getEntity()) > 0) {
            // If the name is already used for the entity, a random suffix is added. Masking with
            // Long.MAX_VALUE clears the sign bit, so the suffix has no minus sign and the name
            // becomes "lpNumber" followed by digits.
            long random = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
            template = template.withName(template.getName() + random);
        }
        // The caller writes the value to the returned field's name, which may carry the suffix.
        return this.customFieldService.create(template);
    }
    
    /**
     * Maps every given field name to the same string value; the names must be distinct, because
     * Collectors.toMap throws on duplicate keys.
     */
    private void updateEmployeeLpNumber(EmployeeDO employee, List<String> customFields, String lpNumber) throws ValidationException {
        this.customFieldValueService.updateCustomFields(employee,
                customFields.stream().collect(Collectors.toMap(Function.identity(), cf -> CustomFieldValue.string(lpNumber))));
    }
}
