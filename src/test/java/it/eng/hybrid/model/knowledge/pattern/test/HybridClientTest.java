package it.eng.hybrid.model.knowledge.pattern.test;

import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.knowledge.pattern.client.HybridClient;
import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The REST client against the hybrid server stand-in.
 */
public class HybridClientTest {

	private static final String instance = "client-test";

	private final HybridClient client = HybridClient.instance();

	@Before
	public void configure() {
		TestServer.start();
	}

	@Test
	public void json_forms_add_and_get_then_remove() {
		client.addEntity("{\"uuid\":\"J-1\",\"type\":\"http://is3.eng.it/classes.owl#Person\"}", instance);
		Assert.assertTrue(client.addEntity("{\"uuid\":\"J-2\",\"type\":\"http://is3.eng.it/classes.owl#Person\"}", instance).contains("J-2"));
		Assert.assertTrue(client.getEntityAsJson("J-1", instance).contains("classes.owl#Person"));
		Assert.assertTrue(client.addRelation("{\"uuid\":\"JR-1\",\"type\":\"http://is3.eng.it/relations.owl#Social\"}", "J-1", "J-2", instance).contains("JR-1"));
		Assert.assertTrue(client.getRelationAsJson("JR-1", instance).contains("relations.owl#Social"));

		client.removeRelation("JR-1", instance);
		client.removeEntity("J-1", instance);
		Assert.assertNull(client.getRelation("JR-1", instance));
		Assert.assertNull(client.getEntity("J-1", instance));
	}

	@Test
	public void subgraph_reaches_as_deep_as_asked() {
		client.addEntity(TestServer.entity("C-1", "http://is3.eng.it/classes.owl#Resource"), instance);
		client.addEntity(TestServer.entity("C-2", "http://is3.eng.it/classes.owl#Resource"), instance);
		client.addEntity(TestServer.entity("C-3", "http://is3.eng.it/classes.owl#Resource"), instance);
		client.addRelation(relation("CR-1"), "C-1", "C-2", instance);
		client.addRelation(relation("CR-2"), "C-2", "C-3", instance);

		// On the chain C-1, C-2, C-3, depth 1 stops after CR-1 and gives one pair. Depth 2 also
		// follows CR-2 from C-2, so the second pair runs to C-3.
		Assert.assertEquals(1, client.getSubGraph("C-1", instance, 1).getSimpleGraph().size());
		Assert.assertEquals(2, client.getSubGraph("C-1", instance, 2).getSimpleGraph().size());
		Assert.assertEquals("C-3", client.getSubGraph("C-1", instance, 2).getSimpleGraph().get(1).getTo().getUuid());
	}

	@Test
	public void getEntity_gives_null_when_the_call_fails() {
		String getEntityPath = HybridKnowledgePatternConfig.getGET_ENTITY_URL();
		HybridKnowledgePatternConfig.setGET_ENTITY_URL("/rest/exec/NotServed");
		try {
			Assert.assertNull(client.getEntity("J-1", instance));
		} finally {
			HybridKnowledgePatternConfig.setGET_ENTITY_URL(getEntityPath);
		}
	}

	private Relation relation(String uuid) {
		Relation relation = new Relation();
		relation.configureAsNew(uuid);
		relation.setType("http://is3.eng.it/relations.owl#producedBy");
		return relation;
	}
}
