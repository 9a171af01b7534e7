/*
 * Answers each listed client-side route with a server-side forward to the root path, so a direct
 * load or refresh of one of these URLs serves the same page as "/" while the browser keeps its
 * address.
 */
package com.dralevel.vr.web.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class SPAForwardingController {
    @RequestMapping(value = {
            "/login",
            "/logout",
            "/create-request",
            "/find-request",
            "/find-request-result",
            "/request-not-found",
            "/result-request",
            "/success-send-email"
    })
    public String forward() {
        return "forward:/";
    }
}
