/*
 * Loads guest photos from GuestBindingPhotoRepository. fillWithPreview attaches preview bytes to a
 * list of guest binding entities in place, using a single repository query. getPhotoByGuest maps
 * the stored photo for one guest to a GuestPhoto DTO in a read-only transaction on the main
 * transaction manager.
 */
package com.dralevel.proxy.impl.acs.service.bindings;

import com.dralevel.proxy.impl.acs.model.entity.GuestBindingDO;
import com.dralevel.proxy.impl.acs.model.entity.GuestPreviewDO;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestBindingPhotoRepository;
import com.dralevel.proxy.service.dto.guest.GuestPhoto;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class GuestBindingPhotoManager {

    private final GuestBindingPhotoRepository photoRepository;
    private final ModelMapper modelMapper;

    /**
     * Fetches the previews for all ids at once instead of one query per binding. A binding with no
     * preview gets null set, which overwrites any preview it held. toMap throws if the repository
     * returns the same id twice.
     */
    public void fillWithPreview(List<GuestBindingDO> guestBindingDOS) {
        Map<Long, byte[]> previewMap = photoRepository
                .findPreviewsByIds(guestBindingDOS.stream()
                        .map(GuestBindingDO::getId)
                        .collect(Collectors.toSet())
                )
                .stream()
                .collect(Collectors.toMap(GuestPreviewDO::getId, GuestPreviewDO::getPreview));

        guestBindingDOS.stream().forEach(guestBindingDO -> {
            byte[] photo = previewMap.get(guestBindingDO.getId());
            guestBindingDO.setPreviewPhoto(photo);
        });
    }

    @Transactional(transactionManager = "mainTransactionManager", readOnly = true)
    public Optional<GuestPhoto> getPhotoByGuest(Long guestId) {
        // The guest id is the photo's lookup key, and the result is an empty Optional when no
        // photo is stored for that guest.
        return photoRepository.findById(guestId)
                .map(guestBindingPhotoDO -> modelMapper.map(guestBindingPhotoDO, GuestPhoto.class));
    }

    public GuestBindingPhotoManager(GuestBindingPhotoRepository photoRepository, ModelMapper modelMapper) {
        this.photoRepository = photoRepository;
        this.modelMapper = modelMapper;
    }
}
