package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * A text parameter of the system ({@code paramb}), found by its name.
 */
@Data
@Entity
@Table(name = "paramb")
public class ParamBDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -3087546287693010779L;

    /**
     * The name is the primary key, so each name holds one text value. Equality here covers name
     * and value together.
     */
    @Id
    @Column(name = "name")
    private String name;

    @Column(name = "paramvalue")
    private String paramValue;

}
