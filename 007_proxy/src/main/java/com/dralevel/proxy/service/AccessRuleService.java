package com.dralevel.proxy.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.AccessRule;
import com.dralevel.proxy.service.dto.AccessRuleCount;
import com.dralevel.proxy.service.dto.filter.AccessRuleCountOptions;
import com.dralevel.proxy.service.dto.filter.AccessRuleFilter;

import java.util.List;

/**
 * CRUD for access rules plus grouped counts. Delete refuses built-in rules with
 * ValidationException. Create may throw ObjectNotFoundException when a referenced object is
 * missing. getBlockingRuleId returns Integer, while the other methods take Long IDs, so callers
 * convert before lookup.
 */
public interface AccessRuleService {
    /**
     * Получить список дисциплинарных групп.
     *
     * @param filter Фильтр.
     * @return Список дисциплинарных групп.
     */
    List<AccessRule> getAll(AccessRuleFilter filter);

    /**
     * Получить сгруппированный список дисциплинарных групп.
     *
     * @param options Фильтр.
     * @return Количество дисциплинарных групп по папкам.
     */
    List<AccessRuleCount> count(AccessRuleCountOptions options);

    /**
     * Получить дисциплинарную группу по ID.
     *
     * @param id ID дисциплинарной группы.
     * @return Информация о дисциплинарной группе.
     * @throws ObjectNotFoundException В случае отсутствия интересующей дисциплинарной группы.
     */
    AccessRule getById(Long id) throws ObjectNotFoundException;

    /**
     * Создать дисциплинарную группу.
     *
     * @param accessRule Дисциплинарная группа.
     * @return Созданная дисциплинарная группа.
     * @throws ValidationException     В случае некорректных входных данных.
     * @throws ObjectNotFoundException В случае отсутствия объекта в связи, когда это важно.
     */
    AccessRule create(AccessRule accessRule) throws ValidationException, ObjectNotFoundException;

    /**
     * Изменить дисциплинарную группу по ID.
     *
     * @param id         ID дисциплинарной группы.
     * @param accessRule Дисциплинарная группа.
     * @return Сохранённая дисциплинарная группа.
     * @throws ValidationException     В случае некорректных входных данных.
     * @throws ObjectNotFoundException В случае отсутствия интересующей дисциплинарной группы.
     */
    AccessRule update(Long id, AccessRule accessRule) throws ValidationException, ObjectNotFoundException;

    /**
     * Удалить дисциплинарную группу.
     *
     * @param id ID дисциплинарной группы.
     * @return Удалённая дисциплинарная группа.
     * @throws ValidationException     В случае удаления встроенной дисциплинарной группы.
     * @throws ObjectNotFoundException В случае отсутствия интересующей дисциплинарной группы.
     */
    AccessRule delete(Long id) throws ValidationException, ObjectNotFoundException;

    /**
     * @return ID блокировочной/приоритетной дисциплинарной группы.
     */
    Integer getBlockingRuleId();
}
