package it.eng.hybrid.model.knowledge.pattern.test;

import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;
import it.eng.hybrid.model.knowledge.pattern.utils.ProxyPassport;
import it.eng.hybrid.model.knowledge.pattern.utils.ResourceUtils;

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

	@Test(expected = NumberFormatException.class)
	public void a_port_that_is_not_a_number_throws() {
		HybridKnowledgePatternConfig.HybridKnowledgePatternConfig("bad-port.properties");
	}
}
