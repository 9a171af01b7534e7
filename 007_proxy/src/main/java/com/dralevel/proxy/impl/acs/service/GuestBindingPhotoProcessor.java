/*
 * Stores guest photos keyed by binding id in one transaction on the main transaction manager. It
 * loads the bindings that already exist for the given ids, replaces their photo, creates bindings
 * for ids not found, and saves them all together. Each photo string becomes a JPEG image plus a
 * preview; if a conversion fails, a ValidationException ends the call and, since rollbackFor names
 * it, the transaction rolls back.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.utils.ImageUtils;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.model.entity.GuestBindingPhotoDO;
import com.dralevel.proxy.impl.acs.model.entity.PhotoDO;
import com.dralevel.proxy.impl.acs.model.repository.main.GuestBindingPhotoRepository;

import java.io.IOException;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GuestBindingPhotoProcessor
{
    private final GuestBindingPhotoRepository photoRepository;

    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public Map<Long, GuestBindingPhotoDO> process(Map<Long, String> idWithPhotoMap) throws ValidationException
    {
        // Indexing the found rows by id lets compute below tell existing bindings from new ones.
        Map<Long, GuestBindingPhotoDO> guestBindingPhotoDOMap = photoRepository.findAllById(idWithPhotoMap.keySet())
                .stream().collect(Collectors.toMap(GuestBindingPhotoDO::getId, Function.identity()));
        // replace the photo of existing bindings, create bindings for the rest
        idWithPhotoMap.entrySet().forEach(entry -> guestBindingPhotoDOMap
                .compute(entry.getKey(), (key, existingPhotoDO) -> {
                    if (existingPhotoDO != null) {
                        existingPhotoDO.setPhoto(createNewPhoto(entry.getValue()));
                        return existingPhotoDO;
                    }
                    return createNewBinding(entry.getKey(), entry.getValue());
                }));
        // The returned map holds an entry for every input id, both updated and newly created.
        photoRepository.saveAll(guestBindingPhotoDOMap.values());
        return guestBindingPhotoDOMap;
    }

    /**
     * SneakyThrows lets the checked ValidationException escape through the compute lambda in
     * process, which could not declare it.
     */
    @SneakyThrows
    private PhotoDO createNewPhoto(String photo)
    {
        PhotoDO photoDO = new PhotoDO();
        try {
            byte[] jpegImage = ImageUtils.getJpegImage(photo);
            photoDO.setImage(jpegImage);
            photoDO.setPreview(ImageUtils.getPreviewImage(jpegImage, 256));
        } catch (IOException e) {
            throw new ValidationException(ErrorMessage.GUESTS_BAD_PHOTO.apply());
        }
        // Timestamp in whole seconds; for example 5500 ms becomes 5.
        photoDO.setTs(System.currentTimeMillis() / 1000);
        return photoDO;
    }

    private GuestBindingPhotoDO createNewBinding(Long id, String photo)
    {
        GuestBindingPhotoDO guestBindingPhotoDO = new GuestBindingPhotoDO();
        guestBindingPhotoDO.setId(id);
        guestBindingPhotoDO.setPhoto(createNewPhoto(photo));
        return guestBindingPhotoDO;
    }

    public GuestBindingPhotoProcessor(GuestBindingPhotoRepository photoRepository)
    {
        this.photoRepository = photoRepository;
    }
}
