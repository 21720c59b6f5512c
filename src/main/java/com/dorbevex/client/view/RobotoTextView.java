/*
 * Renders a TextView in one of several Roboto typefaces loaded from the app's assets folder. The
 * XML constructors read a style name from the custom RobotoTextView attribute, map it to an asset
 * font in applyStyle, and store the result in fontStyle; initTypeface then applies that typeface,
 * falling back to the regular weight when nothing was chosen. The order matters: processParams
 * must run before initTypeface, or the regular font would be applied instead of the styled one.
 * Both steps are skipped in the layout editor's edit mode, where the view keeps the default
 * typeface.
 */
package com.dorbevex.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorbevex.client.R;

/**
 * Roboto font text view
 */
public class RobotoTextView extends TextView {

    // -------------------------------------------------------------------------
    // Private data
    // -------------------------------------------------------------------------

    /**
     * Style name
     */
    private String styleName = "regular";

    /**
     * Font style
     */
    private Typeface fontStyle;


    // -------------------------------------------------------------------------
    // Public constructors
    // -------------------------------------------------------------------------

    /**
     * Constructor for Java code
     */
    public RobotoTextView(Context context) {
        super(context);
        // No attributes exist on this path, so fontStyle is still null and the regular font is
        // applied.
        initTypeface();
    }

    /**
     * Constructor for XML
     */
    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        processParams(attrs);
        initTypeface();
    }

    /**
     * Constructor for XML
     */
    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processParams(attrs);
        initTypeface();
    }

    /**
     * Process custom XML attrbutes
     */
    public void processParams(AttributeSet attrs) {
        if (!isInEditMode()) {
            // Resolves the attributes declared for this view; the TypedArray is recycled below on
            // this same path once the value has been read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RobotoTextView);

            // Index 0 is the first attribute in the RobotoTextView styleable; it is null when the
            // layout does not set it, and fontStyle then stays unset.
            CharSequence styleNameAttr = a.getString(0);
            if (styleNameAttr != null) {
                applyStyle(styleNameAttr.toString());
            }

            a.recycle();
        }
    }

    /**
     * Init font
     */
    private void initTypeface() {
        if (!isInEditMode()) {
            // Keeps a typeface already chosen by applyStyle; only a null field gets the regular
            // font.
            if (fontStyle == null) {
                fontStyle = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
            }
            setTypeface(fontStyle);
        }
    }

    /**
     * Set font style
     */
    public void setFontStyle(Typeface fontstyle) {
        // Only stores the reference; nothing here calls setTypeface, so the view's rendering
        // follows fontStyle only where initTypeface applies it.
        this.fontStyle = fontstyle;
    }

    /**
     * Get font style
     */
    public Typeface getFontStyle() {
        return this.fontStyle;
    }

    /**
     * Load font by style name
     */
    private void applyStyle(String styleName) {
        // A name outside these five cases leaves fontStyle untouched, so "bold" keeps it null and
        // initTypeface later loads Roboto-Regular. Each match creates a new Typeface from its
        // asset file.
        switch (styleName) {
            case "light":
                fontStyle = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
                break;
            case "regular":
                fontStyle = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
                break;
            case "medium":
                fontStyle = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
                break;
            case "italic":
                fontStyle = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Italic.ttf");
                break;
            case "lightitalic":
                fontStyle = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-LightItalic.ttf");
                break;
        }
    }
}
