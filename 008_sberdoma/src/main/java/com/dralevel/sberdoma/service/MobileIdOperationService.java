/*
 * Issues, removes and reads an employee's mobile identifier. The identifier is an 8-byte codekey
 * kept either in the employee's embedded codekey slot or in the list of extra CodekeyDO entries.
 * Each public method looks the employee up by name and department name and inspects both places
 * with isMobileId. The changing methods then edit the entity, save it and call SphinxKicker.kick
 * to publish a sync request. The codekey format is read once in init and governs both generation
 * and recognition, so later changes to that parameter are not seen by this instance.
 */
package com.dralevel.sberdoma.service;

import com.dralevel.sberdoma.data.codekey.CodekeyDO;
import com.dralevel.sberdoma.data.codekey.CodekeyEmb;
import com.dralevel.sberdoma.data.employee.EmployeeDO;
import com.dralevel.sberdoma.data.employee.EmployeeRepository;
import com.dralevel.sberdoma.data.param.ParambDO;
import com.dralevel.sberdoma.data.param.ParambRepository;
import com.dralevel.sberdoma.exception.ExceptionCode;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import javax.annotation.PostConstruct;

import org.apache.commons.codec.binary.Hex;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MobileIdOperationService {

    /**
     * One static generator serves every call; generated keys are retried through CollisionsChecker
     * rather than assumed unique.
     */
    private static final Random RAND = new SecureRandom();
    /**
     * Description value that, together with key type CARD and the configured format, marks a
     * codekey as a mobile identifier in isMobileId.
     */
    private static final String MOBILE_ID_DISCRIMINATOR = "M-ID";

    private final EmployeeRepository employeeRepository;
    private final ParambRepository parambRepository;
    private final SphinxKicker sphinxKicker;
    private final CollisionsChecker collisionsChecker;

    /**
     * Mode name from the MF_WIEGAND_MODE parameter; doGenerateMobileId accepts only W26, W34 or
     * W58 and throws MOBILE_ID_GENERATION_ERROR for anything else.
     */
    private String mobileIdFormat;

    /**
     * Renders a stored codekey as uppercase hex, e.g. bytes 18 AB CD EF 00 00 00 00 give
     * "18ABCDEF00000000". A null key or one shorter than 8 bytes yields an empty string, while the
     * raw bytes are kept as given.
     */
    private static MobileId codekeyToMobileId(byte[] codekey) {
        final String mobileId;

        if (codekey == null || codekey.length < 8) {
            mobileId = "";
        } else {
            mobileId = Hex.encodeHexString(codekey).toUpperCase();
        }

        return new MobileId(mobileId, codekey);
    }

    /**
     * Runs once after injection, before any public method reads mobileIdFormat; a missing
     * parameter row falls back to W26.
     */
    @PostConstruct
    private void init() {
        this.mobileIdFormat = parambRepository.findById("MF_WIEGAND_MODE")
                .map(ParambDO::getValue)
                .orElse("W26");
    }

    /**
     * Fails with EMPLOYEE_NOT_FOUND or MOBILE_ID_ALREADY_EXISTS before anything is generated, so
     * this method never adds a second recognised identifier. It returns the hex string of the new
     * key.
     */
    @Transactional
    public String assignMobileId(String name, String apartment) {
        final EmployeeDO employeeDO = employeeRepository
                .findFirstByNameAndDepartmentNameOrderByIdAsc(name, apartment)
                .orElseThrow(() -> new RuntimeException(ExceptionCode.EMPLOYEE_NOT_FOUND.name()));

        final CodekeyEmb codekeyEmb = employeeDO.getCodekeyEmb();
        final List<CodekeyDO> codekeys = employeeDO.getCodekeys();

        // Both the embedded slot and every extra codekey are checked; a match in the embedded slot
        // skips the stream.
        final boolean mobileIdExists = isMobileId(codekeyEmb)
                || codekeys.stream()
                .map(CodekeyDO::getCodekeyEmb)
                .anyMatch(this::isMobileId);

        if (mobileIdExists) {
            throw new RuntimeException(ExceptionCode.MOBILE_ID_ALREADY_EXISTS.name());
        }

        final MobileId mobileId = generateMobileId();

        // An empty embedded slot is filled in place. Otherwise a new CodekeyDO, linked by employee
        // id, carries the identifier and the existing primary key is left untouched. Type
        // MOBILE_ID makes isMobileId recognise it whatever its format or description.
        if (codekeyEmb.getCodekey() == null) {
            codekeyEmb.setCodekey(mobileId.asCodekey);
            codekeyEmb.setFormat(mobileIdFormat);
            codekeyEmb.setKeyType("MOBILE_ID");
            codekeyEmb.setDescription(null);
            codekeyEmb.setCreationTime(LocalDateTime.now());
        } else {
            final CodekeyDO codekeyDO = new CodekeyDO();
            codekeyDO.setEmployeeId(employeeDO.getId());
            codekeyDO.setCodekeyEmb(new CodekeyEmb(
                    mobileId.asCodekey,
                    mobileIdFormat,
                    "MOBILE_ID",
                    null,
                    LocalDateTime.now(),
                    null,
                    null
            ));
            codekeys.add(codekeyDO);
        }

        // kick is reached only when save returns without throwing.
        employeeRepository.save(employeeDO);
        sphinxKicker.kick();

        return mobileId.asString;
    }

    @Transactional
    public void unassignMobileId(String name, String apartment) {
        final EmployeeDO employeeDO = employeeRepository
                .findFirstByNameAndDepartmentNameOrderByIdAsc(name, apartment)
                .orElseThrow(() -> new RuntimeException(ExceptionCode.EMPLOYEE_NOT_FOUND.name()));

        final CodekeyEmb codekeyEmb = employeeDO.getCodekeyEmb();
        final List<CodekeyDO> codekeys = employeeDO.getCodekeys();

        // When the identifier sits only in the list, the first matching entry is dropped, saved
        // and announced before returning. With no identifier anywhere, nothing is saved and no
        // kick is sent.
        if (!isMobileId(codekeyEmb)) {
            for (final Iterator<CodekeyDO> it = codekeys.iterator(); it.hasNext(); ) {
                final CodekeyDO codekeyDO = it.next();
                if (isMobileId(codekeyDO.getCodekeyEmb())) {
                    it.remove();
                    employeeRepository.save(employeeDO);
                    sphinxKicker.kick();
                    break;
                }
            }
            return;
        }

        // The embedded slot held the identifier, so the first extra codekey, of any type, is
        // copied into it field by field. That element is then removed at index 0, the same one
        // findFirst returned. With no extras, the slot becomes a null codekey of format W26 and
        // type CARD.
        final Optional<CodekeyEmb> newCodekeyEmbOpt = codekeys.stream()
                .map(CodekeyDO::getCodekeyEmb)
                .findFirst();

        codekeyEmb.setCodekey(newCodekeyEmbOpt.map(CodekeyEmb::getCodekey).orElse(null));
        codekeyEmb.setFormat(newCodekeyEmbOpt.map(CodekeyEmb::getFormat).orElse("W26"));
        codekeyEmb.setKeyType(newCodekeyEmbOpt.map(CodekeyEmb::getKeyType).orElse("CARD"));
        codekeyEmb.setDescription(newCodekeyEmbOpt.map(CodekeyEmb::getDescription).orElse(null));
        codekeyEmb.setCreationTime(newCodekeyEmbOpt.map(CodekeyEmb::getCreationTime).orElse(null));
        codekeyEmb.setStartTime(newCodekeyEmbOpt.map(CodekeyEmb::getStartTime).orElse(null));
        codekeyEmb.setExpTime(newCodekeyEmbOpt.map(CodekeyEmb::getExpTime).orElse(null));

        newCodekeyEmbOpt.ifPresent(cke -> codekeys.remove(0));

        employeeRepository.save(employeeDO);
        sphinxKicker.kick();
    }

    /**
     * Prefers the embedded slot, then the first matching extra codekey, and is empty when neither
     * matches. A matching key shorter than 8 bytes comes back as an empty string, not as an empty
     * Optional.
     */
    @Transactional(readOnly = true)
    public Optional<String> getMobileId(String name, String apartment) {
        final EmployeeDO employeeDO = employeeRepository
                .findFirstByNameAndDepartmentNameOrderByIdAsc(name, apartment)
                .orElseThrow(() -> new RuntimeException(ExceptionCode.EMPLOYEE_NOT_FOUND.name()));

        final CodekeyEmb codekeyEmb = employeeDO.getCodekeyEmb();

        if (isMobileId(codekeyEmb)) {
            return Optional.of(codekeyToMobileId(codekeyEmb.getCodekey()).asString);
        }

        return employeeDO.getCodekeys().stream()
                .map(CodekeyDO::getCodekeyEmb)
                .filter(this::isMobileId)
                .map(CodekeyEmb::getCodekey)
                .map(MobileIdOperationService::codekeyToMobileId)
                .map(MobileId::getAsString)
                .findFirst();
    }

    private MobileId generateMobileId() {
        return doGenerateMobileId(1, 5);
    }

    /**
     * Recursive retry: attempt counts from 1, and the call made with attempt 6 throws.
     */
    private MobileId doGenerateMobileId(int attempt, int maxAttempts) {
        if (attempt > maxAttempts) {
            throw new RuntimeException(ExceptionCode.MOBILE_ID_GENERATION_ERROR.name());
        }

        final int numberOfSignificantBytes;
        final byte wiegandFormatDiscriminator;

        // Each format sets how many random bytes follow the leading format byte: 3 for W26, 4 for
        // W34 and 7 for W58.
        switch (mobileIdFormat) {
            case "W26":
                numberOfSignificantBytes = 3;
                wiegandFormatDiscriminator = 0x18;
                break;
            case "W34":
                numberOfSignificantBytes = 4;
                wiegandFormatDiscriminator = 0x20;
                break;
            case "W58":
                numberOfSignificantBytes = 7;
                wiegandFormatDiscriminator = 0x38;
                break;
            default: throw new RuntimeException(ExceptionCode.MOBILE_ID_GENERATION_ERROR.name());
        }

        final byte[] significantBytes = new byte[numberOfSignificantBytes];
        RAND.nextBytes(significantBytes);

        // Fixed layout: byte 0 holds the format value, the random bytes follow, and the remaining
        // bytes stay zero. For W26 with random bytes AB CD EF the key is 18 AB CD EF 00 00 00 00.
        final byte[] codekey = new byte[8];
        codekey[0] = wiegandFormatDiscriminator;
        System.arraycopy(significantBytes, 0, codekey, 1, significantBytes.length);

        final MobileId mobileId = new MobileId(
                Hex.encodeHexString(codekey).toUpperCase(),
                codekey);

        // A key already in use triggers a fresh draw with the next attempt number.
        if (collisionsChecker.collisionExists(mobileId.asCodekey)) {
            return doGenerateMobileId(attempt + 1, maxAttempts);
        }

        return mobileId;
    }

    /**
     * && binds tighter than ||, so a key counts when its type is MOBILE_ID, or when it is a CARD
     * whose format equals the current mobileIdFormat and whose description is "M-ID".
     */
    private boolean isMobileId(CodekeyEmb codekeyEmb) {
        return "MOBILE_ID".equals(codekeyEmb.getKeyType())
                || "CARD".equals(codekeyEmb.getKeyType())
                && mobileIdFormat.equals(codekeyEmb.getFormat())
                && MOBILE_ID_DISCRIMINATOR.equals(codekeyEmb.getDescription());
    }

    public MobileIdOperationService(EmployeeRepository employeeRepository, ParambRepository parambRepository, SphinxKicker sphinxKicker, CollisionsChecker collisionsChecker) {
        this.employeeRepository = employeeRepository;
        this.parambRepository = parambRepository;
        this.sphinxKicker = sphinxKicker;
        this.collisionsChecker = collisionsChecker;
    }

    /**
     * Pairs the displayed hex string with the raw codekey bytes; equality and hashing compare
     * array contents, not references.
     */
    private static final class MobileId {
        private final String asString;
        private final byte[] asCodekey;

        public MobileId(String asString, byte[] asCodekey) {
            this.asString = asString;
            this.asCodekey = asCodekey;
        }

        public String getAsString() {
            return this.asString;
        }

        public byte[] getAsCodekey() {
            return this.asCodekey;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof MobileIdOperationService.MobileId)) return false;
            final MobileIdOperationService.MobileId other = (MobileIdOperationService.MobileId) o;
            final Object this$asString = this.getAsString();
            final Object other$asString = other.getAsString();
            if (this$asString == null ? other$asString != null : !this$asString.equals(other$asString)) return false;
            if (!java.util.Arrays.equals(this.getAsCodekey(), other.getAsCodekey())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $asString = this.getAsString();
            result = result * PRIME + ($asString == null ? 43 : $asString.hashCode());
            result = result * PRIME + java.util.Arrays.hashCode(this.getAsCodekey());
            return result;
        }

        @Override
        public String toString() {
            return "MobileIdOperationService.MobileId(asString=" + this.getAsString() + ", asCodekey=" + java.util.Arrays.toString(this.getAsCodekey()) + ")";
        }
    }
}
