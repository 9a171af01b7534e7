/*
 * Reads, creates and lists users. create validates the DTO first, collecting every problem into
 * one ValidationException. It then maps the DTO to an entity, resolves role ids, encrypts the
 * password and forces the user to be internal. Finally it saves and broadcasts a create event.
 * getUsers turns optional filters into JPA Specifications, joins them with AND and applies
 * offset-based paging before mapping results to DTOs.
 */
package com.dralevel.auth.service;

import com.dralevel.auth.enums.ErrorMessage;
import com.dralevel.auth.model.core.OffsetBasedPageRequest;
import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.model.repositories.RoleRepository;
import com.dralevel.auth.model.repositories.UserRepository;
import com.dralevel.auth.model.utils.QueryUtils;
import com.dralevel.auth.service.dto.User;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.security.utils.PasswordUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class UserService
{

    private static final Logger LOGGER = LoggerFactory.getLogger(UserService.class);

    private final UserRepository userRepository;
    private final RoleRepository roleRepository;
    private final ModelMapper modelMapper;
    private final WsNotificationService wsNotificationService;

    public UserService(
        UserRepository userRepository,
        RoleRepository roleRepository,
        ModelMapper modelMapper, WsNotificationService wsNotificationService)
    {
        this.userRepository = userRepository;
        this.roleRepository = roleRepository;
        this.modelMapper = modelMapper;
        this.wsNotificationService = wsNotificationService;
    }

    /**
     * Username lookup ignores case and includes external users; a missing user yields null instead
     * of an exception.
     */
    public User getByUsername(String username)
    {
        return userRepository.findByUsernameIgnoreCase(username)
            .map(u -> modelMapper.map(u, User.class))
            .orElse(null);
    }

    /**
     * Unlike the role and profile services, this lookup does not exclude external users.
     */
    public User getById(final long id) throws ObjectNotFoundException
    {
        return userRepository.findById(id)
            .map(userDO -> modelMapper.map(userDO, User.class))
            .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.ENTITY_NOT_FOUND.apply()));
    }

    public User create(User user) throws ValidationException
    {
        // Validation runs before any mapping or saving, so an invalid user leaves nothing
        // persisted and sends no notification.
        validate(user);

        UserDO userDO = modelMapper.map(user, UserDO.class);

        // A null rolesIds list leaves the roles as mapped from the DTO; otherwise ids are resolved
        // with findAllById, so unknown ids are dropped and duplicates collapse in the HashSet.
        Optional.ofNullable(user.getRolesIds())
            .map(roleRepository::findAllById)
            .map(HashSet::new)
            .ifPresent(userDO::setRoles);
        // validate has already rejected a null password, so encrypt always receives a value here.
        userDO.setPassword(new String(PasswordUtils.encrypt(user.getPassword())));
        // Set to false whatever the DTO carried, so users created here are always internal.
        userDO.setIsExternal(false);

        final UserDO createdUser = userRepository.save(userDO);
        // The result is re-mapped from the saved entity, so it carries the generated id and
        // persisted values instead of the caller's input.
        user = modelMapper.map(createdUser, User.class);
        wsNotificationService.notifyCreate(user);
        LOGGER.debug("New user created: {}", user);

        return user;
    }

    public List<User> getUsers(
        Long id,
        String name,
        String username,
        boolean includeExternal,
        Integer limit,
        Integer offset
    )
    {
        // Defaults are limit 50 and offset 0, e.g. getUsers(null, null, null, false, null, null)
        // returns the first 50 internal users.
        final Pageable pageable = new OffsetBasedPageRequest(
            Optional.ofNullable(limit).orElse(50),
            Optional.ofNullable(offset).orElse(0)
        );
        final List<Specification<UserDO>> specifications = new ArrayList<>();


        Optional.ofNullable(id).ifPresent(v -> specifications.add((user, query, cb) -> cb.equal(user.get("id"), id)));
        // Case-insensitive prefix match on the expression QueryUtils.concatenation builds from the
        // name attribute, e.g. "Jo" matches names starting with "jo" in any case.
        Optional.ofNullable(name).ifPresent(v -> specifications.add((user, query, cb) ->

            cb.like(cb.lower(QueryUtils.concatenation(cb, user.get("name"))),
                v.toLowerCase() + "%")));

        // Username filter is likewise a case-insensitive prefix match.
        Optional.ofNullable(username)
            .ifPresent(v -> specifications.add((user, query, cb) -> cb.like(cb.lower(user.<String>get("username")), v.toLowerCase() + "%")));

        // Without includeExternal, only rows whose isExternal is false are returned.
        if (!includeExternal)
        {
            specifications.add((user, query, cb) -> cb.equal(user.get("isExternal"), false));
        }

        return getUsers(specifications, pageable);
    }

    public List<User> getUsers(List<Specification<UserDO>> specifications, Pageable pageable)
    {
        // Specification.where(null) is a neutral start, so an empty list returns all users within
        // the page. Otherwise each filter is ANDed on, e.g. name "jo" without includeExternal
        // gives lower(name) LIKE 'jo%' AND isExternal = false.
        return userRepository.findAll(
                specifications.stream()
                    .reduce(Specification.where(null), Specification::and),
                pageable
            )
            .stream()
            .map(userDO -> modelMapper.map(userDO, User.class))
            .collect(Collectors.toList());
    }

    private void validate(User user) throws ValidationException
    {
        final List<LocalizationMessage> errors = new ArrayList<>();

        // Username uniqueness is checked ignoring case, and only when a username is present.
        if (user.getUsername() == null)
        {
            errors.add(ErrorMessage.USER_USERNAME_VALIDATION.apply());
        }
        else if (userRepository.findByUsernameIgnoreCase(user.getUsername()).isPresent())
        {
            errors.add(ErrorMessage.USER_USERNAME_EXISTS.apply(user.getUsername()));
        }

        // Email is optional; it is checked for uniqueness only when given.
        if (user.getEmail() != null && userRepository.findByEmail(user.getEmail()).isPresent())
        {
            errors.add(ErrorMessage.USER_EMAIL_EXISTS.apply(user.getEmail()));
        }

        if (user.getName() == null)
        {
            errors.add(ErrorMessage.USER_NAME_VALIDATION.apply());
        }

        if (user.getPassword() == null)
        {
            errors.add(ErrorMessage.USER_PASSWORD_VALIDATION.apply());
        }

        // All failures are reported together, e.g. a user missing both username and password gets
        // two messages in one exception.
        if (!errors.isEmpty())
        {
            throw new ValidationException(errors);
        }
    }
}
