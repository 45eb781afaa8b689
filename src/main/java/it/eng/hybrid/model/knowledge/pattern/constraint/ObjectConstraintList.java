/*
 * Collects ObjectConstraint entries and passes an entity when any exact-match entry compares equal
 * to its type.
 */
package it.eng.hybrid.model.knowledge.pattern.constraint;

import it.eng.hybrid.model.era.data.Entity;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty, so a list without constraints verifies nothing.
 */
public class ObjectConstraintList {
	private List<ObjectConstraint> objectConstraint = new ArrayList<ObjectConstraint>();
	
	/**
	 * Defaults to exact matching, the only kind verify counts.
	 */
	public boolean addConstraint(String uri) {
		return addConstraint(uri, true);
	}
	
	/**
	 * Returns false and leaves the list unchanged if building the constraint throws; a repeated
	 * URI is stored again.
	 */
	public boolean addConstraint(String uri, boolean exactMatch) {
		try{
			objectConstraint.add(new ObjectConstraint(uri, exactMatch));
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}
	
	public boolean addConstraint(OntoClassURI uri) {
		return addConstraint(uri, true);
	}
	
	public boolean addConstraint(OntoClassURI uri, boolean exactMatch) {
		try{
			objectConstraint.add(new ObjectConstraint(uri, exactMatch));
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}
	
	public void clear() {
		objectConstraint.clear();
	}

	/**
	 * Returns the live list, so edits made through it affect later verify calls.
	 */
	public List<ObjectConstraint> getObjectConstraintList() {
		return objectConstraint;
	}

	/**
	 * Skips entries whose flag is false, so a list holding only such entries fails every entity.
	 */
	public boolean verify(Entity entity) {
		for(int i=0; i<objectConstraint.size(); i++) {
			if(objectConstraint.get(i).isExactMatch()) {
				if(objectConstraint.get(i).compare(entity.getType())) return true;
			}
		}
		
		return false;
	}
}
