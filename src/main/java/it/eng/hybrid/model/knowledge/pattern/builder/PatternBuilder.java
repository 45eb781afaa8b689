/*
 * Maps pattern type enum constants to concrete builders and runs each one through the matching
 * director: ABa types go to ABa_PatternBuilder, and ABCa and ABC types go to their own directors.
 * Each call creates a fresh concrete builder for the given graph instance, so calls share no
 * pattern state. Every method returns null for an enum constant it does not handle, and a null
 * type throws NullPointerException from the switch.
 */
package it.eng.hybrid.model.knowledge.pattern.builder;

import it.eng.hybrid.model.era.tgraph.data.TGraph;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_AnR;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_DiSr;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_EO;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_EP;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_PDi;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_PP;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.ab.KbPattern_RR;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abc.KbPattern_EPO;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca.KbPattern_PAvSr;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca.KbPattern_RAE;
import it.eng.hybrid.model.knowledge.pattern.builder.concrete.abca.KbPattern_RAR;
import it.eng.hybrid.model.knowledge.pattern.types.PatternTypeABC;
import it.eng.hybrid.model.knowledge.pattern.types.PatternTypeABCa;
import it.eng.hybrid.model.knowledge.pattern.types.PatternTypeABa;

import java.util.List;

public class PatternBuilder {

    /**
     * Created lazily by builder(); the public constructor still allows separate instances.
     */
    private static PatternBuilder patternBuilder;
    ABa_PatternBuilder builderABa = new ABa_PatternBuilder();
    ABCa_PatternBuilder builderABCa = new ABCa_PatternBuilder();
    ABC_PatternBuilder builderABC = new ABC_PatternBuilder();

    public PatternBuilder() {

    }

    public static PatternBuilder builder() {
        if (PatternBuilder.patternBuilder == null) {
            PatternBuilder.patternBuilder = new PatternBuilder();
        }
        return PatternBuilder.patternBuilder;
    }

    /* ****************************************************************
     * Pattern ABa create operations 
     * ****************************************************************
     */
    public ABa_Pattern_Interface create(PatternTypeABa typeABa, String graphInstance) {
        // Seven ABa types are handled here; the returned pattern has no A entity yet, so it must
        // be loaded before addBObject is used with a URI.
        switch (typeABa) {
            case AnR: {
                KbPattern_AnR anr = new KbPattern_AnR(graphInstance);
                return builderABa.build(anr);
            }
            case DiSr: {
                KbPattern_DiSr disr = new KbPattern_DiSr(graphInstance);
                return builderABa.build(disr);
            }
            case EO: {
                KbPattern_EO eo = new KbPattern_EO(graphInstance);
                return builderABa.build(eo);
            }
            case EP: {
                KbPattern_EP ep = new KbPattern_EP(graphInstance);
                return builderABa.build(ep);
            }
            case PDi: {
                KbPattern_PDi pdi = new KbPattern_PDi(graphInstance);
                return builderABa.build(pdi);
            }
            case PP: {
                KbPattern_PP pp = new KbPattern_PP(graphInstance);
                return builderABa.build(pp);
            }
            case RR: {
                KbPattern_RR rr = new KbPattern_RR(graphInstance);
                return builderABa.build(rr);
            }
        }
        // Reached for any other PatternTypeABa constant.
        return null;

    }

    /**
     * Only EP and PP can be detected by uuid; the result lists the patterns found in the subgraph
     * around entityUuid, each without a graph instance.
     */
    public List<ABa_Pattern> detect(PatternTypeABa typeABa, String graphInstance, String entityUuid) {
        switch (typeABa) {
            case EP: {
                KbPattern_EP ep = new KbPattern_EP(graphInstance);
                return builderABa.detect(ep, entityUuid);
            }
            case PP: {
                KbPattern_PP pp = new KbPattern_PP(graphInstance);
                return builderABa.detect(pp, entityUuid);
            }
        }
        // Returns null rather than an empty list for an unhandled type, so callers can tell this
        // case apart from finding no match.
        return null;
    }

        /**
         * Handles the same two types, but matching runs on the given graph without any store call;
         * graphInstance reaches only the template pattern.
         */
        public List<ABa_Pattern> detect(PatternTypeABa typeABa, String graphInstance, TGraph tGraph) {
        switch (typeABa) {
            case EP: {
                KbPattern_EP ep = new KbPattern_EP(graphInstance);
                return builderABa.detect(ep, tGraph);
            }
            case PP: {
                KbPattern_PP pp = new KbPattern_PP(graphInstance);
                return builderABa.detect(pp, tGraph);
            }
        }
        return null;
    }
    

    /**
     * Only AnR, EP and PP can be loaded by uuid; the A entity is fetched at once, and a wrong type
     * throws IllegalArgumentException.
     */
    public ABa_Pattern_Interface create(PatternTypeABa typeABa, String graphInstance, String entityUuid) {
        switch (typeABa) {
            case AnR: {
                return builderABa.build(new KbPattern_AnR(graphInstance), entityUuid);
            }
            case EP: {
                return builderABa.build(new KbPattern_EP(graphInstance), entityUuid);
            }
            case PP: {
                return builderABa.build(new KbPattern_PP(graphInstance), entityUuid);
            }
        }
        return null;
    }
    
    /* ****************************************************************
     * Pattern ABCa create operations 
     * ****************************************************************
     */
    public ABCa_Pattern_Interface create(PatternTypeABCa typeABCa, String graphInstance, String entityUuid) {
        // Passes entityUuid to the ABCa director with the builder for the chosen type; only RAE,
        // RAR and PAvSr are handled.
        switch (typeABCa) {
            case RAE: {
                return builderABCa.build(new KbPattern_RAE(graphInstance), entityUuid);
            }
            case RAR: {
                return builderABCa.build(new KbPattern_RAR(graphInstance), entityUuid);
            }
            case PAvSr: {
                return builderABCa.build(new KbPattern_PAvSr(graphInstance), entityUuid);
            }
        }
        return null;
    }

    /* ****************************************************************
     * Pattern ABC create operations 
     * ****************************************************************
     */
    public ABC_Pattern_Interface create(PatternTypeABC typeABC, String graphInstance, String entityUuid) {
        // APO is the only ABC type handled, and it is built with KbPattern_EPO.
        switch (typeABC) {
            case APO: {
                return builderABC.build(new KbPattern_EPO(graphInstance), entityUuid);
            }
        }
        return null;
    }

}
