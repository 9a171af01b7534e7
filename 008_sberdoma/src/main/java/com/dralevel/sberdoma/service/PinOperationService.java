/*
 * Issues, removes and reads an employee's numeric PIN. Like other codekeys, it is stored either in
 * the employee's embedded slot or in the list of extra CodekeyDO entries. Generation draws decimal
 * digits from SecureRandom and encodes the number as an 8-byte key. It retries when
 * CollisionsChecker or the assigned legacy PIN repository already knows the PIN. Reading decodes
 * two layouts, PIN and PIN_LEGACY, back to a digit string, and each changing method saves the
 * employee and then calls SphinxKicker.kick.
 */
package com.dralevel.sberdoma.service;

import com.dralevel.sberdoma.data.codekey.CodekeyDO;
import com.dralevel.sberdoma.data.codekey.CodekeyEmb;
import com.dralevel.sberdoma.data.employee.EmployeeDO;
import com.dralevel.sberdoma.data.employee.EmployeeRepository;
import com.dralevel.sberdoma.data.legacypin.AssignedLegacyPinRepository;
import com.dralevel.sberdoma.data.param.ParamiRepository;
import com.dralevel.sberdoma.exception.ExceptionCode;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.codec.binary.Hex;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
public class PinOperationService {

    private static final Random RAND = new SecureRandom();

    /**
     * Name of the integer parameter holding the PIN length; DEFAULT_PIN_LENGTH is used when it is
     * absent.
     */
    private static final String PIN_LENGTH_KEY = "IDENTIFICATION_PIN_LEN";
    private static final int DEFAULT_PIN_LENGTH = 4;
    private final EmployeeRepository employeeRepository;
    private final ParamiRepository paramiRepository;
    private final AssignedLegacyPinRepository assignedLegacyPinRepository;
    private final SphinxKicker sphinxKicker;
    private final CollisionsChecker collisionsChecker;

