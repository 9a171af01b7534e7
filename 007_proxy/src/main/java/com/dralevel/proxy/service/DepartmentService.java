package com.dralevel.proxy.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.Department;
import com.dralevel.proxy.service.dto.filter.DepartmentFilter;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DepartmentService {
    /**
     * Создать группу сотрудников.
     * @param department новая группа сотрудников
     * @return созданная группа сотрудников
     * @throws ServiceException при наличии ошибок в переданных параметрах
     */
    Department create(@NotNull Department department) throws ServiceException;

    /**
     * Создать несколько групп сотрудников.
     * @param departments список новых групп сотрудников
     * @return список созданных групп сотрудников
     * @throws ServiceException при наличии ошибок в переданных параметрах
     */
    List<Department> bulkCreate(@NotNull List<Department> departments) throws ServiceException;

    /**
     * Получить список групп сотрудников.
     * @param filter фильтры по группам сотрудников
     * @return отфильтрованный список всех групп сотрудников
     * @throws ValidationException при невалидном переданном фильтре
     */
    List<Department> getAll(DepartmentFilter filter) throws ValidationException;

    /**
     * Получить группу сотрудников по идентификатору.
     * @param id идентификатор группы сотрудников
     * @return полученная группа сотрудников
     * @throws ObjectNotFoundException группа сотрудников не существует
     */
    Department getById(@NotNull Long id) throws ObjectNotFoundException;

    /**
     * Изменить группу сотрудников по идентификатору.
     * @param id идентификатор группы сотрудников
     * @param department новые данные группы сотрудников
     * @return сохранённая группа сотрудников
     * @throws ServiceException при наличии ошибок в переданных параметрах
     */
    Department update(@NotNull Long id, @NotNull Department department) throws ServiceException;

    /**
     * Изменить несколько групп сотрудников.
     * @param departments список новых данных групп сотрудников
     * @return список сохранённых групп сотрудников
     * @throws ServiceException при наличии ошибок в переданных параметрах
     */
    List<Department> bulkUpdate(@NotNull List<Department> departments) throws ServiceException;

    /**
     * Удалить группу сотрудников по идентификатору.
     * @param id идентификатор группы сотрудников
     * @return удалённая группа сотрудников
     * @throws ServiceException группы сотрудников не существует или она встроенная
     */
    Department delete(@NotNull Long id) throws ServiceException;

    /**
     * Удалить несколько групп сотрудников.
     * @param ids список идентификаторов групп сотрудников
     * @return список удалённых групп сотрудников
     * @throws ServiceException при наличии ошибок в переданных параметрах
     */
    List<Department> bulkDelete(@NotNull Collection<Long> ids) throws ServiceException;

    /**
     * Рассчитать количество групп сотрудников по переданным фильтрам.
     * @param filter фильтры
     * @return количество групп сотрудников
     * @throws ValidationException при невалидном переданном фильтре
     */
    Long count(DepartmentFilter filter) throws ValidationException;
}
