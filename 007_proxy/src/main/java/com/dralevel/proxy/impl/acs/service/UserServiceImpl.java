/*
 * Manages system-user accounts that sit on existing employee records. Create turns an employee row
 * into a user by setting a username, an encrypted password and a department access list, clearing
 * every permission flag and switching isSystemUser on. Delete clears those fields and keeps the
 * row. Reads run two queries: a filtered, paged id lookup built from JPA specifications, then a
 * load of those ids with their departments. Writes validate the password against PASSPOLICY_
 * parameters and the department list against the repository and the restriction checker, then save
 * and write an entry through the user log service.
 */
package com.dralevel.proxy.impl.acs.service;

import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_BULK_DUPLICATE_ID;
import static com.dralevel.proxy.enums.ErrorMessage.DEPARTMENT_BULK_NOT_FOUND;
import static com.dralevel.proxy.enums.ErrorMessage.MISSING_MANDATORY_FIELD;
import static com.dralevel.proxy.enums.ErrorMessage.OBJECT_NOT_FOUND;
import static com.dralevel.proxy.enums.ErrorMessage.USER_ALREADY_EXISTS;
import static com.dralevel.proxy.enums.ErrorMessage.USER_CANT_OPERATE_ON_ITSELF;
import static com.dralevel.proxy.enums.ErrorMessage.USER_FORBIDDEN_FIELD_UPDATE;
import static com.dralevel.proxy.enums.ErrorMessage.USER_LOGIN_EMPTY;
import static com.dralevel.proxy.enums.ErrorMessage.USER_LOGIN_OCCUPIED;
import static com.dralevel.proxy.enums.ErrorMessage.USER_NOT_FOUND;
import static com.dralevel.proxy.impl.acs.enums.UserLogMessage.USER_CREATED;

