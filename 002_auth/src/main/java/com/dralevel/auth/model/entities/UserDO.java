package com.dralevel.auth.model.entities;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dralevel.common.json.mapper.JsonHelper;

import io.hypersistence.utils.hibernate.type.json.JsonType;

import java.io.Serial;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;
import org.hibernate.annotations.TypeDef;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.enhanced.SequenceStyleGenerator;

/**
 * A user of the system. Users that come from the access-control system keep their id there; a user created here
 * (id 0: none yet) gets the next id of {@code users_sequence}.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "users")
@TypeDef(name = "json", typeClass = JsonType.class)
public class UserDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -3391232377372858816L;

    /**
     * Equality and hash code use the id only. An unsaved user has the default 0, so all unsaved
     * users are equal to each other.
     */
    @EqualsAndHashCode.Include
    @Id
    @GeneratedValue(generator = "users_sequence")
    @GenericGenerator(name = "users_sequence", strategy = "com.dralevel.auth.model.entities.UserDO$AssignedOrSequenceGenerator",
            parameters = {
                    @Parameter(name = SequenceStyleGenerator.SEQUENCE_PARAM, value = "users_sequence"),
                    @Parameter(name = SequenceStyleGenerator.INCREMENT_PARAM, value = "1")
            })
    private long id;

    @Column(name = "username", nullable = false)
    private String username;

    @Column(name = "name")
    private String name;

    @Column(name = "email")
    private String email;

    /**
     * Kept out of toString so the stored password never shows up in logs.
     */
    @ToString.Exclude
    @Column(name = "password")
    private String password;

    @Column(name = "additional_info")
    @Type(type = "json")
    private JsonNode additionalInfo;

    @Column(name = "is_external", nullable = false)
    private Boolean isExternal;

    /**
     * Kept out of toString, like RoleDO.users on the other side. Eager: loading a user loads his
     * roles.
     */
    @ToString.Exclude
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "users_roles",
            joinColumns = @JoinColumn(name = "user_id"),
            inverseJoinColumns = @JoinColumn(name = "role_id"))
    private Set<RoleDO> roles = new HashSet<>();

    /**
     * Copies one entry of this user's additional info into the additional info of another user, so that both have
     * the same value under the key (none if this user has none).
     *
     * @param dst - user to copy to
     * @param key - key of the entry
     */
    public void copyAdditionalInfo(UserDO dst, String key) {
        // Empty when this user has no additional info, or nothing under the key. A JSON null under
        // the key is present and is copied as null.
        Optional<JsonNode> value = Optional.ofNullable(additionalInfo)
                .map(info -> info.get(key));
        // If the target's info is missing or isn't a JSON object, a new empty object takes its
        // place, and whatever it held is dropped.
        ObjectNode dstInfo = Optional.ofNullable(dst.getAdditionalInfo())
                .filter(ObjectNode.class::isInstance)
                .map(ObjectNode.class::cast)
                .orElseGet(JsonHelper.MAPPER::createObjectNode);
        if (value.isPresent()) {
            // A deep copy, so the two users never share a mutable node.
            dstInfo.set(key, value.get().deepCopy());
        } else {
            dstInfo.remove(key);
        }
        // Set again because dstInfo may be a new object rather than the one the target already
        // had.
        dst.setAdditionalInfo(dstInfo);
    }

    /**
     * Takes the id already set on the user (the id of the access-control system) and draws one from the sequence
     * only for a user that has none (0).
     */
    public static class AssignedOrSequenceGenerator extends SequenceStyleGenerator {

        @Override
        public Serializable generate(SharedSessionContractImplementor session, Object object) {
            // Reads the id the entity already carries.
            Serializable id = session.getEntityPersister(null, object).getIdentifier(object, session);
            // 0 is the primitive id's default and means "none". For example, id 42 from the
            // access-control system is kept, while id 0 gets the next value of users_sequence.
            return id != null && ((Number) id).longValue() != 0 ? id : super.generate(session, object);
        }
    }
}
