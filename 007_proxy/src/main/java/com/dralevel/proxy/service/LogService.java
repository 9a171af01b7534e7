/*
 * Creates Log entries singly or in a batch and returns Log objects.
 */
package com.dralevel.proxy.service;

import com.dralevel.proxy.service.dto.Log;

import java.util.List;

public interface LogService {
    Log create(Log log);

    List<Log> bulkCreate(List<Log> logs);
}
