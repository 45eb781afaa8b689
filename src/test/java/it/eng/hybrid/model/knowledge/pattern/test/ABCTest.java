/*
 * Checks an ABC pattern built around an event, end to end. Each test starts TestServer, seeds the
 * event through the shared HybridClient, builds the pattern with PatternBuilder and writes it. The
 * first test also feeds the built graph back through detection and reads the written pattern by
 * the event identifier. The second points the relation path in the shared configuration elsewhere
 * so the write fails, then checks that nothing it added stays.
 */
package it.eng.hybrid.model.knowledge.pattern.test;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.tgraph.data.TGraph;
import it.eng.hybrid.model.knowledge.pattern.builder.ABC_Pattern;
import it.eng.hybrid.model.knowledge.pattern.builder.ABC_Pattern_Interface;
import it.eng.hybrid.model.knowledge.pattern.builder.PatternBuilder;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;
import it.eng.hybrid.model.knowledge.pattern.client.HybridClient;
import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;
import it.eng.hybrid.model.knowledge.pattern.types.PatternTypeABC;
import it.eng.hybrid.payload.converter.SerDesEnum;

import java.net.URISyntaxException;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * The EPO pattern (an event involves a person that utilizes an object) against the hybrid server
 * stand-in.
 */
public class ABCTest {

	/**
	 * The refusal test uses its own instance name, so its entities never mix with the ones seeded
	 * here.
	 */
	private static final String instance = "abc-test";

	@Test
	public void EPO_test() throws URISyntaxException {
		TestServer.start();
		// create() below is given the identifier "E", so the event is put on the server first.
		HybridClient.instance().addEntity(TestServer.entity("E", "http://is3.eng.it/classes.owl#Event"), instance);
		Entity person = TestServer.entity("P", "http://is3.eng.it/classes.owl#Person");
		Entity object = TestServer.entity("O", "http://is3.eng.it/classes.owl#Object");
		OntoClassURI involvesObject = new OntoClassURI("http://is3.eng.it/classes.owl#involvesObject");

		ABC_Pattern_Interface pattern = PatternBuilder.builder().create(PatternTypeABC.APO, instance, "E");
		Assert.assertTrue(pattern.addVObject(person, new OntoClassURI("http://is3.eng.it/classes.owl#involvesPerson")));
		Assert.assertTrue(pattern.addVObject(object, involvesObject));
		Assert.assertTrue(pattern.addHObject(person, involvesObject, object));
		// The same link type in the reverse direction, from the object to the person, is refused.
		Assert.assertFalse(pattern.addHObject(object, involvesObject, person));

		// fromTGraph is declared on ABC_Pattern, not on the interface, hence the cast. Detection
		// on the pattern's own graph must find exactly one match that serializes identically.
		List<ABC_Pattern> detected = ((ABC_Pattern) pattern).fromTGraph(pattern.asTGraph());
		Assert.assertEquals(1, detected.size());
		Assert.assertEquals(pattern.asTGraph(SerDesEnum.TGRAPH), detected.get(0).asTGraph(SerDesEnum.TGRAPH));

		Assert.assertTrue(pattern.write());
		List<ABC_Pattern> read = pattern.read("E");
		Assert.assertEquals(1, read.size());
		TGraph tGraph = read.get(0).asTGraph();
		// The read-back graph has the entities E, P and O and three links: E to P, E to O and the
		// horizontal P to O. Only the horizontal link is checked by its ends.
		Assert.assertEquals(3, tGraph.getEntityList().size());
		Assert.assertEquals(3, tGraph.getEreList().size());
		Assert.assertEquals(1, tGraph.getLinkBetweenUuid("P", "O").size());
	}

	@Test
	public void EPO_write_refused_by_server_is_rolled_back() throws URISyntaxException {
		TestServer.start();
		HybridClient.instance().addEntity(TestServer.entity("EF", "http://is3.eng.it/classes.owl#Event"), "abc-refused");
		ABC_Pattern_Interface pattern = PatternBuilder.builder().create(PatternTypeABC.APO, "abc-refused", "EF");
		pattern.addVObject(TestServer.entity("PF", "http://is3.eng.it/classes.owl#Person"),
				new OntoClassURI("http://is3.eng.it/classes.owl#involvesPerson"));

		String addRelationPath = HybridKnowledgePatternConfig.getADD_RELATION_URL();
		// The configuration is static and shared by every test, so the old path is saved and
		// restored in finally even when the assertion throws.
		HybridKnowledgePatternConfig.setADD_RELATION_URL("/rest/exec/Refused");
		try {
			Assert.assertFalse(pattern.write());
		} finally {
			HybridKnowledgePatternConfig.setADD_RELATION_URL(addRelationPath);
		}
		// The person added during the failed write must not remain, and writing the same pattern
		// again still returns false.
		Assert.assertNull(HybridClient.instance().getEntity("PF", "abc-refused"));
		Assert.assertFalse(pattern.write());
	}
}
