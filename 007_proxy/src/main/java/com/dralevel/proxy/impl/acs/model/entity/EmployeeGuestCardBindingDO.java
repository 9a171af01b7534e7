/*
 * Maps guestbindings rows to a JPA entity and hides every row whose DATEFIN is set, so only open
 * bindings are loaded. cardId is written directly, while guestCardDO reads the same card_id column
 * lazily and never writes it. Lombok @Getter, @Setter and @ToString take the place of @Data, and
 * equality uses the id only.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.GuestBindingType;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Where;

/**
 * An open binding of a guest card ({@code guestbindings}); those of type {@code EMP} give the card to an
 * employee.
 */
@Entity
@Table(name = "guestbindings")
@Where(clause = "DATEFIN is null")
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class EmployeeGuestCardBindingDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 8650519357096813307L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "card_id")
    private Long cardId;

    @Column(name = "emp_id")
    private Long empId;

    @Column(name = "type")
    @Enumerated(EnumType.STRING)
    private GuestBindingType type;

    @Column(name = "datecre")
    private LocalDateTime createdTime;

    @Column(name = "datefin")
    private LocalDateTime endTime;

    @Column(name = "dateexp")
    private LocalDateTime expirationTime;

    @Column(name = "comment")
    private String description;

    /**
     * Both this relation and cardId map card_id; only cardId may be inserted or updated.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "card_id", referencedColumnName = "id", insertable = false, updatable = false)
    @ToString.Exclude
    private GuestCardDO guestCardDO;

}
