/*
 * Reads the one stored permissions template, which is the first row the repository returns, and
 * converts its JSON content into a Permission.
 */
package com.dralevel.auth.service;

import com.dralevel.auth.model.repositories.PermissionsTemplateRepository;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.json.mapper.JsonHelper;

import org.springframework.stereotype.Service;

@Service
public class PermissionsTemplateService {

    private final PermissionsTemplateRepository permissionsTemplateRepository;

    public PermissionsTemplateService(PermissionsTemplateRepository permissionsTemplateRepository) {
        this.permissionsTemplateRepository = permissionsTemplateRepository;
    }

    public Permission getPermissionsTemplate() {
        // Returns null when no template row exists, so callers must handle null.
        return permissionsTemplateRepository.findFirstBy()
                .map(templateDO -> JsonHelper.MAPPER.convertValue(templateDO.getPermissionsTemplate(), Permission.class))
                .orElse(null);
    }
}