    /**
     * Picks the decoder by key type; any other type yields empty, which lets getPin skip non-PIN
     * codekeys.
     */
    private static Optional<Pin> convertToPin(CodekeyEmb codekeyEmb) {
        if ("PIN_LEGACY".equals(codekeyEmb.getKeyType())) {
            return Optional.of(codekeyToLegacyPin(codekeyEmb.getCodekey()));
        } else if ("PIN".equals(codekeyEmb.getKeyType())) {
            return Optional.of(codekeyToPin(codekeyEmb.getCodekey()));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Drops the first byte and reads the remaining seven bytes as one hexadecimal number, printed
     * in decimal. Example: 38 00 00 00 00 00 12 71 gives "00000000001271", which is 0x1271, so
     * "4721". Null or short keys give "".
     */
    private static Pin codekeyToPin(byte[] codekey) {
        final String pin;

        if (codekey == null || codekey.length < 8) {
            pin = "";
        } else {
            final String encodedCodekey = Hex.encodeHexString(codekey);
            pin = String.valueOf(Long.parseLong(encodedCodekey.substring(2), 16));
        }

        return new Pin(pin.toUpperCase(), codekey);
    }

    /**
     * Keeps hex digits 2 to 7 (bytes 1 to 3), deletes every '0', then turns each 'a' into '0'.
     * Example: bytes 12 3A 04 give "123a04", then "123a4", then "12304". encodeHexString emits
     * lowercase, which the [Aa] class covers.
     */
    private static Pin codekeyToLegacyPin(byte[] codekey) {
        final String pin;

        if (codekey == null || codekey.length < 8) {
            pin = "";
        } else {
            final String encodedCodekey = Hex.encodeHexString(codekey);
            pin = encodedCodekey.substring(2, 8)
                    .replace("0", "")
                    .replaceAll("[Aa]", "0");
        }

        return new Pin(pin.toUpperCase(), codekey);
    }

    /**
     * Allows up to five attempts, after which PIN_GENERATION_ERROR is thrown.
     */
    private Pin generatePin(int length) {
        return doGeneratePin(1, 5, length);
    }

    /**
     * SneakyThrows lets the checked DecoderException from Hex.decodeHex escape without a throws
     * clause.
     */
    @SneakyThrows
    private Pin doGeneratePin(int attempt, int maxAttempts, int length) {
        if (attempt > maxAttempts) {
            throw new RuntimeException(ExceptionCode.PIN_GENERATION_ERROR.name());
        }

        // Draws length independent digits from 0 to 9 and joins them, e.g. length 4 may give
        // "0721".
        String pinAsString = RAND
                .ints(length, 0, 10)
                .mapToObj(String::valueOf)
                .collect(Collectors.joining());

        // A leading zero would vanish when the number is encoded and decoded. It is therefore
        // replaced by a random 1 to 9, e.g. "0721" becomes "5721", and the PIN keeps its length.
        if (pinAsString.startsWith("0")) {
            pinAsString = RAND.nextInt(1, 10) + pinAsString.substring(1);
        }

        // The number is written in hex, left-padded with zeros to 14 digits and prefixed with 38,
        // giving 16 hex digits, or 8 bytes; this is the same leading value
        // MobileIdOperationService uses for W58. For 4721, "1271" becomes "3800000000001271".
        // Fourteen hex digits hold any value below 16^14, so every PIN of up to 16 digits fits.
        final String hexPin = Long.toHexString(Long.parseLong(pinAsString));
        final String w58HexPin = "38" + "0".repeat(14 - hexPin.length()) + hexPin.toUpperCase();

        final byte[] pinAsCodekey = Hex.decodeHex(w58HexPin);
        final Pin pin = new Pin(pinAsString, pinAsCodekey);

        // A clash with an existing codekey, or a digit string already present in the assigned
        // legacy PIN repository, starts a fresh attempt.
        if (collisionsChecker.collisionExists(pin.asCodekey) || assignedLegacyPinRepository.existsById(pinAsString)) {
            return doGeneratePin(attempt + 1, maxAttempts, length);
        }

        return pin;
    }

    /**
     * Throws PIN_ALREADY_EXISTS when any PIN or PIN_LEGACY key exists in either place, so this
     * method never gives an employee a second PIN.
     */
    @Transactional
    public String assignPin(String name, String apartment) {
        EmployeeDO employeeDO = employeeRepository
                .findFirstByNameAndDepartmentNameOrderByIdAsc(name, apartment)
                .orElseThrow(() -> new RuntimeException(ExceptionCode.EMPLOYEE_NOT_FOUND.name()));

        CodekeyEmb codekeyEmb = employeeDO.getCodekeyEmb();

        List<CodekeyDO> codekeys = employeeDO.getCodekeys();

        Predicate<CodekeyEmb> isPin = codekey ->
                "PIN_LEGACY".equals(codekey.getKeyType()) || "PIN".equals(codekey.getKeyType());

        boolean pinExists = isPin.test(codekeyEmb)
                || codekeys.stream()
                .map(CodekeyDO::getCodekeyEmb)
                .anyMatch(isPin);

        if (pinExists) {
            throw new RuntimeException(ExceptionCode.PIN_ALREADY_EXISTS.name());
        }

        // The length is read on every call, so a changed parameter applies to the next assignment;
        // a missing value is logged as an error and 4 is used.
        final Integer pinLength = paramiRepository.getValueByName(PIN_LENGTH_KEY)
                .orElseGet(() -> {
                    log.error("The identification pin length is undefined, falling back to {}", DEFAULT_PIN_LENGTH);
                    return DEFAULT_PIN_LENGTH;
                });
        Pin pin = generatePin(pinLength);
        // An empty embedded slot is filled in place with format and type PIN. Otherwise a new
        // CodekeyDO, linked by employee id, carries the PIN and the primary key stays as it was.
        if (codekeyEmb.getCodekey() == null) {
            codekeyEmb.setCodekey(pin.asCodekey);
            codekeyEmb.setFormat("PIN");
            codekeyEmb.setKeyType("PIN");
            codekeyEmb.setDescription(null);
            codekeyEmb.setCreationTime(LocalDateTime.now());
        } else {
            CodekeyDO codekeyDO = new CodekeyDO();
            codekeyDO.setEmployeeId(employeeDO.getId());
            codekeyDO.setCodekeyEmb(new CodekeyEmb(
                    pin.asCodekey,
                    "PIN",
                    "PIN",
                    null,
                    LocalDateTime.now(),
                    null,
                    null
            ));
            codekeys.add(codekeyDO);
        }
        // kick runs only after save returns; the plain digit string, not the hex key, is returned.
        employeeRepository.save(employeeDO);
        sphinxKicker.kick();
        return pin.asString;
    }

    @Transactional
    public void unassignPin(String name, String apartment) {
        EmployeeDO employeeDO = employeeRepository
                .findFirstByNameAndDepartmentNameOrderByIdAsc(name, apartment)
                .orElseThrow(() -> new RuntimeException(ExceptionCode.EMPLOYEE_NOT_FOUND.name()));

        CodekeyEmb codekeyEmb = employeeDO.getCodekeyEmb();
        List<CodekeyDO> codekeys = employeeDO.getCodekeys();

        // If the embedded slot holds no PIN, only the first PIN or PIN_LEGACY entry in the list is
        // removed and saved. When there is none, nothing is saved or sent.
        if (!"PIN_LEGACY".equals(codekeyEmb.getKeyType()) && !"PIN".equals(codekeyEmb.getKeyType())) {
            for (final Iterator<CodekeyDO> it = codekeys.iterator(); it.hasNext(); ) {
                CodekeyDO codekeyDO = it.next();
                if (codekeyDO.getCodekeyEmb().getKeyType().equals("PIN_LEGACY")
                        || codekeyDO.getCodekeyEmb().getKeyType().equals("PIN")) {
                    it.remove();
                    employeeRepository.save(employeeDO);
                    sphinxKicker.kick();
                    break;
                }
            }
            return;
        }

        // The embedded slot held the PIN, so the first extra codekey of any type is copied into it
        // and removed at index 0, the element findFirst returned. With an empty list the slot
        // becomes a null codekey of format W26 and type CARD.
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
     * Checks the embedded slot first, then the first PIN-type entry in the list; the result is
     * empty when no PIN or PIN_LEGACY key exists.
     */
    @Transactional(readOnly = true)
    public Optional<String> getPin(String name, String apartment) {
        EmployeeDO employeeDO = employeeRepository
                .findFirstByNameAndDepartmentNameOrderByIdAsc(name, apartment)
                .orElseThrow(() -> new RuntimeException(ExceptionCode.EMPLOYEE_NOT_FOUND.name()));

        final CodekeyEmb codekeyEmb = employeeDO.getCodekeyEmb();

        return convertToPin(codekeyEmb)
                .map(Pin::getAsString)
                .or(() -> employeeDO.getCodekeys().stream()
                        .map(CodekeyDO::getCodekeyEmb)
                        .map(PinOperationService::convertToPin)
                        .flatMap(Optional::stream)
                        .map(Pin::getAsString)
                        .findFirst());
    }

    public PinOperationService(EmployeeRepository employeeRepository, ParamiRepository paramiRepository, AssignedLegacyPinRepository assignedLegacyPinRepository, SphinxKicker sphinxKicker, CollisionsChecker collisionsChecker) {
        this.employeeRepository = employeeRepository;
        this.paramiRepository = paramiRepository;
        this.assignedLegacyPinRepository = assignedLegacyPinRepository;
        this.sphinxKicker = sphinxKicker;
        this.collisionsChecker = collisionsChecker;
    }

    /**
     * Holds the digit string plus the raw codekey bytes; equality and hashing compare array
     * contents.
     */
    private static final class Pin {
        private final String asString;

        private final byte[] asCodekey;

        public Pin(String asString, byte[] asCodekey) {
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
            if (!(o instanceof PinOperationService.Pin)) return false;
            final PinOperationService.Pin other = (PinOperationService.Pin) o;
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
            return "PinOperationService.Pin(asString=" + this.getAsString() + ", asCodekey=" + java.util.Arrays.toString(this.getAsCodekey()) + ")";
        }
    }
}
