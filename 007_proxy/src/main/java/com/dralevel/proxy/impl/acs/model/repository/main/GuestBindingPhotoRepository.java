/*
 * Repository for guest binding photos that adds a projection query returning only id and preview.
 */
package com.dralevel.proxy.impl.acs.model.repository.main;

import com.dralevel.proxy.impl.acs.model.entity.GuestBindingPhotoDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestPreviewDO;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface GuestBindingPhotoRepository extends JpaRepository<GuestBindingPhotoDO, Long> {

    /**
     * Reads only the preview of each photo, not the whole entity. Ids with no row are left out, so
     * the list can be shorter than the set.
     */
    @Query("SELECT p.id AS id, p.photo.preview AS preview FROM GuestBindingPhotoDO p WHERE p.id IN :ids")
    List<GuestPreviewDO> findPreviewsByIds(@Param("ids") Set<Long> ids);

}
