/*
 * Loads the list of CDC databases from a YAML resource on the classpath.
 */
package com.dralevel.proxy.impl.acs.cdc.configuration;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.dralevel.common.utils.OptTry;
import com.dralevel.proxy.impl.acs.cdc.CdcDatabase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.core.io.ClassPathResource;

public class CDCConfigurationReader {
    private final String config;

    public CDCConfigurationReader(String config) {
        this.config = config;
    }

    public List<CdcDatabase> read() {
        TypeReference<Map<String, Map<String, List<CdcDatabase>>>> typeReference = new TypeReference<>() {};
        ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
        mapper.findAndRegisterModules();

        // The resource is expected to nest the list under cdc, then databases.
        // findAndRegisterModules lets Jackson use any modules on the classpath. When the chain
        // yields no value, orElseGet supplies an empty list.
        return OptTry.of(() -> mapper.readValue(new ClassPathResource(config).getInputStream(), typeReference))
                .map(m -> m.get("cdc"))
                .map(m -> m.get("databases"))
                .orElseGet(Collections::emptyList);
    }
}
