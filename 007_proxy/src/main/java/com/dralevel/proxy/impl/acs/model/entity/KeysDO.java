/*
 * JPA entity for one row of the personal_keys table: a key owned by the holder stored in EMP_ID,
 * with its type, raw bytes, display format and three timestamps (start, expiry and key time).
 * Lombok @Data generates the getters, setters and toString. Both enum columns are stored by
 * constant name.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@Table(name = "personal_keys")
@Data
@EqualsAndHashCode(of = "id")
public class KeysDO implements Serializable {

    private static final long serialVersionUID = 3276889333169130723L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @Column(name = "EMP_ID")
    private Long holderId;
    @Column(name = "KEY_TYPE")
    @Enumerated(EnumType.STRING)
    private CodekeyType codekeyType;
    /**
     * Key and mf_uid values are raw byte arrays, so any text form of them is produced by whatever
     * code reads the codekeyFormat column.
     */
    @Column(name = "CODEKEY")
    private byte[] codekey;
    @Column(name = "CODEKEY_DISP_FORMAT")
    @Enumerated(EnumType.STRING)
    private CodekeyFormat codekeyFormat;
    @Column(name = "START_TIME")
    private LocalDateTime startTime;
    @Column(name = "EXPTIME")
    private LocalDateTime expTime;
    @Column(name = "CODEKEYTIME")
    private LocalDateTime codekeyTime;
    @Column(name = "mf_uid")
    private byte[] mfUid;

}
