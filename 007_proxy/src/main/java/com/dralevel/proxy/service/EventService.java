package com.dralevel.proxy.service;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.Event;

import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * Lists events. The parameter order (eventTypeIds first, language last) differs from the order in
 * the description. language maps a string to its localized form. Invalid sort or direction values
 * raise ValidationException.
 */
public interface EventService {
    /**
     * Получить список событий.
     * @param offset смещение
     * @param limit количество событий
     * @param sort поле сортировки
     * @param direction порядок сортировки
     * @param language язык, на который нужно локализовать событий
     * @param eventTypeIds список кодов правил доступа
     * @return список событий
     * @throws ValidationException в случае некорректных значений параметров
     */
    List<Event> getAll(Set<Long> eventTypeIds,
                       Integer offset,
                       Integer limit,
                       String sort,
                       String direction,
                       Function<String, String> language) throws ValidationException;
}
