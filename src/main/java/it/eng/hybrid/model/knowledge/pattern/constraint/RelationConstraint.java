/*
 * Pairs a relation type URI with an exact-match flag. compare forwards to the URI without reading
 * the flag, which RelationConstraintList.verify checks.
 */
package it.eng.hybrid.model.knowledge.pattern.constraint;

import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;

import java.net.URISyntaxException;

public class RelationConstraint {
	private OntoClassURI uriType;
	private boolean exactMatch = false;

	public RelationConstraint(String uri, boolean exactMatch) throws URISyntaxException {
		// A malformed string may raise URISyntaxException, which the list's addConstraint reports
		// as false.
		uriType = new OntoClassURI(uri);
		this.exactMatch = exactMatch;
	}
	
	public RelationConstraint(OntoClassURI uri, boolean exactMatch) throws URISyntaxException {
		uriType = uri;
		this.exactMatch = exactMatch;
	}
	
	public OntoClassURI getTypeUri() {
		return uriType;
	}

	public boolean isExactMatch() {
		return exactMatch;
	}
	
	public boolean compare(String uri) {
		return uriType.compare(uri);
	}
	
	public boolean compare(OntoClassURI uri) {
		return uriType.compare(uri);
	}
}
