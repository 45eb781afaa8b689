/*
 * Exercises the EP pattern, with an event as A and persons as B, and the PP pattern, which links
 * persons to a person, against the server that configure() starts and points the shared
 * configuration at. Every test calls configure() first, seeds its A entity through HybridClient,
 * then builds a pattern with PatternBuilder.create and adds B objects. EP_test checks that
 * detection on the built graph reproduces its serialization and that a written pattern is found
 * again by identifier. The other tests check failed writes: a missing A, a refused relation or
 * entity path with rollback, and refused types or a null instance.
 */
package it.eng.hybrid.model.knowledge.pattern.test;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern;
import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern_Interface;
import it.eng.hybrid.model.knowledge.pattern.builder.PatternBuilder;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;
import it.eng.hybrid.model.knowledge.pattern.client.HybridClient;
import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;
import it.eng.hybrid.model.knowledge.pattern.types.PatternTypeABa;
import it.eng.hybrid.payload.converter.SerDesEnum;

import java.net.URISyntaxException;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Integration test for the EP pattern that needs the hybrid service reachable at the URL set in
 * configure().
 */
public class ABaTest {

	/**
	 * Used both as the pattern instance and as the last argument of the attribute adds in
	 * preparePerson1 and preparePerson2.
	 */
	private static final String instance = "demo-node.example";

	@Test
	public void EP_test() throws URISyntaxException {

		// Must run first, because the builder and the detect calls read the server URL from this
		// configuration.
		configure();
		// The event is the A object, so it must already exist when create() looks it up.
		HybridClient.instance().addEntity(TestServer.entity("8326736a-8a94-4d82-a599-2000000000e9",
				"http://is3.eng.it/classes.owl#Event"), instance);

		Entity person1 = preparePerson1();
		Entity person2 = preparePerson2();

		// The identifier given here is the same one the second detect below looks up.
		ABa_Pattern_Interface builded = PatternBuilder
				.builder()
				.create(PatternTypeABa.EP, instance,
						"8326736a-8a94-4d82-a599-2000000000e9");

		OntoClassURI ontoClassUriEventPerson = new OntoClassURI(
				"http://is3.eng.it/relations.owl#involvedPerson");

		// Both persons are added as B objects under the same relation URI.
		builded.addBObject(person1, ontoClassUriEventPerson);
		builded.addBObject(person2, ontoClassUriEventPerson);

		// Serialized before write, so the comparison below uses the purely local graph.
		String toGraph = builded.asTGraph(SerDesEnum.TGRAPH);
		System.out.println(toGraph);
		// Round trip: detection on the built graph must give back a first result that serializes
		// to the same text.
		List<ABa_Pattern> epPatternDetected = PatternBuilder
				.builder()
				.detect(PatternTypeABa.EP, instance, builded.asTGraph());

		// Fails with IndexOutOfBoundsException if detection finds nothing.
		String fromGraph = epPatternDetected.get(0).asTGraph(SerDesEnum.TGRAPH);
		System.out.println(fromGraph);

		// compareTo == 0 means the serializations must be exactly equal.
		Assert.assertTrue(fromGraph.compareTo(toGraph)==0);

		// The write sends both persons and their links to the server under this instance.
		Assert.assertTrue(builded.write());

		// Serialized again after the write, so later prints can be compared with the post-write
		// state.
		toGraph = builded.asTGraph(SerDesEnum.TGRAPH);
		System.out.println(toGraph);

		// The printed time in milliseconds covers only the detect by identifier and the printing
		// loop.
		long starttime = System.currentTimeMillis();
		
		List<ABa_Pattern> listr = PatternBuilder
				.builder()
				.detect(PatternTypeABa.EP, instance,
						"8326736a-8a94-4d82-a599-2000000000e9");

		for (int i = 0; i < listr.size(); i++) {
			toGraph = listr.get(i).asTGraph(SerDesEnum.TGRAPH);
			System.out.println(toGraph);
		}
		
		System.out.println(System.currentTimeMillis()-starttime);
		// Exactly one EP pattern exists for the event, and it holds both persons written above.
		Assert.assertEquals(1, listr.size());
		Assert.assertNotNull(listr.get(0).asTGraph().getEntityByUuid("PRIVATE-1234567891"));
		Assert.assertNotNull(listr.get(0).asTGraph().getEntityByUuid("PRIVATE-1234567892"));

	}

