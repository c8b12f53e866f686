/*
 * Builds a sheet dialog from a TextDialogContent.BuilderResult. The constructor finds the header,
 * message, image and two button views in the sheet layout, and shows each one only when its
 * argument has a value. It can also inflate a custom content layout and hand it to a callback.
 * Both buttons get listeners that receive this dialog and the content. When the sheet views are
 * removed after the bound content is flagged dismissed, the current result goes to the
 * onDialogClosed callback.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.ui.ButtonDefaultBackground;

public class SimpleDialog extends SheetDialog<TextDialogContent> {
    public final TextDialogContent.BuilderResult arguments;

    /**
     * Set to NEUTRAL before any view is bound, so removeSheetViews always has a non-null value to
     * report.
     */
    public DialogResult result;
    /**
     * The inflated custom content view; stays null when the arguments give layout resource 0.
     */
    public View contentView2;
    /** The dialog's scope, as its content binders name it (WeatherSectionBinder). */
    public final CoroutineScope coroutineScope = scope;

    public SimpleDialog(PresenterHost getScope, TextDialogContent getData, ComponentScope.FeatureFlags getLogger, TextDialogContent.BuilderResult args) {
        super(getScope, getData, getLogger, dralalio.launcher.R.layout.dialog_sheet_simple);
        arguments = args;

        TextView headerTextView = (TextView) contentView.findViewById(dralalio.launcher.R.id.header_text_view);
        TextView contentTextView = (TextView) contentView.findViewById(dralalio.launcher.R.id.content_text_view);
        ImageView largeImageView = (ImageView) contentView.findViewById(dralalio.launcher.R.id.large_image_view);
        TextView positiveButton = (TextView) contentView.findViewById(dralalio.launcher.R.id.button_positive);
        TextView negativeButton = (TextView) contentView.findViewById(dralalio.launcher.R.id.button_negative);
        
        result = DialogResult.NEUTRAL;
        // Layout resource 0 means no custom content, so the container keeps the visibility its
        // layout gives it.
        if (args.getContentViewLayoutRes() != 0) {
            ViewGroup contentViewContainer = (ViewGroup) contentView.findViewById(dralalio.launcher.R.id.content_view_container);
            contentViewContainer.setVisibility(View.VISIBLE);
            // attachToRoot is false so the container only supplies layout params; the next lines
            // add the view once by hand.
            View contentView3 = layoutInflater.inflate(args.getContentViewLayoutRes(), contentViewContainer, false);
            contentView2 = contentView3;
            contentViewContainer.addView(contentView3);
            // Invoked after the view is in the container, so the callback can already look up
            // views inside it.
            Function2<SimpleDialog, View, Unit> contentViewCallback = args.getOnContentViewInitialized();
            if (contentViewCallback != null) {
                contentViewCallback.invoke(this, contentView3);
            }
        }
        
        // Handle Title
        CharSequence title = args.getFullTitle();
        // XOR with true negates the test, so a null or empty title hides the header.
        boolean titleNotEmpty = true ^ (title == null || title.length() == 0);
        headerTextView.setVisibility(titleNotEmpty ? View.VISIBLE : View.GONE);
        if (titleNotEmpty) {
            headerTextView.setText(title);
        }
        
        
        // Handle Message
        CharSequence message = args.getMessage();
        boolean messageNotEmpty = message != null;
        contentTextView.setVisibility(messageNotEmpty ? View.VISIBLE : View.GONE);
        if (messageNotEmpty) {
            // LinkMovementMethod makes link spans clickable, and the SPANNABLE buffer keeps those
            // spans on the text.
            if (args.getAllowLinksInMessage()) {
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                contentTextView.setText(args.getMessage(), TextView.BufferType.SPANNABLE);
            } else {
                contentTextView.setText(args.getMessage());
            }
        }
        
        // The visibility and text set here replace those from the block above, and they depend on
        // emptiness rather than null: for example, an empty message ends up GONE.
        CharSequence message3 = args.getMessage();
        boolean messageNotEmpty2 = true ^ (message3 == null || message3.length() == 0);
        contentTextView.setVisibility(messageNotEmpty2 ? View.VISIBLE : View.GONE);
        if (messageNotEmpty2) {
            contentTextView.setText(message3);
        }
        
        // Handle Icon
        Drawable icon = args.getLargeImage();
        boolean iconNotEmpty = icon != null;
        largeImageView.setVisibility(iconNotEmpty ? View.VISIBLE : View.GONE);
        if (iconNotEmpty) {
            largeImageView.setImageDrawable(icon);
        }

        // Handle Positive Button
        CharSequence positiveLabel = args.getPositiveButtonText();
        // A null label skips withSubtitle and hides the button; otherwise the secondary text is
        // combined into one styled label.
        CharSequence styledPositive = positiveLabel != null 
            ? ButtonDefaultBackground.Companion.withSubtitle(positiveLabel, args.getPositiveButtonSecondaryText()) 
            : null;
            
        // Visibility follows the styled text, not the raw label, so an empty combined result also
        // hides the button.
        boolean positiveNotEmpty = !(styledPositive == null || styledPositive.length() == 0);
        positiveButton.setVisibility(positiveNotEmpty ? View.VISIBLE : View.GONE);
        if (positiveNotEmpty) {
            positiveButton.setText(styledPositive);
        }
        
        // Handle Negative Button
        CharSequence negativeLabel = args.getNegativeButtonText();
        boolean negativeNotEmpty = !(negativeLabel == null || negativeLabel.length() == 0);
        negativeButton.setVisibility(negativeNotEmpty ? View.VISIBLE : View.GONE);
        if (negativeNotEmpty) {
            negativeButton.setText(negativeLabel);
        }
        
        // Listeners are attached even to buttons set GONE, which cannot receive clicks.
        positiveButton.setOnClickListener(new PositiveButtonListener(this, getData));
        negativeButton.setOnClickListener(new DialogButtonListener(this, getData, 0));
    }

    @Override
    public void removeSheetViews() {
        super.removeSheetViews();
        // The close callback fires only when the bound content's dismissed flag is set; other
        // removals report nothing.
        if (((TextDialogContent) boundController).dismissed) {
            Function2<SimpleDialog, DialogResult, Unit> resultCallback = arguments.getOnDialogClosed();
            if (resultCallback != null) {
                resultCallback.invoke(this, result);
            }
        }
    }

    @Override
    public boolean shouldAdjustPadding() {
        // The fullyExpandOnOpen argument decides whether padding is adjusted.
        return arguments.getFullyExpandOnOpen();
    }
}
