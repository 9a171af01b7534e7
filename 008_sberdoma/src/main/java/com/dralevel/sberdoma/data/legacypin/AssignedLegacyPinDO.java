/*
 * Read-only JPA mapping of assigned legacy PIN codes; each row holds only its PIN string, which is
 * also the row's identifier.
 */
package com.dralevel.sberdoma.data.legacypin;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.Immutable;

@Entity
@Table(name = "assigned_legacy_pin_codes_complete_set")
@Immutable
@Data
public class AssignedLegacyPinDO {

    @Id
    @Column(name = "pin_code")
    private String pinCode;

}
