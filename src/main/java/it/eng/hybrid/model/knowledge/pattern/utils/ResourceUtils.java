/*
 * Loads a properties file through the context class loader into one shared static Properties and
 * serves lookups from it. The static block loads config.properties when the class loads. setConfig
 * swaps in another resource name and reloads; on an exception it restores the default name and
 * returns false. A resource that cannot be found gives an empty Properties, not an error, so
 * setConfig still returns true.
 */
package it.eng.hybrid.model.knowledge.pattern.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceUtils {

	private static String PROPERTY_FILE = "config.properties";

	private static Log log = LogFactory
			.getLog(ResourceUtils.class);

	static {
		try {
			init();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Has no initializer, so it keeps the object that the earlier static block already assigned
	 * through init. Adding "= null" here would wipe that object, because static initializers run
	 * in text order.
	 */
	private static Properties prop;

	/**
	 * Override the standard internal configuration with a specified one
	 * 
	 * @param fileName
	 *            : it is relative to resources project folder
	 * @return true if specific configuration was loaded otherwise false
	 */
	public static boolean setConfig(String fileName) {
		PROPERTY_FILE = fileName;
		try {
			init();
		} catch (Exception e) {
			PROPERTY_FILE = "config.properties";
			log.fatal("Configuration Fatal Error: Specific Configuration Load Process failed.");
			return false;

		}

		return true;

	}

	private static void init() throws IOException {
		try (InputStream propResource = Thread.currentThread()
				.getContextClassLoader().getResourceAsStream(PROPERTY_FILE)) {

			prop = new Properties();

			if (propResource != null)
				prop.load(propResource);
		}

	}

	public static String readProperty(String propertyName) {

		// Throws NullPointerException when the key is absent, since trim is called on the null
		// lookup result.
		return prop.getProperty(propertyName).trim();

	}

	public static String[] readPropertyArray(String prefixPropertyName,
			String suffixPropertyName) {

		String fullPropertyname = "";

		String tempReaded = null;

		ArrayList<String> valueReaded = new ArrayList<String>();

		int k = 0;

		// Reads prefix.1.suffix, prefix.2.suffix and so on until an index is missing. For example,
		// with a.1.b and a.2.b but no a.3.b, trim on the null for a.3.b throws, the catch ends the
		// loop, and two values return. A gap in the numbering stops the scan, and blank values
		// come back as empty strings.
		while (true) {

			k++;
			fullPropertyname = prefixPropertyName + "." + k + "."
					+ suffixPropertyName;

			try {
				tempReaded = prop.getProperty(fullPropertyname).trim();

				if (tempReaded != null) {

					if (!tempReaded.isEmpty())
						valueReaded.add(tempReaded);

					if (tempReaded.isEmpty())
						valueReaded.add("");

				} else
					break;

			} catch (Exception ex) {
				break;
			}

		}

		return valueReaded.toArray(new String[valueReaded.size()]);

	}

	public static String readResourcePath(String key) {

		// Resolves the path stored under key on the class path. A missing key or missing resource
		// makes this throw NullPointerException.
		URL processURL = Thread.currentThread().getContextClassLoader()
				.getResource(readProperty(key));

		return processURL.getPath();

	}

}
