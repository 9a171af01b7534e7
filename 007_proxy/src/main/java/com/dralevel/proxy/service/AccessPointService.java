package com.dralevel.proxy.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.AccessPoint;
import com.dralevel.proxy.service.dto.AccessPointCount;
import com.dralevel.proxy.service.dto.CardInfo;
import com.dralevel.proxy.service.dto.filter.AccessPointCountOptions;
import com.dralevel.proxy.service.dto.filter.AccessPointFilter;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * Access point lookup and creation. getCardInfo waits for another component and may throw
 * TimeoutException. It also declares ObjectNotFoundException, which its description omits.
 * bulkCreate may reject the whole list with ValidationException. count groups results by folder.
 */
public interface AccessPointService {
    /**
     * Получить список точек прохода.
     *
     * @param filter Фильтр.
     * @return Список точек прохода.
     */
    List<AccessPoint> getAll(AccessPointFilter filter);


    /**
     * Получить точку прохода по ID.
     *
     * @param id ID.
     * @return Точка прохода.
     * @throws ObjectNotFoundException В случае отсутствия интересующей точки прохода.
     */
    AccessPoint getById(Long id) throws ObjectNotFoundException;

    /**
     * Получить информацию о картах, с которыми может совершится проход через интересующие его точки.
     *
     * @param ids ID точек прохода
     * @return Информация о картах
     * @throws TimeoutException Превышено время ожидания ответа от компонента "Менеджер".
     */
    CardInfo getCardInfo(Set<Long> ids) throws TimeoutException, ObjectNotFoundException;

    /**
     * Создать точку прохода.
     */
    AccessPoint create(AccessPoint accessPoint) throws ValidationException;

    /**
     * Массово создать точки прохода.
     */
    List<AccessPoint> bulkCreate(List<AccessPoint> accessPoints) throws ValidationException;

    /**
     * Получить сгруппированный список точек доступа.
     *
     * @param options Фильтр и группировка
     * @return Количество точек доступа по папкам
     */
    List<AccessPointCount> count(AccessPointCountOptions options);
}
