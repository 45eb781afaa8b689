/*
 * Stand-in for the hybrid platform's graph link (from entity, relation, to entity), which cannot
 * be had here. Written from the library's callers: only the members they use.
 */
package it.eng.hybrid.model.era.tgraph.data;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.era.data.Relation;

public class EntityLink {

	private String from;
	private String from_type;
	private String link;
	private String link_type;
	private String to;
	private String to_type;

	public EntityLink() {
	}

	/** Copies the uuids and types of the three parts. */
	public EntityLink(Entity from, Relation link, Entity to) {
		this.from = from.getUuid();
		this.from_type = from.getType();
		this.link = link.getUuid();
		this.link_type = link.getType();
		this.to = to.getUuid();
		this.to_type = to.getType();
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setFrom_type(String from_type) {
		this.from_type = from_type;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink_type() {
		return link_type;
	}

	public void setLink_type(String link_type) {
		this.link_type = link_type;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public void setTo_type(String to_type) {
		this.to_type = to_type;
	}
}
