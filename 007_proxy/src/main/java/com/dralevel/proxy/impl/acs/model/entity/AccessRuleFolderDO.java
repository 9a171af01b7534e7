package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.ColumnTransformer;

/**
 * Folder of access rules ({@code ruledeps}). The folders of level N hang under a root folder of that level
 * (parent 0).
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "ruledeps")
public class AccessRuleFolderDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 4472108946393582157L;

    /**
     * Set by the database on insert, so it is null before the folder is saved; equality uses only
     * this id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "name")
    private String name;

    /**
     * 0 for a root folder; each level has its own root, and that level's folders hang below it.
     */
    @Column(name = "parent_id")
    private Long parentId;

    /**
     * Level of the rules of the folder, kept as an inverted power index (16 - level) like the rules' one.
     */
    @Column(name = "poweridx")
    @ColumnTransformer(
        forColumn = "poweridx",
        read = "16 - poweridx",
        write = "16 - ?"
    )
    private Integer level;

}
