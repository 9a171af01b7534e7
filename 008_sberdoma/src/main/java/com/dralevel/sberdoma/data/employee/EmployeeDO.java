package com.dralevel.sberdoma.data.employee;

import com.dralevel.sberdoma.data.codekey.CodekeyDO;
import com.dralevel.sberdoma.data.codekey.CodekeyEmb;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.Formula;

/**
 * A row of {@code personal}: the person's main key is kept in the row itself, further keys in {@code personal_keys}.
 * The department is the {@code personal} row the person's {@code parent_id} points to.
 */
@Entity
@Table(name = "personal")
@Data
public class EmployeeDO {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "name")
    private String name;

    /**
     * The database evaluates this on each load and it is read-only; setting it writes nothing. It
     * is null when parent_id is null or points to no row.
     */
    @Formula("(select d.name from personal d where d.id = parent_id)")
    private String departmentName;

    /**
     * Only new instances start with an empty key. Hibernate loads it as null when all its columns
     * are null.
     */
    @Embedded
    private CodekeyEmb codekeyEmb = new CodekeyEmb();

    // personal_keys.emp_id is written through CodekeyDO.employeeId; keys taken out of the list are deleted
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "emp_id", insertable = false, updatable = false)
    private List<CodekeyDO> codekeys = new ArrayList<>();

}
