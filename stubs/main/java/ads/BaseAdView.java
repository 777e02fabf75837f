// Stand-in for the ad SDK's base ad view: client holds the view's ad client.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public final AdViewClient client = new AdViewClient();

    public BaseAdView(Context context) {
        super(context);
    }
}
