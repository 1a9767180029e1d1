/*
 * Builds a Spring bean factory from an XML file and stores its "commonConfiguration" bean in
 * static state that any caller can read back. The schema and handler mapping locations are also
 * static, so they must be set before initDefault to take effect.
 */
package draritor.configuration.xml;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.DefaultNamespaceHandlerResolver;
import org.springframework.beans.factory.xml.PluggableSchemaResolver;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;

/**
 * Parses the XML configuration as Spring bean definitions, with the schema and namespace handler
 * mappings set beforehand, and keeps its commonConfiguration bean as the default configuration.
 */
public class XmlConfigurationManager {

    /**
     * Defaults to Spring's own schema mapping file and is replaced through setInfinitySchemas.
     */
    private static String infinitySchemas = PluggableSchemaResolver.DEFAULT_SCHEMA_MAPPINGS_LOCATION;

    private static String namespaceHandlers = DefaultNamespaceHandlerResolver.DEFAULT_HANDLER_MAPPINGS_LOCATION;

    /**
     * Null until initDefault succeeds, and each successful call overwrites the previous bean.
     */
    private static Object defaultCommonConfiguration;

    public static void setInfinitySchemas(String location) {
        infinitySchemas = location;
    }

    public static void setNamespaceHandlers(String location) {
        namespaceHandlers = location;
    }

    public static void initDefault(String location) {
        ClassLoader classLoader = XmlConfigurationManager.class.getClassLoader();
        DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(factory);
        // The resolver and handler locations are read at call time, so a later setter call affects
        // only later loads.
        reader.setEntityResolver(new PluggableSchemaResolver(classLoader, infinitySchemas));
        reader.setNamespaceHandlerResolver(new DefaultNamespaceHandlerResolver(classLoader, namespaceHandlers));
        // A null location falls back to the bundled classpath file.
        reader.loadBeanDefinitions(location == null ? "classpath:draritor-config.xml" : location);
        // If the XML defines no bean with this name, Spring throws here and the previously stored
        // configuration stays in place.
        defaultCommonConfiguration = factory.getBean("commonConfiguration");
    }

    public static Object getDefaultCommonConfiguration() {
        return defaultCommonConfiguration;
    }
}
