package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Photo of a guest ({@code guestphoto}); its id is the id of the guest binding.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "guestphoto")
public class GuestBindingPhotoDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 7327426312934455301L;

    /**
     * Not generated: set it to the id of the guest binding before saving.
     */
    @Id
    @EqualsAndHashCode.Include
    private Long id;

    /**
     * The photo's columns sit in this same row.
     */
    @Embedded
    private PhotoDO photo;

}
