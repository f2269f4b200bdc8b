/*
 * Base for tasks that always report themselves resolved; its final toString prints the runtime
 * class name, then describe() inside square brackets.
 */
package unnamed;

public abstract class AbstractResolvedTask
        extends TaskBase {
    @Override
    public final boolean isResolved() {
        return true;
    }

    @Override
    public final String toString() {
        final StringBuffer sb = new StringBuffer(64);
        sb.append(getClass().getName());
        sb.append(" [");
        sb.append(describe());
        sb.append("]");
        return sb.toString();
    }
}
