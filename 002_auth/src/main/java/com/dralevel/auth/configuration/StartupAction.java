/*
 * Base for beans whose init runs as their PostConstruct callback.
 */
package com.dralevel.auth.configuration;

import javax.annotation.PostConstruct;

public abstract class StartupAction {

    @PostConstruct
    public abstract void init();

}
