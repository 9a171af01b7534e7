/*
 * Turns an employee's incoming photo string into a JPEG image plus a 256 preview and stores it
 * under the employee id, creating the record if none exists. delete removes the stored photo by
 * employee id.
 */
package com.dralevel.proxy.impl.acs.service;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.utils.ImageUtils;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.model.entity.EmployeePhotoDO;
import com.dralevel.proxy.impl.acs.model.entity.PhotoDO;
import com.dralevel.proxy.impl.acs.model.repository.main.EmployeePhotoRepository;

import java.io.IOException;
import java.util.Optional;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeePhotoProcessor {

    private final EmployeePhotoRepository employeePhotoRepository;

    public EmployeePhotoProcessor(EmployeePhotoRepository employeePhotoRepository) {
        this.employeePhotoRepository = employeePhotoRepository;
    }

    @Transactional(transactionManager = "mainTransactionManager", rollbackFor = ValidationException.class)
    public Optional<EmployeePhotoDO> process(Long employeeId, String photo) throws ValidationException {
        // photo could be null here

        if (photo == null) {
            // Null means the photo is left unchanged, and nothing is read or written.
            return Optional.empty();
        }

        EmployeePhotoDO employeePhotoDO = this.employeePhotoRepository.findById(employeeId)
                .orElseGet(EmployeePhotoDO::new);
        // Setting the id makes a new record share the employee's id, so later findById calls for
        // this employee find it.
        employeePhotoDO.setId(employeeId);

        // A fresh PhotoDO replaces any earlier photo object on the record.
        PhotoDO photoDO = new PhotoDO();
        try {
            byte[] jpegImage = ImageUtils.getJpegImage(photo);
            photoDO.setImage(jpegImage);
            photoDO.setPreview(ImageUtils.getPreviewImage(jpegImage, 256));
        } catch (IOException e) {
            // A failed conversion surfaces as ValidationException, and rollbackFor makes the
            // transaction roll back on it.
            throw new ValidationException(ErrorMessage.EMPLOYEE_BAD_PHOTO.apply());
        }
        // The timestamp is stored in whole seconds; 12345 ms is stored as 12.
        photoDO.setTs(System.currentTimeMillis() / 1000);
        employeePhotoDO.setPhoto(photoDO);

        return Optional.of(this.employeePhotoRepository.save(employeePhotoDO));
    }

    @Transactional(transactionManager = "mainTransactionManager")
    public void delete(Long employeeId) {
        this.employeePhotoRepository.deleteByEmployeeId(employeeId);
    }
}
