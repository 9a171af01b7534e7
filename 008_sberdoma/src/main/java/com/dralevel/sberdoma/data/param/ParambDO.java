package com.dralevel.sberdoma.data.param;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/** A text system parameter, a row of {@code paramb} (names are unique). */
@Entity
@Table(name = "paramb")
@Data
public class ParambDO {

    /**
     * The name is the primary key, so merging an entity with an existing name overwrites that
     * row's value.
     */
    @Id
    @Column(name = "name")
    private String name;

    @Column(name = "paramvalue")
    private String value;

}
