/*
 * Serves users as the private "Users" entity, with the same paging and chunking scheme as the
 * token provider. The field list drives the discovery info, the data head and filter building in
 * DataProviderUtils. getData ANDs the filter specifications and reads users 200 per page. It turns
 * each user into a UserEntity and converts that to a JSON object. JsonPurifier strips the
 * unrequested keys before the rows are buffered into chunks of the requested size, and an end
 * chunk follows. Trimming works on the JSON, so every UserEntity is filled completely first.
 */
package com.dralevel.auth.data.provider;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dralevel.auth.data.provider.utils.DataProviderUtils;
import com.dralevel.auth.data.provider.utils.RichFieldDescription;
import com.dralevel.auth.model.entities.RoleDO;
import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.model.repositories.UserRepository;
import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataHead;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.EntityDiscoveryInfo;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.json.mapper.JsonHelper;
import com.dralevel.data.provider.api.DataProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Component;

@Component
public final class UserDataProvider implements DataProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserDataProvider.class);

    private final UserRepository userRepository;
    private final DataProviderUtils<UserDO> dataProviderUtils;
    private final String entityName = "Users";
    /**
     * These entries carry no value converter. Their lower-cased exposed names must equal
     * UserEntity's JSON property names, because JsonPurifier removes keys by those lower-cased
     * names.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    "id",
                    new FieldDescription("ID", FieldType.LONG)
            ),
            new RichFieldDescription(
                    "name",
                    new FieldDescription("NAME", FieldType.STRING)
            ),
            new RichFieldDescription(
                    "username",
                    new FieldDescription("USERNAME", FieldType.STRING)
            ),
            new RichFieldDescription(
                    "email",
                    new FieldDescription("EMAIL", FieldType.STRING)
            ),
            new RichFieldDescription(
                    "info",
                    new FieldDescription("INFO", FieldType.JSON)
            ),
            new RichFieldDescription(
                    "roles",
                    new FieldDescription("ROLES", FieldType.JSON)
            )
    );
    private final EntityDiscoveryInfo entityDiscoveryInfo = EntityDiscoveryInfo.builder(entityName)
            .fields(fieldDescriptions.stream()
                    .map(RichFieldDescription::getFieldDescription)
                    .collect(Collectors.toList()))
            .isPrivate(true)
            .build();

    public UserDataProvider(UserRepository userRepository) {
        this.userRepository = userRepository;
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
        // Matches requested names case-sensitively, so "EMAIL" selects the EMAIL field but "email"
        // does not.
        return new DataHead(
                entityName,
                id,
                fieldDescriptions
                        .stream()
                        .map(RichFieldDescription::getFieldDescription)
                        .filter(fieldDescription -> dataRequestOptions
                                .getRequestedFields()
                                .contains(fieldDescription.getName()))
                        .collect(Collectors.toList())
        );
    }

    @Override
    public void getData(DataRequestOptions requestOptions, Consumer<DataChunk> chunkConsumer) {
        LOGGER.debug("Processing data chunks request: {}", requestOptions);
        long id = requestOptions.getId();
        List<Specification<UserDO>> specifications = dataProviderUtils.processFilters(
                requestOptions.getFilters(),
                requestOptions.getFilterExpression()
        );
        // Copies the requested names into a set; JsonPurifier lower-cases them itself.
        JsonPurifier jsonPurifier = new JsonPurifier(fieldDescriptions, new HashSet<>(requestOptions.getRequestedFields()));
        // ================================================================================
        // Process data per page and send to response stream in chunks
        // ================================================================================
        AtomicInteger chunkNumber = new AtomicInteger(0);
        int dataPageCount = 0;
        Page<UserDO> dataPage;
        List<JsonNode> rows = new ArrayList<>();
        // Chunks span page boundaries: with chunkSize 150 and 350 users, chunks of 150, 150 and 50
        // are sent, numbered 1 to 3, then the end chunk. The do-while means an empty result still
        // produces the end chunk on its own.
        do {
            // Reducing from Specification.where(null) ANDs all the filters; with no filters, every
            // user is read.
            dataPage = userRepository.findAll(specifications.stream()
                    .reduce(Specification.where(null), Specification::and), PageRequest.of(dataPageCount, 200));
            dataPage
                    .map(UserEntity::fromUser)
                    .map(row -> (JsonNode) JsonHelper.MAPPER.convertValue(row, JsonNode.class))
                    .map(jsonPurifier::purify)
                    .forEach(row -> {
                        rows.add(row);
                        // Only exact equality sends, so a chunk size of zero or less leaves every
                        // row for the single chunk after the loop.
                        if (rows.size() == requestOptions.getChunkSize()) {
                            chunkConsumer.accept(DataChunk.chunk(id, chunkNumber.addAndGet(1), rows));
                            rows.clear();
                        }
                    });
            dataPageCount++;
        } while (dataPage.hasNext());

        if (!rows.isEmpty()) {
            chunkConsumer.accept(DataChunk.chunk(id, chunkNumber.addAndGet(1), rows));
        }

        chunkConsumer.accept(DataChunk.end(id));
    }

    /**
     * NON_NULL omits null properties, so a user without an email produces a row with no email key
     * rather than a null value.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private static class UserEntity {

        private Long id;
        private String username;
        private String name;
        private String email;
        private JsonNode info;
        private JsonNode roles;

        /**
         * Role names become a JSON array: roles named ADMIN and USER give ["ADMIN","USER"], and an
         * empty role set gives [].
         */
        static UserEntity fromUser(UserDO user) {
            UserEntity userEntity = new UserEntity();
            userEntity.setId(user.getId());
            userEntity.setUsername(user.getUsername());
            userEntity.setEmail(user.getEmail());
            // Exposed under the key info through getInfo, which is what the INFO field name
            // lower-cases to.
            userEntity.setInfo(user.getAdditionalInfo());
            userEntity.setName(user.getName());
            userEntity.setRoles(
                    user.getRoles().stream()
                            .map(RoleDO::getName)
                            .collect(
                                    java.util.stream.Collectors.collectingAndThen(
                                            java.util.stream.Collectors.toList(),
                                            JsonHelper.MAPPER::valueToTree
                                    )
                            )
            );
            return userEntity;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setInfo(JsonNode info) {
            this.info = info;
        }

        public void setRoles(JsonNode roles) {
            this.roles = roles;
        }

        /**
         * Jackson serializes through these public getters, which fix the JSON key names id,
         * username, name, email, info and roles.
         */
        public Long getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public JsonNode getInfo() {
            return info;
        }

        public JsonNode getRoles() {
            return roles;
        }
    }

    /**
     * Removes from each row every known field that the request did not ask for.
     */
    private static class JsonPurifier {

        private final Set<String> fieldsToRemove;

        /**
         * Case is ignored on both sides because all names are lower-cased. Requesting "ID" and
         * "email" leaves name, username, info and roles to remove. Requested names that match no
         * field have no effect.
         */
        public JsonPurifier(List<RichFieldDescription> allFields, Set<String> requestedFields) {
            Set<String> fieldsToRemove = allFields.stream()
                    .map(RichFieldDescription::getFieldDescription)
                    .map(FieldDescription::getName)
                    .map(String::toLowerCase)
                    .collect(Collectors.toSet());
            fieldsToRemove.removeAll(requestedFields.stream()
                    .map(String::toLowerCase)
                    .collect(Collectors.toSet()));
            this.fieldsToRemove = fieldsToRemove;
        }

        public JsonNode purify(JsonNode node) {
            // The cast expects the row to be a JSON object; the node is changed in place and then
            // returned.
            ObjectNode modifiableNode = (ObjectNode) node;
            // Removing a key the row lacks, such as one dropped by NON_NULL, has no effect.
            modifiableNode.remove(this.fieldsToRemove);
            return modifiableNode;
        }
    }
}
