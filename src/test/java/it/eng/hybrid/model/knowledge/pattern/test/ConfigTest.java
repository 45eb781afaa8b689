/*
 * Checks that loading a properties file sets the server, proxy and service-path settings, that
 * paths the file leaves out fall back to defaults, and that proxy credentials are given to proxy
 * requests only. The config and the proxy cache are static, so each test puts them back: restore
 * reloads config.properties after every test, and the proxy test clears the cached proxy and the
 * default Authenticator.
 */
package it.eng.hybrid.model.knowledge.pattern.test;

import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;
import it.eng.hybrid.model.knowledge.pattern.utils.ProxyPassport;
import it.eng.hybrid.model.knowledge.pattern.utils.ResourceUtils;

import java.lang.reflect.Field;
import java.net.Authenticator;
import java.net.URL;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * Settings read from test-config.properties and bad-port.properties.
 */
public class ConfigTest {

	@After
	public void restore() {
		HybridKnowledgePatternConfig.HybridKnowledgePatternConfig("config.properties");
	}

	@Test
	public void settings_are_read_with_defaults_for_missing_service_paths() {
		// The value set here must not survive the load below, which resets ADD_ENTITY_URL to its
		// default because test-config.properties leaves it out.
		HybridKnowledgePatternConfig.setADD_ENTITY_URL("/changed");
		HybridKnowledgePatternConfig.HybridKnowledgePatternConfig("test-config.properties");

		Assert.assertEquals("http://localhost:8080/test-service", HybridKnowledgePatternConfig.getSERVER_BASE_URL());
		Assert.assertEquals(3128, HybridKnowledgePatternConfig.getIDENTITY_PROXY_PORT());
		Assert.assertEquals("/rest/exec/Test_GetEntity", HybridKnowledgePatternConfig.getGET_ENTITY_URL());
		Assert.assertEquals("/rest/exec/ERA_MODEL_AddEntity", HybridKnowledgePatternConfig.getADD_ENTITY_URL());
		Assert.assertArrayEquals(new String[] { "alpha", "beta" }, ResourceUtils.readPropertyArray("server", "name"));
		Assert.assertTrue(ResourceUtils.readResourcePath("test.resource").endsWith("bad-port.properties"));
		// a proxy host and port, but no user and password
		Assert.assertNull(ProxyPassport.getInstance());
	}

	@Test
	public void proxy_credentials_answer_the_proxy_alone() throws Exception {
		HybridKnowledgePatternConfig.setIDENTITY_PROXY_URL("localhost");
		HybridKnowledgePatternConfig.setIDENTITY_PROXY_PORT(3128);
		HybridKnowledgePatternConfig.setIDENTITY_PROXY_USER("proxyuser");
		HybridKnowledgePatternConfig.setIDENTITY_PROXY_PASSWORD("secret");
		// The proxy is cached in this private static field, and reflection lets the finally block
		// clear it.
		Field cached = ProxyPassport.class.getDeclaredField("proxy");
		cached.setAccessible(true);
		try {
			Assert.assertNotNull(ProxyPassport.getInstance());
			URL url = new URL("http://localhost:8080/");
			// A PROXY request for localhost:3128 is answered with the configured user, while the
			// SERVER request below gets null.
			Assert.assertEquals("proxyuser", Authenticator.requestPasswordAuthentication("localhost", null, 3128, "http", "proxy",
					"basic", url, Authenticator.RequestorType.PROXY).getUserName());
			Assert.assertNull(Authenticator.requestPasswordAuthentication("localhost", null, 8080, "http", "server",
					"basic", url, Authenticator.RequestorType.SERVER));
		} finally {
			// the proxy is kept for the whole JVM: the other tests reach the stand-in directly
			cached.set(null, null);
			Authenticator.setDefault(null);
		}
	}

	@Test(expected = NumberFormatException.class)
	public void a_port_that_is_not_a_number_throws() {
		// bad-port.properties holds a port that is not a number, and restore reloads the good file
		// afterwards.
		HybridKnowledgePatternConfig.HybridKnowledgePatternConfig("bad-port.properties");
	}
}
