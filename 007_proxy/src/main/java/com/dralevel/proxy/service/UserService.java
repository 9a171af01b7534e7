/*
 * Declares user listing by UserFilter, lookup by id returning an Optional, and create, update and
 * delete.
 */
package com.dralevel.proxy.service;

import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.User;
import com.dralevel.proxy.service.dto.filter.UserFilter;

import java.util.List;
import java.util.Optional;

public interface UserService {
    List<User> getAll(UserFilter filter);

    Optional<User> getById(Long id);

    /**
     * Each write method declares ValidationException, ObjectNotFoundException and
     * AuthenticationException, so callers must handle all three. The two read methods declare no
     * checked exceptions.
     */
    User create(User user) throws ValidationException, ObjectNotFoundException, AuthenticationException;

    User update(Long id, User user) throws ValidationException, ObjectNotFoundException, AuthenticationException;

    User delete(Long id) throws ValidationException, ObjectNotFoundException, AuthenticationException;
}
