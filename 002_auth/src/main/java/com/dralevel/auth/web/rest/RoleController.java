/*
 * Offers create, read, update and delete for roles, plus a call that takes a role away from all of
 * its users. Every handler passes its arguments unchanged to RoleService and wraps the blocking
 * call through ReactiveAdapter. Reads need the ROLES_R expression and changes need ROLES_W, both
 * checked by method security before the service is reached.
 */
package com.dralevel.auth.web.rest;

import com.dralevel.auth.configuration.SecurityConfiguration;
import com.dralevel.auth.service.RoleService;
import com.dralevel.auth.web.ReactiveAdapter;
import com.dralevel.common.entities.Role;

import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

/**
 * Roles: named sets of permissions given to users.
 */
@SecurityRequirement(name = "bearerAuth")
@RestController
@RequestMapping("/api/roles")
public class RoleController {

    private final RoleService roleService;

    public RoleController(RoleService roleService) {
        this.roleService = roleService;
    }

    /**
     * All three query parameters are optional and reach the service as null when absent. The match
     * on name is not exact: in AuthServiceTest, name=Guard N finds the role renamed to "Guard N
     * 2".
     */
    @PreAuthorize(SecurityConfiguration.ROLES_R)
    @GetMapping
    public Flux<Role> getAll(@RequestParam(required = false) String name,
                             @RequestParam(required = false) Integer limit,
                             @RequestParam(required = false) Integer offset) {
        return ReactiveAdapter.toFlux(() -> roleService.getAllRoles(name, limit, offset));
    }

    @PreAuthorize(SecurityConfiguration.ROLES_R)
    @GetMapping("/{id}")
    public Mono<Role> getById(@PathVariable Long id) {
        return ReactiveAdapter.toMono(() -> roleService.getById(id));
    }

    /**
     * AuthServiceTest shows that a second role with an existing name answers 422 with the key
     * auth.role.name_exists.
     */
    @PreAuthorize(SecurityConfiguration.ROLES_W)
    @PostMapping
    public Mono<Role> create(@RequestBody Role role) {
        return ReactiveAdapter.toMono(() -> roleService.createRole(role));
    }

    /**
     * The role is chosen by the path id. AuthServiceTest shows that updating the administrator
     * role -1 answers 422.
     */
    @PreAuthorize(SecurityConfiguration.ROLES_W)
    @PutMapping("/{id}")
    public Mono<Role> update(@PathVariable Long id, @RequestBody Role role) {
        return ReactiveAdapter.toMono(() -> roleService.updateRole(id, role));
    }

    /**
     * Deleting role -1 answers 422, and after a successful delete a read of the same id answers
     * 404 (both shown in roleCreateUpdateDelete).
     */
    @PreAuthorize(SecurityConfiguration.ROLES_W)
    @DeleteMapping("/{id}")
    public Mono<Role> delete(@PathVariable Long id) {
        return ReactiveAdapter.toMono(() -> roleService.deleteRole(id));
    }

    /**
     * Removes this role from every user that holds it. The check is ROLES_W, not USERS_W, even
     * though users change.
     */
    @PreAuthorize(SecurityConfiguration.ROLES_W)
    @DeleteMapping("/{id}/users")
    public Mono<Void> unassignUsers(@PathVariable Long id) {
        return ReactiveAdapter.toMono(() -> roleService.unassignUsers(id));
    }
}
