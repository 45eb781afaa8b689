/*
 * Builds an HTTP proxy from the identity proxy settings in HybridKnowledgePatternConfig and caches
 * it in a static field, so later calls return the same Proxy. It also installs a JVM-wide
 * Authenticator that answers proxy challenges with the configured user and password. When a
 * setting is missing or blank, getInstance returns null without caching anything, so the next call
 * reads the configuration again. An exception while building clears the stored settings, logs an
 * error and also yields null.
 */
package it.eng.hybrid.model.knowledge.pattern.utils;

import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProxyPassport {

	private static Proxy proxy = null;

	private static String proxyurl;
	private static int proxyport;
	private static String proxyuser;
	private static String proxypsw;

	private static Log log = LogFactory
			.getLog(ProxyPassport.class);

	public static Proxy getInstance() {

		if (proxy == null) {

			try {
				
				proxyurl = HybridKnowledgePatternConfig.getIDENTITY_PROXY_URL();
				proxyport = HybridKnowledgePatternConfig.getIDENTITY_PROXY_PORT();
				proxyuser = HybridKnowledgePatternConfig.getIDENTITY_PROXY_USER();
				proxypsw = HybridKnowledgePatternConfig.getIDENTITY_PROXY_PASSWORD();

				// Rejects a null or empty URL, user or password and any port below 1. For example,
				// port 0 returns null here.
				if (proxyurl == null || proxyurl.length() < 1 || proxyport < 1
						|| proxyuser == null || proxyuser.length() < 1
						|| proxypsw == null || proxypsw.length() < 1) {
					//Configuration not set
					return null;
				}

				if (proxyport > 0 && proxyuser != null && proxypsw != null
						&& proxyurl != null) {

					// InetSocketAddress throws IllegalArgumentException for a port above 65535.
					// For example, port 70000 ends up in the catch block, which returns null.
					proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
							proxyurl, proxyport));
					Authenticator authenticator = new Authenticator() { // Proxy
																		// Credential
																		// Authentication
						@Override
						public PasswordAuthentication getPasswordAuthentication() {
							if (getRequestorType() != RequestorType.PROXY)
								return null;
							return (new PasswordAuthentication(proxyuser,
									proxypsw.toCharArray()));
						}
					};

					// This sets the default Authenticator for the whole JVM; it answers only the
					// proxy's authentication requests.
					Authenticator.setDefault(authenticator);
				}

				return proxy;

			} catch (Exception e) {

				proxyurl = null;
				proxyport = -1;
				proxyuser = null;
				proxypsw = null;

				log.error("Proxy Configuration: (RestUtil)" + e.getMessage());

				proxy = null;

				return proxy;

			}

		}

		else
			return proxy;

	}

}
