/*
 * Keeps an employee's LP numbers as one comma-separated side-parameter value in table 0, under the
 * field named by the literal in findLpNumberField. The employee is found by name and department
 * name and the field by name; together they form the value's composite key. assignLpNumber and
 * unassignLpNumber edit that string in a transaction, save it and then call SphinxKicker.kick.
 * getLpNumbers only parses the string.
 */
package com.dralevel.sberdoma.service;

import com.dralevel.sberdoma.data.employee.EmployeeDO;
import com.dralevel.sberdoma.data.employee.EmployeeRepository;
import com.dralevel.sberdoma.data.sideparam.type.SideParamTypeDO;
import com.dralevel.sberdoma.data.sideparam.type.SideParamTypeRepository;
import com.dralevel.sberdoma.data.sideparam.value.SideParamValueDO;
import com.dralevel.sberdoma.data.sideparam.value.SideParamValueId;
import com.dralevel.sberdoma.data.sideparam.value.SideParamValueRepository;
import com.dralevel.sberdoma.exception.ExceptionCode;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LpNumberOperationService {

    private final EmployeeRepository employeeRepository;
    private final SideParamTypeRepository sideParamTypeRepository;
    private final SideParamValueRepository sideParamValueRepository;
    private final SphinxKicker sphinxKicker;

    @Transactional
    public void assignLpNumber(final String name, final String apartment, final String lpNumber) {
        // The employee and field lookups inside findLpNumberValue throw EMPLOYEE_NOT_FOUND or
        // LP_NUMBER_NOT_FOUND before anything is written.
        SideParamValueDO sideParamValueDO = findLpNumberValue(name, apartment)
                .map(spvDO -> {
                    // Existing entries are trimmed, blanks are dropped, and any case-insensitive
                    // copy of lpNumber is removed before lpNumber is appended. Re-assigning
                    // therefore moves a number to the end: "A1, b2" plus "B2" gives "A1, B2".
                    List<String> updatedValue = Stream.concat(
                            Arrays.stream(spvDO.getValue().split(",")).map(String::trim)
                                    .filter(s -> !s.isBlank())
                                    .filter(s -> !s.equalsIgnoreCase(lpNumber)),
                            Stream.of(lpNumber)
                    ).toList();
                    // At most four numbers per employee. A fifth distinct one throws with
                    // LP_NUMBER_LIMIT_EXCEEDED as the message, and the transaction rolls back.
                    if (updatedValue.size() > 4) {
                        throw new RuntimeException(ExceptionCode.LP_NUMBER_LIMIT_EXCEEDED.name());
                    }
                    spvDO.setValue(String.join(", ", updatedValue));
                    return spvDO;
                })
                .orElseGet(() -> {
                    // When no row exists yet, a new one is built under the same composite key
                    // findLpNumberValue used: table 0, field index, employee id.
                    SideParamValueDO spvDO = new SideParamValueDO();
                    spvDO.setTableId(0L);
                    spvDO.setParamIdx(findLpNumberField().getParamIdx());
                    spvDO.setObjectId(findEmployee(name, apartment).getId());
                    spvDO.setValue(lpNumber);
                    return spvDO;
                });

        sideParamValueRepository.save(sideParamValueDO);
        // Runs inside the transaction, after save but before commit.
        sphinxKicker.kick();
    }

    @Transactional
    public void unassignLpNumber(final String name, final String apartment, final String lpNumber) {
        // Does nothing when the employee has no row; otherwise it saves and calls kick even if no
        // entry matched.
        findLpNumberValue(name, apartment)
                .ifPresent(sideParamValueDO -> {
                    // Unlike assignLpNumber, blank entries are kept here. Removing the last number
                    // leaves an empty string rather than deleting the row.
                    final String updatedValue = Arrays.stream(sideParamValueDO.getValue().split(","))
                            .map(String::trim)
                            .filter(s -> !s.equalsIgnoreCase(lpNumber))
                            .collect(Collectors.joining(", "));
                    sideParamValueDO.setValue(updatedValue);
                    sideParamValueRepository.save(sideParamValueDO);
                    sphinxKicker.kick();
                });
    }

    @Transactional(readOnly = true)
    public List<String> getLpNumbers(final String name, final String apartment) {
        // A missing row or a blank value gives an empty list. Otherwise the value is split on
        // commas, blanks are dropped and entries trimmed, so "A1, B2" yields [A1, B2].
        return findLpNumberValue(name, apartment)
                .map(SideParamValueDO::getValue)
                .filter(value -> !value.isBlank())
                .map(lpNumber -> Arrays.stream(lpNumber.split(",")).filter(s -> !s.isBlank()).map(String::trim).toList())
                .orElseGet(List::of);
    }

    private EmployeeDO findEmployee(final String name, final String apartment) {
        // If several employees share both name and department name, the lowest id is used.
        return employeeRepository.findFirstByNameAndDepartmentNameOrderByIdAsc(name, apartment)
                .orElseThrow(() -> new RuntimeException(ExceptionCode.EMPLOYEE_NOT_FOUND.name()));
    }

    private SideParamTypeDO findLpNumberField() {
        return sideParamTypeRepository.findByTableIdAndName(0L, "Гос. номера")
                .orElseThrow(() -> new RuntimeException(ExceptionCode.LP_NUMBER_NOT_FOUND.name()));
    }

    /**
     * Resolves the composite key (0, field index, employee id) and returns the row if present.
     */
    private Optional<SideParamValueDO> findLpNumberValue(final String name, final String apartment) {
        EmployeeDO employeeDO = findEmployee(name, apartment);

        SideParamTypeDO sideParamTypeDO = findLpNumberField();
        SideParamValueId sideParamValueId = new SideParamValueId(0L, sideParamTypeDO.getParamIdx(), employeeDO.getId());

        return sideParamValueRepository.findById(sideParamValueId);
    }

    public LpNumberOperationService(final EmployeeRepository employeeRepository,
                                    final SideParamTypeRepository sideParamTypeRepository,
                                    final SideParamValueRepository sideParamValueRepository,
                                    final SphinxKicker sphinxKicker) {
        this.employeeRepository = employeeRepository;
        this.sideParamTypeRepository = sideParamTypeRepository;
        this.sideParamValueRepository = sideParamValueRepository;
        this.sphinxKicker = sphinxKicker;
    }
}
