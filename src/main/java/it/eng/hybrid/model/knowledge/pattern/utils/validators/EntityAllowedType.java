/*
 * Lists the entity kinds a pattern may accept, each tied to an ontology class URI string that is
 * parsed into an OntoClassURI when the constant is built and read back through getClassUri.
 */
package it.eng.hybrid.model.knowledge.pattern.utils.validators;

import it.eng.hybrid.model.knowledge.pattern.builder.data.OntoClassURI;

public enum EntityAllowedType {
	
	IS_RESOURCE("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#resource"),
	IS_SOCIAL_RESOURCE("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#socialResource"),
	IS_ANALYSIS ("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#analisys"),
	IS_EVENT("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#event"),
	IS_OBJECT("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#object"),
	IS_PERSON("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#person"),
	IS_AVATAR("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#isAvatar"),
	IS_HYPOTHESYS("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#hypothesys"),
	IS_INVESTIGATION("http://is3lab.eng.it/ontologies/lasie/model/entity.owl#investigation")
	;
	
	public OntoClassURI getClassUri() {
		return classUri;
	}

	/**
	 * Each enum constant is one shared instance, so a value set here replaces the URI for every
	 * user of that constant.
	 */
	public void setClassUri(OntoClassURI classUri) {
		this.classUri = classUri;
	}

	OntoClassURI classUri;
	/**
	 * Runs once per constant when the enum class is initialised.
	 */
	EntityAllowedType(String classURI){
		
		// An invalid URI leaves classUri null
		try{
		 this.classUri = new OntoClassURI(classURI);
		}catch (Exception e){
			
		}
		
	}

}
