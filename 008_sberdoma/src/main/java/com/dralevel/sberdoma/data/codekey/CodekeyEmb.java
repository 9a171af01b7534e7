/*
 * Holds an access code key with its display format, type, description and three timestamps,
 * embedded as columns in an owning entity's table.
 */
package com.dralevel.sberdoma.data.codekey;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Embeddable
public class CodekeyEmb {

    /**
     * The raw key bytes, stored as they are; the format column describes how they are shown.
     */
    @Column(name = "codekey")
    private byte[] codekey;

    @Column(name = "codekey_disp_format")
    private String format;

    @Column(name = "key_type")
    private String keyType;

    @Column(name = "codekey_desc")
    private String description;

    @Column(name = "codekeytime")
    private LocalDateTime creationTime;

    @Column(name = "start_time")
    private LocalDateTime startTime;

    @Column(name = "exptime")
    private LocalDateTime expTime;

}
