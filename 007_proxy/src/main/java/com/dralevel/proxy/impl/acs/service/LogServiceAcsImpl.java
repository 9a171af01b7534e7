/*
 * Persists log DTOs through the log repository: each DTO is mapped to an entity with ModelMapper,
 * saved, and the saved entity is mapped back, all inside a transaction run by the
 * "logTransactionManager" bean.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.proxy.impl.acs.model.entity.LogDO;
import com.dralevel.proxy.impl.acs.model.repository.log.LogRepository;
import com.dralevel.proxy.service.LogService;
import com.dralevel.proxy.service.dto.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LogServiceAcsImpl implements LogService {

    private final LogRepository logRepository;
    private final ModelMapper modelMapper;

    public LogServiceAcsImpl(LogRepository logRepository, ModelMapper modelMapper) {
        this.logRepository = logRepository;
        this.modelMapper = modelMapper;
    }

    @Transactional(transactionManager = "logTransactionManager")
    @Override
    public Log create(Log log) {
        // List.of rejects a null element, so a null log fails with a NullPointerException before
        // any save happens.
        return bulkCreate(List.of(log)).get(0);
    }

    @Transactional(transactionManager = "logTransactionManager")
    @Override
    public List<Log> bulkCreate(List<Log> logs) {
        // Each entity is saved in turn and the value returned by save is mapped back, so the
        // result keeps the input order; a runtime failure on any element rolls back the whole
        // batch.
        return logs.stream()
                .map(this::unwrap)
                .map(logRepository::save)
                .map(this::wrap)
                .collect(Collectors.toList());
    }

    private Log wrap(LogDO log) {
        return modelMapper.map(log, Log.class);
    }

    private LogDO unwrap(Log log) {
        return modelMapper.map(log, LogDO.class);
    }
}
