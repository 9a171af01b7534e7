package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A value of a custom field of an object as written to {@code sideparamvalues}.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "sideparamvalues")
public class CustomFieldValueWDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 2637049213781664313L;

    /**
     * Not generated: the caller supplies the key, for example through the all-arguments
     * constructor.
     */
    @EmbeddedId
    private CustomFieldValueWId id;

    @Column(name = "value")
    private String value;

}
