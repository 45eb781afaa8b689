/*
 * Stand-in for the hybrid platform's typed graph, which cannot be had here. Written from the
 * library's callers: only the members they use. simpleGraph holds the server's answer to a
 * subgraph query; the other lists hold a graph built or completed by the library.
 */
package it.eng.hybrid.model.era.tgraph.data;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;

import java.util.ArrayList;
import java.util.List;

public class TGraph {

	private List<Entity> entityList = new ArrayList<Entity>();
	private List<Relation> relationList = new ArrayList<Relation>();
	private List<EntityLink> ereList = new ArrayList<EntityLink>();
	private List<SimpleLink> simpleGraph = new ArrayList<SimpleLink>();

	public List<Entity> getEntityList() {
		return entityList;
	}

	public List<Relation> getRelationList() {
		return relationList;
	}

	public List<EntityLink> getEreList() {
		return ereList;
	}

	public List<SimpleLink> getSimpleGraph() {
		return simpleGraph;
	}

	/** The entity with this uuid, or null when the graph does not hold it. */
	public Entity getEntityByUuid(String uuid) {
		for (Entity entity : entityList) {
			if (uuid.equals(entity.getUuid()))
				return entity;
		}
		return null;
	}

	/** The relation with this uuid, or null when the graph does not hold it. */
	public Relation getRelationByUuid(String uuid) {
		for (Relation relation : relationList) {
			if (uuid.equals(relation.getUuid()))
				return relation;
		}
		return null;
	}

	/** The links that run from the one uuid to the other. */
	public List<EntityLink> getLinkBetweenUuid(String fromUuid, String toUuid) {
		List<EntityLink> links = new ArrayList<EntityLink>();
		for (EntityLink link : ereList) {
			if (fromUuid.equals(link.getFrom()) && toUuid.equals(link.getTo()))
				links.add(link);
		}
		return links;
	}

	/** One pair of entities of a subgraph answer and the relations that link the one to the other. */
	public static class SimpleLink {
		private Entity from;
		private Entity to;
		private List<Relation> link = new ArrayList<Relation>();

		public Entity getFrom() {
			return from;
		}

		public Entity getTo() {
			return to;
		}

		public List<Relation> getLink() {
			return link;
		}
	}
}
