/*
 * Reads named configuration parameters from two repositories, one holding text values and one
 * holding integer values, either by exact name or as a merged map of every name that starts with a
 * prefix.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.proxy.impl.acs.model.entity.ParamBDO;
import com.dralevel.proxy.impl.acs.model.entity.ParamIDO;
import com.dralevel.proxy.impl.acs.model.repository.main.ParamBRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.ParamIRepository;
import com.dralevel.proxy.service.IParamService;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
public class ParamService implements IParamService {

    private final ParamBRepository paramBRepository;
    private final ParamIRepository paramIRepository;

    @Override
    public Map<String, Object> getParamsWithPrefix(String prefix) {
        Map<String, Object> result = new HashMap<>();

        // Text parameters go in first and integer parameters second, so a name found in both
        // repositories ends up with the integer value; no matches give an empty map.
        paramBRepository.findAllByNameStartsWith(prefix)
                .forEach(paramBDO -> result.put(paramBDO.getName(), paramBDO.getParamValue()));

        paramIRepository.findAllByNameStartsWith(prefix)
                .forEach(paramIDO -> result.put(paramIDO.getName(), paramIDO.getParamValue()));

        return result;
    }

    @Override
    public Optional<String> getParamBByName(String name) {
        // Looks the row up by its name as primary key; empty when no row has that name.
        return paramBRepository.findById(name).map(ParamBDO::getParamValue);
    }

    @Override
    public Optional<Integer> getParamIByName(String name) {
        return paramIRepository.findById(name).map(ParamIDO::getParamValue);
    }

    public ParamService(ParamBRepository paramBRepository,
                        ParamIRepository paramIRepository) {

        this.paramBRepository = paramBRepository;
        this.paramIRepository = paramIRepository;
    }
}
