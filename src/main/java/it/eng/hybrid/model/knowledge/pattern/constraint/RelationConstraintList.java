/*
 * Collects RelationConstraint entries and passes a link or relation when any exact-match entry
 * compares equal to its type.
 */
package it.eng.hybrid.model.knowledge.pattern.constraint;

import it.eng.hybrid.model.era.data.Relation;
import it.eng.hybrid.model.era.tgraph.data.EntityLink;
import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty, so a list without constraints verifies nothing.
 */
public class RelationConstraintList {
	private List<RelationConstraint> relationConstraint = new ArrayList<RelationConstraint>();
	
	/**
	 * Defaults to exact matching, the only kind either verify counts.
	 */
	public boolean addConstraint(String uri) {
		return addConstraint(uri, true);
	}
	
	/**
	 * Returns false with the list unchanged if building the constraint throws; repeated URIs are
	 * stored again.
	 */
	public boolean addConstraint(String uri, boolean exactMatch) {
		try{
			relationConstraint.add(new RelationConstraint(uri, exactMatch));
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
			relationConstraint.add(new RelationConstraint(uri, exactMatch));
			return true;
		}
		catch(Exception e) {
			return false;
		}
	}
	
	public void clear() {
		relationConstraint.clear();
	}

	/**
	 * Hands out the live list, so edits through it change later verify results.
	 */
	public List<RelationConstraint> getRelationConstraintList() {
		return relationConstraint;
	}

	/**
	 * Tests the link's type and skips entries added with exactMatch false: a list holding one such
	 * entry rejects every link.
	 */
	public boolean verify(EntityLink entityLink) {
		for(int i=0; i<relationConstraint.size(); i++) {
			if(relationConstraint.get(i).isExactMatch()) {
				if(relationConstraint.get(i).compare(entityLink.getLink_type())) return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Runs the same scan as for links, but against the relation's own type, stopping at the first
	 * exact entry that matches.
	 */
	public boolean verify(Relation relation) {
		for(int i=0; i<relationConstraint.size(); i++) {
			if(relationConstraint.get(i).isExactMatch()) {
				if(relationConstraint.get(i).compare(relation.getType())) return true;
			}
		}
		
		return false;
	}
}
