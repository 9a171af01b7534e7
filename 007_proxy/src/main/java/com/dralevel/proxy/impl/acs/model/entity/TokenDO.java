package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * A token issued to a user ({@code tokens}) with the time it was issued (epoch milliseconds).
 */
@Data
@Entity
@Table(name = "tokens")
public class TokenDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -8442790335203371530L;

    /**
     * The token string itself is the primary key.
     */
    @Id
    @Column(name = "token")
    private String token;

    @Column(name = "userid")
    private Long userId;

    /**
     * Issue time in epoch milliseconds, kept as a plain number.
     */
    @Column(name = "timestamp")
    private Long timestamp;

}
