/*
 * Holds a mutable reference to Spring's root web application context, which is filled in by a
 * setter after construction.
 */
package draritor.configuration;

import org.springframework.web.context.WebApplicationContext;

/**
 * Configuration that holds Spring's root web context.
 */
public class RootContextConfiguration {

    /**
     * Stays null until the setter is called.
     */
    private WebApplicationContext springContext;

    public WebApplicationContext getSpringContext() {
        return springContext;
    }

    public void setSpringContext(WebApplicationContext springContext) {
        this.springContext = springContext;
    }
}
