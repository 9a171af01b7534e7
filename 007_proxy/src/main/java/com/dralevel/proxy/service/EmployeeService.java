package com.dralevel.proxy.service;

import com.dralevel.common.exception.AuthenticationException;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.Employee;
import com.dralevel.proxy.service.dto.EmployeeCount;
import com.dralevel.proxy.service.dto.EmployeeUpdate;
import com.dralevel.proxy.service.dto.filter.EmployeeCountOptions;
import com.dralevel.proxy.service.dto.filter.EmployeeFilter;
import com.dralevel.proxy.service.dto.options.EmployeeCreationOptions;
import com.dralevel.proxy.service.dto.options.EmployeeRemovalOptions;
import com.dralevel.proxy.service.dto.options.EmployeeUpdateOptions;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Employee CRUD. Each write has a plain overload and one taking an options object. getById returns
 * an empty Optional instead of throwing, and withPhoto controls whether the photo is loaded. The
 * id field is ignored on create. Bulk create and update are documented as transactional, so one
 * bad entry fails the whole list. Cards in an update that belong to another employee are moved to
 * this one. Updates take EmployeeUpdate but return the full Employee. Deletion fails when a
 * deleted employee's reserved range covers the relevant moment. Creation may also throw
 * AuthenticationException.
 */
public interface EmployeeService {
    /**
     * Получить список сотрудников.
     *
     * @param filter Фильтр.
     * @return Список сотрудников.
     * @throws ValidationException В случае некорректных значений фильтра.
     */
    List<Employee> getAll(EmployeeFilter filter) throws ValidationException;

    /**
     * Получить сотрудника по ID.
     *
     * @param id Идентификатор сотрудника.
     * @return Сотрудник.
     */
    Optional<Employee> getById(Long id, boolean withPhoto);

    /**
     * Создать сотрудника.
     *
     * @param employee Сотрудник для создания.
     *                 Поле id на обработку не принимается.
     * @throws ValidationException В случае:
     *                             1. Заполненности ненужных полей в зависимости от заданных входных данных.
     *                             2. Отсутствия обязательных входных данных.
     */
    Employee create(Employee employee) throws ValidationException, ObjectNotFoundException, AuthenticationException;

    /**
     * Создать сотрудника.
     *
     * @param employee         Сотрудник для создания.
     *                         Поле id на обработку не принимается.
     * @param creationOptions  Опции создания сотрудника (в частности поле для лицензии).
     * @throws ValidationException В случае:
     *                             1. Заполненности ненужных полей в зависимости от заданных входных данных.
     *                             2. Отсутствия обязательных входных данных.
     */
    Employee create(Employee employee, EmployeeCreationOptions creationOptions) throws ValidationException, ObjectNotFoundException, AuthenticationException;

    /**
     * Создать несколько сотрудников.
     * Операция происходит транзакционно.
     *
     * @param employees Список сотрудников.
     * @throws ValidationException В случае:
     *                             1. Заполненности ненужных полей в зависимости от заданных входных данных.
     *                             2. Отсутствия обязательных входных данных.
     */
    List<Employee> bulkCreate(List<Employee> employees) throws ValidationException, ObjectNotFoundException, AuthenticationException;

    /**
     * Создать несколько сотрудников.
     * Операция происходит транзакционно.
     *
     * @param employees  Список сотрудников.
     * @param creationOptions  Опции создания сотрудника (в частности поле для лицензии).
     * @throws ValidationException В случае:
     *                             1. Заполненности ненужных полей в зависимости от заданных входных данных.
     *                             2. Отсутствия обязательных входных данных.
     */
    List<Employee> bulkCreate(List<Employee> employees, EmployeeCreationOptions creationOptions) throws ValidationException, ObjectNotFoundException, AuthenticationException;

    /**
     * Обновить сотрудника.
     *
     * @param id       Идентификатор сотрудника.
     * @param employee Отредактированная информация о сотруднике.
     *                 Если полученные данные содержат в себе карты,
     *                 ранее привязанные к другому пользователю,
     *                 то эти карты будут перепривязаны на текущего сотрудника.
     * @throws ValidationException В случае:
     *                             1. Заполненности ненужных полей в зависимости от заданных входных данных.
     *                             2. Отсутствия обязательных входных данных.
     */
    Employee update(Long id, EmployeeUpdate employee) throws ValidationException, ObjectNotFoundException;

