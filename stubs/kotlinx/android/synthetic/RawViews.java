// Stand-in for the Kotlin Android Extensions view properties (kotlinx.android.synthetic), a compiler plugin that no
// longer exists: the generic Banner view found by its id, kept raw (as the plugin typed it) so callers may set any adapter.
package kotlinx.android.synthetic;

import android.view.View;

import com.telvoro.sschat.R;
import com.youth.banner.Banner;

public class RawViews {
    @SuppressWarnings("rawtypes")
    public static Banner banner(View root) {
        return (Banner) root.findViewById(R.id.banner);
    }
}
