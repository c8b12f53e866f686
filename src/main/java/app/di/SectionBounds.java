package app.di;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;

import android.graphics.Rect;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks and consolidates layout {@link android.graphics.Rect} hit area bounds for different sections within the launcher UI.
 */
public final class SectionBounds {

    public enum Section {
        DIALOG,
        ALPHABET
    }

    public final MutableLiveData<List<Rect>> liveBounds;
    public final LiveData<List<Rect>> bounds;
    public final Map<Section, List<Rect>> boundsMap;
    public final Set<Section> unobstructed;

    public SectionBounds() {
        MutableLiveData<List<Rect>> mutableLive = new MutableLiveData<>();
        this.liveBounds = mutableLive;
        this.bounds = mutableLive;
        this.unobstructed = EnumSet.noneOf(Section.class);
        this.boundsMap = new EnumMap<>(Section.class);
    }

    /**
     * Publishes all registered bounds merged into one list, or an empty list while any section is in {@link #unobstructed}.
     */
    public final void updateBounds() {
        List<Rect> computed;
        // Any section marked unobstructed suppresses every registered bound, not just its own,
        // until the set is empty again.
        if (!unobstructed.isEmpty()) {
            computed = CollectionsKt.emptyList();
        } else {
            // EnumMap iterates in Section declaration order, so DIALOG rects always precede
            // ALPHABET rects in the merged list.
            Iterable<List<Rect>> values = boundsMap.values();
            List<Rect> merged = new ArrayList<>();
            for (List<Rect> rects : values) {
                CollectionsKt.addAll(merged, rects);
            }
            computed = merged;
        }
        // A fresh list is published on each call, even when nothing changed, so observers run
        // every time.
        liveBounds.setValue(computed);
    }
}