    /**
     * Обновить сотрудника.
     *
     * @param id       Идентификатор сотрудника.
     * @param employeeUpdate Отредактированная информация о сотруднике.
     *                 Если полученные данные содержат в себе карты,
     *                 ранее привязанные к другому пользователю,
     *                 то эти карты будут перепривязаны на текущего сотрудника.
     * @param updateOptions Опции обновления сотрудника.
     * @throws ValidationException В случае:
     *                             1. Заполненности ненужных полей в зависимости от заданных входных данных.
     *                             2. Отсутствия обязательных входных данных.
     */
    Employee update(Long id, EmployeeUpdate employeeUpdate, EmployeeUpdateOptions updateOptions) throws ValidationException, ObjectNotFoundException;

    /**
     * Обновить несколько сотрудников.
     * Операция происходит транзакционно.
     *
     * @param employees Список сотрудников.
     *                  Если полученные данные содержат в себе карты,
     *                  ранее привязанные к другому пользователю,
     *                  то эти карты будут перепривязаны на текущего сотрудника.
     * @throws ValidationException В случае:
     *                             1. Заполненности ненужных полей в зависимости от заданных входных данных.
     *                             2. Отсутствия обязательных входных данных.
     */
    List<Employee> bulkUpdate(List<EmployeeUpdate> employees) throws ValidationException, ObjectNotFoundException;

    /**
     * Обновить несколько сотрудников.
     * Операция происходит транзакционно.
     *
     * @param employees Список сотрудников.
     *                  Если полученные данные содержат в себе карты,
     *                  ранее привязанные к другому пользователю,
     *                  то эти карты будут перепривязаны на текущего сотрудника.
     *
     * @param employeeUpdateOptions Опции обновления.
     * @throws ValidationException В случае:
     *                             1. Заполненности ненужных полей в зависимости от заданных входных данных.
     *                             2. Отсутствия обязательных входных данных.
     */
    List<Employee> bulkUpdate(List<EmployeeUpdate> employees, EmployeeUpdateOptions employeeUpdateOptions) throws ValidationException, ObjectNotFoundException;

    /**
     * Уничтожить сотрудника.
     *
     * @param id Идентификатор сотрудника, которого нужно уничтожить.
     * @throws ValidationException В случае:
     *                             1. Бронирования уничтожаемым сотрудникам диапазона, в который попал интересующий момент.
     */
    Employee delete(Long id) throws ValidationException, ObjectNotFoundException;

    /**
     * Уничтожить сотрудника.
     *
     * @param id Идентификатор сотрудника, которого нужно уничтожить.
     * @param employeeRemovalOptions Опции удаления сотрудника.
     * @throws ValidationException В случае:
     *                             1. Бронирования уничтожаемым сотрудникам диапазона, в который попал интересующий момент.
     */
    Employee delete(Long id, EmployeeRemovalOptions employeeRemovalOptions) throws ValidationException, ObjectNotFoundException;

    /**
     * Массово уничтожить сотрудников.
     *
     * @param ids Идентификаторы сотрудников, которых нужно уничтожить.
     * @return Список уничтоженных сотрудников.
     * @throws ValidationException В случае:
     *                             1. Бронирования уничтожаемым сотрудникам диапазона, в который попал интересующий момент.
     */
    List<Employee> bulkDelete(Collection<Long> ids) throws ValidationException, ObjectNotFoundException;

    /**
     * Массово уничтожить сотрудников.
     *
     * @param ids Идентификаторы сотрудников, которых нужно уничтожить.
     * @param employeeRemovalOptions Опции удаления сотрудников.
     * @return Список уничтоженных сотрудников.
     * @throws ValidationException В случае:
     *                             1. Бронирования уничтожаемым сотрудникам диапазона, в который попал интересующий момент.
     */
    List<Employee> bulkDelete(Collection<Long> ids, EmployeeRemovalOptions employeeRemovalOptions) throws ValidationException, ObjectNotFoundException;

    /**
     * Single-ID form of unfire. Throws ObjectNotFoundException for an unknown ID.
     */
    Employee unfire(Long id) throws ObjectNotFoundException;

    /**
     * Collection form of unfire. The parameter is named id but holds several IDs.
     */
    List<Employee> unfire(Collection<Long> id) throws ObjectNotFoundException;

    /**
     * Получить количество сотрудников, сгруппированных по папкам, отделам или должностям.
     *
     * @param filter Фильтр.
     * @return Группированный список
     * @throws ValidationException В случае некорректных значений фильтра.
     */
    List<EmployeeCount> count(EmployeeCountOptions filter) throws ValidationException;

}
