package com.dralevel.proxy.configuration;

import javax.annotation.PostConstruct;

/**
 * Task executed on application startup.
 *
 * <p>When registered as a Spring bean, the {@link #init()} method is called by the application
 * context after the bean has been initialized.
 */
public abstract class StartupAction {

   /**
    * Invoked reflectively, so the subclass override runs without an annotation of its own.
    */
   @PostConstruct
   public abstract void init();
}
