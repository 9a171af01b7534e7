/*
 * Maps one further key of an employee to a row of personal_keys. EmployeeDO's codekeys list reads
 * these rows through emp_id but never writes that column.
 */
package com.dralevel.sberdoma.data.codekey;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/** A further key of a person, a row of {@code personal_keys}. */
@Entity
@Table(name = "personal_keys")
@Data
public class CodekeyDO {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * The only writable mapping of emp_id, so it has to be set before a new key is saved.
     */
    @Column(name = "emp_id")
    private Long employeeId;

    @Embedded
    private CodekeyEmb codekeyEmb;

}
