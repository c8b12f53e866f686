/*
 * A node that holds child nodes; dispatch and refreshChildren walk the children in index order,
 * and refreshChildren recurses into nested composites.
 */
package app.di;

import java.util.ArrayList;

public class CompositeNode extends AbstractNode {
    public ArrayList<AbstractNode> children;

    public CompositeNode() {
        children = new ArrayList<>();
    }

    public void refreshChildren() {
        if (children == null) return;

        for (int i = 0, count = children.size(); i < count; i++) {
            AbstractNode child = children.get(i);
            if (child instanceof CompositeNode) {
                ((CompositeNode) child).refreshChildren();
            }
        }
    }

    @Override
    public void reset() {
        // Children are cleared before the base reset runs.
        children.clear();
        super.reset();
    }

    @Override
    public void dispatch(DispatchContext v) {
        // The node itself is handled before its children.
        super.dispatch(v);

        for (int i = 0, count = children.size(); i < count; i++) {
            children.get(i).dispatch(v);
        }
    }
}