import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.common.security.utils.PasswordUtils;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.enums.UserLogMessage;
import com.dralevel.proxy.impl.acs.model.entity.DepartmentDO;
import com.dralevel.proxy.impl.acs.model.entity.UserDO;
import com.dralevel.proxy.impl.acs.model.entity.UserDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.DepartmentRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.UserRepository;
import com.dralevel.proxy.impl.acs.service.filter.InFilter;
import com.dralevel.proxy.impl.acs.validator.password.UserPasswordValidationParams;
import com.dralevel.proxy.service.UserService;
import com.dralevel.proxy.service.dto.User;
import com.dralevel.proxy.service.dto.filter.UserFilter;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ValidationRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder.In;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserServiceImpl implements UserService {

	private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);

	private final UserRepository userRepository;
	private final DepartmentRepository departmentRepository;
	private final UserLogService userLogService;
	private final ParamService paramService;
	/**
	 * Asked by validateDepartments for an optional error message about the requested department
	 * ids; a present message aborts the operation.
	 */
	private final PersonalDepartmentRestrictionChecker departmentRestrictionChecker;

	/**
	 * Pages over ids first and then loads full users for those ids, so the page limit applies to
	 * user rows of the first query and the department fetch in the second query cannot change
	 * which users fall on the page.
	 */
	@Override
	@Transactional(readOnly = true)
	public List<User> getAll(UserFilter userFilter) {

		// Unpaged requests get no sort; paged ones keep the caller's sort or fall back to
		// ascending id, e.g. page size 20 at offset 40 with no sort orders by id ascending.
		Sort sort = userFilter.getPageable().isUnpaged()
				? Sort.unsorted()
				: userFilter.getPageable().getSortOr(Sort.by(Direction.ASC, UserDO_.id.getName()));

		// Rebuilds the paged request as an offset-based one carrying the resolved sort, so the id
		// query and the later load order rows the same way.
		Pageable pageable = userFilter.getPageable().isUnpaged()
				? userFilter.getPageable()
				: new OffsetBasedPageRequest(userFilter.getPageable().getPageSize(),
				(int)userFilter.getPageable().getOffset(),
				sort);

		// withPageable returns the filter used from here on, so getIds sees the rebuilt pageable.
		userFilter = userFilter.withPageable(pageable);

		//get uniq identifiers
		Set<Long> userIds = getIds(userFilter);

		// No matching ids means an empty result without running the second query.
		if (userIds.isEmpty()) {
			return Collections.emptyList();
		}

		return userRepository
				.findByIdInWithDepartments(userIds, sort)
				.stream()
				.map(this::wrap)
				.collect(Collectors.toList());
	}

	/**
	 * Runs the specification query with the page limits and keeps only ids; collecting into a set
	 * drops their order, which the caller restores by passing the sort again.
	 */
	private Set<Long> getIds(UserFilter filter) {

		Specification<UserDO> specs = getSpecification(filter);

		return userRepository.findAll(specs, filter.getPageable())
				.stream()
				.map(UserDO::getId)
				.collect(Collectors.toSet());
	}

	/**
	 * Returns empty both for an unknown id and for an employee who is not a system user, so plain
	 * employees are never returned by this lookup.
	 */
	@Override
	@Transactional(readOnly = true)
	public Optional<User> getById(Long id) {
		return userRepository.findById(id)
				.filter(UserDO::getIsSystemUser)
				.map(this::wrap);
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager",
			rollbackFor = ServiceException.class)
	public User create(User user) throws ValidationException, ObjectNotFoundException, AuthenticationException {
		// The employee id names an existing row that becomes the user: a missing id is a
		// validation error, an unknown one is not found, and a row already flagged as a system
		// user is rejected.
		Long employeeId = Optional.ofNullable(user.getEmployeeId())
				.orElseThrow(() -> new ValidationException(MISSING_MANDATORY_FIELD.apply("employeeId")));

		UserDO existedEmployee = userRepository
				.findById(employeeId)
				.orElseThrow(() -> new ObjectNotFoundException(OBJECT_NOT_FOUND.apply()));

		if (existedEmployee.getIsSystemUser()) {
			log.error("Employee with id: {} is already assigned as system user", employeeId);
			throw new ValidationException(USER_ALREADY_EXISTS.apply(employeeId));
		}

		// Checked before any field of the entity is changed.
		validatePassword(user.getPassword());

		// A null depRestriction counts as false and a null access list as empty.
		boolean depRestriction = user.getDepRestriction() != null && user.getDepRestriction();
		List<Long> depAccessListIds = user.getDepAccessList() == null
				? Collections.emptyList()
				: user.getDepAccessList();

		// With no username given, the employee's name is used, or a generated value when that name
		// is taken.
		existedEmployee.setUsername(validateUserName(user.getUsername(), existedEmployee.getName()));
		// A null password is stored as an empty string; otherwise its encrypted form is stored.
		existedEmployee.setPassword(Optional.ofNullable(user.getPassword()).map(pass -> String.valueOf(PasswordUtils.encrypt(pass))).orElse(""));
		existedEmployee.setIsSystemUser(true);
		existedEmployee.setDepRestriction(depRestriction);

		// May throw for a restriction error, duplicate ids or unknown ids before the list is
		// assigned.
		validateDepartments(depAccessListIds);

		existedEmployee.setDepartmentAccessList(depAccessListIds);
		// Every permission flag starts false on a new user.
		setDefaultFlagSettings(existedEmployee);

		// username and password are set, user has been created, so make an update
		User createdUser = wrap(userRepository.save(existedEmployee));

		// Log user creation
		userLogService.log(createdUser.getEmployeeId(), USER_CREATED.apply());
		return createdUser;
	}

	/**
	 * Updates user by his user id. Logged user cannnot modify another fields of his record
	 * Outer method will return error
	 */
	@Override
	@Transactional(transactionManager = "mainTransactionManager",
			rollbackFor = ServiceException.class)
	public User update(Long id, User user) throws ValidationException, ObjectNotFoundException, AuthenticationException {
		Long currentUserId = getCurrentUserId();

		// Collects one message per field changed through this call; the messages only stop the
		// save when callers edit their own record, so for other users all these changes are
		// applied.
		List<LocalizationMessage> errors = new ArrayList<>();

		UserDO userDO = userRepository.findById(id)
				.filter(UserDO::getIsSystemUser)
				.orElseThrow(() -> new ObjectNotFoundException(USER_NOT_FOUND.apply(id)));

		// A username equal to the stored one is ignored; a different one is checked for emptiness
		// and uniqueness first, and that check can throw even when another user is edited.
		if (user.getUsername() != null && !user.getUsername().equals(userDO.getUsername())) {
			// user cannot modify his own login, return validation error
			userDO.setUsername(validateUserName(user.getUsername(), userDO.getName()));

			// Cannot modify username field, register validation error
			errors.add(USER_FORBIDDEN_FIELD_UPDATE.apply("username"));
		}

		if (user.getPassword() != null) {
			// On the caller's own record, a password change is accepted only while the
			// changePassword flag is set; the password is still validated and set here, and the
			// collected error decides later.
			if (!userDO.getChangePassword()) {
				// Cannot modify password field, register validation error
				errors.add(USER_FORBIDDEN_FIELD_UPDATE.apply("password"));
			}
			String newPassword = user.getPassword();
			validatePassword(newPassword);
			// A blank password is stored as an empty string, otherwise encrypted.
			userDO.setPassword(newPassword.isBlank() ? "" : String.valueOf(PasswordUtils.encrypt(newPassword)));
		}

		Optional.ofNullable(user.getDepRestriction()).ifPresent(depRestriction -> {
			userDO.setDepRestriction(depRestriction);
			// Cannot modify depRestriction field, register validation error
			errors.add(USER_FORBIDDEN_FIELD_UPDATE.apply("depRestriction"));
		});

		// The whole list is validated before it replaces the stored one.
		if (user.getDepAccessList() != null) {
			validateDepartments(user.getDepAccessList());
			userDO.setDepartmentAccessList(user.getDepAccessList());
			errors.add(USER_FORBIDDEN_FIELD_UPDATE.apply("depAccessList"));
		}

		// A self-update that touched any listed field fails with all collected messages at once,
		// before the save.
		if (!errors.isEmpty() && currentUserId.equals(id)) {
			throw new ValidationException(errors);
		}

		User updatedUser = wrap(userRepository.save(userDO));

		// Log user update
		userLogService.log(updatedUser.getEmployeeId(), UserLogMessage.USER_UPDATED.apply());
		return updatedUser;
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager",
			rollbackFor = ServiceException.class)
	public User delete(Long id) throws ValidationException, ObjectNotFoundException, AuthenticationException {

		// Self-deletion is refused before the lookup, so it fails even when the id is not a system
		// user.
		Long currentUserId = getCurrentUserId();
		if (currentUserId.equals(id)) {
			log.error("Current user with id: {} tries to delete itself", id);
			throw new ValidationException(USER_CANT_OPERATE_ON_ITSELF.apply());
		}

		UserDO userDO = userRepository.findById(id)
				.filter(UserDO::getIsSystemUser)
				.orElseThrow(() -> new ObjectNotFoundException(USER_NOT_FOUND.apply(id)));

		// Only the account fields are cleared; the employee row stays, and create can later turn
		// it into a user again because isSystemUser is now false.
		userDO.setIsSystemUser(false);
		userDO.setUsername(null);
		userDO.setPassword(null);
		userDO.setDepRestriction(false);
		userDO.setDepartmentAccessList(Collections.emptyList());

		User deletedUser = wrap(userRepository.save(userDO));
		// Log user deletion
		userLogService.log(deletedUser.getEmployeeId(), UserLogMessage.USER_DELETED.apply());
		return deletedUser;
	}

	/**
	 * Combines the optional id and username-prefix conditions with a mandatory isSystemUser
	 * condition, so only system users ever match.
	 */
	private Specification<UserDO> getSpecification(UserFilter filter) {
		List<Specification<UserDO>> specifications = new ArrayList<>();

		InFilter.from(filter.getIds())
				.noneFromEmpty(specifications::add,
						identifiers -> (Specification<UserDO> & Serializable) (root, cq, cb) -> {
							// Each id becomes one value of the IN predicate.
							In<Long> in = cb.in(root.get(UserDO_.id));
							identifiers.forEach(in::value);
							return in;
						});

		// Case-insensitive prefix match, e.g. a filter of "Adm" becomes lower(username) LIKE
		// 'adm%'.
		Optional.ofNullable(filter.getUsername()).ifPresent(n ->
				specifications.add((Specification<UserDO> & Serializable) (root, cq, cb) -> {
					return cb.like(
							cb.lower(root.get(UserDO_.username)),
							n.toLowerCase() + "%"
					);
				}));

		specifications.add((Specification<UserDO> & Serializable) (root, cq, cb) ->
				cb.isTrue(root.get(UserDO_.isSystemUser))
		);

		// Specification.where(null) is a neutral start, so the reduce yields the AND of all
		// collected conditions.
		return specifications.stream().reduce(Specification.where(null),
				Specification::and);
	}

	/**
	 * The entity id fills the DTO field read back as the employee id, and the third constructor
	 * argument is always null instead of a stored value.
	 */
	private User wrap(UserDO userDO) {
		return new User(userDO.getId(),
				userDO.getUsername(),
				null,
				userDO.getDepRestriction(),
				userDO.getDepartmentAccessList());
	}

	/**
	 * Validates if new username is entered, otherwise tries to use existing user name.
	 * Uniqueness check is also performed.
	 * Random username is generated in case if there is already taken username
	 *
	 * @param username New username, if present
	 * @param name Name of newly assigned system user
	 * @return Existing or changed user name
	 */
	private String validateUserName(String username, String name) throws ValidationException {
		if (username != null) {
			log.debug("validate username: {}", username);
			// An explicit empty username is rejected, while null falls back to the name.
			if (username.isEmpty()) {
				throw new ValidationException(USER_LOGIN_EMPTY.apply());
			}
			// Check if username is already occupied
			boolean ifUsernameOccupied = userRepository.existsByUsernameIgnoreCase(username);
			if (ifUsernameOccupied) {
				log.error("username : {} is already occupied with another user", username);
				throw new ValidationException(USER_LOGIN_OCCUPIED.apply());
			}
			// Username passed all validations, so update it
			return username;
		} else {
			log.debug("Username is not present, name is gonna be used instead of username: {}", name);
			// Uniqueness is checked ignoring case, here and for explicit usernames.
			boolean ifUsernameOccupied = userRepository.existsByUsernameIgnoreCase(name);
			if (ifUsernameOccupied) {
				log.debug("Username : {} is already occupied with another user, gonna generate random username", name);
				// The fallback is the last eight digits of the current epoch milliseconds, e.g.
				// 1234567890123 gives "67890123".
				String time = String.valueOf(System.currentTimeMillis());
				return time.substring(time.length() - 8);
			}
			// Do not need to generate random username
			return name;
		}
	}

	/**
	 * Checks run in a fixed order, first the restriction checker, then duplicates, then existence,
	 * and the first failure throws.
	 */
	private void validateDepartments(List<Long> ids) throws ObjectNotFoundException, ValidationException, AuthenticationException {
		HashSet<Long> depAccessListIds = new HashSet<>(ids);
		Set<Long> existedDepartmentsIds =
				departmentRepository.findAllById(ids)
						.stream()
						.map(DepartmentDO::getId)
						.collect(Collectors.toSet());
		// Id 0 is excluded only from the existence comparison; the restriction checker and the
		// duplicate check still see it.
		depAccessListIds.remove(0L);

		Optional<LocalizationMessage> error = departmentRestrictionChecker.checkRestriction(new HashSet<>(ids));
		if (error.isPresent()) {
			throw new ValidationException(error.get());
		}

		// Duplicates are counted on the raw list, e.g. [3, 5, 3] has 2 distinct values out of 3
		// and fails.
		if (ids.stream().distinct().count() < ids.size()) {
			throw new ValidationException(DEPARTMENT_BULK_DUPLICATE_ID.apply());
		}

		// Missing ids are found by removing the stored ones from the requested set, e.g.
		// requesting {2, 7, 9} with only 2 and 9 stored reports {7}.
		if (existedDepartmentsIds.size() < depAccessListIds.size()) {
			depAccessListIds.removeAll(existedDepartmentsIds);
			throw new ObjectNotFoundException(DEPARTMENT_BULK_NOT_FOUND.apply(depAccessListIds));
		}
	}

	private Long getCurrentUserId() throws AuthenticationException {
		return CurrentUserContext.getOrThrow().id();
	}

	/**
	 * Builds one rule per UserPasswordValidationParams constant from the parameter whose key
	 * equals that constant's name, using 0 when it is absent, and reports all violations together.
	 */
	private void validatePassword(String password) throws ValidationException {
		Map<String, Object> validationParams = paramService.getParamsWithPrefix("PASSPOLICY_");

		List<ValidationRule<String>> validationRules = Arrays.stream(UserPasswordValidationParams.values())
				.map(param -> {
					int value = (int) validationParams.getOrDefault(param.name(), 0);
					return param.createRule(value);
				})
				.collect(Collectors.toList());

		List<LocalizationMessage> violations = new ComplexValidationRule<>(validationRules).validate(password);
		if (!violations.isEmpty()) {
			throw new ValidationException(violations);
		}
	}

	/**
	 * Sets every permission flag to false; only create calls it.
	 */
	private void setDefaultFlagSettings(UserDO user) {
		user.setCardLogin(false);
		user.setChangePassword(false);
		user.setLoginThroughAD(false);
		user.setAccessToLocalSettings(false);
		user.setAccessToModulesControl(false);
		user.setApplyAccessRule(false);
		user.setAccessToHw(false);
		user.setAccessToPlans(false);
		user.setAccessToMonitoring(false);
		user.setAccessToTariff(false);
		user.setAccessToPayment(false);
		user.setAccessToPersonal(false);
		user.setAccessToRules(false);
		user.setAccessToSecurity(false);
		user.setAccessToArchive(false);
		user.setAccessToReports(false);
		user.setAccessToOif(false);
		user.setAccessToKeyguard(false);
		user.setAccessToCells(false);
		user.setAccessToPayAcc(false);
		user.setAccessToPayDesk(false);
		user.setAccessToOD(false);
		user.setAccessToPayMenu(false);
		user.setAccessToAutoPark(false);
		user.setAccessToGuests(false);
		user.setAccessToEvents(false);
		user.setAccessToApplications(false);
		user.setAccessToClient(false);
		user.setAccessToFace(false);
	}

	public UserServiceImpl(UserRepository userRepository,
			DepartmentRepository departmentRepository,
			UserLogService userLogService,
			ParamService paramService,
			PersonalDepartmentRestrictionChecker departmentRestrictionChecker) {
		this.userRepository = userRepository;
		this.departmentRepository = departmentRepository;
		this.userLogService = userLogService;
		this.paramService = paramService;
		this.departmentRestrictionChecker = departmentRestrictionChecker;
	}
}
