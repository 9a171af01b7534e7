/*
 * Maps user roles to Jackson view classes; Terminal extends Guest, so terminal views include every
 * guest-view field.
 */
package com.dralevel.vr.web;

import com.dralevel.vr.data.user.Role;

import java.util.Map;

public class JacksonView {

    public static final Map<Role, Class> MAPPING = Map.of(
            Role.GUEST, Guest.class,
            Role.TERMINAL, Terminal.class)
    ;

    public static class Guest {

    }

    public static class Terminal extends Guest {

    }

}
