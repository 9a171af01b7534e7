package com.dralevel.proxy.service;

import com.dralevel.proxy.service.dto.AccessRuleFolder;
import com.dralevel.proxy.service.dto.filter.AccessRuleFolderFilter;

import java.util.List;

/**
 * Read-only list of access rule folders, narrowed by the given filter.
 */
public interface AccessRuleFolderService {
    /**
     * Получить список дисциплинарных групп.
     *
     * @param filter Фильтр
     * @return Список дисциплинарных групп.
     */
    List<AccessRuleFolder> getAll(AccessRuleFolderFilter filter);
}