	@Test
	public void write_fails_when_A_is_not_in_the_graph() throws URISyntaxException {
		configure();
		HybridClient.instance().addEntity(TestServer.entity("E-missing", "http://is3.eng.it/classes.owl#Event"), "aba-missing");
		ABa_Pattern_Interface pattern = PatternBuilder.builder().create(PatternTypeABa.EP, "aba-missing", "E-missing");
		pattern.addBObject(preparePerson1(), new OntoClassURI("http://is3.eng.it/relations.owl#involvedPerson"));
		// The event is deleted after the pattern was built, so write finds no A on the server.
		HybridClient.instance().removeEntity("E-missing", "aba-missing");

		Assert.assertFalse(pattern.write());
		// The failed write clears the pattern's A object, which is why the second write also
		// returns false.
		Assert.assertNull(pattern.getObjectA());
		Assert.assertFalse(pattern.write());
	}

	@Test
	public void write_rolls_back_when_the_server_refuses_the_relation() throws URISyntaxException {
		configure();
		HybridClient.instance().addEntity(TestServer.entity("E-refused", "http://is3.eng.it/classes.owl#Event"), "aba-refused");
		ABa_Pattern_Interface pattern = PatternBuilder.builder().create(PatternTypeABa.EP, "aba-refused", "E-refused");
		pattern.addBObject(preparePerson1(), new OntoClassURI("http://is3.eng.it/relations.owl#involvedPerson"));

		String addRelationPath = HybridKnowledgePatternConfig.getADD_RELATION_URL();
		// The relation path is swapped, so the person entity is sent but the link to it fails.
		HybridKnowledgePatternConfig.setADD_RELATION_URL("/rest/exec/ERA_MODEL_NotServed");
		try {
			Assert.assertFalse(pattern.write());
		} finally {
			HybridKnowledgePatternConfig.setADD_RELATION_URL(addRelationPath);
		}
		// The person sent in the failed write was removed again.
		Assert.assertNull(HybridClient.instance().getEntity("PRIVATE-1234567891", "aba-refused"));
	}

	@Test
	public void rollback_keeps_what_was_on_the_server_before() throws URISyntaxException {
		configure();
		String social = "http://is3.eng.it/relations.owl#Social";
		HybridClient client = HybridClient.instance();
		client.addEntity(TestServer.entity("PP-A", "http://is3.eng.it/classes.owl#Person"), "aba-kept");
		client.addEntity(TestServer.entity("PP-1", "http://is3.eng.it/classes.owl#Person"), "aba-kept");
		client.addEntity(TestServer.entity("PP-2", "http://is3.eng.it/classes.owl#Person"), "aba-kept");
		Relation known = new Relation();
		known.configureAsNew("PP-R1");
		known.setType(social);
		// PP-R1 already links PP-A to PP-1 on the server before the pattern exists.
		client.addRelation(known, "PP-A", "PP-1", "aba-kept");

		ABa_Pattern_Interface pattern = PatternBuilder.builder().create(PatternTypeABa.PP, "aba-kept", "PP-A");
		// This overload takes the existing relation, so PP-1 is attached through PP-R1 and not
		// through a new link.
		pattern.addBObject(TestServer.entity("PP-1", "http://is3.eng.it/classes.owl#Person"), known);
		pattern.addBObject(TestServer.entity("PP-2", "http://is3.eng.it/classes.owl#Person"), new OntoClassURI(social));
		// PP-3 is the only person not yet on the server, so adding it is what hits the swapped
		// entity path below.
		pattern.addBObject(TestServer.entity("PP-3", "http://is3.eng.it/classes.owl#Person"), new OntoClassURI(social));

		String addEntityPath = HybridKnowledgePatternConfig.getADD_ENTITY_URL();
		HybridKnowledgePatternConfig.setADD_ENTITY_URL("/rest/exec/ERA_MODEL_NotServed");
		try {
			Assert.assertFalse(pattern.write());
		} finally {
			HybridKnowledgePatternConfig.setADD_ENTITY_URL(addEntityPath);
		}
		// Rollback removes only what the failed write itself created: the relation and PP-2, which
		// existed before, are still there.
		Assert.assertNotNull(client.getRelation("PP-R1", "aba-kept"));
		Assert.assertNotNull(client.getEntity("PP-2", "aba-kept"));
	}

