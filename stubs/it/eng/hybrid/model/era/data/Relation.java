/*
 * Stand-in for the hybrid platform's relation model, which cannot be had here. Written from the
 * library's callers: only the members they use.
 */
package it.eng.hybrid.model.era.data;

public class Relation {

	private String uuid;
	private String name;
	private String description;
	private String type;

	/** Sets the uuid, used as given. */
	public void configureAsNew(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
