/*
 * Adapts untyped transition objects to the Transition and TransitionSet types, so callers can
 * build, merge and retarget transitions without knowing their class. Target changes walk into
 * TransitionSet children recursively and only touch leaf transitions for which hasContent is
 * false. Merging wraps the given transitions into new sets. The two listener-based methods defer
 * work to the start or end of the overall transition, and each removes its listener at the end so
 * it runs once.
 */
package app.di;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"RestrictedApi"})
public class ViewTransitionImpl extends TransitionImpl {

    @Override
    public void setTargets(Object transitionObj, ArrayList<View> views, ArrayList<View> nonExistentViews) {
        // The set's own targets become nonExistentViews. replaceTargets then goes into its
        // children, swapping views for nonExistentViews in each child whose targets match views
        // exactly. A null object is ignored.
        final Transition transition = (TransitionSet) transitionObj;
        if (transition != null) {
            transition.targets.clear();
            transition.targets.addAll(nonExistentViews);
            replaceTargets(transition, views, nonExistentViews);
        }
    }

    @Override
    public void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        TransitionHelperKt.beginTransition(sceneRoot, (Transition) transition);
    }

    @Override
    public void setEpicenterView(Object transitionObj, View epicenter) {
        if (epicenter != null) {
            final Transition transition = (Transition) transitionObj;
            final Rect epicenterBounds = new Rect();
            // Measures the epicenter view's bounds into a fresh Rect. A null view leaves the
            // transition unchanged.
            getViewBounds(epicenter, epicenterBounds);
            transition.setEpicenterCallback(new Transition.EpicenterCallback() {
            });
        }
    }

    @Override
    public Object mergeTransitions(Object transition1, Object transition2, Object transition3) {
        // Null arguments are skipped, so the result is always a new set, which is empty when all
        // three are null.
        TransitionSet transitionSet = new TransitionSet();
        if (transition1 != null) {
            transitionSet.addTransition((Transition) transition1);
        }
        if (transition2 != null) {
            transitionSet.addTransition((Transition) transition2);
        }
        if (transition3 != null) {
            transitionSet.addTransition((Transition) transition3);
        }
        return transitionSet;
    }

    @Override
    public void addTarget(Object transition, View view) {
        ((Transition) transition).addTarget(view);
    }

    @Override
    public void addTargets(Object transitionObj, ArrayList<View> views) {
        Transition transition = (Transition) transitionObj;
        if (transition != null) {
            int i = 0;
            if (transition instanceof TransitionSet) {
                TransitionSet set = (TransitionSet) transition;
                int count = set.transitions.size();
                while (i < count) {
                    addTargets(set.getTransitionAt(i), views);
                    i++;
                }
            } else if (!hasContent(transition) && isEmpty(transition.targets)) {
                int viewCount = views.size();
                while (i < viewCount) {
                    transition.addTarget(views.get(i));
                    i++;
                }
            }
        }
    }

    public static boolean hasContent(Transition transition) {
        // replaceTargets and addTargets skip any leaf for which this returns true, which happens
        // whenever targetIds holds anything.
        return !isEmpty(transition.targetIds) || !isEmpty(null) || !isEmpty(null);
    }

    @Override
    public Object copyTransition(Object transition) {
        return transition != null ? ((Transition) transition).clone() : null;
    }

    @Override
    public boolean isTransition(Object transition) {
        return transition instanceof Transition;
    }

    @Override
    public void setupTransitions(Object overallTransitionObj, Object enterTransitionObj, ArrayList<View> enteringViews, Object exitTransitionObj, ArrayList<View> exitingViews, Object sharedElementTransitionObj, ArrayList<View> sharedElementsIn) {
        ((Transition) overallTransitionObj).addListener(new StartEndListener() {

            @Override
            public void onTransitionStart(Transition transition) {
                // When the overall transition starts, the entering views are removed from the
                // enter transition, because a null replacement list adds nothing. The incoming
                // shared elements are removed from the shared element transition the same way.
                Object enterTransition = enterTransitionObj;
                if (enterTransition != null) {
                    ViewTransitionImpl.this.replaceTargets(enterTransition, enteringViews, null);
                }
                Object noTransition = (Object) null;
                if (noTransition != null) {
                    ViewTransitionImpl.this.replaceTargets(noTransition, null, null);
                }
                Object sharedTransition = sharedElementTransitionObj;
                if (sharedTransition != null) {
                    ViewTransitionImpl.this.replaceTargets(sharedTransition, sharedElementsIn, null);
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // Removing the listener here makes the start-time retargeting happen once for this
                // transition.
                transition.removeListener(this);
            }
        });
    }

    @Override
    public void setEpicenterRect(Object transitionObj, final Rect epicenter) {
        ((Transition) transitionObj).setEpicenterCallback(new Transition.EpicenterCallback() {
        });
    }

    public void replaceTargets(Object transitionObj, ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.transitions.size();
            for (int i = 0; i < count; i++) {
                replaceTargets(set.getTransitionAt(i), oldTargets, newTargets);
            }
        } else if (!hasContent(transition)) {
            List<View> targets = transition.targets;
            // Swaps only when the current targets are exactly the old ones in any order. Example:
            // targets [A, B] with old [B, A] and new [C] adds C, then removes A and B, leaving
            // [C]. oldTargets must be non-null, while a null newTargets only removes.
            if (targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
                int targetCount = newTargets == null ? 0 : newTargets.size();
                for (int i = 0; i < targetCount; i++) {
                    transition.addTarget(newTargets.get(i));
                }
                for (int i = oldTargets.size() - 1; i >= 0; i--) {
                    transition.removeTarget(oldTargets.get(i));
                }
            }
        }
    }

    @Override
    public Object mergeTransitionsTogether(Object transition1, Object transition2, Object transition3) {
        Transition first = (Transition) transition1;
        Transition second = (Transition) transition2;
        Transition third = (Transition) transition3;
        // When first and second are both present they go into one set with ordering 1; otherwise
        // whichever one exists is used. A present third is then wrapped alongside it. All three
        // give set(set(first, second), third), only third gives set(third), and all null gives
        // null.
        if (first != null && second != null) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(first);
            transitionSet.addTransition(second);
            transitionSet.setOrdering(1);
            first = transitionSet;
        } else if (first == null) {
            first = second;
        }
        if (third != null) {
            TransitionSet wrapper = new TransitionSet();
            if (first != null) {
                wrapper.addTransition(first);
            }
            wrapper.addTransition(third);
            return wrapper;
        } else if (first != null) {
            return first;
        } else {
            return null;
        }
    }

    @Override
    public void setTargetsAndAdd(Object transition, View view, ArrayList<View> targets) {
        // Rebuilds the set's target list from targets through addViewToTargets, then appends view
        // both to that list and to the caller's targets, which this changes. addTargets then
        // pushes the full list into child transitions that have no targets of their own.
        List<View> nowTargets = ((TransitionSet) transition).targets;
        nowTargets.clear();
        int count = targets.size();
        for (int i = 0; i < count; i++) {
            addViewToTargets(nowTargets, targets.get(i));
        }
        nowTargets.add(view);
        targets.add(view);
        addTargets((Transition) transition, targets);
    }

    @Override
    public Object wrapInSet(Object transition) {
        // Null stays null rather than becoming an empty set.
        if (transition == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) transition);
        return transitionSet;
    }

    @Override
    public void setVisibilityOnEnd(Object obj, final View view, final ArrayList<View> userVisibleEditTexts) {
        ((Transition) obj).addListener(new Transition.TransitionListener() {

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // At the end the listener detaches itself, hides view with GONE and makes every
                // view in userVisibleEditTexts VISIBLE.
                transition.removeListener(this);
                view.setVisibility(View.GONE);
                int numViews = userVisibleEditTexts.size();
                for (int i = 0; i < numViews; i++) {
                    View view = (View) userVisibleEditTexts.get(i);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
