/*
 * Shows an animated vector drawable tutorial in an image view: invoke finds the image view inside
 * the passed view, loads the drawable named by resourceId, sets it on the view, registers an
 * animation listener and posts a start action. From API 24 the drawable comes from
 * DrawableResources.Impl and is kept inside a Startable wrapper as delegateDrawable. Below API 24
 * Startable inflates it from the resource XML. The listener goes onto the platform drawable when a
 * delegate exists, and onto the wrapper's animator set otherwise. The first argument is not used,
 * and the call returns UnitObject.instance.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AnimatedVectorDrawableBinder extends LambdaBase implements SuspendFunction {
    public final int resourceId;

    public AnimatedVectorDrawableBinder(int resourceId) {
        // Passes 2 to LambdaBase, the number of parameters invoke takes.
        super(2);
        this.resourceId = resourceId;
    }

    @Override
    public Object invoke(Object dialog, Object viewObject) {
        View view = (View) viewObject;
        ImageView imageView = (ImageView) view.findViewById(
                dralalio.launcher.R.id.widget_replace_clock_tutorial_image_view);
        Context context = view.getContext();
        int resourceId = this.resourceId;
        int defaultValue = Startable.defaultValue;
        int sdkInt = Build.VERSION.SDK_INT;
        Startable startable = null;
        if (sdkInt >= 24) {
            // From API 24 the platform drawable is loaded and wrapped
            startable = new Startable(context, null, null);
            Resources resources = context.getResources();
            Resources.Theme theme = context.getTheme();
            ThreadLocal<TypedValue> typedValue = DrawableResources.TYPED_VALUE;
            (startable.delegateDrawable = DrawableResources.Impl.getDrawable(resources,
                    resourceId, theme)).setCallback(startable.drawableCallback);
            new Startable.CachedConstantState(startable.delegateDrawable.getConstantState());
        } else {
            // Older versions inflate the drawable from its XML
            Resources resources = context.getResources();
            try {
                XmlPullParser parser = resources.getXml(resourceId);
                AttributeSet attrs = Xml.asAttributeSet(parser);
                int next;
                do {
                    // Skips events until START_TAG (2) or END_DOCUMENT (1), so comments and
                    // whitespace before the root element are ignored.
                    next = parser.next();
                } while (next != 2 && next != 1);
                if (next != 2) {
                    throw new XmlPullParserException("No start tag found");
                }
                startable = Startable.createFromXmlInner(context, context.getResources(), parser, attrs,
                        context.getTheme());
            } catch (XmlPullParserException | IOException e) {}
        }
        imageView.setImageDrawable(startable);
        if (startable != null) {
            AnimationListener listener = new ImageAnimationCallback(imageView, startable);
            Drawable delegateDrawable = startable.delegateDrawable;
            if (delegateDrawable != null) {
                // The cast assumes the resource is an animated vector drawable whenever the
                // platform path was taken.
                AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) delegateDrawable;
                // The platform callback wrapper is created once per listener and reused.
                if (listener.platformCallback == null) {
                    listener.platformCallback = new PlatformCallbackWrapper(listener);
                }
                drawable.registerAnimationCallback(listener.platformCallback);
            } else {
                if (startable.animationCallbacks == null) {
                    startable.animationCallbacks = new ArrayList<>();
                }
                // The contains check keeps a listener from being added twice, and the bridge to
                // the animator set is created only once per wrapper.
                if (!startable.animationCallbacks.contains(listener)) {
                    startable.animationCallbacks.add(listener);
                    if (startable.animatorListener == null) {
                        startable.animatorListener = new AnimatorListenerBridge(startable);
                    }
                    startable.animatedState.animatorSet.addListener(startable.animatorListener);
                }
            }
            // Posting defers the action until the view's queue runs it, after the drawable is set
            // on the view.
            imageView.post(new ToolbarHideAction(startable, 3));
        }
        return UnitObject.instance;
    }
}
