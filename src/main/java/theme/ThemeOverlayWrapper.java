/*
 * Adds the Material theme overlay to a context when a view is built. The overlay id comes from the
 * attributes, default style attribute and default style resource. If it is nonzero and not already
 * the theme of a ContextThemeWrapper, the context is wrapped and the view's own theme is layered
 * back on top. Otherwise the context comes back unchanged.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelrenia.accountandinvertorybooklite.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayWrapper {

    /**
     * Order matters: index 0 (android:theme) is read first and index 1 (app theme) only when index
     * 0 resolves to 0.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    // Wraps the context in the materialThemeOverlay style unless it is already applied, then re-applies the view's own theme on top.
    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayA = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayThemeResId = overlayA.getResourceId(0, 0);
        overlayA.recycle();

        // Stops the same overlay from being wrapped twice when an already-wrapped context is
        // passed in again.
        boolean alreadyApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResId;

        if (overlayThemeResId != 0 && !alreadyApplied) {
            ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, overlayThemeResId);
            TypedArray baseThemeA = context.obtainStyledAttributes(attrs, themeAttrs);
            int baseThemeResId = baseThemeA.getResourceId(0, 0);

            if (baseThemeResId == 0) {
                baseThemeResId = baseThemeA.getResourceId(1, 0);
            }
            baseThemeA.recycle();

            if (baseThemeResId != 0) {
                // Forcing the view's own theme over the overlay lets its values win wherever both
                // define an attribute.
                themeWrapper.getTheme().applyStyle(baseThemeResId, true);
            }
            return themeWrapper;
        }

        return context;
    }
}
