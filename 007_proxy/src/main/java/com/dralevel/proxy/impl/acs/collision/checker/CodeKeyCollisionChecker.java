/*
 * Checks whether any of the given Wiegand-58 hex strings is already in use. It queries the
 * assigned-codekey repository and the card view.
 */
package com.dralevel.proxy.impl.acs.collision.checker;

import com.dralevel.proxy.impl.acs.model.repository.main.AssignedCodekeyRepository;
import com.dralevel.proxy.impl.acs.model.repository.main.CardW58ViewRepository;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class CodeKeyCollisionChecker {
    private final AssignedCodekeyRepository assignedCodekeyRepository;
    private final CardW58ViewRepository cardW58ViewRepository;

    public boolean collisionExists(List<String> w58Values) {
        // The values are upper-cased before lookup, so hex from Hex.encodeHexString, which is
        // lower case, compares with the upper-case strings convert(String, ...) builds.
        List<String> uppered = w58Values.stream().map(String::toUpperCase).toList();
        // The check short-circuits: the card view is queried only when no assigned codekey
        // matched.
        return assignedCodekeyRepository.exists(uppered) || cardW58ViewRepository.existsByCodekeyIn(uppered);
    }
}
