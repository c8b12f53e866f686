/*
 * A list item model for a non-empty text. Binding it toggles that text as the search query of a
 * shared CustomIconSearchSection and then refreshes the section. loadIcon first picks an
 * ImageDecoder from the GradientColors repository by the model's index. On the IO dispatcher it
 * then wraps the decoder's source in PlaceholderIcons and sizes it through the icon cache from
 * IconShapeManager.
 */
package app.di;

import android.graphics.drawable.Drawable;
import android.view.View;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class NonEmptyTextModel extends ItemModel {
    public final IconShapeManager iconShapeManager;
    public final boolean enabled = true;
    public final int index;
    public final CustomIconSearchSection state;
    public final GradientColors repository;

    public NonEmptyTextModel(
            CustomIconSearchSection customIconSearchSection,
            CharSequence charSequence,
            GradientColors GradientColors,
            int i,
            IconShapeManager iconShapeManager) {
        super(0, charSequence, 0L, 4);
        this.state = customIconSearchSection;
        this.repository = GradientColors;
        this.index = i;
        this.iconShapeManager = iconShapeManager;
        // The check runs after the fields are set; an empty text throws IllegalArgumentException,
        // so every instance has at least one character.
        if (charSequence.length() <= 0) {
            throw new IllegalArgumentException(
                    "Failed requirement.".toString());
        }
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void bind(
            LauncherComponent launcherComponent,
            TileViewHolder tileViewHolder,
            View view) {
        CustomIconSearchSection customIconSearchSection = this.state;
        CharSequence charSequence = this.text;
        // Toggle rule: with query "red", binding the "red" item clears the query to null, while
        // binding a "blue" item sets it to "blue".
        if (ObjectsUtil.equals(charSequence, customIconSearchSection.searchQuery)) {
            charSequence = null;
        }
        customIconSearchSection.searchQuery = charSequence;
        // Refresh only after the query is written, so the section sees the new value.
        customIconSearchSection.refresh();
    }

    @Override
    public Object loadIcon(
            MessageHolder holder,
            Continuation<? super Drawable> $completion) {
        // The decoder is looked up on the calling thread and captured by the coroutine body below;
        // only the icon building moves to IO.
        ImageDecoder decoder = this.repository.colorAt(holder.context, this.index);

        // A suspend lambda body; invoke and create each build a fresh instance, so every run
        // starts from the initial state.
        final class LoadDrawableContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
            public LoadDrawableContinuation(Continuation<? super LoadDrawableContinuation> $completion) {
                super(2, (Continuation) $completion);
            }

            @Override
            public Object invoke(Object o, Object o2) {
                return new LoadDrawableContinuation((Continuation) o2).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
                return (Continuation<Unit>) (Continuation) (new LoadDrawableContinuation((Continuation) $completion));
            }

            @Override
            public final Object invokeSuspend(Object $result) {
                // Rethrows any failure handed in on resumption before doing work.
                ResultKt.throwOnFailure($result);
                return NonEmptyTextModel.this.iconShapeManager.getOrCreateIconCache()
                        .applyIconSize(new PlaceholderIcons(decoder.source), null, false);
            }
        }

        // Suspends the caller until the IO block returns the sized drawable, which becomes this
        // method's result.
        return BuildersKt.withContext(Dispatchers.getIO(), new LoadDrawableContinuation(null), $completion);
    }
}
