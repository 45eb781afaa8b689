/*
 * Checks the RAR pattern, where A is a resource, B an annotation on it and C an annotation linked
 * from B. The first test seeds such a chain on the server, reads it back as a pattern, extends it
 * with a C object and writes it. The other tests build graphs locally with chain() and pass them
 * to ABCa_PatternBuilder.detect, once with a builder whose AB and BC link types differ and once
 * before a write the test expects to fail. assertLinks compares each result with from, to pairs of
 * identifiers.
 */
package it.eng.hybrid.model.knowledge.pattern.test;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.era.tgraph.data.EntityLink;
import it.eng.hybrid.model.era.tgraph.data.TGraph;
import it.eng.hybrid.model.knowledge.pattern.builder.ABCa_Pattern;
import it.eng.hybrid.model.knowledge.pattern.builder.ABCa_PatternBuilder;
import it.eng.hybrid.model.knowledge.pattern.builder.ABCa_Pattern_AbstractBuilder;
import it.eng.hybrid.model.knowledge.pattern.builder.PatternBuilder;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca.KbPattern_RAR;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;
import it.eng.hybrid.model.knowledge.pattern.client.HybridClient;
import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;
import it.eng.hybrid.model.knowledge.pattern.types.PatternTypeABCa;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * The RAR pattern (resource -> annotation -> annotations) against the hybrid server stand-in.
 */
public class ABCaTest {

	private static final String instance = "abca-test";
	private static final String RESOURCE = "http://is3.eng.it/classes.owl#Resource";
	private static final String ANNOTATION = "http://is3.eng.it/classes.owl#Annotation";
	/**
	 * Used for both links in RAR graphs and as the default type in hasAnnotation().
	 */
	private static final String HAS_ANNOTATION = "http://is3.eng.it/relations.owl#hasAnnotation";

	@Test
	public void RAR_test() throws URISyntaxException {
		TestServer.start();
		HybridClient client = HybridClient.instance();
		client.addEntity(TestServer.entity("R", RESOURCE), instance);
		client.addEntity(TestServer.entity("A1", ANNOTATION), instance);
		client.addEntity(TestServer.entity("A2", ANNOTATION), instance);
		// The relation identifiers are built as "from-to", which keeps them distinct across the
		// links of one instance.
		client.addRelation(hasAnnotation("R-A1"), "R", "A1", instance);
		client.addRelation(hasAnnotation("A1-A2"), "A1", "A2", instance);

		// Reading by "R" looks the pattern up on the server, so it depends on the entities and
		// relations seeded just above.
		List<ABCa_Pattern> found = PatternBuilder.builder().create(PatternTypeABCa.RAR, instance, "R").read("R");
		Assert.assertEquals(1, found.size());
		assertLinks(found.get(0).asTGraph(), "R", "A1", "A1", "A2");
		// Running detection again on the graph that was read must give the same single match.
		Assert.assertEquals(1, new ABCa_PatternBuilder().detect(new KbPattern_RAR(instance), found.get(0).asTGraph()).size());

		ABCa_Pattern pattern = found.get(0);
		// The C object is added under B: after the write the new link runs from A1 to A3, not from
		// R.
		Assert.assertTrue(pattern.addCObject(TestServer.entity("A3", ANNOTATION), new OntoClassURI(HAS_ANNOTATION)));
		// A Person is not an allowed C type, so it is refused and never reaches the write.
		Assert.assertFalse(pattern.addCObject(TestServer.entity("P", "http://is3.eng.it/classes.owl#Person"), new OntoClassURI(HAS_ANNOTATION)));
		Assert.assertTrue(pattern.write());

		found = PatternBuilder.builder().create(PatternTypeABCa.RAR, instance, "R").read("R");
		Assert.assertEquals(1, found.size());
		// Three links now, with A3 hanging off A1 beside A2.
		assertLinks(found.get(0).asTGraph(), "R", "A1", "A1", "A2", "A1", "A3");
	}

