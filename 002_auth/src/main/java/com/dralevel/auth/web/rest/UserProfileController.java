/*
 * Lets the user named by the request's bearer token read their own profile and roles and change
 * their locale, settings and dashboards. The class-level isAuthenticated() check covers every
 * method, so a call with no token answers 401. Unlike the other controllers, the service already
 * returns Mono or Flux, so no ReactiveAdapter is used.
 */
package com.dralevel.auth.web.rest;

import com.dralevel.auth.service.dto.SimpleValue;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.web.controllers.UserProfileRestService;
import com.dralevel.common.entities.Role;

import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

/**
 * The profile of the user the request's token belongs to.
 */
@SecurityRequirement(name = "bearerAuth")
@PreAuthorize("isAuthenticated()")
@RestController
@RequestMapping("/api/users/current")
public class UserProfileController {

    private final UserProfileRestService userProfileRestService;

    public UserProfileController(UserProfileRestService userProfileRestService) {
        this.userProfileRestService = userProfileRestService;
    }

    @GetMapping
    public Mono<User> getCurrentUser() {
        return userProfileRestService.getCurrentUser();
    }

    @GetMapping("/roles")
    public Flux<Role> getCurrentUserRoles() {
        return userProfileRestService.getCurrentUserRoles();
    }

    /**
     * The body is {"value": "ru"}; AuthServiceTest then reads the value back as
     * additionalInfo.locale in the profile.
     */
    @PutMapping("/locale")
    public Mono<Void> changeLocale(@RequestBody SimpleValue<String> locale) {
        return userProfileRestService.changeLocale(locale);
    }

    /**
     * The body is taken as a raw string and passed to the service unparsed.
     */
    @PutMapping("/settings")
    public Mono<Void> changeSettings(@RequestBody String settings) {
        return userProfileRestService.changeSettings(settings);
    }

    /**
     * The body is taken as a raw string and passed to the service unparsed, as for settings.
     */
    @PutMapping("/dashboards")
    public Mono<Void> changeDashboards(@RequestBody String dashboards) {
        return userProfileRestService.changeDashboards(dashboards);
    }
}
