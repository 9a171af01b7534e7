/*
 * Exposes the stored settings over HTTP at /api/configuration. A GET returns the current settings
 * as JSON, and a POST passes a JSON body to ConfigurationService to be stored. The nested record
 * serves as both the response and the request shape, so reads and writes share one schema.
 */
package com.dralevel.sberdoma.web.controller;

import com.dralevel.sberdoma.service.ConfigurationService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/configuration")
@RequiredArgsConstructor
public class ConfigurationRestController {

    private final ConfigurationService configurationService;

    @GetMapping(produces = "application/json")
    public Configuration get() {
        return configurationService.get();
    }

    @PostMapping(consumes = "application/json")
    public void update(@RequestBody Configuration configuration) {
        configurationService.update(configuration);
    }

    /**
     * Every field uses a boxed or reference type, so a property left out of the JSON binds to null
     * rather than to false or 0.
     */
    public record Configuration(
            Boolean enabled,
            Integer syncPeriod,
            Integer defaultRuleId,
            Configuration.DelPolicy delPolicy,
            String host,
            String userEmail,
            String userPassword,
            String organizationName,
            List<String> addresses,
            String sideparamName,
            String moveAbsentTo) {

        /**
         * The deletion policy is sent as the constant name, either MOVE or REMOVE.
         */
        public enum DelPolicy {
            MOVE, REMOVE
        }
    }
}
