package com.dralevel.sberdoma.data.param;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/** An integer system parameter, a row of {@code parami} (names are unique). */
@Entity
@Table(name = "parami")
@Data
public class ParamiDO {

    @Id
    @Column(name = "name")
    private String name;

    /**
     * A NULL column loads as null, not 0.
     */
    @Column(name = "paramvalue")
    private Integer value;

}
