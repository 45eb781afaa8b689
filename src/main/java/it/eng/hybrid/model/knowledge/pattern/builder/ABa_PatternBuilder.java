/*
 * Drives a concrete builder through its constraint setup and turns the result into an ABa_Pattern,
 * then optionally loads its A entity or matches it against a graph.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.era.tgraph.data.TGraph;

import java.util.List;

public class ABa_PatternBuilder {

    public ABa_Pattern build(ABa_Pattern_AbstractBuilder kbPatternAbstractBuilder) {
        // The three setters fill the builder's constraint lists before createPattern hands them
        // over, so they must run first.
        kbPatternAbstractBuilder.setAObjectTypes();
        kbPatternAbstractBuilder.setBObjectTypes();
        kbPatternAbstractBuilder.setABLinkTypes();
        return kbPatternAbstractBuilder.createPattern();
    }

    public ABa_Pattern build(ABa_Pattern_AbstractBuilder kbPatternAbstractBuilder, String entityUuid) {
        ABa_Pattern aba_Pattern = build(kbPatternAbstractBuilder);

        // Throws IllegalArgumentException when the entity is not of an allowed A type.
        aba_Pattern.readAObject(entityUuid);

        return aba_Pattern;
    }
    
    public List<ABa_Pattern> detect(ABa_Pattern_AbstractBuilder kbPatternAbstractBuilder,TGraph tGraph) {
        ABa_Pattern aba_Pattern = build(kbPatternAbstractBuilder);

        // The built pattern serves only as a matcher, and the returned list holds new patterns.
        return aba_Pattern.fromTGraph(tGraph);
    }
    
    public List<ABa_Pattern> detect(ABa_Pattern_AbstractBuilder kbPatternAbstractBuilder,String entityUuid) {
        ABa_Pattern aba_Pattern = build(kbPatternAbstractBuilder);

        return aba_Pattern.read(entityUuid);
    }

}