	@Test
	public void detect_tells_the_AB_link_from_the_BC_link() {
		String annotates = "http://is3.eng.it/relations.owl#annotates";
		// Each setter fills one constraint set of the abstract builder. Only the BC link here
		// allows annotates, so a match has to take each link type from its own constraint.
		ABCa_Pattern_AbstractBuilder distinctLinks = new ABCa_Pattern_AbstractBuilder(instance) {
			public void setAObjectTypes() { allowed_aObject_OntologicalTypes.addConstraint(RESOURCE); }
			public void setBObjectTypes() { allowed_bObjectOntologicalTypes.addConstraint(ANNOTATION); }
			public void setCObjectTypes() { allowed_cObjectOntologicalTypes.addConstraint(ANNOTATION); }
			public void setABLinkTypes() { allowed_ab_relationTypes.addConstraint(HAS_ANNOTATION); }
			public void setBCLinkTypes() { allowed_bc_relationTypes.addConstraint(annotates); }
		};
		// The graph has a hasAnnotation link from DR to DB and an annotates link from DB to DC,
		// which fits this builder in exactly one way.
		TGraph tGraph = chain("DR", "DB", "DC", HAS_ANNOTATION, annotates);

		List<ABCa_Pattern> found = new ABCa_PatternBuilder().detect(distinctLinks, tGraph);
		Assert.assertEquals(1, found.size());
		assertLinks(found.get(0).asTGraph(), "DR", "DB", "DB", "DC");
	}

	@Test
	public void rollback_removes_the_B_that_write_added() {
		TestServer.start();
		// Only the resource is on the server. WB and WC exist just in the local graph, so write
		// has to add them.
		HybridClient.instance().addEntity(TestServer.entity("WR", RESOURCE), "abca-refused");
		ABCa_Pattern pattern = new ABCa_PatternBuilder()
				.detect(new KbPattern_RAR("abca-refused"), chain("WR", "WB", "WC", HAS_ANNOTATION, HAS_ANNOTATION)).get(0);

		String addRelationPath = HybridKnowledgePatternConfig.getADD_RELATION_URL();
		// The relation path is swapped so the write fails after its entities are sent, and
		// restored in finally because the configuration is shared.
		HybridKnowledgePatternConfig.setADD_RELATION_URL("/rest/exec/Refused");
		try {
			Assert.assertFalse(pattern.write());
		} finally {
			HybridKnowledgePatternConfig.setADD_RELATION_URL(addRelationPath);
		}
		// WB was added by the write and must be gone after the rollback.
		Assert.assertNull(HybridClient.instance().getEntity("WB", "abca-refused"));
	}

	/** A graph of a resource, its annotation and an annotation of that, linked by the given types. */
	private TGraph chain(String a, String b, String c, String abType, String bcType) {
		TGraph tGraph = new TGraph();
		// Identifiers are the caller's, and the types are fixed: one resource and two annotations.
		Entity resource = TestServer.entity(a, RESOURCE), annotation = TestServer.entity(b, ANNOTATION), next = TestServer.entity(c, ANNOTATION);
		// Both relations start with the hasAnnotation type and are retyped below. Their
		// identifiers are "a-b" and "b-c", e.g. "DR-DB".
		Relation ab = hasAnnotation(a + "-" + b), bc = hasAnnotation(b + "-" + c);
		ab.setType(abType);
		bc.setType(bcType);
		tGraph.getEntityList().addAll(Arrays.asList(resource, annotation, next));
		tGraph.getRelationList().addAll(Arrays.asList(ab, bc));
		// The links connect the entities in the lists above, in the order resource to annotation
		// to next.
		tGraph.getEreList().add(new EntityLink(resource, ab, annotation));
		tGraph.getEreList().add(new EntityLink(annotation, bc, next));
		return tGraph;
	}

	/** The graph holds exactly these links, given as from, to pairs, and their entities. */
	private void assertLinks(TGraph tGraph, String... ends) {
		// The pairs must come in even counts, since an odd count makes ends[i + 1] read past the
		// array. For ("R", "A1", "A1", "A2") two links are expected.
		Assert.assertEquals(ends.length / 2, tGraph.getEreList().size());
		for (int i = 0; i < ends.length; i += 2) {
			Assert.assertEquals(1, tGraph.getLinkBetweenUuid(ends[i], ends[i + 1]).size());
			// Only the target of each pair is looked up; the source is checked only through the
			// link between the two.
			Assert.assertNotNull(tGraph.getEntityByUuid(ends[i + 1]));
		}
	}

	private Relation hasAnnotation(String uuid) {
		Relation relation = new Relation();
		// configureAsNew gives the relation this identifier.
		relation.configureAsNew(uuid);
		relation.setType(HAS_ANNOTATION);
		return relation;
	}
}
