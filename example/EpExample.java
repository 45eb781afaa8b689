/*
 * Runs one round trip of an EP pattern against the hybrid server named in config.properties. The
 * settings load first, then the event entity is added to instance example, and only after that is
 * the pattern created on the event's uuid, EVENT-1. Two person entities join the pattern through
 * the involvedPerson relation class. The pattern is then printed as a TGraph and written, and
 * every EP pattern detected on EVENT-1 is printed.
 */
import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern;
import it.eng.hybrid.model.knowledge.pattern.builder.ABa_Pattern_Interface;
import it.eng.hybrid.model.knowledge.pattern.builder.PatternBuilder;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;
import it.eng.hybrid.model.knowledge.pattern.client.HybridClient;
import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;
import it.eng.hybrid.model.knowledge.pattern.types.PatternTypeABa;
import it.eng.hybrid.payload.converter.SerDesEnum;

/**
 * Builds an EP pattern (an event involves persons) around an event held by the hybrid server,
 * writes it and reads it back. Needs the server (or its stand-in) running at the URL in
 * config.properties.
 */
public class EpExample {

	public static void main(String[] args) throws Exception {
		String instance = "example";
		HybridKnowledgePatternConfig.HybridKnowledgePatternConfig("config.properties");

		Entity event = entity("EVENT-1", "Harbour fire", "http://is3.eng.it/classes.owl#Event");
		HybridClient.instance().addEntity(event, instance);

		// The third argument names the event added above by its uuid.
		ABa_Pattern_Interface pattern = PatternBuilder.builder().create(PatternTypeABa.EP, instance, "EVENT-1");
		OntoClassURI involvedPerson = new OntoClassURI("http://is3.eng.it/relations.owl#involvedPerson");
		// Both persons share one OntoClassURI for the relation that joins them to the event.
		pattern.addBObject(entity("PERSON-1", "Jack Russel", "http://is3.eng.it/classes.owl#Person"), involvedPerson);
		pattern.addBObject(entity("PERSON-2", "John Markov", "http://is3.eng.it/classes.owl#Person"), involvedPerson);

		System.out.println("Pattern:   " + pattern.asTGraph(SerDesEnum.TGRAPH));
		System.out.println("Written:   " + pattern.write());
		for (ABa_Pattern found : PatternBuilder.builder().detect(PatternTypeABa.EP, instance, "EVENT-1"))
			System.out.println("Read back: " + found.asTGraph(SerDesEnum.TGRAPH));
	}

	private static Entity entity(String uuid, String name, String type) {
		Entity entity = new Entity();
		entity.configureAsNew(uuid);
		entity.setName(name);
		entity.setType(type);
		return entity;
	}
}
