/*
 * Named node that stores its container reference, always reports itself as a non-leaf, and
 * replaces its name by writing the inherited field directly.
 */
package unnamed;

public class ParentedNode extends NamedNode {
    public NodeContainer parent;

    public ParentedNode(String str) {
        super(str);
    }

    @Override
    public void setParent(NodeContainer parent) {
        this.parent = parent;
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    @Override
    public void setName(String str) {
        this.name = str;
    }

    @Override
    public NodeContainer getParent() {
        return this.parent;
    }
}
