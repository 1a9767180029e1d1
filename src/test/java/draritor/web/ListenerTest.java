/*
 * Drives the configuration and context-loader listeners against a mock servlet context rooted at
 * the web app directory, then checks the static default configuration and the root web context
 * they produce. The tests share XmlConfigurationManager's static state, so each test reads
 * whatever an earlier test stored.
 */
package draritor.web;

import static org.junit.Assert.*;

import draritor.configuration.RootContextConfiguration;
import draritor.configuration.xml.XmlConfigurationManager;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Calls the listeners as a servlet container does, on a servlet context over src/main/webapp.
 */
public class ListenerTest {

    /**
     * JUnit creates a new test instance for each method, so init parameters never carry over
     * between tests.
     */
    private MockServletContext sc = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());

    @Test
    public void configurationListenerParsesDefaultConfiguration() {
        // This captures the earlier value so the test can show that a new object was parsed.
        Object before = XmlConfigurationManager.getDefaultCommonConfiguration();
        // The schema location is blank, yet the test still expects parsing of the default file to
        // succeed.
        sc.addInitParameter("infinitySchemas", "  ");
        new ConfigurationServletListener().contextInitialized(new ServletContextEvent(sc));
        Object parsed = XmlConfigurationManager.getDefaultCommonConfiguration();
        assertNotSame(before, parsed);
        assertTrue(parsed instanceof RootContextConfiguration);
    }

    @Test
    public void contextListenerLinksTrimmedConfigurationToRootContext() {
        // The values are padded with spaces, and the test expects start-up to succeed with them
        // anyway.
        sc.addInitParameter("draritor-config", " classpath:draritor-config.xml ");
        sc.addInitParameter("infinitySchemas", " META-INF/spring.schemas ");
        sc.addInitParameter("infinityHandlers", " META-INF/spring.handlers ");
        XmlContextLoaderListener listener = new XmlContextLoaderListener();
        listener.contextInitialized(new ServletContextEvent(sc));
        WebApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(sc);
        // The parsed configuration must hold the same root context that the listener registered in
        // the servlet context.
        assertSame(context, ((RootContextConfiguration) XmlConfigurationManager.getDefaultCommonConfiguration()).getSpringContext());
        listener.contextDestroyed(new ServletContextEvent(sc));
        // Shutting down through the listener must close the root context.
        assertFalse(((ConfigurableApplicationContext) context).isActive());
    }

    @Test
    public void webConfigurationExceptionHasItsErrorCode() {
        // The error code comes from the class itself, whatever message or cause is given.
        assertEquals(1000002, new WebConfigurationException("bad", new RuntimeException()).getErrorCode());
    }

    @Test(expected = BeanDefinitionStoreException.class)
    public void missingConfigurationFailsStartUp() {
        // Loading a classpath resource that does not exist makes the bean reader throw during
        // start-up.
        sc.addInitParameter("draritor-config", "classpath:missing.xml");
        new ConfigurationServletListener().contextInitialized(new ServletContextEvent(sc));
    }
}
