/*
 * Stand-in for the hybrid platform's entity model, which cannot be had here. Written from the
 * library's callers: only the members they use.
 */
package it.eng.hybrid.model.era.data;

import java.util.ArrayList;
import java.util.List;

public class Entity {

	private String uuid;
	private String name;
	private String description;
	private String submitter;
	private String type;
	private List<Attribute> attributes = new ArrayList<Attribute>();

	/** Sets the uuid, used as given. */
	public void configureAsNew(String uuid) {
		this.uuid = uuid;
	}

	/** Keeps one attribute of the entity. */
	public void add(String name, String datatype, String value, String instance) {
		attributes.add(new Attribute(name, datatype, value, instance));
	}

	/** The class name of the entity's type: the text after '#'. */
	public String getTypeClass() {
		return type.substring(type.indexOf('#') + 1);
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

	public void setSubmitter(String submitter) {
		this.submitter = submitter;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	static class Attribute {
		String name;
		String datatype;
		String value;
		String instance;

		Attribute(String name, String datatype, String value, String instance) {
			this.name = name;
			this.datatype = datatype;
			this.value = value;
			this.instance = instance;
		}
	}
}
