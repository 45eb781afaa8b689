package it.eng.hybrid.model.knowledge.pattern.test;

/**
 * Holds no test methods, so JUnit has nothing to run in this class.
 */
public class ABCTest {

}
