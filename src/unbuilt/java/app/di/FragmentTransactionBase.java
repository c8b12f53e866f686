/*
 * Builds a list of fragment operations, each carrying the animation resources current when it was
 * added. addOperation appends an Operation and copies the transaction's four animation fields into
 * it. Animations must therefore be set before adding the operations they apply to, and later
 * changes do not reach operations already added.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public abstract class FragmentTransactionBase {
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    /**
     * Kept in the order operations were added.
     */
    public ArrayList<Operation> operations = new ArrayList();
    public boolean addToBackStack;
    public boolean reorderingAllowed = false;
    public String name;
    public int transition;
    public int transitionStyle;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    public int layoutId;
    public CharSequence breadCrumbTitle;
    public CharSequence breadCrumbShortTitle;

    /**
     * Neither the factory nor the class loader is stored.
     */
    public FragmentTransactionBase(FragmentFactory fragmentFactory, ClassLoader classLoader) {
    }

    public void addOperation(Operation op) {
        this.operations.add(op);
        op.enterAnim = this.enterAnim;
        op.exitAnim = this.exitAnim;
        op.popEnterAnim = this.popEnterAnim;
        op.popExitAnim = this.popExitAnim;
    }

    public static final class Operation {
        public int command;
        public Fragment fragment;
        public int enterAnim;
        public int exitAnim;
        public int popEnterAnim;
        public int popExitAnim;
        public boolean removed;
        public Lifecycle.State curState;
        public Lifecycle.State oldState;

        /**
         * Leaves command at 0 and both lifecycle states null.
         */
        public Operation() {
        }

        public Operation(int command, Fragment fragment) {
            this.command = command;
            this.fragment = fragment;
            // Both states start at RESUMED, as in the three-argument form, where removed is also
            // set.
            this.oldState = this.curState = Lifecycle.State.RESUMED;
        }

        public Operation(int command, Fragment fragment, boolean removed) {
            this.command = command;
            this.fragment = fragment;
            this.removed = removed;
            this.oldState = this.curState = Lifecycle.State.RESUMED;
        }
    }
}
