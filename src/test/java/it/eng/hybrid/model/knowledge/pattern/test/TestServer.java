package it.eng.hybrid.model.knowledge.pattern.test;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.knowledge.pattern.config.HybridKnowledgePatternConfig;
import it.eng.hybrid.server.HybridServer;

import java.io.IOException;

/**
 * Starts the hybrid server stand-in on port 8080 once for the test JVM, and loads
 * config.properties, which points the client at it.
 */
public class TestServer {

	private static boolean started = false;

	public static synchronized void start() {
		if (!started) {
			try {
				HybridServer.start(8080);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			started = true;
		}
		HybridKnowledgePatternConfig.HybridKnowledgePatternConfig("config.properties");
	}

	public static Entity entity(String uuid, String type) {
		Entity entity = new Entity();
		entity.configureAsNew(uuid);
		entity.setName(uuid);
		entity.setType(type);
		return entity;
	}
}
