/*
 * Reads startup settings from the servlet context's init parameters and pushes them into
 * XmlConfigurationManager's static state, then has it initialize its default configuration from
 * the draritor-config location. The schema and handler values are set first, so they are already
 * in place when initDefault runs. No Spring context is involved, and nothing is undone on
 * shutdown.
 */
package draritor.web;

import draritor.configuration.xml.XmlConfigurationManager;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationServletListener implements ServletContextListener {

    private static Logger logger = LoggerFactory.getLogger(ConfigurationServletListener.class);

    /**
     * These three parameter names match those in XmlContextLoaderListener, so the same web.xml
     * entries work with either listener.
     */
    public static final String INIT_PARAM_DRARITOR_XML_CONFIG_LOCATION = "draritor-config";

    public static final String INIT_PARAM_INFINITY_SCHEMAS = "infinitySchemas";

    public static final String INIT_PARAM_INFINITY_HANDLERS = "infinityHandlers";

    @Override
    public void contextDestroyed(ServletContextEvent event) {
    }

    @Override
    public void contextInitialized(ServletContextEvent event) {
        ServletContext sc = event.getServletContext();
        String infinitySchemas = sc.getInitParameter(INIT_PARAM_INFINITY_SCHEMAS);
        // A blank value counts as absent: for example, "  " trims to length 0, so the setter is
        // not called.
        if (infinitySchemas != null && infinitySchemas.trim().length() > 0) {
            XmlConfigurationManager.setInfinitySchemas(infinitySchemas.trim());
        }

        String infinityHandlers = sc.getInitParameter(INIT_PARAM_INFINITY_HANDLERS);
        if (infinityHandlers != null && infinityHandlers.trim().length() > 0) {
            XmlConfigurationManager.setNamespaceHandlers(infinityHandlers.trim());
        }

        // The draritor-config value is passed exactly as given: untrimmed, and null if the parameter
        // is absent.
        XmlConfigurationManager.initDefault(event.getServletContext().getInitParameter(INIT_PARAM_DRARITOR_XML_CONFIG_LOCATION));
        // This is reached only if initDefault returns normally.
        logger.info("Configuration file has been successfully parsed");
    }
}