	@Test
	public void wrong_types_and_null_instance_are_refused() throws URISyntaxException {
		configure();
		HybridClient.instance().addEntity(TestServer.entity("E-types", "http://is3.eng.it/classes.owl#Event"), "aba-types");
		Entity object = TestServer.entity("O-types", "http://is3.eng.it/classes.owl#Object");
		HybridClient.instance().addEntity(object, "aba-types");
		ABa_Pattern_Interface pattern = PatternBuilder.builder().create(PatternTypeABa.EP, "aba-types", "E-types");

		// An Object entity does not fit the B type of EP, so it is refused and left out of the
		// pattern graph.
		Assert.assertFalse(pattern.addBObject(object, new OntoClassURI("http://is3.eng.it/relations.owl#involvedPerson")));
		Assert.assertNull(pattern.asTGraph().getEntityByUuid("O-types"));
		// Creating the pattern with the Object as its A also fails, by throwing instead of
		// returning false.
		Assert.assertThrows(IllegalArgumentException.class,
				() -> PatternBuilder.builder().create(PatternTypeABa.EP, "aba-types", "O-types"));
		Assert.assertThrows(IllegalArgumentException.class,
				() -> PatternBuilder.builder().create(PatternTypeABa.EP, null));
	}

	/**
	 * The getInstance() call makes the configuration exist before its server URL is overridden.
	 */
	private void configure() {
		TestServer.start();
		HybridKnowledgePatternConfig.getInstance();
		// The override is static, so it also applies to every test that runs after this one.
		HybridKnowledgePatternConfig.setSERVER_BASE_URL("http://localhost:8080/semanticmining-hybrid-core2-service");
	}

	private Entity preparePerson1(){
		Entity entity = new Entity();
		// EP_test and the rollback tests look this identifier up on the server.
		entity.configureAsNew("PRIVATE-1234567891");

		entity.setName("Jack Russel");
		entity.setDescription("Jack Russel");
		entity.setSubmitter("LASIE INVESTIGATOR");
		entity.setType("http://is3.eng.it/classes.owl#Person");

		// Each attribute gets a name, a datatype URI, a value and the instance.
		entity.add(
				"firstName",
				"http://is3lab.eng.it/ontologies/lasie/model/Datatype.owl#String",
				"Jack", instance);
		entity.add(
				"secondName",
				"http://is3lab.eng.it/ontologies/lasie/model/Datatype.owl#String",
				"Russel", instance);

		return entity;

	}

	private Entity preparePerson2(){
		Entity entity = new Entity();
		// EP_test checks this identifier next to the first person's after the read by identifier.
		entity.configureAsNew("PRIVATE-1234567892");

		entity.setName("John Markov");
		entity.setDescription("John Markov");
		entity.setSubmitter("LASIE INVESTIGATOR");
		entity.setType("http://is3.eng.it/classes.owl#Person");

		entity.add(
				"firstName",
				"http://is3lab.eng.it/ontologies/lasie/model/Datatype.owl#String",
				"John", instance);
		entity.add(
				"secondName",
				"http://is3lab.eng.it/ontologies/lasie/model/Datatype.owl#String",
				"Markov", instance);

		return entity;

	}

}
