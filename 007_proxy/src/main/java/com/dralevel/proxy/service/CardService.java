package com.dralevel.proxy.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.Card;
import com.dralevel.proxy.service.dto.filter.CardFilter;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CardService {
    /**
     * Создать карту.
     *
     * @param card Карта, которую нужно создать.
     * @return Созданная карта.
     * @throws ValidationException В случае некорректных входных данных.
     */
    Card create(@NotNull Card card) throws ValidationException;

    /**
     * Массово создать карты.
     *
     * @param cards Список карт, которые нужно создать.
     * @return Список созданных карт.
     * @throws ValidationException В случае некорректных входных данных.
     */
    List<Card> bulkCreate(@NotNull List<Card> cards) throws ValidationException;

    /**
     * Получить список карт.
     *
     * @param filter Фильтр.
     * @return Список карт.
     * @throws ValidationException В случае некорректных входных данных.
     */
    List<Card> getAll(CardFilter filter) throws ValidationException;

    /**
     * Получить карту по ID.
     *
     * @param id ID карты, которую нужно получить.
     * @return Информация о карте.
     * @throws ObjectNotFoundException В случае отсутствия искомой карты.
     */
    Card getById(Long id) throws ObjectNotFoundException;

    /**
     * Удалить карту по ID.
     *
     * @param id ID карты, которую нужно удалить.
     * @return Удалённая карта.
     * @throws ValidationException     В случае, если интересующая карта является системной.
     * @throws ObjectNotFoundException В случае отсутствия искомой карты.
     */
    Card delete(@NotNull Long id) throws ServiceException;

    /**
     * Массово удалить карты по ID.
     *
     * @param ids Список ID карт, которые нужно удалить.
     * @return Список удалённых карт.
     * @throws ServiceException В случае, если интересующие карты являются системными.
     */
    List<Card> bulkDelete(@NotNull Collection<Long> ids) throws ServiceException;

    /**
     * Изменить карту по ID.
     *
     * @param id   ID карты, которую нужно изменить.
     * @param card Карта, которую нужно изменить.
     * @return Сохранённая карта.
     * @throws ServiceException В случае некорректных входных данных, системной карты или её отсутствия.
     */
    Card update(@NotNull Long id, Card card) throws ServiceException;

    /**
     * Массово изменить карты.
     *
     * @param cards Список карт, которые нужно изменить.
     * @return Список сохранённых карт.
     * @throws ServiceException В случае некорректных входных данных, системной карты или её отсутствия.
     */
    List<Card> bulkUpdate(@NotNull List<Card> cards) throws ServiceException;
}
