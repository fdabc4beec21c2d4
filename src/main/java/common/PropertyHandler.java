/*
 * Loads config.properties from the classpath once into a lazily created shared instance; a missing
 * or unreadable file leaves the properties empty, so getValue then returns null for every key.
 */
package common;

import java.io.InputStream;
import java.util.Properties;

public class PropertyHandler {
	private static PropertyHandler instance = null;
	private Properties props = null;

	private PropertyHandler() {
	
		props = new Properties();
		try (InputStream resourceAsStream = getClass().getClassLoader().getResourceAsStream("config.properties")) {

			if (resourceAsStream != null)
				props.load(resourceAsStream);

		} catch (Exception e) {
		}
	}

	public synchronized static PropertyHandler getInstance() {
		if (instance == null) {
			instance = new PropertyHandler();
		}
		return instance;
	}

	public String getValue(String propKey) {
		return props.getProperty(propKey);
	}
}
