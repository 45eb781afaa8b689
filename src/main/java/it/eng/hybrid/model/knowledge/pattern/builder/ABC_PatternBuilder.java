package it.eng.hybrid.model.knowledge.pattern.builder;

/**
 * Declares no members. ABC_Pattern instances are created by
 * ABC_Pattern_AbstractBuilder.createPattern.
 */
public class ABC_PatternBuilder {
}
