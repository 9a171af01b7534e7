/*
 * Blocks and unblocks employees by attaching or detaching the repository's blocking access rule
 * through EmployeeBlocker, limited to employees whose status is AVAILABLE. After each bulk call,
 * every employee whose rules actually changed gets two user-log messages. One PersonalUpdatedEvent
 * is published for the batch if at least one employee changed. The single-id methods wrap the id
 * in a list and take the first result, so all work runs through the bulk methods inside a
 * mainTransactionManager transaction.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.AccessRuleDO;
import com.dralevel.proxy.impl.acs.model.repository.main.AccessRuleRepository;
import com.dralevel.proxy.impl.acs.service.event.EventPublisher;
import com.dralevel.proxy.service.AccessControlService;
import com.dralevel.proxy.service.dto.AccessControlActionBulkResult;
import com.dralevel.proxy.service.dto.AccessControlActionSingleResult;
import com.dralevel.proxy.service.dto.event.sync.PersonalUpdatedEvent;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Qualifier("employeeAccessControlServiceAcsImpl")
public class EmployeeAccessControlServiceAcsImpl implements AccessControlService {

    private final EmployeeBlocker employeeBlocker;
    private final AccessRuleRepository accessRuleRepository;
	private final EventPublisher eventPublisher;
	private final UserLogService userLogService;

    public EmployeeAccessControlServiceAcsImpl(EmployeeBlocker employeeBlocker,
			AccessRuleRepository accessRuleRepository, 
			EventPublisher eventPublisher,
			UserLogService userLogService) {
		super();
		this.employeeBlocker = employeeBlocker;
		this.accessRuleRepository = accessRuleRepository;
		this.eventPublisher = eventPublisher;
		this.userLogService = userLogService;
	}

	@Override
    @Transactional(transactionManager = "mainTransactionManager")
    public AccessControlActionSingleResult block(Long id) throws ObjectNotFoundException {
        // Relies on the bulk call returning a result for this id; an unknown or non-AVAILABLE id
        // throws ObjectNotFoundException before get(0) is reached.
        return this.block(List.of(id)).getResults().get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public AccessControlActionBulkResult block(Collection<Long> ids) throws ObjectNotFoundException {
    	// The blocking rule is loaded once per call, and the same instance is passed for every
    	// employee in the batch.
    	AccessRuleDO blockingRule = accessRuleRepository.getBlockingRule();
        // Under this predicate, employees with any other status count as not found, so the whole
        // call fails instead of skipping them.
        AccessControlActionBulkResult result 
        	= employeeBlocker.block(ids, e -> e.getStatus() == EntityStatus.AVAILABLE, blockingRule);
        
        // Only results with actionOccurred set are logged; for ids [1, 2] where 2 already carried
        // the rule, only id 1 gets the EMPLOYEE_ACCESS_BLOCKED and OBJECT_UPDATED pair.
        List<Tuple2<Long, List<LocalizationMessage>>> logs = result.getResults().stream()
        		.filter(AccessControlActionSingleResult::isActionOccurred)
        		.map(AccessControlActionSingleResult::getEntityId)
        		.map(id -> Tuple.of(id, List.of(
        				UserLogMessage.EMPLOYEE_ACCESS_BLOCKED.apply(),
        				UserLogMessage.OBJECT_UPDATED.apply())))
        		.collect(Collectors.toList());
        
	    // Blocking employees who are already blocked therefore writes no log and publishes no
	    // event.
	    if (!logs.isEmpty()) {        
	        this.userLogService.log(logs);
	        // One event covers the whole batch, however many employees changed.
	        this.eventPublisher.publishEvent(new PersonalUpdatedEvent());
	    }
	    
        return result;
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public AccessControlActionSingleResult unblock(Long id) throws ObjectNotFoundException {
        return this.unblock(List.of(id)).getResults().get(0);
    }

    @Override
    @Transactional(transactionManager = "mainTransactionManager")
    public AccessControlActionBulkResult unblock(Collection<Long> ids) throws ObjectNotFoundException {
    	AccessRuleDO blockingRule = accessRuleRepository.getBlockingRule();
        // Uses the same AVAILABLE predicate as block, so an employee must still have that status
        // to be unblocked.
        AccessControlActionBulkResult result =
        		employeeBlocker.unblock(ids, e -> e.getStatus() == EntityStatus.AVAILABLE, blockingRule);
        
        // Mirrors the logging in block, writing EMPLOYEE_ACCESS_UNBLOCKED for each employee whose
        // rule was actually removed.
        List<Tuple2<Long, List<LocalizationMessage>>> logs = result.getResults().stream()
        		.filter(AccessControlActionSingleResult::isActionOccurred)
        		.map(AccessControlActionSingleResult::getEntityId)
        		.map(id -> Tuple.of(id, List.of(
        				UserLogMessage.EMPLOYEE_ACCESS_UNBLOCKED.apply(),
        				UserLogMessage.OBJECT_UPDATED.apply())))
        		.collect(Collectors.toList());
        
	    if (!logs.isEmpty()) {        
	        this.userLogService.log(logs);
	        this.eventPublisher.publishEvent(new PersonalUpdatedEvent());
	    }	    
	    
        return result;
    }
}
