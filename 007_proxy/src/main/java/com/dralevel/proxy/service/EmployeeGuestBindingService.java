package com.dralevel.proxy.service;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.bindings.EmployeeGuestCardBinding;
import com.dralevel.proxy.service.dto.bindings.EmployeeIdGuestCardIdBinding;
import com.dralevel.proxy.service.dto.filter.EmployeeGuestBindingFilter;

import java.util.List;

/**
 * Binds guest cards to employees. assign may also create the cards when importCards is true.
 * assign and update fail when a card's reserved range covers the relevant moment. unassign and
 * update fail when a binding from the list does not exist. getAll rejects an invalid sort value.
 */
public interface EmployeeGuestBindingService {
    /**
     * Получить список привязок карт гостей.
     *
     * @param filter Фильтр
     * @return Список привязок карт гостей
     * @throws ValidationException В случае некорректного значения фильтра sort
     */
    List<EmployeeGuestCardBinding> getAll(EmployeeGuestBindingFilter filter) throws ValidationException;

    /**
     * Привязать карты гостей к сотрудникам.
     *
     * @param bindings    Список привязок
     * @param importCards Создавать карты
     * @throws ValidationException В случае бронирования картам диапазона, в который попал интересующий момент.
     */
    void assign(List<EmployeeGuestCardBinding> bindings, boolean importCards) throws ValidationException;

    /**
     * Отвязать карты гостей от сотрудников.
     *
     * @throws ValidationException В случае отсутствия привязок из полученного списка.
     */
    void unassign(List<EmployeeIdGuestCardIdBinding> bindings) throws ValidationException;

    /**
     * Изменить параметры привязки сотрудников к картам гостей.
     *
     * @throws ValidationException В случае:
     *                             1. Отсутствия привязок из полученного списка.
     *                             2. Бронирования картам диапазона, в который попал интересующий момент.
     */
    void update(List<EmployeeGuestCardBinding> bindings) throws ValidationException;
}
