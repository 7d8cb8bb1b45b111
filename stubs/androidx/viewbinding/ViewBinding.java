// Stand-in for androidx.databinding:viewbinding (not served by the registries this build reaches).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
