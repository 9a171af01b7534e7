package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * An integer parameter of the system ({@code parami}), found by its name.
 */
@Data
@Entity
@Table(name = "parami")
public class ParamIDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 1525633916069377384L;

    /**
     * The name is the primary key, so each name holds one integer value. Equality here covers name
     * and value together.
     */
    @Id
    @Column(name = "name")
    private String name;

    @Column(name = "paramvalue")
    private Integer paramValue;

}
