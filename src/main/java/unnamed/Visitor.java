/*
 * Declares a visitor whose single method receives another Visitor.
 */
package unnamed;

public interface Visitor {
    void visit(Visitor structureVisitor);
}
