/*
 * Hands out a freshly generated token instead of stored rows. Each getData call asks
 * AccessTokenService for a new BASIC token owned by "system", converts it to JSON and sends it as
 * a single-row chunk numbered 0, followed by the end chunk for the same request id. Its discovery
 * info declares no fields and is marked private.
 */
package com.dralevel.auth.data.provider;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.auth.service.AccessTokenService;
import com.dralevel.common.entities.AccessToken;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataHead;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.EntityDiscoveryInfo;
import com.dralevel.common.enums.AccessTokenType;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.data.provider.api.DataProvider;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.springframework.stereotype.Component;

@Component
public class SystemTokenProvider implements DataProvider {
    private final AccessTokenService accessTokenService;

    public SystemTokenProvider(AccessTokenService accessTokenService) {
        this.accessTokenService = accessTokenService;
    }

    @Override
    public String getName() {
        return "system.token.provider";
    }

    @Override
    public EntityDiscoveryInfo getDiscoveryInfo() {
        return EntityDiscoveryInfo.builder("system.token.provider")
                .fields(Collections.emptyList())
                .isPrivate(true)
                .build();
    }

    @Override
    public DataHead getDataHead(DataRequestOptions dataRequestOptions) {
        return null;
    }

    @Override
    public void getData(DataRequestOptions dataRequestOptions, Consumer<DataChunk> consumer) {
        // Each data request triggers its own generate call, so nothing here is cached between
        // requests.
        AccessToken token = accessTokenService.generate(AccessTokenType.BASIC, "system");
        JsonNode json = JsonHelper.MAPPER.valueToTree(token);
        DataChunk dataChunk = DataChunk.chunk(dataRequestOptions.getId(), 0, List.of(json));
        DataChunk endChunk = DataChunk.end(dataRequestOptions.getId());
        // The order matters: the consumer receives the data chunk before the end chunk for this
        // request id.
        consumer.accept(dataChunk);
        consumer.accept(endChunk);
    }
}
