package com.dralevel.proxy.service;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.proxy.service.dto.EmployeeVehicle;

/**
 * Every vehicle binding is scoped by the owning employee's ID. Update and delete take both that ID
 * and the binding ID. All failures surface as ServiceException.
 */
public interface EmployeeVehicleService {
    /**
     * Создать привязку автомобиля к сотруднику.
     * @param employeeId     идентификатор сотрудника
     * @param employeeVehicle привязка автомобиля
     * @return привязка автомобиля
     *
     * @throws ServiceException в случае ошибок в или переданных данных
     */
    EmployeeVehicle create(Long employeeId, EmployeeVehicle employeeVehicle) throws ServiceException;

    /**
     * Обновить привязку автомобиля к сотруднику.
     * @param employeeId     идентификатор сотрудника
     * @param id             идентификатор привязки автомобиля
     * @param employeeVehicle привязка автомобиля
     * @return привязка автомобиля
     *
     * @throws ServiceException в случае ошибок в или переданных данных
     */
    EmployeeVehicle update(Long employeeId, Long id, EmployeeVehicle employeeVehicle) throws ServiceException;

    /**
     * Удалить привязку автомобиля к сотруднику.
     * @param employeeId     идентификатор сотрудника
     * @param id             идентификатор привязки автомобиля
     * @return привязка автомобиля
     *
     * @throws ServiceException в случае ошибок в или переданных данных
     */
    EmployeeVehicle delete(Long employeeId, Long id) throws ServiceException;
}
