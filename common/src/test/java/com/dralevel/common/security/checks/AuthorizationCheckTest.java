/*
 * Checks two authorization building blocks: AuthorizationCheck turns a boolean rule into pass or
 * AccessDeniedException, and FlatPermission flattens a Permission tree into authority strings.
 */
package com.dralevel.common.security.checks;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dralevel.common.entities.Permission;
import com.dralevel.common.exception.AccessDeniedException;
import com.dralevel.common.security.authentication.FlatPermission;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AuthorizationCheckTest {

    @Test
    void allowsWhatTheRuleAllowsAndDeniesTheRest() {
        assertDoesNotThrow(() -> new AuthorizationCheck(() -> true).validate());
        AccessDeniedException e = assertThrows(AccessDeniedException.class,
                () -> new AuthorizationCheck(() -> false).validate());
        // A refused check carries status 403.
        assertEquals(403, e.getStatusCode());
    }

    @Test
    void permissionTreeGrantsTheAuthoritiesOfItsPaths() {
        Permission users = new Permission("users", true, false, List.of());
        Permission roles = new Permission("roles", true, true, List.of());
        // The two flags give r and w. users has only the first set, roles has both. system and
        // root set neither, so they add only their names to the dotted path.
        Permission system = new Permission("system", false, false, List.of(users, roles));
        Permission root = new Permission("root", false, false, List.of(system));

        List<String> authorities = FlatPermission.from(root).stream()
                .flatMap(fp -> fp.stringRepresentation().stream())
                .collect(Collectors.toList());

        // Traced: the walk is depth-first in child order, each path joins its names with dots, and
        // r comes before w, giving root.system.users:r, then root.system.roles:r and :w.
        assertEquals(List.of("root.system.users:r", "root.system.roles:r", "root.system.roles:w"), authorities);
    }
}
