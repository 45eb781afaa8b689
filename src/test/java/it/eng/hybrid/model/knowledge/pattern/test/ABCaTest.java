package it.eng.hybrid.model.knowledge.pattern.test;

import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.era.tgraph.data.TGraph;
import it.eng.hybrid.model.knowledge.pattern.builder.ABCa_Pattern;
import it.eng.hybrid.model.knowledge.pattern.builder.ABCa_PatternBuilder;
import it.eng.hybrid.model.knowledge.pattern.builder.PatternBuilder;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca.KbPattern_RAR;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;
import it.eng.hybrid.model.knowledge.pattern.client.HybridClient;
import it.eng.hybrid.model.knowledge.pattern.types.PatternTypeABCa;

import java.net.URISyntaxException;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * The RAR pattern (resource -> annotation -> annotations) against the hybrid server stand-in.
 */
public class ABCaTest {

	private static final String instance = "abca-test";
	private static final String ANNOTATION = "http://is3.eng.it/classes.owl#Annotation";
	private static final String HAS_ANNOTATION = "http://is3.eng.it/relations.owl#hasAnnotation";

	@Test
	public void RAR_test() throws URISyntaxException {
		TestServer.start();
		HybridClient client = HybridClient.instance();
		client.addEntity(TestServer.entity("R", "http://is3.eng.it/classes.owl#Resource"), instance);
		client.addEntity(TestServer.entity("A1", ANNOTATION), instance);
		client.addEntity(TestServer.entity("A2", ANNOTATION), instance);
		client.addRelation(hasAnnotation("R-A1"), "R", "A1", instance);
		client.addRelation(hasAnnotation("A1-A2"), "A1", "A2", instance);

		List<ABCa_Pattern> found = PatternBuilder.builder().create(PatternTypeABCa.RAR, instance, "R").read("R");
		Assert.assertEquals(1, found.size());
		assertLinks(found.get(0).asTGraph(), "R", "A1", "A1", "A2");
		Assert.assertEquals(1, new ABCa_PatternBuilder().detect(new KbPattern_RAR(instance), found.get(0).asTGraph()).size());

		ABCa_Pattern pattern = found.get(0);
		Assert.assertTrue(pattern.addCObject(TestServer.entity("A3", ANNOTATION), new OntoClassURI(HAS_ANNOTATION)));
		Assert.assertFalse(pattern.addCObject(TestServer.entity("P", "http://is3.eng.it/classes.owl#Person"), new OntoClassURI(HAS_ANNOTATION)));
		Assert.assertTrue(pattern.write());

		found = PatternBuilder.builder().create(PatternTypeABCa.RAR, instance, "R").read("R");
		Assert.assertEquals(1, found.size());
		assertLinks(found.get(0).asTGraph(), "R", "A1", "A1", "A2", "A1", "A3");
	}

	/** The graph holds exactly these links, given as from, to pairs, and their entities. */
	private void assertLinks(TGraph tGraph, String... ends) {
		Assert.assertEquals(ends.length / 2, tGraph.getEreList().size());
		for (int i = 0; i < ends.length; i += 2) {
			Assert.assertEquals(1, tGraph.getLinkBetweenUuid(ends[i], ends[i + 1]).size());
			Assert.assertNotNull(tGraph.getEntityByUuid(ends[i + 1]));
		}
	}

	private Relation hasAnnotation(String uuid) {
		Relation relation = new Relation();
		relation.configureAsNew(uuid);
		relation.setType(HAS_ANNOTATION);
		return relation;
	}
}
