/*
 * Serves stored access tokens as the private "AccessTokens" entity. One field list drives
 * everything: it produces the discovery info, selects the columns that getDataHead reports, and is
 * handed to DataProviderUtils to turn request filters into JPA specifications. getData combines
 * those specifications and reads the repository 200 rows per page. It maps each row to an
 * AccessToken holding only the requested fields and converts that to JSON. It then emits numbered
 * chunks of the requested size, followed by an end chunk.
 */
package com.dralevel.auth.data.provider;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.auth.data.provider.utils.DataProviderUtils;
import com.dralevel.auth.data.provider.utils.RichFieldDescription;
import com.dralevel.auth.model.entities.AccessTokenDO;
import com.dralevel.auth.model.repositories.AccessTokenRepository;
import com.dralevel.common.entities.AccessToken;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataHead;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.EntityDiscoveryInfo;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.data.provider.api.DataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.modelmapper.AbstractConverter;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public class TokenProvider implements DataProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(TokenProvider.class);

    private final AccessTokenRepository accessTokenRepository;
    private final DataProviderUtils<AccessTokenDO> dataProviderUtils;
    private final String entityName = "AccessTokens";
    /**
     * Each entry pairs an entity property with an exposed field name and type. Where present, the
     * third argument turns a JSON node's text into an enum constant, so "BASIC" becomes
     * AccessTokenType.BASIC. valueOf throws IllegalArgumentException on text that names no
     * constant.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    "tokenId",
                    new FieldDescription("TOKEN_ID", FieldType.LONG),
                    null
            ),
            new RichFieldDescription(
                    "token",
                    new FieldDescription("TOKEN", FieldType.STRING),
                    null
            ),
            new RichFieldDescription(
                    "type",
                    new FieldDescription("TYPE", FieldType.STRING),
                    node -> AccessTokenType.valueOf(node.asText())
            ),
            new RichFieldDescription(
                    "state",
                    new FieldDescription("STATE", FieldType.STRING),
                    node -> AccessTokenState.valueOf(node.asText())
            ),
            new RichFieldDescription(
                    "owner",
                    new FieldDescription("OWNER", FieldType.STRING),
                    null
            ),
            new RichFieldDescription(
                    "issuingDate",
                    new FieldDescription("ISSUING_DATE", FieldType.DATE),
                    null
            ),
            new RichFieldDescription(
                    "expirationDate",
                    new FieldDescription("EXPIRATION_DATE", FieldType.DATE),
                    null
            ),
            new RichFieldDescription(
                    "revokedDate",
                    new FieldDescription("REVOKED_DATE", FieldType.DATE),
                    null
            )
    );
    /**
     * Field initializers run in declaration order, so this must stay below fieldDescriptions or it
     * would stream a list that is still null.
     */
    private final EntityDiscoveryInfo entityDiscoveryInfo = EntityDiscoveryInfo.builder(entityName)
            .fields(fieldDescriptions.stream()
                    .map(RichFieldDescription::getFieldDescription)
                    .collect(Collectors.toList()))
            .isPrivate(true)
            .build();

    public TokenProvider(AccessTokenRepository accessTokenRepository) {
        this.accessTokenRepository = accessTokenRepository;
        this.dataProviderUtils = new DataProviderUtils<>(fieldDescriptions);
    }

    @Override
    public String getName() {
        return entityName;
    }

    @Override
    public EntityDiscoveryInfo getDiscoveryInfo() {
        return entityDiscoveryInfo;
    }

    @Override
    public DataHead getDataHead(DataRequestOptions dataRequestOptions) {
        LOGGER.debug("Processing data head request: {}", dataRequestOptions);
        long id = dataRequestOptions.getId();
        // Keeps the declaration order and matches requested names case-sensitively, so "TOKEN" is
        // reported but "token" is not.
        return new DataHead(
                entityName,
                id,
                fieldDescriptions.stream()
                        .map(RichFieldDescription::getFieldDescription)
                        .filter(fieldDescription ->
                                dataRequestOptions.getRequestedFields().contains(fieldDescription.getName()))
                        .collect(Collectors.toList()));
    }

    @Override
    public void getData(DataRequestOptions dataRequestOptions, Consumer<DataChunk> consumer) {
        LOGGER.debug("Processing data chunks request: {}", dataRequestOptions);
        long id = dataRequestOptions.getId();
        // DataProviderUtils builds these from the filters and the filter expression, and every
        // page query below ANDs them together.
        List<Specification<AccessTokenDO>> specifications = dataProviderUtils.processFilters(dataRequestOptions.getFilters(), dataRequestOptions.getFilterExpression());
        // Built per request because its converter captures this request's field set.
        ModelMapper modelMapper = getModelMapper(dataRequestOptions);
        // ================================================================================
        // Process data per page and send to response stream in chunks
        // ================================================================================
        AtomicInteger chunkNumber = new AtomicInteger(0);
        int dataPageCount = 0;
        Page<AccessTokenDO> dataPage;
        List<JsonNode> rows = new ArrayList<>();
        // Worked example with chunkSize 150 and 350 matching rows. Page 0 yields 200 rows: chunk 1
        // goes out at 150 and 50 remain buffered. Page 1 yields 150 rows: chunk 2 goes out when
        // the buffer reaches 150, and 50 remain. After the loop, chunk 3 carries the last 50.
        // Chunks therefore span page boundaries.
        do {
            // Reducing from Specification.where(null), which applies no restriction, ANDs all the
            // specifications; with none, the query reads every token.
            dataPage = accessTokenRepository.findAll(specifications.stream()
                    .reduce(Specification.where(null), Specification::and), PageRequest.of(dataPageCount, 200));
            dataPage
                    .map(row -> modelMapper.map(row, AccessToken.class))
                    .map(row -> (JsonNode) JsonHelper.MAPPER.convertValue(row, JsonNode.class))
                    .forEach(row -> {
                        rows.add(row);
                        // Only exact equality triggers a send, so a chunk size of zero or less
                        // never matches and every row goes out in the single chunk after the loop.
                        if (rows.size() == dataRequestOptions.getChunkSize()) {
                            // addAndGet increments before the value is used, so chunk numbers
                            // start at 1.
                            consumer.accept(DataChunk.chunk(id, chunkNumber.addAndGet(1), rows));
                            rows.clear();
                        }
                    });
            // The do-while always queries the first page, so an empty result still reaches the end
            // chunk, with no data chunks before it.
            dataPageCount++;
        } while (dataPage.hasNext());

        // Sends the remainder that is smaller than the chunk size.
        if (!rows.isEmpty()) {
            consumer.accept(DataChunk.chunk(id, chunkNumber.addAndGet(1), rows));
        }
        consumer.accept(DataChunk.end(id));
    }

    /**
     * modelMapper with special converter that maps only the fields that are present in {@code requestedFields}
     */
    private ModelMapper getModelMapper(DataRequestOptions requestOptions) {
        // Upper-casing lets a request name fields in any case, so "token" still selects TOKEN,
        // unlike the exact match in getDataHead.
        Set<String> requestedFields = requestOptions.getRequestedFields().stream()
                .map(String::toUpperCase)
                .collect(Collectors.toSet());
        ModelMapper modelMapper = new ModelMapper();

        modelMapper
                .typeMap(AccessTokenDO.class, AccessToken.class)
                .setConverter(new AbstractConverter<>() {
                    @Override
                    protected AccessToken convert(AccessTokenDO source) {
                        // The token id is always copied, whether or not TOKEN_ID was requested;
                        // every other field stays null unless it was requested.
                        return AccessToken.builder(source.getTokenId())
                                .token(requestedFields.contains("TOKEN") ? source.getToken() : null)
                                .expirationDate(requestedFields.contains("EXPIRATION_DATE") ? source.getExpirationDate() : null)
                                .issuingDate(requestedFields.contains("ISSUING_DATE") ? source.getIssuingDate() : null)
                                .owner(requestedFields.contains("OWNER") ? source.getOwner() : null)
                                .revokedDate(requestedFields.contains("REVOKED_DATE") ? source.getRevokedDate() : null)
                                .state(requestedFields.contains("STATE") ? source.getState() : null)
                                .type(requestedFields.contains("TYPE") ? source.getType() : null)
                                .build();
                    }
                });
        return modelMapper;
    }
}
