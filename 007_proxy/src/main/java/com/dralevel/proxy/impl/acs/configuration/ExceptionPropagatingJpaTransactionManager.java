/*
 * Supplies a JPA transaction manager whose begin step unwraps service exceptions, so callers see
 * the service's own error rather than Spring's transaction failure.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.exception.ServiceRuntimeException;

import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionException;

/**
 * Rethrows a ServiceRuntimeException that caused a transaction to fail to begin instead of the wrapping
 * TransactionException.
 */
public class ExceptionPropagatingJpaTransactionManager extends JpaTransactionManager {

  @Override
  protected void doBegin(Object transaction, TransactionDefinition definition) {
    try {
      super.doBegin(transaction, definition);
    } catch (TransactionException e) {
      // getRootCause gives the innermost cause, or null when there is none. A null fails the
      // instanceof check, so the original exception is rethrown unchanged.
      Throwable rootCause = e.getRootCause();
      if (rootCause instanceof ServiceRuntimeException) {
        throw (ServiceRuntimeException) rootCause;
      }
      throw e;
    }
  }
}
