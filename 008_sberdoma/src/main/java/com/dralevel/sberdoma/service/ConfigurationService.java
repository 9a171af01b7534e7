/*
 * Reads and writes integration settings stored as named parameters beginning with MISC_DOMA, split
 * between an integer table and a string table. get loads both groups into name-to-value maps and
 * assembles a Configuration. Along the way it turns integer codes into a boolean and a DelPolicy,
 * and a semicolon-joined string into an address list. update loads the same rows as entities,
 * overwrites only those whose Configuration field is non-null, and saves both groups in one
 * transaction. Each write reverses the conversion get applies, so values round-trip.
 */
package com.dralevel.sberdoma.service;

import com.dralevel.sberdoma.data.param.ParambDO;
import com.dralevel.sberdoma.data.param.ParambRepository;
import com.dralevel.sberdoma.data.param.ParamiDO;
import com.dralevel.sberdoma.data.param.ParamiRepository;
import com.dralevel.sberdoma.web.controller.ConfigurationRestController.Configuration;
import com.dralevel.sberdoma.web.controller.ConfigurationRestController.Configuration.DelPolicy;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfigurationService {

    /**
     * Matched with startsWith, so every parameter whose name begins with this text is loaded, not
     * only the ones read below.
     */
    private static final String DOMA_PREFIX = "MISC_DOMA";

    private final ParamiRepository paramiRepository;
    private final ParambRepository parambRepository;

    @Transactional(readOnly = true)
    public Configuration get() {
        // Collectors.toMap throws on a null value or a repeated name, so each loaded row needs a
        // non-null value and a unique name.
        final Map<String, Integer> paramiParams = paramiRepository.getAllByNameStartsWith(DOMA_PREFIX).stream()
                .collect(Collectors.toMap(ParamiDO::getName, ParamiDO::getValue));
        final Map<String, String> parambParams = parambRepository.getAllByNameStartsWith(DOMA_PREFIX).stream()
                .collect(Collectors.toMap(ParambDO::getName, ParambDO::getValue));

        // Any parameter absent from the maps becomes a null field. ENABLED is true only for
        // exactly 1. DEL_POLICY 0 is MOVE and every other number is REMOVE. A missing or empty
        // address string gives an empty list; otherwise it is split on ';' without trimming, so
        // "a;;b" gives [a, , b] and a trailing ';' is dropped.
        return new Configuration(
                Optional.ofNullable(paramiParams.get("MISC_DOMA_ENABLED"))
                        .map(enabled -> enabled == 1)
                        .orElse(null),
                paramiParams.get("MISC_DOMA_SYNCPERIOD"),
                paramiParams.get("MISC_DOMA_DEFAULT_RULE_ID"),
                Optional.ofNullable(paramiParams.get("MISC_DOMA_DEL_POLICY"))
                        .map(delPolicy -> delPolicy == 0 ? DelPolicy.MOVE : DelPolicy.REMOVE)
                        .orElse(null),
                parambParams.get("MISC_DOMA_HOST"),
                parambParams.get("MISC_DOMA_USER_EMAIL"),
                parambParams.get("MISC_DOMA_USER_PASSWORD"),
                parambParams.get("MISC_DOMA_ORGANIZATION_NAME"),
                Optional.ofNullable(parambParams.get("MISC_DOMA_ADDRESS"))
                        .filter(Predicate.not(String::isEmpty))
                        .map(address -> address.split(";"))
                        .map(Arrays::stream)
                        .map(addresses -> addresses.collect(Collectors.toList()))
                        .orElse(Collections.emptyList()),
                parambParams.get("MISC_DOMA_SIDEPARAM_NAME"),
                parambParams.get("MISC_DOMA_MOVE_ABSENT_TO")
        );
    }

    @Transactional
    public void update(final Configuration configuration) {
        // Entities rather than values are mapped here, so the setters below change the loaded rows
        // in place.
        final Map<String, ParamiDO> paramiParams = paramiRepository.getAllByNameStartsWith(DOMA_PREFIX).stream()
                .collect(Collectors.toMap(ParamiDO::getName, Function.identity()));
        final Map<String, ParambDO> parambParams = parambRepository.getAllByNameStartsWith(DOMA_PREFIX).stream()
                .collect(Collectors.toMap(ParambDO::getName, Function.identity()));

        // Each step runs only when its Configuration field is non-null, so null means keep the
        // stored value. A non-null field whose parameter row was not loaded hits a null map entry
        // and throws NullPointerException, which rolls the transaction back. Addresses are joined
        // with ';', so an empty list is stored as an empty string, and an address containing ';'
        // reads back as several.
        updateParam(Configuration::enabled,
                enabled -> enabled ? 1 : 0,
                enabled -> paramiParams.get("MISC_DOMA_ENABLED").setValue(enabled))
                .andThen(updateParam(Configuration::syncPeriod,
                        Function.identity(),
                        syncPeriod -> paramiParams.get("MISC_DOMA_SYNCPERIOD").setValue(syncPeriod)))
                .andThen(updateParam(Configuration::defaultRuleId,
                        Function.identity(),
                        defaultRuleId -> paramiParams.get("MISC_DOMA_DEFAULT_RULE_ID").setValue(defaultRuleId)))
                .andThen(updateParam(Configuration::delPolicy,
                        delPolicy -> {
                            // Exhaustive over DelPolicy and the inverse of get: MOVE is stored as
                            // 0, REMOVE as 1.
                            return switch (delPolicy) {
                                case MOVE -> 0;
                                case REMOVE -> 1;
                            };
                        },
                        delPolicy -> paramiParams.get("MISC_DOMA_DEL_POLICY").setValue(delPolicy)))
                .andThen(updateParam(Configuration::host,
                        Function.identity(),
                        host -> parambParams.get("MISC_DOMA_HOST").setValue(host)))
                .andThen(updateParam(Configuration::userEmail,
                        Function.identity(),
                        email -> parambParams.get("MISC_DOMA_USER_EMAIL").setValue(email)))
                .andThen(updateParam(Configuration::userPassword,
                        Function.identity(),
                        password -> parambParams.get("MISC_DOMA_USER_PASSWORD").setValue(password)))
                .andThen(updateParam(Configuration::organizationName,
                        Function.identity(),
                        orgName -> parambParams.get("MISC_DOMA_ORGANIZATION_NAME").setValue(orgName)))
                .andThen(updateParam(Configuration::addresses,
                        addresses -> String.join(";", addresses),
                        address -> parambParams.get("MISC_DOMA_ADDRESS").setValue(address)))
                .andThen(updateParam(Configuration::sideparamName,
                        Function.identity(),
                        sideparamName -> parambParams.get("MISC_DOMA_SIDEPARAM_NAME").setValue(sideparamName)))
                .andThen(updateParam(Configuration::moveAbsentTo,
                        Function.identity(),
                        moveAbsentTo -> parambParams.get("MISC_DOMA_MOVE_ABSENT_TO").setValue(moveAbsentTo)))
                .apply(configuration);

        // Every loaded row is saved, changed or not; changes to these managed entities would also
        // be flushed at commit.
        paramiRepository.saveAll(paramiParams.values());
        parambRepository.saveAll(parambParams.values());
    }

    /**
     * Wraps one field as a step that returns its Configuration unchanged, so steps chain with
     * andThen and run in the order written. The mapper is skipped on null, so mappers such as the
     * DelPolicy switch never see null.
     */
    private static <T, R> Function<Configuration, Configuration> updateParam(final Function<Configuration, T> paramGetter,
                                                                             final Function<T, R> paramMapper,
                                                                             final Consumer<R> paramSetter) {
        return configuration -> {
            final T param = paramGetter.apply(configuration);
            if (param != null) {
                final R mapped = paramMapper.apply(param);
                paramSetter.accept(mapped);
            }
            return configuration;
        };
    }

    public ConfigurationService(final ParamiRepository paramiRepository, final ParambRepository parambRepository) {
        this.paramiRepository = paramiRepository;
        this.parambRepository = parambRepository;
    }
}
