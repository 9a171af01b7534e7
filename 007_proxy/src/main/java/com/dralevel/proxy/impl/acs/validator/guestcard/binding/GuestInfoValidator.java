/*
 * Checks a guest record before it is created or updated, and collects each problem as a localized
 * message instead of throwing. Creation requires a non-blank name and a document type found in the
 * caller's set of active types. Update checks only the fields that were sent, meaning the non-null
 * ones. Both paths share the same per-field length limits and the same photo check, which decodes
 * Base64 and asks ImageIO to read the result as an image. An empty returned list means the guest
 * passed.
 */
package com.dralevel.proxy.impl.acs.validator.guestcard.binding;

import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.utils.functional.tuples.Tuple;
import com.dralevel.common.utils.functional.tuples.Tuple3;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.impl.acs.validator.guestcard.DocType;
import com.dralevel.proxy.service.dto.guest.GuestInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class GuestInfoValidator {

    /**
     * A null guestInfo returns at once with a single error, because no field can be read.
     * Otherwise every check runs and errors accumulate, so one call can report several problems.
     */
    public List<LocalizationMessage> validateCreate(GuestInfo guestInfo, Set<DocType> activeDocTypes) {
        var errors = new ArrayList<LocalizationMessage>();
        if (guestInfo == null) {
            errors.add(ErrorMessage.MISSING_MANDATORY_FIELD.apply("guestInfo"));
            return errors;
        }

        if (StringUtils.isBlank(guestInfo.name())) {
            errors.add(ErrorMessage.GUEST_FIELD_SHOULD_BE_PRESENT.apply("name"));
        }

        if (StringUtils.isBlank(guestInfo.docType())) {
            // The error is built from the guest's name, which may itself be blank here.
            errors.add(ErrorMessage.GUEST_DOC_TYPE_MUST_BE_PRESENT.apply(guestInfo.name()));
        } else if (!activeDocTypes.contains(new DocType(guestInfo.docType()))) {
            errors.add(ErrorMessage.UNKNOWN_DOCUMENT_TYPE.apply(guestInfo.docType()));
        }

        // The photo is optional on create: a blank value skips the image check.
        if (!StringUtils.isBlank(guestInfo.photo()) && !isValidBase64Picture(guestInfo.photo())) {
            errors.add(ErrorMessage.BASE64_PICTURE_SHOULD_BE_VALID.apply());
        }

        errors.addAll(validateLength(guestInfo));

        return errors;
    }

    /**
     * Null fields count as unchanged: a null guestInfo gives no errors, and each check runs only
     * for a non-null field. Unlike create, an empty or whitespace-only photo is an error here,
     * because a value that was sent but is blank cannot be a picture.
     */
    public List<LocalizationMessage> validateUpdate(GuestInfo guestInfo,
                                                    Set<DocType> activeDocTypes) {
        if (guestInfo == null) {
            return List.of();
        }

        var errors = new ArrayList<LocalizationMessage>();
        // A blank but non-null docType is looked up as it stands rather than reported as missing.
        if (guestInfo.docType() != null && !activeDocTypes.contains(new DocType(guestInfo.docType()))) {
            errors.add(ErrorMessage.UNKNOWN_DOCUMENT_TYPE.apply(guestInfo.docType()));
        }
        if (guestInfo.name() != null && StringUtils.isBlank(guestInfo.name())) {
            errors.add(ErrorMessage.GUEST_FIELD_SHOULD_BE_PRESENT.apply("name"));
        }
        errors.addAll(validateLength(guestInfo));
        if (guestInfo.photo() != null && (StringUtils.isBlank(guestInfo.photo()) || !isValidBase64Picture(guestInfo.photo()))) {
            errors.add(ErrorMessage.BASE64_PICTURE_SHOULD_BE_VALID.apply());
        }
        return errors;
    }

    /**
     * The limits are 127 chars for name, address and whoIssued, and 255 for lpNumber, docSeries
     * and docNumber. Null values are skipped, so absent fields pass on update. Example: a 128-char
     * name gives one GUEST_INVALID_FIELD_LENGTH carrying "name" and the value, while exactly 127
     * chars passes.
     */
    private List<LocalizationMessage> validateLength(GuestInfo guestInfo) {
        Stream<Tuple3<String, String, Integer>> fieldsForLengthValidation = Stream.of(
                Tuple.of("name", guestInfo.name(), 127),
                Tuple.of("address", guestInfo.address(),   127),
                Tuple.of("lpNumber", guestInfo.lpNumber(), 255),
                Tuple.of("docSeries", guestInfo.docSeries(), 255),
                Tuple.of("docNumber", guestInfo.docNumber(), 255),
                Tuple.of("whoIssued", guestInfo.whoIssued(), 127)
        );
        return fieldsForLengthValidation
                .filter(field -> field._2 != null && field._2.length() > field._3)
                .map(field -> ErrorMessage.GUEST_INVALID_FIELD_LENGTH.apply(field._1, field._2))
                .toList();
    }

    /**
     * Invalid Base64 throws IllegalArgumentException, which is caught, so it yields false.
     * ImageIO.read returns null when no reader recognizes the bytes, and that also counts as
     * invalid.
     */
    private boolean isValidBase64Picture(String encodedPic) {
        try {
            var image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(encodedPic)));
            return image != null;
        } catch (Exception e) {
            return false;
        }
    }
}
