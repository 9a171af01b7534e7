/*
 * Maps a waybill row linking an employee to a vehicle, with a number, a creation time and a type
 * that starts as PERM for each new instance.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A waybill ({@code waybills}): a vehicle given to an employee for good ({@code PERM}).
 */
@Getter
@Setter
@ToString
@Entity
@Table(name = "waybills")
public class WaybillDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -2471930287119860398L;

    /**
     * With only getters, setters and toString from Lombok, equality is Object identity, unlike the
     * other entities here, which take equals from Lombok.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "num")
    private Integer num;

    /**
     * Both many-to-one links load eagerly by JPA default and are left out of toString, so printing
     * a waybill does not walk into the employee or vehicle.
     */
    @ManyToOne
    @JoinColumn(name = "person_id")
    @ToString.Exclude
    private EmployeeDO employee;

    @ManyToOne
    @JoinColumn(name = "auto_id")
    @ToString.Exclude
    private EmployeeVehicleDO vehicle;

    @Column(name = "datecre")
    private LocalDateTime createdDate;

    @Column(name = "type")
    private String type = "PERM";

}
