/*
 * Extends Spring's ContextLoaderListener so the draritor XML configuration is loaded before Spring
 * builds the root web application context. That context is then attached to the default common
 * configuration. Order matters: the XML setup runs first, then super.contextInitialized creates
 * the context, and only afterwards can the context be read and stored.
 */
package draritor.web;

import draritor.configuration.RootContextConfiguration;
import draritor.configuration.xml.XmlConfigurationManager;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.ContextLoaderListener;

public class XmlContextLoaderListener extends ContextLoaderListener {

    private static Logger logger = LoggerFactory.getLogger(XmlContextLoaderListener.class);

    public static final String INIT_PARAM_DRARITOR_XML_CONFIG_LOCATION = "draritor-config";

    public static final String INIT_PARAM_INFINITY_SCHEMAS = "infinitySchemas";

    public static final String INIT_PARAM_INFINITY_HANDLERS = "infinityHandlers";

    @Override
    public void contextInitialized(ServletContextEvent event) {

        ServletContext sc = event.getServletContext();
        String infinitySchemas = sc.getInitParameter(INIT_PARAM_INFINITY_SCHEMAS);
        // Absent or whitespace-only values leave the manager's current setting untouched; other
        // values are trimmed before being passed on.
        if (infinitySchemas != null && infinitySchemas.trim().length() > 0) {
            XmlConfigurationManager.setInfinitySchemas(infinitySchemas.trim());
        }

        String infinityHandlers = sc.getInitParameter(INIT_PARAM_INFINITY_HANDLERS);
        if (infinityHandlers != null && infinityHandlers.trim().length() > 0) {
            XmlConfigurationManager.setNamespaceHandlers(infinityHandlers.trim());
        }

        // The draritor-config parameter is required here, because the value is trimmed without a null
        // check.
        XmlConfigurationManager.initDefault(event.getServletContext().getInitParameter(INIT_PARAM_DRARITOR_XML_CONFIG_LOCATION).trim());

        // Spring creates and registers the root web application context here, so this call must
        // come before the next line. The getDefaultCommonConfiguration result must be a
        // RootContextConfiguration, or the cast throws ClassCastException.
        super.contextInitialized(event);
        ((RootContextConfiguration) XmlConfigurationManager.getDefaultCommonConfiguration()).setSpringContext(getCurrentWebApplicationContext());

        logger.info("Configuration file has been successfully parsed");
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
        // Only Spring's context is closed here; the static XmlConfigurationManager state is left
        // as it is.
        super.contextDestroyed(event);
    }
}
