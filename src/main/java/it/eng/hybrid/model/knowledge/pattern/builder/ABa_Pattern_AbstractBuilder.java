/*
 * Base for concrete builders: subclasses fill the three public constraint lists in their set
 * methods, and createPattern passes those same list objects, with the graph instance, to a new
 * ABa_Pattern.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.knowledge.pattern.constraint.ObjectConstraintList;
import it.eng.hybrid.model.knowledge.pattern.constraint.RelationConstraintList;

public abstract class ABa_Pattern_AbstractBuilder {

    /**
     * The lists start empty rather than null, so a subclass that adds nothing still passes the
     * pattern's null check.
     */
    public ObjectConstraintList allowed_aObject_OntologicalTypes = new ObjectConstraintList();
    public ObjectConstraintList allowed_bObject_OntologicalTypes = new ObjectConstraintList();
    public RelationConstraintList allowed_ab_relationTypes = new RelationConstraintList();

    protected String graphInstance;

    public ABa_Pattern_AbstractBuilder(String grapInstance) {
        this.graphInstance = grapInstance;
    }

    public abstract void setAObjectTypes();

    public abstract void setBObjectTypes();

    public abstract void setABLinkTypes();

    public ABa_Pattern createPattern() {
        return new ABa_Pattern(graphInstance, allowed_aObject_OntologicalTypes, allowed_bObject_OntologicalTypes, allowed_ab_relationTypes);
    }
}
