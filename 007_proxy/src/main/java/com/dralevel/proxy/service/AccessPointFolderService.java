package com.dralevel.proxy.service;

import com.dralevel.proxy.service.dto.AccessPointFolder;
import com.dralevel.proxy.service.dto.filter.AccessPointFolderFilter;

import java.util.List;

/**
 * Read-only list of access point folders, narrowed by the given filter.
 */
public interface AccessPointFolderService {
    /**
     * Получить список папок с точками прохода.
     *
     * @param filter Фильтр
     * @return Список папок с точками прохода.
     */
    List<AccessPointFolder> getAll(AccessPointFolderFilter filter);
}
